/*
 * Tests the choose-ride screen and the fare-type screen against the local backend. Before each
 * test LocalBackend signs in; afterwards Koin and the server are stopped. chooseRide opens
 * ChooseRideActivity for the Centre fixture, whose area allows four passengers and both ride-now
 * and scheduling. Tests drive the screens through their binding or public methods and then read
 * what was started, the result intent or the dialog shown. The refusal test changes the area on
 * the server between attempts, so its steps depend on running in order.
 */
package com.sysania.shotl.features.chooseride

import android.app.Activity
import android.os.Looper
import com.sysania.domain.api.shotl.responses.ShotlNewAPIError
import com.sysania.domain.entities.PassengerFareType
import com.sysania.domain.entities.PassengerFareTypeCount
import com.sysania.domain.entities.PaymentsAreaConfig
import com.sysania.domain.entities.Ride
import com.sysania.domain.entities.ShotlLocation
import com.sysania.shotl.R
import com.sysania.shotl.common.ui.components.dialogs.RideErrorDialogFragment
import com.sysania.shotl.features.LocalBackend
import com.sysania.shotl.features.RideFixtures
import com.sysania.shotl.features.chooseride.ui.ChooseRideActivity
import com.sysania.shotl.features.fares.ui.PassengerFareTypeActivity
import com.sysania.shotl.features.requestedride.ui.RequestedRideActivity
import com.sysania.shotl.features.tappayprovider.domain.TapUrlParams
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ChooseRideTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() = LocalBackend.startAndSignIn()

    @After
    fun stop() {
        stopKoin()
        LocalBackend.stop()
    }

    /**
     * The default is the Centre fixture, and the intent is built by the activity's own helper so
     * its extras match what the activity reads.
     */
    private fun chooseRide(ride: Ride = RideFixtures.centreRide()) =
        Robolectric.buildActivity(ChooseRideActivity::class.java, ChooseRideActivity.getCallingIntent(app, ride)).setup().get()

    @Test
    fun passengersStopAtTheAreaMaximumAndRoundTripOnlySchedules() {
        val activity = chooseRide()
        // Five taps go past the area's maxPassengers of 4, so the label stops at 4.
        repeat(5) { activity.binding.imgPlusPassengers.performClick() }
        assertEquals("4 ${app.getString(R.string.passengers)}", activity.binding.txtNPassengers.text.toString())

        // A round trip can only be scheduled, so it turns ride-now off; going back to one way
        // turns it on again.
        activity.binding.btnRoundTrip.performClick()
        assertFalse(activity.binding.btnRideNow.isEnabled)
        activity.binding.btnOneWay.performClick()
        assertTrue(activity.binding.btnRideNow.isEnabled)

        // Reads the current wheelchair state rather than assuming it, then expects the click to
        // flip both the button and the view model's ride. The test polls because the change may
        // only land after a looper pass.
        val wheelchair = activity.binding.btnWheelchair.isSelected
        activity.binding.btnWheelchair.performClick()
        LocalBackend.waitFor { activity.binding.btnWheelchair.isSelected != wheelchair }
        assertEquals(!wheelchair, activity.binding.viewModel!!.ride.wheelchair)
    }

    @Test
    fun rideNowQuotesRoutesAndOpensTheOffer() {
        val activity = chooseRide()
        // Ride-now quotes on the server, and polling ends once the offer screen has been started.
        activity.binding.btnRideNow.performClick()
        LocalBackend.waitFor { shadowOf(activity).peekNextStartedActivity() != null }

        val offer = shadowOf(activity).nextStartedActivity
        assertEquals(RequestedRideActivity::class.java.name, offer.component?.className)
        val ride = offer.getSerializableExtra("CURRENT_RIDE") as Ride
        assertNotNull(ride.id)
        // walking to the pickup stop and the ride; the walk at the end is a time only
        assertTrue(ride.shotlRoutes.size >= 2)
        assertTrue(ride.walkUntilDesiredDropoffMinutes > 0)
        // The payment params list exactly one ride id, the quoted ride's.
        assertEquals(listOf(ride.id), (offer.getSerializableExtra("tapUrlParams") as TapUrlParams).ridesId)
    }

    @Test
    fun fareTypesAddUpToThePassengersHandedBack() {
        // Turns payments on with two fare types, starting with one regular passenger and no
        // students.
        val ride = RideFixtures.centreRide().apply {
            area = area!!.copy(config = area!!.config!!.copy(payments = PaymentsAreaConfig(paymentsEnabled = true,
                fareConfig = mapOf("REGULAR" to PassengerFareType.REGULAR, "STUDENT" to PassengerFareType.STUDENT))))
            passengersFareTypesCount = mutableMapOf("REGULAR" to 1, "STUDENT" to 0)
        }
        val activity = Robolectric.buildActivity(PassengerFareTypeActivity::class.java,
            android.content.Intent(app, PassengerFareTypeActivity::class.java).putExtra("CURRENT_RIDE", ride)).setup().get()
        // Adding a student gives 1 regular and 1 student, and removing the regular gives 0 and 1.
        // Trying to remove the student is then refused, since nobody would travel, so the counts
        // stay at 0 regular and 1 student.
        activity.addPassenger(PassengerFareTypeCount("STUDENT", PassengerFareType.STUDENT, 0))
        activity.subtractPassenger(PassengerFareTypeCount("REGULAR", PassengerFareType.REGULAR, 1))
        // one passenger at least travels
        activity.subtractPassenger(PassengerFareTypeCount("STUDENT", PassengerFareType.STUDENT, 1))
        // Confirming finishes with RESULT_OK and hands back a ride whose total passengers equal
        // the sum of the counts, 0 + 1 = 1.
        activity.findViewById<android.view.View>(R.id.btn_confirm).performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val back = shadowOf(activity).resultIntent.getSerializableExtra("CURRENT_RIDE") as Ride
        assertEquals(mapOf("REGULAR" to 0, "STUDENT" to 1), back.passengersFareTypesCount)
        assertEquals(1, back.passengers)
    }

    /** Rides now that the backend refuses; each refusal shows its popup and stays on the screen. */
    @Test
    fun refusedQuotesShowTheirPopups() {
        // Opens a fresh screen, optionally adds passengers, remembers the latest dialog and taps
        // ride-now. It then waits for a different dialog that is showing, so a popup from an
        // earlier attempt cannot satisfy it, and checks that no screen was started.
        fun refusal(ride: Ride, plus: Int = 0): android.app.Dialog {
            val activity = chooseRide(ride)
            repeat(plus) { activity.binding.imgPlusPassengers.performClick() }
            val before = ShadowDialog.getLatestDialog()
            activity.binding.btnRideNow.performClick()
            LocalBackend.waitFor { ShadowDialog.getLatestDialog().let { it != before && it.isShowing } }
            assertNull(shadowOf(activity).nextStartedActivity)
            return ShadowDialog.getLatestDialog()
        }
        // Reads the text of the popup's error message view.
        fun message(dialog: android.app.Dialog) = dialog.findViewById<android.widget.TextView>(R.id.error_msg).text.toString()

        // Pickup and drop-off are placed a few hundredths of a thousandth of a degree apart, and
        // the backend is expected to treat them as the same stop.
        val sameStop = RideFixtures.centreRide().apply {
            desiredPickupLocation = ShotlLocation("Plaza Mayor", 41.4001, 2.1499)
            desiredDropoffLocation = ShotlLocation("Plaza Mayor 3", 41.3999, 2.1502)
        }
        assertEquals("The pickup and the drop-off are at the same stop", message(refusal(sameStop)))

        // the area's maximum lowered since the app read the area (4)
        RideFixtures.request("PATCH", "debug/areas/area-centre", "{\"service\":{\"max_passengers\":2}}")
        // With two taps the requested count exceeds the lowered limit of 2, so the popup shows the
        // backend's refusal text.
        assertEquals("At most 2 passengers", message(refusal(RideFixtures.centreRide(), plus = 2)))

        // Opening and closing at the same time leaves no service hours, which brings up the
        // out-of-hours popup. The hours are then reset to the whole day because the next step
        // needs a quote to succeed.
        RideFixtures.request("PATCH", "debug/areas/area-centre", "{\"open\":\"00:00\",\"close\":\"00:00\"}")
        val outOfHours = refusal(RideFixtures.centreRide())
        assertEquals(app.getString(R.string.we_can_not_take_you_now),
            outOfHours.findViewById<android.widget.TextView>(R.id.title_shotl_not_possible).text.toString())
        RideFixtures.request("PATCH", "debug/areas/area-centre", "{\"open\":\"00:00\",\"close\":\"24:00\"}")

        // With a ride already booked, a new ride-now is refused and its popup offers a button that
        // goes to that ride.
        RideFixtures.bookedRide()
        assertNotNull(refusal(RideFixtures.centreRide()).findViewById<android.view.View>(R.id.btn_go_to_ride))
    }

    /** An anti-cannibalization refusal whose error names no route or its colours still shows its popup. */
    @Test
    fun aRefusalWithoutRouteColoursShowsItsPopup() {
        val activity = chooseRide()
        // Calls the popup method directly with an error that carries only a code and a message.
        activity.showAntiCannibalizationPopup(ShotlNewAPIError(code = "anticanibalization", message = "A line already goes there"))
        // Idling runs the pending fragment transaction, so the dialog is showing before it is
        // looked up by tag.
        shadowOf(Looper.getMainLooper()).idle()

        val popup = activity.supportFragmentManager.findFragmentByTag("RideErrorDialogFragment") as RideErrorDialogFragment
        assertTrue(popup.dialog!!.isShowing)
        // The description only has to begin with the error's message.
        assertTrue(popup.binding.tvDescription.text.startsWith("A line already goes there"))
    }
}
