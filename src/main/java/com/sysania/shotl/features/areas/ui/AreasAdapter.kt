/*
 * Shows a clickable list of areas. AreaHolder renders each row, and a tap hands that row's Area to
 * the callback given at construction. setAreas replaces the list wholesale.
 */
package com.sysania.shotl.features.areas.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sysania.domain.entities.Area
import com.sysania.shotl.databinding.ItemAreaBinding

class AreasAdapter(private val onAreaSelected: (Area) -> Unit) : RecyclerView.Adapter<AreaHolder>() {

    private lateinit var binding: ItemAreaBinding
    private val TAG = "AreasAdapter"
    private var areas = listOf<Area>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AreaHolder {
        binding = ItemAreaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AreaHolder(binding)
    }

    override fun onBindViewHolder(holder: AreaHolder, position: Int) {
        val area = areas[position]
        holder.render(area)
        // The listener is set again on every bind, so a recycled holder reports the area it now
        // shows, not the one it showed before.
        holder.binding.holderAreaLayout.setOnClickListener {
            onAreaSelected(area)
        }
    }

    override fun getItemCount(): Int {
        return areas.size
    }

    /**
     * Replaces the whole list; it is set again on every areas emission.
     */
    fun setAreas(areasList: List<Area>) {
        areas = areasList
        notifyDataSetChanged()
    }
}
