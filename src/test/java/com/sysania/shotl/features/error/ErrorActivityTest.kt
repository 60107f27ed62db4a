/*
 * Checks that the up arrow in the error screen's toolbar closes that screen. Robolectric builds
 * the activity, and Koin is stopped after each test.
 */
package com.sysania.shotl.features.error

import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import com.sysania.shotl.R
import com.sysania.shotl.features.error.ui.ErrorActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ErrorActivityTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theUpArrowLeavesTheErrorScreen() {
        val activity = Robolectric.buildActivity(ErrorActivity::class.java).setup().get()
        // The navigation arrow is taken to be the toolbar's first ImageButton child. If the
        // toolbar shows no such child, first throws and the test fails.
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)

        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
            .first { it is ImageButton }.performClick()

        assertTrue(activity.isFinishing)
    }
}
