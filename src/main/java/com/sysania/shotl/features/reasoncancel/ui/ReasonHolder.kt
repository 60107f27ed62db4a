/*
 * Binds one cancel reason to a row and sends a tap to the adapter method for that row's position.
 */
package com.sysania.shotl.features.reasoncancel.ui

import android.view.View
import android.widget.TextView
import com.sysania.shotl.R
import com.sysania.shotl.common.ui.BaseHolder

/**
 * One reason of the list. The rows come in the screen's order: waiting time, another
 * alternative, no need to travel, another reason.
 */
class ReasonHolder(itemView: View, private val adapter: ReasonsCancelServiceAdapter) : BaseHolder(itemView) {

    companion object {
        /**
         * The layout the adapter inflates for each row.
         */
        val layoutId: Int = R.layout.item_reason
    }

    /**
     * Looked up only once, when the holder is created.
     */
    private val reasonText: TextView = itemView.findViewById(R.id.holder_reason)

    fun render(reason: String) {
        reasonText.text = reason
        // Each render replaces the previous click listener, so a recycled row never keeps an old
        // handler.
        itemView.setOnClickListener {
            // The position is read when the tap happens, not when the row is bound. Any position
            // other than 0 to 3, including NO_POSITION, does nothing.
            when (bindingAdapterPosition) {
                0 -> adapter.reasonWaitingTimeDelay()
                1 -> adapter.reasonOtherAlternative()
                2 -> adapter.reasonDontNeedToTravel()
                3 -> adapter.openOtherReason()
            }
        }
    }
}
