/*
 * A saved place; location falls back to 0,0 when none is given.
 */
package com.sysania.domain.entities.favorites

import com.sysania.domain.entities.MyLatLong

data class MyFavorite(
    val id: String? = null,
    val name: String? = null,
    val address: String? = null,
    val location: MyLatLong = MyLatLong(0.0, 0.0)
)
