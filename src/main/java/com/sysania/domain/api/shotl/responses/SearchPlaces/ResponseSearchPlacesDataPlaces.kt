/*
 * Holds the search suggestions; the list defaults to empty but may be null.
 */
package com.sysania.domain.api.shotl.responses.SearchPlaces

data class ResponseSearchPlacesDataPlaces(
    val suggestions: List<ResponseSearchPlacesSuggestions>? = listOf()
)
