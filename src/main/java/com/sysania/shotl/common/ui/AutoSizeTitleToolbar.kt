/*
 * A Toolbar that makes its title text shrink to fit. Each time a title is set, by resource or by
 * text, every direct TextView child gets uniform auto-sizing from 5 to 20 sp in 1 sp steps, with
 * horizontal scrolling turned off.
 */
package com.sysania.shotl.common.ui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.TextViewCompat

class AutoSizeTitleToolbar : androidx.appcompat.widget.Toolbar {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun setTitle(resId: Int) {
        super.setTitle(resId)

        // Runs after super.setTitle, which is where the toolbar adds its title view the first time
        // a title is set.
        setToolbarTextAutoSize(this)
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)

        setToolbarTextAutoSize(this)
    }

    private fun setToolbarTextAutoSize(toolbar: Toolbar) {
        val n = toolbar.childCount
        // Only direct children are scanned, so a subtitle view is resized too.
        for (i in 0 until n) {
            val child = toolbar.getChildAt(i)
            if (child is TextView) {
                val textView: TextView = child
                textView.setHorizontallyScrolling(false)
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    textView,
                    5,
                    20,
                    1,
                    TypedValue.COMPLEX_UNIT_SP
                )
            }
        }
    }
}
