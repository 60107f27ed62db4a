/*
 * Kotlin shortcuts for view visibility, text colour and weight, tinted images, HTML text and
 * dialog width.
 */
package com.sysania.utils

import android.content.res.Resources
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

fun View.show(): View {
    // Visibility is written only when it differs, and the view is returned so further calls can
    // chain on it.
    if (View.VISIBLE != this.visibility) this.visibility = View.VISIBLE
    return this
}

fun View.hide(): View {
    if (View.GONE != this.visibility) this.visibility = View.GONE
    return this
}

fun View.invisible(): View {
    if (View.INVISIBLE != this.visibility) this.visibility = View.INVISIBLE
    return this
}

fun show(vararg views: View) = views.forEach { it.show() }

fun hide(vararg views: View) = views.forEach { it.hide() }

fun TextView.textColor(@ColorRes resId: Int) = this.setTextColor(ContextCompat.getColor(context, resId))

fun TextView.textBold() = this.setTypeface(null, Typeface.BOLD)

fun ImageView.setImageAndColor(resId: Int, colorId: Int) = DrawableManagement.setImageDrawable(context, this, resId, colorId)

/**
 * From API 24 the overload that takes a mode is used; older devices only have the single-argument
 * one.
 */
fun toSpanned(text: String): Spanned =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml(text)

/**
 * The dialog's window takes this percentage of the screen width.
 */
fun DialogFragment.setWidthPercent(percentage: Int) {
    // Takes the whole display's width in pixels and multiplies before dividing so integer math
    // keeps precision: 1080 * 90 / 100 = 972.
    val width = Resources.getSystem().displayMetrics.widthPixels * percentage / 100
    // Does nothing while the dialog or its window is still null.
    dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
}
