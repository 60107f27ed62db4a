/*
 * Bitmap and Drawable helpers for map markers: tinting, shrinking by a BitmapSize factor, and
 * wrapping a bitmap as a Maps BitmapDescriptor.
 */
package com.sysania.shotl.common.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

/**
 * Tints in place by redrawing the bitmap onto itself with SRC_ATOP, so only opaque pixels take the
 * color. Canvas needs a mutable bitmap, and the same instance is returned.
 */
fun Bitmap.colored(color: Int): Bitmap {
    val canvas = Canvas(this)
    val paint = Paint()
    val colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    paint.colorFilter = colorFilter
    canvas.drawBitmap(this, 0f, 0f, paint)
    return this
}

fun Bitmap.scale(size: BitmapSize = BitmapSize.MEDIUM): Bitmap {
    val scale = when (size) {
        BitmapSize.TINY -> 0.15f
        BitmapSize.SMALL -> 0.25f
        BitmapSize.MEDIUM -> 0.35f
        BitmapSize.BIG -> 0.45f
        BitmapSize.VERY_BIG -> 0.7f
    }
    // Dimensions truncate, e.g. a 200x100 bitmap at MEDIUM becomes 70x35; filtering smooths the
    // downscale.
    return Bitmap.createScaledBitmap(
        this,
        (this.width * scale).toInt(),
        (this.height * scale).toInt(),
        true
    )
}

fun Bitmap.toBitmapDescriptor(): BitmapDescriptor = BitmapDescriptorFactory.fromBitmap(this)

/**
 * A null color leaves the drawable untouched; otherwise Color.parseColor throws
 * IllegalArgumentException for strings it cannot parse.
 */
fun Drawable.changeColor(hexColor:String?): Drawable {
    hexColor?.let {
        this.colorFilter = PorterDuffColorFilter(Color.parseColor(it), PorterDuff.Mode.SRC_ATOP)
    }
    return this
}
