/*
 * Exercises the area screens and adapters without starting the backend. The tests cover the
 * overlapping-areas picker and what it hands to ChooseRideActivity, the go-to-area list after its
 * data is replaced, the colour legend, and an overlapping-area row rebound to another area.
 * Adapters are hosted in a bare Activity's RecyclerView with item animations off, and laid out
 * with LocalBackend.layOut so that rows exist to click or read. tearDown stops Koin after each
 * test.
 */
package com.sysania.shotl.features.areas.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sysania.domain.entities.Area
import com.sysania.domain.entities.AreaConfig
import com.sysania.domain.entities.Ride
import com.sysania.shotl.R
import com.sysania.shotl.features.areas.overlappingareas.ui.OverlappingAreasActivity
import com.sysania.shotl.features.areas.overlappingareas.ui.OverlappingAreasAdapter
import com.sysania.shotl.features.chooseride.ui.ChooseRideActivity
import com.sysania.shotl.features.LocalBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AreasScreensTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `the overlapping area tapped last is the one the ride goes on with`() {
        // Area a allows ride-now only and area b allows scheduling only. The test expects the
        // later tap, on b, to be the one that wins.
        val areas = listOf(
            Area(id = "a", name = "North", config = AreaConfig(rideNowEnabled = true, maxPassengers = 4)),
            Area(id = "b", name = "South", config = AreaConfig(scheduleRideEnabled = true))
        )
        // Packs an empty Ride and both areas into the intent the screen reads.
        val intent = OverlappingAreasActivity.addExtrasToIntent(
            Intent(RuntimeEnvironment.getApplication(), OverlappingAreasActivity::class.java), Ride(), areas
        )
        val activity = Robolectric.buildActivity(OverlappingAreasActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_overlapping_areas)
        val next = activity.findViewById<View>(R.id.btn_continue)
        // Laying the list out makes both rows children. Before any tap, the continue button is
        // off.
        LocalBackend.layOut(list)
        assertFalse(next.isEnabled)

        // Taps row 0 (North) and then row 1 (South). Only the last selection should stay marked,
        // and the continue button turns on once an area is selected.
        list.getChildAt(0).performClick()
        list.getChildAt(1).performClick()
        LocalBackend.waitFor { next.isEnabled }
        // Row 0 is back on the white, grey-bordered background and row 1 shows the
        // primary-bordered one, identified by the resource each background was created from.
        assertEquals(
            listOf(R.drawable.background_white_5dp_border_gray05_1dp, R.drawable.background_gray05_5dp_border_primary_1dp),
            (0..1).map { shadowOf(list.getChildAt(it).background).createdFromResId }
        )

        next.performClick()
        // The start may be posted, so the test polls with peek, which leaves the intent queued,
        // before taking it.
        LocalBackend.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ChooseRideActivity::class.java.name, started.component!!.className)
        // The ride handed on carries area b, the last one tapped.
        assertEquals("b", (started.getSerializableExtra("CURRENT_RIDE") as Ride).area?.id)
    }

    @Test
    fun `a go-to-area row reports its own area after the list is replaced`() {
        // Collects the ids that the click callback receives, in click order.
        val tapped = mutableListOf<String?>()
        val adapter = AreasAdapter { tapped.add(it.id) }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // itemAnimator is null so replaced rows are rebound at once instead of being kept for an
        // animation, which leaves exactly two children.
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); itemAnimator = null; this.adapter = adapter }
        activity.setContentView(list)

        // Binds a and b and lays out, then swaps in c and d and lays out again, so the rows are
        // rebound to the new areas.
        adapter.setAreas(listOf(Area(id = "a", name = "A"), Area(id = "b", name = "B")))
        LocalBackend.layOut(list)
        adapter.setAreas(listOf(Area(id = "c", name = "C"), Area(id = "d", name = "D")))
        LocalBackend.layOut(list)
        // Clicks after the swap must report c and d, not the areas the rows first showed, and no
        // leftover rows may remain.
        list.getChildAt(0).performClick()
        list.getChildAt(1).performClick()

        assertEquals(listOf("c", "d"), tapped)
        assertTrue(list.childCount == 2)
    }

    @Test
    fun `the legend shows each area's name and colour and follows a changed colour`() {
        val adapter = AreasLegendAdapter()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); itemAnimator = null; this.adapter = adapter }
        activity.setContentView(list)
        // Re-lays the list and reads each row's name text and its legend view's ColorDrawable
        // colour, in row order.
        fun rows(): List<Pair<String, Int>> {
            LocalBackend.layOut(list)
            return (0 until list.childCount).map { i ->
                val row = list.getChildAt(i)
                row.findViewById<TextView>(R.id.tv_area_name).text.toString() to
                    (row.findViewById<View>(R.id.iv_legend).background as ColorDrawable).color
            }
        }

        // Expected colours come from Color.parseColor on the same ARGB strings the areas carry.
        adapter.setAreas(listOf(Area(id = "a", name = "North", areaFillColor = "#FF2E7D32"), Area(id = "b", name = "South", areaFillColor = "#FF1565C0")))
        assertEquals(listOf("North" to Color.parseColor("#FF2E7D32"), "South" to Color.parseColor("#FF1565C0")), rows())

        // Replacing the list with one area of a new colour must leave a single row with that
        // colour, not the drawable colour it had before.
        adapter.setAreas(listOf(Area(id = "a", name = "North", areaFillColor = "#FFEF6C00")))
        assertEquals(listOf("North" to Color.parseColor("#FFEF6C00")), rows())
    }

    @Test
    fun `an overlapping area row that showed an unnamed area shows the next area's name and passenger limit`() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Area a has no name and no passenger limit set; area b is named South and has a limit of
        // 4.
        val adapter = OverlappingAreasAdapter({}, listOf(
            Area(id = "a", config = AreaConfig(rideNowEnabled = true)),
            Area(id = "b", name = "South", config = AreaConfig(rideNowEnabled = true, maxPassengers = 4))
        ))
        // Creates one holder directly and binds it to position 0 and then 1, as a recycled row
        // would be, without any RecyclerView involved.
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0)
        adapter.onBindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 1)

        // After the rebind the title reads South, and both the title and the passenger layout are
        // visible.
        assertEquals("South", holder.binding.holderAreaTitle.text.toString())
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(holder.binding.holderAreaTitle.visibility, holder.binding.layoutPassengers.visibility))
    }
}
