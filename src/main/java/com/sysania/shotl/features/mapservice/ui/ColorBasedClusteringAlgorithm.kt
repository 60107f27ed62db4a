/*
 * Clusters map markers so that only items with the same color string can share a cluster.
 * getClusters splits the stored items by color, runs a separate distance-based pass on each group,
 * and wraps every resulting cluster with the group's parsed color for the renderer to read. Items
 * are kept in this class's own list, which the add, remove and clear overrides edit.
 */
package com.sysania.shotl.features.mapservice.ui

import android.graphics.Color
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm

class ColorBasedClusteringAlgorithm : NonHierarchicalDistanceBasedAlgorithm<ShotlBase>() {

    /**
     * This is a plain list, so duplicates are kept and removeItem drops only the first equal
     * entry.
     */
    private val items = mutableListOf<ShotlBase>()

    override fun addItem(item: ShotlBase) = items.add(item)

    override fun addItems(items: MutableCollection<ShotlBase>) = this.items.addAll(items)

    override fun clearItems() { items.clear() }

    override fun removeItem(item: ShotlBase) = items.remove(item)

    override fun getItems(): MutableCollection<ShotlBase> = items

    override fun getClusters(zoom: Float): Set<Cluster<ShotlBase>> {
        val clusters = mutableSetOf<Cluster<ShotlBase>>()
        val groupedByColor = items.groupBy { it.color }

        // One helper instance is reused for every group, and it is cleared before each group so
        // that colors never mix.
        val clusterAlgorithm = NonHierarchicalDistanceBasedAlgorithm<ShotlBase>()

        groupedByColor.forEach { (_, itemsOfColor) ->
            // Agrupar por distancia solo los elementos de este color
            clusterAlgorithm.clearItems()
            clusterAlgorithm.addItems(itemsOfColor)
            val colorClusters = clusterAlgorithm.getClusters(zoom)

            // Crear un nuevo cluster que incluya el color
            colorClusters.forEach { cluster ->
                clusters.add(
                    ClusterWithColor(
                        delegateCluster = cluster,
                        clusterColor = itemsOfColor.firstOrNull()?.color?.let { Color.parseColor(it) } ?: Color.BLACK
                    )
                )
            }
        }

        return clusters
    }

    class ClusterWithColor(
        private val delegateCluster: Cluster<ShotlBase>,
        private val clusterColor: Int
    ) : Cluster<ShotlBase> by delegateCluster {

        val color: Int get() = clusterColor
    }
}
