/*
 * Gson targets for a Directions reply. Each route carries an overview polyline and its legs, and
 * each leg has a duration and a distance given as a number plus display text. Every field may be
 * null.
 */
package com.sysania.domain.api.gmaps.responses.getDirections

/**
 * The parts of a Google Directions answer the app reads; durations in seconds.
 */
data class ResponseGetDirections(
    val status: String? = null,
    val routes: List<Route>? = null
)

data class Route(
    val overview_polyline: Polyline? = null,
    val legs: List<Leg>? = null
)

data class Polyline(
    val points: String? = null
)

data class Leg(
    val duration: TextValue? = null,
    val distance: TextValue? = null
)

data class TextValue(
    val value: Number? = null,
    val text: String? = null
)
