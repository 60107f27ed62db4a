/*
 * Three forms of a screen request: an activity instance, a Direction naming an activity class, or
 * a ready Intent.
 */
package com.sysania.shotl.common.ui

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.sysania.shotl.common.navigation.Direction

/**
 * A request to open another screen, handled by BaseActivityV2.processNavigation.
 */
sealed class NavigationEvent {
    class Forward(val direction: AppCompatActivity) : NavigationEvent()

    class ForwardWithDirections(val direction: Direction) : NavigationEvent()

    class ForwardWithIntent(val intent: Intent) : NavigationEvent()
}
