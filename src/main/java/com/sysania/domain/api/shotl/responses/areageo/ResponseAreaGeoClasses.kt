/*
 * Gson targets for the area map. Every parameter has a default, which gives these classes
 * no-argument constructors, so a reply that omits features yields an empty list. SubArea defaults
 * its id and color to empty text.
 */
package com.sysania.domain.api.shotl.responses.areageo

/**
 * The areas as features; geometry.coordinates is the area's outline as [longitude, latitude]
 * pairs.
 */
data class ResponseAreaGeo(
    val features: List<ResponseAreaGeoFeature> = emptyList()
)

data class ResponseAreaGeoFeature(
    val properties: ResponseAreaProperties? = null,
    val geometry: ResponseAreaGeometry? = null
)

data class ResponseAreaGeometry(
    val type: String? = null,
    val coordinates: List<List<Double>>? = null
)

data class SubArea(
    val id: String = "",
    val name: String? = null,
    val color: String = ""
)
