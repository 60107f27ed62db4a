/*
 * Both touch hooks return false, so the list never takes a gesture and cannot be scrolled by
 * touch.
 */
package com.sysania.shotl.common.ui.components.list

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * A list that only shows: touches pass through it to the views below (the map legend).
 */
class NonTouchableRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean = false

    /**
     * Lint asks overrides of onTouchEvent to handle clicks; this one handles none.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent?): Boolean = false
}
