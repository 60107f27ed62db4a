/*
 * Binds an area to a list row; render copies only its name into the row's text view.
 */
package com.sysania.shotl.features.areas.ui

import com.sysania.domain.entities.Area
import com.sysania.shotl.common.ui.BaseHolder
import com.sysania.shotl.databinding.ItemAreaBinding

class AreaHolder(val binding: ItemAreaBinding) : BaseHolder(binding.root) {
    fun render(area: Area) {
        binding.txtAreaName.text = area.name
    }
}
