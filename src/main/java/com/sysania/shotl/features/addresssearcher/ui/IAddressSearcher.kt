/*
 * Declares the callbacks the address searcher screen implements to close, add a favourite or
 * manage an existing one.
 */
package com.sysania.shotl.features.addresssearcher.ui

import com.sysania.domain.entities.Place

interface IAddressSearcher {
    interface View {
        fun returnToMain()
        fun goToAddFavorite()
        fun showPopupManageFavorite(place: Place)
    }
}
