/*
 * Has no properties, so Gson reads nothing from the delete call's reply body.
 */
package com.sysania.domain.api.shotl.responses.favorites.FavoritesDelete

class ResponseFavoritesDelete
