/*
 * Maps a favorites list to Place entities, one per favorite, in the same order and with the same
 * ids.
 */
package com.sysania.domain.entities.favorites

import com.sysania.domain.entities.Place
import com.sysania.domain.entities.ShotlLocation

fun List<MyFavorite>.mapToPlace() =
    map {
        // The type is always FAVORITE, and the address is also used as the location's label.
        Place(
            it.id,
            "FAVORITE",
            it.name,
            it.address,
            ShotlLocation(it.address, it.location.latitude, it.location.longitude)
        )
    }
