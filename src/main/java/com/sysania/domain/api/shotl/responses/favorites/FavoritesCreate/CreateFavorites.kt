/*
 * Body for creating a favorite with an alias, an address and a coordinate pair, plus the reply
 * that carries the new favorite's id.
 */
package com.sysania.domain.api.shotl.responses.favorites.FavoritesCreate

import com.sysania.domain.api.shotl.bodies.location.GeneralBodyLatitudeLongitude

data class CreateFavoritesBody(
    val alias: String,
    val address: String,
    val location: GeneralBodyLatitudeLongitude
)

data class ResponseFavoritesCreate(
    val id: String? = null
)
