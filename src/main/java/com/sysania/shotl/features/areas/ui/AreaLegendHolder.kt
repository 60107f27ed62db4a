/*
 * Binds one area to a legend row, showing its name with its fill colour as the swatch.
 */
package com.sysania.shotl.features.areas.ui

import android.graphics.Color
import com.sysania.domain.entities.Area
import com.sysania.shotl.common.ui.BaseHolder
import com.sysania.shotl.databinding.ItemAreaLegendBinding

class AreaLegendHolder(private val binding: ItemAreaLegendBinding) : BaseHolder(binding.root) {
    fun render(area: Area) {
        binding.tvAreaName.text = area.name
        // A colour string that parseColor cannot read throws IllegalArgumentException.
        binding.ivLegend.setBackgroundColor(Color.parseColor(area.areaFillColor))
    }
}
