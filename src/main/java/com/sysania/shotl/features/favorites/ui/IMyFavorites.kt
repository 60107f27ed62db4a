/*
 * Contract of the my-favourites view: show the list, start adding, manage one favourite, or return
 * to main.
 */
package com.sysania.shotl.features.favorites.ui

import com.sysania.domain.entities.Place

interface IMyFavorites {
    interface View {
        fun showFavorites(favoritesWithNext: List<Place>)
        fun goToAddFavorite()
        fun showPopupManageFavorite(favoriteToManage: Place)
        fun returnToMain()
    }
}
