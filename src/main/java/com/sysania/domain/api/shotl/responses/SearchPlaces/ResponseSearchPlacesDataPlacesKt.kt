/*
 * Maps place-search responses to domain Place objects. Suggestions get a type from the stop and
 * favorite flags and a fallback description. Both mappers build a location only when the
 * coordinates hold exactly two values, read longitude first and then latitude.
 */
package com.sysania.domain.api.shotl.responses.SearchPlaces

import com.sysania.domain.entities.Place
import com.sysania.domain.entities.ShotlLocation

private const val addressNotFound = "Address not found"

private const val stop = "stop"

/**
 * Coordinate lists of any other size, even three values, give no location.
 */
private const val minCoordinates = 2

fun ResponseSearchPlacesSuggestions.toDomain(
    favorite: Boolean,
) = Place(
    id = this.id ?: "",
    type = if (favorite) {
        // For example, a stop marked favorite becomes STOP_FAVORITES.
        if (this.type == stop)  "STOP_FAVORITES" else "SEARCHER_FAVORITES"
    }
    else {
        if (this.type == stop) "STOP" else "SEARCHER"
    },
    name = this.name,
    description = this.description ?: addressNotFound,
    location = if (this.geo?.coordinates != null && this.geo.coordinates.size == minCoordinates) {
        // Index 1 is latitude and index 0 is longitude, so [2.1, 41.3] gives latitude 41.3.
        ShotlLocation(
            addr = this.description ?: addressNotFound,
            latitude = this.geo.coordinates[1],
            longitude = this.geo.coordinates[0]
        )
    } else null
)

fun PlaceResponse.toDomain(
    place: Place? = null
) =
    if (this.geo?.coordinates != null && this.geo.coordinates.size == minCoordinates) {
        // Only the type is taken from the given place; description is left unset.
        Place(
        id = this.id ?: "",
        type = place?.type,
        name = this.name,

        location = ShotlLocation(
            addr = this.description ?: addressNotFound,
            latitude = this.geo.coordinates[1],
            longitude = this.geo.coordinates[0]
        )
    )
    } else {
        // Missing coordinates discard this response's id and name.
        Place()
    }
