package com.sysania.shotl.features.myrides.ui

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.sysania.shotl.R
import com.sysania.shotl.features.LocalBackend
import com.sysania.shotl.features.RideFixtures
import com.sysania.shotl.features.chooseride.ui.ChooseRideActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MyRidesScreensTest {

    @Before
    fun setUp() {
        LocalBackend.startAndSignIn()
    }

    @After
    fun tearDown() {
        LocalBackend.stop()
        stopKoin()
    }

    private fun firstRow(list: () -> RecyclerView?): View {
        LocalBackend.waitFor { list()?.adapter?.itemCount == 1 }
        LocalBackend.layOut(list()!!)
        return list()!!.getChildAt(0)
    }

    @Test
    fun `a cancelled ride leaves the current tab and is repeated from the history`() {
        RideFixtures.bookedRide()
        val rides = Robolectric.buildActivity(MyRidesActivity::class.java).setup().get()
        val current = { rides.findViewById<RecyclerView>(R.id.rv_current_rides) }
        firstRow(current).findViewById<View>(R.id.img_delete).performClick()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_yes).performClick()
        LocalBackend.waitFor { current()!!.adapter!!.itemCount == 0 && rides.findViewById<View>(R.id.empty_msg).visibility == View.VISIBLE }

        rides.findViewById<ViewPager2>(R.id.pager).currentItem = 1
        firstRow { rides.findViewById(R.id.rv_history_rides) }.findViewById<View>(R.id.layout_repeat_ride).performClick()
        LocalBackend.waitFor { shadowOf(rides).peekNextStartedActivity() != null }
        val booking = shadowOf(rides).nextStartedActivity
        assertEquals(ChooseRideActivity::class.java.name, booking.component!!.className)
        assertNotNull(booking.getSerializableExtra("CURRENT_RIDE"))
    }
}
