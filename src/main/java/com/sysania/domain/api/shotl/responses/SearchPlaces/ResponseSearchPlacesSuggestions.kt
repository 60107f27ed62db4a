package com.sysania.domain.api.shotl.responses.SearchPlaces

import com.sysania.domain.api.shotl.responses.generallocation.GeneralResponseCoordinatesType

data class ResponseSearchPlacesSuggestions(
    val id: String? = null,
    val type: String? = null,
    val name: String? = null,
    val description: String? = null,
    val geo: GeneralResponseCoordinatesType? = null,
)
