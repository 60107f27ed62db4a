/*
 * Marker item for clustering. As a data class, items with equal fields are equal, and the color
 * string drives both grouping and tinting.
 */
package com.sysania.shotl.features.mapservice.ui

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

data class ShotlBase(
	private val latLng: LatLng,
	private val title: String,
	private val snippet: String = "Snippet",
	val color: String
) : ClusterItem {

	override fun getPosition(): LatLng = latLng
	override fun getTitle(): String = title
	override fun getSnippet(): String = snippet
	override fun getZIndex(): Float? = 1f

}
