/*
 * Tints drawable resources with colour resources.
 */
package com.sysania.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

object DrawableManagement {

    /**
     * The drawable tinted with the colour; the resource's shared drawable is left untouched.
     */
    fun getDrawablePrinted(context: Context, drawableRes: Int, colorRes: Int): Drawable {
        // The !! throws when the resource can't be loaded; wrap lets setTint work on every API
        // level.
        val drawable = DrawableCompat.wrap(AppCompatResources.getDrawable(context, drawableRes)!!.mutate())
        // colorRes is resolved to a colour through the context before tinting.
        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorRes))
        return drawable
    }

    fun setImageDrawable(context: Context, imageView: ImageView, drawableRes: Int, colorRes: Int) {
        // Each call builds a new tinted drawable.
        imageView.setImageDrawable(getDrawablePrinted(context, drawableRes, colorRes))
    }
}
