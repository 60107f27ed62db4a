/*
 * Feeds DiffUtil the old and new legend lists. DiffUtil asks for both sizes, then runs the
 * identity test for pairs of positions and the content test for pairs whose ids match.
 */
package com.sysania.shotl.features.areas.ui

import androidx.recyclerview.widget.DiffUtil
import com.sysania.domain.entities.Area

/**
 * Rows are the same area when their ids match; a row is redrawn when its name or fill colour
 * changed.
 */
class AreasLegendDiffCallback(
    private val oldList: List<Area>,
    private val newList: List<Area>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition].id == newList[newItemPosition].id

    /**
     * A change to any other field of an area keeps its row as drawn.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition].name == newList[newItemPosition].name &&
            oldList[oldItemPosition].areaFillColor == newList[newItemPosition].areaFillColor
}
