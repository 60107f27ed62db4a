/*
 * Reads one saved favorite and converts it to MyFavorite, renaming alias to name.
 */
package com.sysania.domain.api.shotl.responses.favorites.FavoritesGet

import com.sysania.domain.api.shotl.responses.generallocation.GeneralResponseLatitudeLongitude
import com.sysania.domain.entities.MyLatLong
import com.sysania.domain.entities.favorites.MyFavorite
import com.sysania.utils.orZero

data class ResponseFavoritesGet(
    val id: String? = null,
    val alias: String? = null,
    val address: String? = null,
    val location: GeneralResponseLatitudeLongitude? = null
)

/**
 * A missing location still yields a MyLatLong: each null coordinate goes through orZero instead of
 * making the whole location null.
 */
fun ResponseFavoritesGet.toDomain(): MyFavorite = MyFavorite(
    id = id,
    name = alias,
    address = address,
    location = MyLatLong(location?.latitude.orZero(), location?.longitude.orZero())
)
