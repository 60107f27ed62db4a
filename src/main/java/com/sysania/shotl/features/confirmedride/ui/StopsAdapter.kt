/*
 * Adapts a fixed list of stops to StopHolder rows, whose layout id comes from the holder.
 */
package com.sysania.shotl.features.confirmedride.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sysania.domain.entities.Stop

/**
 * The stops of the vehicle's route, in order.
 */
class StopsAdapter(private val stops: List<Stop>) : RecyclerView.Adapter<StopHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StopHolder =
        StopHolder(LayoutInflater.from(parent.context).inflate(StopHolder.getLayoutId(), parent, false))

    override fun onBindViewHolder(holder: StopHolder, position: Int) {
        // Besides the stop, the holder gets its position and the last index, which is 2 for three
        // stops.
        holder.render(stops[position], position, stops.lastIndex)
    }

    override fun getItemCount(): Int = stops.size
}
