/*
 * Supplies Handlers bound to the main looper, so whatever is posted through them runs on the UI
 * thread.
 */
package com.sysania.utils.injection

import android.os.Handler
import android.os.Looper

object DependencyProviderUtils {
    /**
     * A Handler of the main thread; each caller gets its own, so clearing its callbacks leaves
     * other callers' ones in place.
     */
    fun provideHandler(): Handler = Handler(Looper.getMainLooper())
}
