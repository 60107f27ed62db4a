// Stand-in for Google's Instant Apps library (com.google.android.instantapps), which no reachable
// registry serves; the Stripe SDK asks it whether the app runs as an instant app.
package com.google.android.instantapps;

import android.content.Context;

public final class InstantApps {
    private InstantApps() {}

    public static boolean isInstantApp(Context context) {
        // Answers only from the framework's PackageManager.isInstantApp, which exists from API 26;
        // the library also answers below that.
        return context.getPackageManager().isInstantApp();
    }
}
