/*
 * Declares an empty View interface for the favourites map screen, used as a marker type.
 */
package com.sysania.shotl.features.favorites.ui

interface IMapFavorite {
    interface View
}
