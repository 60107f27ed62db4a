/*
 * Draws map markers. A single item gets the stop icon tinted with its own color. A cluster gets a
 * circle tinted with the color carried by ClusterWithColor and labelled with its item count.
 */
package com.sysania.shotl.features.mapservice.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.sysania.shotl.R
import com.sysania.shotl.common.ui.BitmapSize
import com.sysania.shotl.common.ui.changeColor
import com.sysania.shotl.common.ui.scale
import com.sysania.shotl.common.ui.toBitmapDescriptor
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator

class ShotlClusterRenderer(
	val context: Context, val map: GoogleMap,
	clusterManager: ClusterManager<ShotlBase>
) : DefaultClusterRenderer<ShotlBase>(context, map, clusterManager) {

	/**
	 * All cluster icons share this one drawable, which is re-tinted just before each use, so the
	 * tint must be applied before setBackground.
	 */
	val tintedBackground = ContextCompat.getDrawable(context, R.drawable.circle_primary)

	override fun onBeforeClusterItemRendered(item: ShotlBase, markerOptions: MarkerOptions) {
		// If the drawable lookup or any conversion step returns null, the whole chain returns
		// null, and that null is passed to icon.
		val markerImage = ContextCompat.getDrawable(context, R.drawable.ic_stop_vector)
			?.let { drawable ->
				drawable.changeColor(item.color)
					?.toBitmap()
					?.scale(BitmapSize.VERY_BIG)
					?.toBitmapDescriptor()
			}


		markerOptions.icon(markerImage)
	}

	override fun onBeforeClusterRendered(
		cluster: Cluster<ShotlBase>,
		markerOptions: MarkerOptions
	) {
		val clusterColor = (cluster as? ColorBasedClusteringAlgorithm.ClusterWithColor)?.color ?: Color.BLACK
		println("Cluster color: $clusterColor")
		val iconGenerator = IconGenerator(context)
		tintedBackground?.setTint(clusterColor)

		iconGenerator.setBackground(tintedBackground)

		iconGenerator.setTextAppearance(R.style.ClusterIcon_TextAppearance)

		// The count icon is stretched to a square of getSizeInPixel pixels, whatever size it was
		// generated at.
		val bitmap = iconGenerator.makeIcon(cluster.size.toString()).let {
			Bitmap.createScaledBitmap(it, getSizeInPixel(), getSizeInPixel(), false)
		}

		markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap))
	}

	/**
	 * Converts dp to pixels using the screen density and truncates the result. For example, 42 dp
	 * at density 2.625 gives 110.25, so 110 px.
	 */
	private fun getSizeInPixel(dp: Int = 42) = (dp * context.resources.displayMetrics.density).toInt()

}
