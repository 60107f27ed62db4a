package com.sysania.shotl.features.areas.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sysania.domain.entities.Area
import com.sysania.shotl.databinding.ItemAreaBinding

/**
 * onAreaSelected receives the Area bound to the tapped row.
 */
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
        binding.holderAreaLayout.setOnClickListener {
            onAreaSelected(area)
        }
    }

    override fun getItemCount(): Int {
        return areas.size
    }

    /**
     * Reports every row as inserted starting at position 0, so this matches only an adapter that
     * held no rows before the call.
     */
    fun setAreas(areasList: List<Area>) {
        areas = areasList
        notifyItemRangeInserted(0, areasList.size)
    }
}
