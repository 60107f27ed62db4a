/*
 * ViewHolder base that gives item binders small extensions for visibility, text styling,
 * capitalization and dp-to-pixel conversion, with resources and display metrics resolved through
 * itemView's context.
 */
package com.sysania.shotl.common.ui

import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.sysania.utils.DrawableManagement
import java.util.Locale

open class BaseHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Each visibility helper writes only when the state differs and returns the same view, so
     * calls can be chained.
     */
    fun View.show(): View {
        if (View.VISIBLE != this.visibility) {
            this.visibility = View.VISIBLE
        }
        return this
    }

    fun View.hide(): View {
        if (View.GONE != this.visibility) {
            this.visibility = View.GONE
        }
        return this
    }

    fun View.invisible(): View {
        if (View.INVISIBLE != this.visibility) {
            this.visibility = View.INVISIBLE
        }
        return this
    }

    /**
     * Title-cases only the first character using the default locale, e.g. "hello" becomes "Hello";
     * an empty string is returned unchanged.
     */
    fun String.capFirstChar(): String =
            if (isNotEmpty()) {
                StringBuilder()
                        .append(if (first().isLowerCase()) first().titlecase(Locale.getDefault()) else "${first()}")
                        .append(substring(1))
                        .toString()
            } else {
                this
            }


    fun TextView.textColor(resId: Int) =
            this.setTextColor(ContextCompat.getColor(itemView.context, resId))

    fun TextView.textBold() = this.setTypeface(null, Typeface.BOLD)


    fun ImageView.setImageAndColor(resId: Int,colorId:Int) = DrawableManagement.setImageDrawable(itemView.context,this,resId,colorId)

    /**
     * Multiplies by the device density and truncates the result, e.g. 10 dp at density 2.75 gives
     * 27.5, returned as 27.
     */
    fun Int.dpToPixels(): Int =
            TypedValue
                    .applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            this.toFloat(),
                            itemView.context.resources.displayMetrics
                    ).toInt()
}
