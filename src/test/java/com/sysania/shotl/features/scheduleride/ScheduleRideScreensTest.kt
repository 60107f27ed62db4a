/*
 * Robolectric tests for the scheduled-ride flow: picking days and hours, the cart, quoting,
 * confirming and paying, cancelling, and the legal link. The cart comes from
 * DependencyProviderUseCases, and setUp empties both its plain and quoted lists before each test.
 * cartWith fills the cart the way the choose-ride screen would. confirmScreen opens the confirm
 * screen with TapUrlParams built from the cart. next waits for a launch and consumes it.
 * Server-side outcomes are read back through RideFixtures.request on the ride status endpoint.
 */
package com.sysania.shotl.features.scheduleride

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sysania.domain.entities.Area
import com.sysania.domain.entities.AreaConfig
import com.sysania.domain.entities.PaymentsAreaConfig
import com.sysania.domain.entities.PrebookingDay
import com.sysania.domain.entities.Ride
import com.sysania.domain.entities.ShotlLocation
import com.sysania.domain.entities.TransportMode
import com.sysania.shotl.R
import com.sysania.shotl.common.domain.FetchAppSettingsUseCase
import com.sysania.shotl.features.LocalBackend
import com.sysania.shotl.features.RideFixtures
import com.sysania.shotl.features.chooseride.ui.ChooseRideActivity
import com.sysania.shotl.features.legal.ui.TermsAndConditionsActivity
import com.sysania.shotl.features.scheduleride.add.ui.AddScheduleRideActivity
import com.sysania.shotl.features.scheduleride.common.domain.ConfirmScheduleRideScreenParams
import com.sysania.shotl.features.scheduleride.common.domain.SRConfirmed
import com.sysania.shotl.features.scheduleride.common.domain.SRPayLaterAcivated
import com.sysania.shotl.features.scheduleride.confirm.ui.ConfirmScheduleRideActivity
import com.sysania.shotl.features.scheduleride.request.domain.QuoteScheduleRideUseCase
import com.sysania.shotl.features.scheduleride.request.ui.RequestScheduleRideActivity
import com.sysania.shotl.features.tappayprovider.domain.TapUrlParams
import com.sysania.shotl.features.translucent.ui.TranslucentActivity
import com.sysania.usecases.injection.DependencyProviderUseCases
import com.sysania.utils.common.MyResultV2
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ScheduleRideScreensTest {

    /**
     * The timezone matters: every date in these tests is computed in Europe/Madrid, so the screen
     * and the test agree on what tomorrow is.
     */
    private val area = Area(id = "area-centre", timezone = "Europe/Madrid", transportMode = TransportMode.DRT)
    private val pickup = ShotlLocation(41.3955, 2.1652)
    private val dropoff = ShotlLocation(41.4008, 2.1748)
    /**
     * A copy of area whose config has payments enabled and paying later on board allowed. It is
     * used only by the paying confirm tests.
     */
    private val paying = area.copy(config = AreaConfig(payments = PaymentsAreaConfig(paymentsEnabled = true, payLaterOnBusAllowed = true)))
    /**
     * Both lists are cleared in setUp, so rides left by an earlier test cannot leak into the next.
     */
    private val cart = DependencyProviderUseCases.provideUCScheduleRides()

    @Before
    fun setUp() {
        LocalBackend.startAndSignIn()
        cart.emptyCart()
        cart.emptyQuotedCart()
    }

    @After
    fun tearDown() {
        LocalBackend.stop()
        stopKoin()
    }

    /** The shared cart as the choose-ride screen leaves it, with rides tomorrow at the given hours. */
    private fun cartWith(roundTrip: Boolean, vararg hours: String, inArea: Area = area) {
        cart.setCommonInfoForAllScheduleRides(pickup, dropoff, 1, false, inArea, roundTrip, mapOf("REGULAR" to 1))
        // Tomorrow in the area's zone, formatted as BASIC_ISO_DATE (yyyyMMdd), so the date matches
        // the screen's even when the host's zone is a day apart.
        val tomorrow = LocalDate.now(ZoneId.of("Europe/Madrid")).plusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE)
        // The given hours become that day's list of time slots.
        cart.setInitPrebookingDayMarked(PrebookingDay("", tomorrow, "", "", hours.toList(), listOf(), false, false, true))
        // One cart ride for each hour index: with 10:00 and 11:30, indexes 0 and 1 give two rides.
        // With no hours, only the common info is set.
        hours.indices.forEach { cart.addDRTScheduleRideToCart(it) }
    }

    private fun confirmScreen(): ConfirmScheduleRideActivity {
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), ConfirmScheduleRideActivity::class.java)
            .putExtra("tapUrlParams", TapUrlParams(cart.getTotalPrice(), "en", "", "", cart.getQuotedScheduleRidesId(), 30))
        return Robolectric.buildActivity(ConfirmScheduleRideActivity::class.java, intent).setup().get()
    }

    /**
     * Waits for a launch and consumes it, so a second call waits for a new one.
     */
    private fun next(activity: android.app.Activity): Intent {
        LocalBackend.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun `picking a day and an hour puts the ride in the cart and opens the cart`() {
        cartWith(false)
        val activity = Robolectric.buildActivity(AddScheduleRideActivity::class.java).setup().get()
        val days = activity.findViewById<RecyclerView>(R.id.rv_days_prebooking)
        val add = activity.findViewById<Button>(R.id.btn_add_prebooking)
        // A RecyclerView has no children until it is measured and laid out, so getChildAt would
        // return null without this.
        LocalBackend.layOut(days)

        days.getChildAt(1).performClick()
        LocalBackend.waitFor { add.isEnabled }
        // The second click replaces the first pick, so the ride lands on this day, which the
        // assertion checks is two days ahead.
        days.getChildAt(2).performClick()
        LocalBackend.waitFor { add.isEnabled }
        // Hour index 1 is the value later read back as positionListHourTimeRange.
        activity.findViewById<NumberPicker>(R.id.number_picker).value = 1
        add.performClick()

        assertEquals(RequestScheduleRideActivity::class.java.name, next(activity).component!!.className)
        val inTwoDays = LocalDate.now(ZoneId.of("Europe/Madrid")).plusDays(2).format(DateTimeFormatter.BASIC_ISO_DATE)
        assertEquals(inTwoDays, cart.getScheduleRidesFromCart().single().scheduleRideProperties.longDay)
        assertEquals(1, cart.getScheduleRidesFromCart().single().scheduleRideProperties.positionListHourTimeRange)
    }

    /** The days screen of a round trip, opened from choose ride in a DRT area. */
    private fun roundTripDays(): AddScheduleRideActivity {
        // The fixture ride is given the Madrid zone and the DRT mode, so the schedule button leads
        // to the days screen.
        val ride = RideFixtures.centreRide().apply { area = area!!.copy(timezone = "Europe/Madrid", transportMode = TransportMode.DRT) }
        val choose = Robolectric.buildActivity(ChooseRideActivity::class.java,
            ChooseRideActivity.getCallingIntent(org.robolectric.RuntimeEnvironment.getApplication(), ride)).setup().get()
        // Round trip must be chosen before scheduling, so the days screen asks for a return after
        // the outbound.
        choose.binding.btnRoundTrip.performClick()
        choose.binding.btnScheduleRide.performClick()
        return Robolectric.buildActivity(AddScheduleRideActivity::class.java, next(choose)).setup().get()
    }

    @Test
    fun `a round trip's return is taken on the outbound's day or the next, never before`() {
        val activity = roundTripDays()
        val days = activity.findViewById<RecyclerView>(R.id.rv_days_prebooking)
        val add = activity.findViewById<Button>(R.id.btn_add_prebooking)
        LocalBackend.layOut(days)

        // Child 2 is picked as the outbound day.
        days.getChildAt(2).performClick()
        LocalBackend.waitFor { add.isEnabled }
        add.performClick()
        // On a round trip, adding the outbound does not leave the screen; it stays open for the
        // return.
        assertNull(shadowOf(activity).peekNextStartedActivity())
        // The list is laid out again because adding the outbound rebinds it.
        LocalBackend.layOut(days)
        // a day before the outbound is not allowed for the return: tapping it chooses nothing
        val outboundDay = cart.getDayMarked()
        days.getChildAt(1).performClick()
        // Runs any posted work first, so the checks below see the settled state after the ignored
        // tap.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(outboundDay, cart.getDayMarked())
        assertFalse(add.isEnabled)
        days.getChildAt(3).performClick()
        LocalBackend.waitFor { add.isEnabled }
        add.performClick()

        assertEquals(RequestScheduleRideActivity::class.java.name, next(activity).component!!.className)
        val inThreeDays = LocalDate.now(ZoneId.of("Europe/Madrid")).plusDays(3).format(DateTimeFormatter.BASIC_ISO_DATE)
        // The cart holds the outbound first, then the return three days ahead.
        assertEquals(listOf(outboundDay, inThreeDays), cart.getScheduleRidesFromCart().map { it.scheduleRideProperties.longDay })
    }

    @Test
    fun `a return on a later day than the outbound's takes any of its hours`() {
        val activity = roundTripDays()
        val days = activity.findViewById<RecyclerView>(R.id.rv_days_prebooking)
        val add = activity.findViewById<Button>(R.id.btn_add_prebooking)
        val picker = activity.findViewById<NumberPicker>(R.id.number_picker)
        LocalBackend.layOut(days)
        days.getChildAt(2).performClick()
        LocalBackend.waitFor { add.isEnabled }
        // The outbound takes the second hour, index 1.
        picker.value = 1
        add.performClick()

        LocalBackend.layOut(days)
        days.getChildAt(3).performClick()
        LocalBackend.waitFor { add.isEnabled }
        // the passenger scrolls the hours to the first one of that later day
        picker.value = 0
        // Setting value in code does not call the listener, so the change from index 1 to 0 is
        // delivered by hand, as a real scroll would do.
        shadowOf(picker).onValueChangeListener.onValueChange(picker, 1, 0)

        // On a later day, an hour earlier than the outbound's is still accepted.
        assertTrue(add.isEnabled)
    }

    @Test
    fun `the cart drops a deleted ride and its quote opens confirm with the quoted rides`() {
        cartWith(false, "10:00", "11:30")
        val activity = Robolectric.buildActivity(RequestScheduleRideActivity::class.java).setup().get()
        val rows = activity.findViewById<RecyclerView>(R.id.rv_request_prebookings)
        LocalBackend.layOut(rows)

        rows.getChildAt(0).findViewById<android.view.View>(R.id.holder_img_delete).performClick()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_yes).performClick()
        // The adapter updates after the confirm, so the test waits for one item, then lays out
        // again before counting the children.
        LocalBackend.waitFor { rows.adapter!!.itemCount == 1 }
        LocalBackend.layOut(rows)
        assertEquals(1, rows.childCount)
        activity.findViewById<Button>(R.id.btn_request).performClick()

        val confirm = next(activity)
        assertEquals(ConfirmScheduleRideActivity::class.java.name, confirm.component!!.className)
        val tap = confirm.getSerializableExtra("tapUrlParams") as TapUrlParams
        // The confirm screen gets exactly the ids the quote stored in the cart.
        assertEquals(cart.getQuotedScheduleRidesId(), tap.ridesId)
        // Only one id remains, and it is not blank, so only the ride left after the delete was
        // quoted.
        assertTrue(tap.ridesId.single().isNotBlank())
    }

    @Test
    fun `a quote the server refuses shows its reason and stays on the cart`() {
        // Narrows the area's service hours on the server, so a 10:00 ride is refused when quoted.
        RideFixtures.request("PATCH", "debug/areas/area-centre", "{\"open\":\"12:00\",\"close\":\"20:00\"}")
        cartWith(false, "10:00")
        val activity = Robolectric.buildActivity(RequestScheduleRideActivity::class.java).setup().get()

        activity.findViewById<Button>(R.id.btn_request).performClick()

        LocalBackend.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("The service runs from 12:00 to 20:00",
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.txt_message).text.toString())
        assertNull(shadowOf(activity).peekNextStartedActivity())
        // No quoted rides are stored, so the cart keeps only its unquoted rides.
        assertTrue(cart.getQuotedScheduleRidesFromCart().isEmpty())
    }

    /** Quoted rides of an area with payments, paid on board or by card. */
    private fun payingConfirmScreen(): ConfirmScheduleRideActivity {
        RideFixtures.request("PATCH", "debug/areas/area-centre", "{\"payments\":{\"enabled\":true}}")
        // the app's settings as the loading screen fetches them (Stripe's key among them)
        runBlocking { GlobalContext.get().get<FetchAppSettingsUseCase>()() }
        cartWith(false, "10:00", "11:30", inArea = paying)
        // Quotes straight through the use case instead of the cart screen; the cast throws if the
        // quote fails.
        val quoted = runBlocking { GlobalContext.get().get<QuoteScheduleRideUseCase>()(cart.getScheduleRidesFromCart()) }
        // The confirm screen reads the quoted rides from here, and confirmScreen builds its
        // TapUrlParams from them.
        cart.setQuotedScheduleRidesInCart((quoted as MyResultV2.Ok<List<Ride>>).value)
        return confirmScreen()
    }

    private fun status(rideId: String) = RideFixtures.request("GET", "v2/rides/status/$rideId")

    @Test
    fun `confirming to pay on board books the quoted rides and shows they are booked`() {
        val activity = payingConfirmScreen()
        // The ids are captured before confirming, because confirming empties the quoted cart.
        val ids = cart.getQuotedScheduleRidesId()

        activity.findViewById<View>(R.id.layout_pay_on_board).performClick()
        activity.findViewById<Button>(R.id.btn_confirm).performClick()

        val overlay = next(activity)
        assertEquals(TranslucentActivity::class.java.name, overlay.component!!.className)
        val params = overlay.getSerializableExtra("translucentData") as ConfirmScheduleRideScreenParams
        // The overlay's params record that every ride was confirmed and that paying later was
        // switched on.
        assertEquals(SRConfirmed.AllRidesConfirmedSuccess, params.scheduleRidesConfirmed)
        assertEquals(SRPayLaterAcivated.Yes, params.payLaterAcivated)
        assertTrue(cart.getQuotedScheduleRidesFromCart().isEmpty())
        // Each quoted ride is now scheduled on the server.
        ids.forEach { assertTrue(status(it).contains("\"status\":\"SCHEDULED\"")) }
    }

    @Test
    fun `paying by card ends unpaid when the card service can't be had`() {
        val activity = payingConfirmScreen()
        val ids = cart.getQuotedScheduleRidesId()

        activity.findViewById<View>(R.id.layout_pay_by_credit_card).performClick()
        activity.findViewById<Button>(R.id.btn_confirm).performClick()

        LocalBackend.waitFor { ShadowToast.getTextOfLatestToast() == "Error Selecting Payment" }
        assertNull(shadowOf(activity).peekNextStartedActivity())
        // The rides stay drafts on the server, so nothing was booked without payment.
        ids.forEach { assertTrue(status(it).contains("\"status\":\"DRAFT\",")) }
        // The quoted cart is kept with the same ids, so the passenger can pay another way.
        assertEquals(ids, cart.getQuotedScheduleRidesId())
    }

    @Test
    fun `abandoning a round trip empties the cart and goes back to choosing the ride`() {
        cartWith(true, "10:00", "11:30")
        val activity = confirmScreen()

        shadowOf(activity).clickMenuItem(R.id.action_cancel)
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_yes).performClick()

        val chooseRide = next(activity)
        assertEquals(ChooseRideActivity::class.java.name, chooseRide.component!!.className)
        // CLEAR_TOP brings back the choose-ride screen already in the stack instead of stacking a
        // new one on top.
        assertTrue(chooseRide.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        // The ride handed back carries the cart's pickup, so choosing starts again from the same
        // place.
        assertEquals(pickup, (chooseRide.getSerializableExtra("CURRENT_RIDE") as Ride).desiredPickupLocation)
        // Cancelling empties the whole cart, both legs of the round trip included.
        assertEquals(0, cart.getItemsCountInCart())
    }

    @Test
    fun `the legal documents open from the confirm screen`() {
        cartWith(false, "10:00")
        val activity = confirmScreen()

        // The terms item in the confirm screen's menu opens the terms page.
        shadowOf(activity).clickMenuItem(R.id.action_terms)

        assertEquals(TermsAndConditionsActivity::class.java.name, next(activity).component!!.className)
    }
}
