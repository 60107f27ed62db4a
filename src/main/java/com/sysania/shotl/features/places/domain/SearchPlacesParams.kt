/*
 * Groups the search text, a MyLatLong and an isFavorite flag into the single input that place
 * searches take.
 */
package com.sysania.shotl.features.places.domain

import com.sysania.domain.entities.MyLatLong

data class SearchPlacesParams(val text:String,val myLatLong: MyLatLong,val isFavorite:Boolean)
