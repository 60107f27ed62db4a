/*
 * Callbacks for the add-favourite screen: list the places found, then open the summary of the
 * chosen one.
 */
package com.sysania.shotl.features.favorites.ui

import com.sysania.domain.entities.Place

interface IAddFavorite {
    fun showPlaces(places: List<Place>)
    fun goToSummaryFavorite(favoritePlace: Place?)
}
