/*
 * Builds the app, device and locale descriptions from one Context, then the header from those
 * three, which is why header is declared last.
 */
package com.sysania.utils

import android.content.Context

/**
 * What the app tells the backend about itself, the device and the user's locale.
 */
class InfoV2(context: Context) {
    val app = App(context)
    val device = Device(context)
    val internationalization = Internationalization(context)
    val header = Header(context, app, device, internationalization)
}
