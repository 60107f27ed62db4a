/*
 * Serializable place with optional id, name, location and sub-area, enabled by default.
 */
package com.sysania.domain.entities

import java.io.Serializable

data class Place(
	val id: String? = null,
	val type: String? = null,
	val name: String? = null,
	val description: String? = null,
	val location: ShotlLocation? = null,
	var enabled: Boolean = true,
	val subAreaId: String? = null,
	val color: String? = null
) : Serializable {

	/**
	 * Each constant carries a fixed Int from 1 to 7, but Place stores its type as a String, not as
	 * this enum.
	 */
	enum class TYPE (val value: Int) {
		MARKER (1),
		SEARCHER (2),
		FAVORITE (3),
		NOT_SAVED (4),
		SEARCHER_FAVORITES (5),
		STOP (6),
		STOP_FAVORITES (7)
	}
}
