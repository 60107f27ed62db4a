/*
 * Body for renaming a favorite. Gson sends idWishlist under "id", sends alias, and skips the
 * transient token. The id property is a getter with no backing field, so Gson never writes it
 * twice.
 */
package com.sysania.domain.api.shotl.bodies.FavoritesEdit

import com.google.gson.annotations.SerializedName

/**
 * The session travels in the Authorization header, so accessToken is not sent.
 */
data class BodyFavoritesEdit(
    @Transient
    val accessToken: String,
    @SerializedName("id")
    val idWishlist: String,
    val alias: String
) {
    val id: String
        get() = idWishlist
}
