/*
 * Shows the given areas as rows and reports the tapped area through onSelectedArea. Each bound
 * holder is recorded, so a tap can clear the highlight on every recorded row before marking the
 * tapped one.
 */
package com.sysania.shotl.features.areas.overlappingareas.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sysania.domain.entities.Area
import com.sysania.shotl.databinding.ItemOverlappingAreaBinding

class OverlappingAreasAdapter(
    private val onSelectedArea: (Area) -> Unit,
    private val areas: List<Area>
) : RecyclerView.Adapter<OverlappingAreaHolder>() {

    /**
     * Every holder passed to onBindViewHolder is appended, so a rebound holder can appear more
     * than once.
     */
    private val holders: MutableList<OverlappingAreaHolder> = mutableListOf()
    /**
     * This holds only the most recently inflated binding, and each holder keeps its own.
     */
    private lateinit var binding: ItemOverlappingAreaBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OverlappingAreaHolder {
        binding =
            ItemOverlappingAreaBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

        return OverlappingAreaHolder(binding)
    }

    override fun onBindViewHolder(holder: OverlappingAreaHolder, position: Int) {
        // The listener below captures this area, so a tap reports the item bound at this position.
        val area = areas[position]
        holders.add(holder)
        holder.render(area)
        // Clears every row first, so only the tapped row stays highlighted.
        holder.binding.holderArea.setOnClickListener {
            clearPossiblesSelections()
            holder.select()
            onSelectedArea(area)
        }
    }

    /**
     * This is public, so outside callers can also reset every recorded row to the unselected
     * background.
     */
    fun clearPossiblesSelections() {
        for (holder in holders) {
            holder.noSelect()
        }
    }

    override fun getItemCount() = areas.size
}
