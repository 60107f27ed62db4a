/*
 * Lists navigation menu entries and reports a tapped entry through the onAreaSelected callback.
 * setItems replaces the whole list and triggers a full rebind.
 */
package com.sysania.shotl.features.mapservice.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sysania.domain.entities.MenuItemNav
import com.sysania.shotl.databinding.ItemMenuNavigatorBinding

class NavigatorViewMenuAdapter(private val onAreaSelected: (MenuItemNav) -> Unit): RecyclerView.Adapter<MenuItemHolder>() {

	private val TAG = "NavigatorViewMenuAdapter"

	private var items = listOf<MenuItemNav>()

	private lateinit var binding: ItemMenuNavigatorBinding

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuItemHolder {
		// Each new holder overwrites this field, but every holder keeps its own binding, and
		// onBindViewHolder uses that one.
		binding = ItemMenuNavigatorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		return MenuItemHolder(binding)
	}

	override fun getItemCount() = items.size

	fun setItems(itemsList: List<MenuItemNav>){
		this.items = itemsList
		// The list is replaced outright, so every row is rebound.
		notifyDataSetChanged()
	}

	override fun onBindViewHolder(holder: MenuItemHolder, position: Int) {
		val item = items[position]
		holder.render(item)
		// The listener is set again on each bind, so a recycled row reports the item at its
		// current position.
		holder.binding.layoutMenuItem.setOnClickListener {
			onAreaSelected(item)
		}
	}
}
