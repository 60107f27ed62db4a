/*
 * An immutable, Serializable coordinate pair; MyFavorite defaults to 0,0 with it.
 */
package com.sysania.domain.entities

import java.io.Serializable

data class MyLatLong(val latitude: Double, val longitude: Double) : Serializable
