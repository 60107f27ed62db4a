/*
 * Small view helpers: observe ties a LiveData to this owner's lifecycle, and the button pair sets
 * alpha and enabled together.
 */
package com.sysania.shotl.common.viewextensions

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

fun <T> LifecycleOwner.observe(liveData: LiveData<T>, body: (T) -> Unit) {
    liveData.observe(this) { body(it) }
}

/**
 * Full alpha undoes deactivateButton.
 */
fun View.activateButton() {
    alpha = 1f
    isEnabled = true
}

/**
 * The half alpha only shows the disabled state; isEnabled = false is what blocks clicks.
 */
fun View.deactivateButton() {
    alpha = 0.5f
    isEnabled = false
}
