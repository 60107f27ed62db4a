/*
 * Shows area legend rows and updates them incrementally. setAreas diffs the old and new lists with
 * AreasLegendDiffCallback and dispatches only the changed positions, while AreaLegendHolder draws
 * each row.
 */
package com.sysania.shotl.features.areas.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.sysania.domain.entities.Area
import com.sysania.shotl.databinding.ItemAreaLegendBinding

class AreasLegendAdapter : RecyclerView.Adapter<AreaLegendHolder>() {

    private lateinit var binding: ItemAreaLegendBinding

    private var areas = listOf<Area>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AreaLegendHolder {
        binding = ItemAreaLegendBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return AreaLegendHolder(binding)
    }

    override fun onBindViewHolder(holder: AreaLegendHolder, position: Int) {
        holder.render(areas[position])
    }

    override fun getItemCount(): Int {
        return areas.size
    }

    fun setAreas(areasList: List<Area>) {
        // Diff against the old list first, then swap in the new list before dispatching, because
        // the dispatched notifications trigger rebinds that read areas.
        val diff = DiffUtil.calculateDiff(AreasLegendDiffCallback(areas, areasList))
        areas = areasList
        diff.dispatchUpdatesTo(this)
    }
}
