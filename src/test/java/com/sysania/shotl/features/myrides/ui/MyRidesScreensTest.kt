/*
 * Drives the my-rides screen against LocalBackend, covering the current tab's cancel, open and
 * payment-change actions. It also covers the history tab's repeat, paging, fare breakdown and card
 * recycling. Rides are booked and moved between states on the server with RideFixtures before the
 * screen opens. status() reads a ride back raw so tests can check the server side after a tap. The
 * history list lives on the second ViewPager2 page, so tests set currentItem to 1 and look the
 * list up through a supplier that may return null until that page exists.
 */
package com.sysania.shotl.features.myrides.ui

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.sysania.domain.entities.Area
import com.sysania.domain.entities.BreakDown
import com.sysania.domain.entities.PaymentsRideProperties
import com.sysania.domain.entities.Price
import com.sysania.domain.entities.Ride
import com.sysania.shotl.R
import com.sysania.shotl.features.LocalBackend
import com.sysania.shotl.features.RideFixtures
import com.sysania.shotl.features.chooseride.ui.ChooseRideActivity
import com.sysania.shotl.features.confirmedride.ui.ConfirmedRideActivity
import com.sysania.shotl.features.payments.domain.PayRideParams
import com.sysania.shotl.features.payments.domain.PayRideUseCase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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

    /**
     * Takes a supplier because the list may not exist yet and is re-read on each call. It waits
     * for exactly one item, lays the list out and returns that row.
     */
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
        // Both the adapter count and the empty message must change; after that the history tab is
        // opened to repeat the cancelled ride.
        LocalBackend.waitFor { current()!!.adapter!!.itemCount == 0 && rides.findViewById<View>(R.id.empty_msg).visibility == View.VISIBLE }

        rides.findViewById<ViewPager2>(R.id.pager).currentItem = 1
        firstRow { rides.findViewById(R.id.rv_history_rides) }.findViewById<View>(R.id.layout_repeat_ride).performClick()
        LocalBackend.waitFor { shadowOf(rides).peekNextStartedActivity() != null }
        val booking = shadowOf(rides).nextStartedActivity
        assertEquals(ChooseRideActivity::class.java.name, booking.component!!.className)
        // Repeating sends the ride on to the booking step as the CURRENT_RIDE extra.
        assertNotNull(booking.getSerializableExtra("CURRENT_RIDE"))
    }

    private fun myRides() = Robolectric.buildActivity(MyRidesActivity::class.java).setup().get()

    private fun status(rideId: String) = RideFixtures.request("GET", "v2/rides/status/$rideId")

    /**
     * Turns payments on for the Centre area on the server, which the payment tests need before
     * they book.
     */
    private fun payingArea() = RideFixtures.request("PATCH", "debug/areas/area-centre", "{\"payments\":{\"enabled\":true}}")

    @Test
    fun `the ride in progress opens from the current tab`() {
        val ride = RideFixtures.bookedRide()
        val rides = myRides()

        firstRow { rides.findViewById(R.id.rv_current_rides) }.findViewById<View>(R.id.btn_go_to_current_ride).performClick()

        LocalBackend.waitFor { shadowOf(rides).peekNextStartedActivity() != null }
        val opened = shadowOf(rides).nextStartedActivity
        assertEquals(ConfirmedRideActivity::class.java.name, opened.component!!.className)
        assertEquals(ride.id, (opened.getSerializableExtra("CURRENT_RIDE") as Ride).id)
    }

    @Test
    fun `a ride the vehicle has picked up is not cancelled and stays listed`() {
        val ride = RideFixtures.bookedRide()
        val rides = myRides()
        val current = { rides.findViewById<RecyclerView>(R.id.rv_current_rides) }
        firstRow(current).findViewById<View>(R.id.img_delete).performClick()
        // The status changes on the server while the confirm dialog is open, so the cancel request
        // meets a ride already on board.
        RideFixtures.setStatus(ride.id!!, "ON_BOARD")

        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_yes).performClick()
        // No state is expected to change, so there is nothing to wait for. Instead the main looper
        // is idled forty times with 25 ms sleeps, about one second, to give the cancel reply time
        // to arrive.
        repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }

        assertEquals(1, current()!!.adapter!!.itemCount)
        assertTrue(status(ride.id!!).contains("\"status\":\"ON_BOARD\""))
    }

    @Test
    fun `an unpaid ride is mended to be paid on board`() {
        payingArea()
        val ride = RideFixtures.bookedRide()
        // paid with no card on file: the server marks the ride unpaid
        runBlocking { GlobalContext.get().get<PayRideUseCase>()(PayRideParams(ride.id!!, true)) }
        val rides = myRides()

        firstRow { rides.findViewById(R.id.rv_current_rides) }.findViewById<View>(R.id.txt_change_payment_method).performClick()
        // Choosing pay later from the payment dialog should show the fullscreen reminder and set
        // the ride's payment status to LATER.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_pay_later).performClick()

        val onBoard = RuntimeEnvironment.getApplication().getString(R.string.remember_pay_on_board)
        LocalBackend.waitFor { ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.txt_msg_fullscreen)?.text?.toString() == onBoard }
        assertTrue(status(ride.id!!).contains("\"payment_status\":\"LATER\""))
    }

    @Test
    fun `the history loads its next page on scrolling and shows a ride's fare breakdown`() {
        payingArea()
        // Eleven finished rides are one more than the first history page of ten, so the eleventh
        // appears only after scrolling.
        repeat(11) { RideFixtures.setStatus(RideFixtures.bookedRide().id!!, "FINISHED") }
        val rides = myRides()
        rides.findViewById<ViewPager2>(R.id.pager).currentItem = 1
        val history = { rides.findViewById<RecyclerView>(R.id.rv_history_rides) }
        LocalBackend.waitFor { history()?.adapter?.itemCount == 10 }
        val list = history()!!
        // Measured to 1080 by 400 pixels so only a few rows fit and scrollBy can reach the end of
        // the list.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 400)

        list.scrollBy(0, 100000)
        LocalBackend.waitFor { list.adapter!!.itemCount == 11 }

        // The first laid-out row's breakdown dialog must repeat that row's price.
        val row = list.getChildAt(0)
        row.findViewById<View>(R.id.txt_view_break_down).performClick()
        val breakdown = ShadowDialog.getLatestDialog()
        assertEquals(row.findViewById<TextView>(R.id.txt_price_amount_currency).text.toString(),
            breakdown.findViewById<TextView>(R.id.txt_price_amount_currency).text.toString())
        // one row per fare type, here the one fare of the whole total
        val fares = breakdown.findViewById<RecyclerView>(R.id.rv_passenger_breakdown)
        LocalBackend.layOut(fares)
        assertEquals(1, fares.childCount)
        assertEquals(breakdown.findViewById<TextView>(R.id.txt_price_amount_currency).text.toString(),
            fares.getChildAt(0).findViewById<TextView>(R.id.txt_passenger_amount).text.toString())
    }

    @Test
    fun `a recycled history card shows all of each next ride, unpaid without zones and then without payment data`() {
        val rides = myRides()
        rides.findViewById<ViewPager2>(R.id.pager).currentItem = 1
        LocalBackend.waitFor { rides.findViewById<RecyclerView>(R.id.rv_history_rides)?.adapter != null }
        val list = rides.findViewById<RecyclerView>(R.id.rv_history_rides)
        val adapter = list.adapter as HistoryRidesAdapter
        // Three rides are bound in turn to one holder: a cancelled paid ride with zones and no
        // passengers, a finished unpaid ride with an empty breakdown, and the same ride with no
        // payment data. Each bind must overwrite what the one before it set.
        val price = Price(5f, "EUR")
        val cancelled = Ride(id = "r1", passengers = 0, area = Area(name = "Centre"), type = Ride.TYPE.RIDE_NOW, status = Ride.STATUS.CANCELLED_BY_PASSENGER, tab = Ride.TAB.HISTORY,
            paymentsRideProperties = PaymentsRideProperties(PaymentsRideProperties.STATUS.PAID, totalPrice = price, breakDown = BreakDown("North", "South")))
        val finished = Ride(id = "r2", passengers = 2, expectedPickupTime = 1_700_000_000_000, effectivePickupTime = 1_700_000_000_000, duration = 12, code = "ABC",
            area = Area(name = "Centre"), type = Ride.TYPE.RIDE_NOW, status = Ride.STATUS.FINISHED, tab = Ride.TAB.HISTORY,
            paymentsRideProperties = PaymentsRideProperties(PaymentsRideProperties.STATUS.UNPAID, totalPrice = price, breakDown = BreakDown()))
        adapter.setHistoryRides(listOf(cancelled, finished, finished.copy(paymentsRideProperties = null)))
        // The holder is created directly and never laid out, so every bind lands in the same card
        // view.
        val holder = adapter.onCreateViewHolder(list, 0)
        val card = holder.itemView
        adapter.onBindViewHolder(holder, 0)
        card.findViewById<View>(R.id.txt_view_break_down).performClick()
        // The first click opens the cancelled ride's dialog; the dialog checked later is the one
        // opened after the finished ride is bound.
        adapter.onBindViewHolder(holder, 1)
        card.findViewById<View>(R.id.txt_view_break_down).performClick()

        // After the finished ride is bound, the day, code, passengers and duration fields are
        // shown and the paid badge is hidden. Its empty breakdown hides the zones in the dialog.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE),
            listOf(R.id.txt_day, R.id.txt_code, R.id.txt_passengers, R.id.txt_duration, R.id.txt_duration_min, R.id.layout_paid_status).map { card.findViewById<View>(it).visibility })
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById<View>(R.id.txt_zones).visibility)

        // unpaid, then no payment data: the red border goes
        adapter.onBindViewHolder(holder, 2)
        // The card background is the plain white drawable once the ride has no payment data.
        assertEquals(R.drawable.background_white_5dp, shadowOf(card.findViewById<View>(R.id.holder).background).createdFromResId)
    }
}
