/*
 * Fills one row of the navigation menu with the icon and title held by its MenuItemNav.
 */
package com.sysania.shotl.features.mapservice.ui

import com.sysania.domain.entities.MenuItemNav
import com.sysania.shotl.common.ui.BaseHolder
import com.sysania.shotl.databinding.ItemMenuNavigatorBinding

class MenuItemHolder(val binding: ItemMenuNavigatorBinding) : BaseHolder(binding.root) {
    /**
     * It is called again for every bound item, so each call overwrites both views.
     */
    fun render(item: MenuItemNav) {
        binding.imgMenuItem.setImageResource(item.icon)
        binding.txtMenuItem.setText(item.title)
    }
}
