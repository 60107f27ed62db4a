/*
 * Tests the confirmed-ride screen and the screens it leads to: status polling, cancelling through
 * the overlay and reason screens, the vehicle route popup, the survey after a finished ride, and
 * the booked overlay. Rides come from RideFixtures and are moved on through the backend's debug
 * route. The screen re-reads status on a ten-second tick, so tests advance the main looper's clock
 * and then poll with LocalBackend.waitFor for the outcome of server calls. Started intents are
 * peeked at before they are taken, and server-side checks search the ride's status response as
 * plain text.
 */
package com.sysania.shotl.features.confirmedride

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.sysania.domain.entities.Ride
import com.sysania.domain.entities.Stop
import com.sysania.domain.entities.Vehicle
import com.sysania.domain.entities.VehiclesProperties
import com.sysania.shotl.R
import com.sysania.shotl.common.di.getRideStatusCounter
import com.sysania.shotl.common.domain.GenericCounterUseCaseInterface
import com.sysania.shotl.features.LocalBackend
import com.sysania.shotl.features.RideFixtures
import com.sysania.shotl.features.confirmedride.ui.ConfirmedRideActivity
import com.sysania.shotl.features.reasoncancel.ui.ConfirmedCanceledReasonActivity
import com.sysania.shotl.features.reasoncancel.ui.ReasonCancelActivity
import com.sysania.shotl.features.reasoncancel.ui.ReasonsCancelServiceAdapter
import com.sysania.shotl.features.loading.ui.LoadingActivity
import com.sysania.shotl.features.scheduleride.common.domain.ConfirmScheduleRideScreenParams
import com.sysania.shotl.features.scheduleride.common.domain.SRConfirmed
import com.sysania.shotl.features.scheduleride.common.domain.SRCount
import com.sysania.shotl.features.scheduleride.common.domain.SRPayLaterAcivated
import com.sysania.shotl.features.survey.ui.SurveyActivity
import com.sysania.shotl.features.translucent.domain.TranslucentUseCase
import com.sysania.shotl.features.translucent.ui.TranslucentActivity
import com.sysania.utils.Constants
import java.time.Duration
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ConfirmedRideTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() = LocalBackend.startAndSignIn()

    @After
    fun stop() {
        stopKoin()
        LocalBackend.stop()
    }

    /**
     * Opens ConfirmedRideActivity for the given ride through its own calling intent.
     */
    private fun follow(ride: Ride) =
        Robolectric.buildActivity(ConfirmedRideActivity::class.java, ConfirmedRideActivity.getCallingIntent(app, ride)).setup().get()

    @Test
    fun statusIsFollowedEveryTenSeconds() {
        val ride = RideFixtures.bookedRide()
        val activity = follow(ride)
        // The status changes on the server after the screen has opened, so only a later poll can
        // show it.
        RideFixtures.setStatus(ride.id!!, "ON_BOARD")

        // Advancing ten seconds lets the status tick come due. The request it makes ends off the
        // main thread, hence the wait for the label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        val status = activity.findViewById<android.widget.TextView>(R.id.txt_status)
        LocalBackend.waitFor { status.text == app.getString(R.string.ride_status_on_board) }
    }

    /** The status tick reaches a collector that MainScope resumes through the main looper, not in place. */
    @Test
    fun statusTickReachesAPostedCollector() {
        val counter = GlobalContext.get().get<GenericCounterUseCaseInterface>(named(getRideStatusCounter))
        val seen = mutableListOf<Boolean>()
        // MainScope dispatches on the main looper, so values only reach `seen` while that looper
        // is idled below.
        val collecting = MainScope().launch { counter(Unit).collect { seen += it } }
        // The timer starts after the collector is launched, so a tick coming due within the ten
        // seconds finds a collector waiting.
        counter.startTimer()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        // The timer is stopped and the collector cancelled before asserting, so nothing keeps
        // running. At least one `true` tick must have arrived.
        counter.stopTimer()
        collecting.cancel()
        assertTrue(true in seen)
    }

    @Test
    fun cancellingShowsTheOverlayThenTakesTheReason() {
        val ride = RideFixtures.bookedRide()
        val activity = follow(ride)
        // Cancelling first asks for confirmation in an AlertDialog, and its positive button
        // confirms.
        activity.findViewById<android.view.View>(R.id.btn_cancel_ride).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        LocalBackend.waitFor { shadowOf(activity).peekNextStartedActivity() != null }

        val overlay = shadowOf(activity).nextStartedActivity
        // The overlay learns its job from a serializable TranslucentUseCase extra.
        assertTrue(overlay.getSerializableExtra("translucentUseCase") is TranslucentUseCase.CancelRide)
        val translucent = Robolectric.buildActivity(TranslucentActivity::class.java, overlay).setup().get()
        assertEquals(app.getString(R.string.ride_cancelled), translucent.findViewById<android.widget.TextView>(R.id.txt_title).text.toString())
        // After five seconds on the looper's clock the overlay starts the reason screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

        val reasonIntent = shadowOf(translucent).nextStartedActivity
        assertEquals(ReasonCancelActivity::class.java.name, reasonIntent.component?.className)
        val reasons = Robolectric.buildActivity(ReasonCancelActivity::class.java, reasonIntent).setup().get()
        val list = reasons.findViewById<RecyclerView>(R.id.rv_reasons)
        // Laying the list out makes the first reason row exist so it can be picked. Picking it
        // sends that reason and moves on to the confirmation screen.
        LocalBackend.layOut(list)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        LocalBackend.waitFor { shadowOf(reasons).peekNextStartedActivity() != null }

        assertEquals(ConfirmedCanceledReasonActivity::class.java.name, shadowOf(reasons).nextStartedActivity.component?.className)
        // The status response is searched as text, so this only shows that the reason code appears
        // somewhere in it.
        assertTrue(RideFixtures.request("GET", "v2/rides/status/${ride.id}").contains("waiting_time_delay"))
    }

    @Test
    fun routeInfoListsTheVehicleStops() {
        // Three stops: a pickup of 2, a break, and a drop-off of 1.
        val stops = listOf(
            Stop("Hospital Road 40", Stop.ACTION.PICKUP_HERE, passengers_pickups = 2),
            Stop("Depot", Stop.ACTION.BREAK),
            Stop("Station Avenue 12", Stop.ACTION.DROPOFF_HERE, passengers_dropoffs = 1)
        )
        // No server ride is needed, because the vehicle's route travels inside the ride itself.
        val ride = RideFixtures.centreRide().apply { vehiclesProperties = VehiclesProperties(Vehicle(model = "Van 7", route = stops)) }
        follow(ride).findViewById<android.view.View>(R.id.btn_route_info).performClick()

        val popup = ShadowDialog.getLatestDialog()
        val list = popup.findViewById<RecyclerView>(R.id.rv_stops)
        LocalBackend.layOut(list)
        val texts = (0 until list.childCount).map { row ->
            listOf(R.id.holder_stop_action, R.id.holder_stop_passengers).map { list.getChildAt(row).findViewById<android.widget.TextView>(it).text.toString() }
        }
        // A pickup of 2 uses the plural string with the count passed as text. A break shows an
        // empty action and the break label. A single drop-off uses its own one-drop-off string.
        assertEquals(listOf(
            listOf(app.getString(R.string.your_pickup), app.getString(R.string.n_pickups, "2")),
            listOf("", app.getString(R.string.break_rest)),
            listOf(app.getString(R.string.your_dropoff), app.getString(R.string.one_dropoff))
        ), texts)
    }

    @Test
    fun routeInfoShowsTheAddressAndHourOfStopsScrolledTo() {
        // Sixty break rows followed by twenty pickups with addresses and hours make 80 rows, so
        // the last one (position 79) is only bound after scrolling.
        val breaks = List(60) { Stop("", Stop.ACTION.BREAK) }
        val pickups = List(20) { Stop("Station Avenue $it", Stop.ACTION.PICKUP_HERE, passengers_pickups = 1, stopHour = 1_800_000_000, stopHourParsed = "10:$it") }
        val ride = RideFixtures.centreRide().apply { vehiclesProperties = VehiclesProperties(Vehicle(model = "Van 7", route = breaks + pickups)) }
        follow(ride).findViewById<android.view.View>(R.id.btn_route_info).performClick()

        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_stops)
        LocalBackend.layOut(list)
        // Scrolls 100 times by 100 px toward the end, so position 79 gets bound.
        repeat(100) { list.scrollBy(0, 100) }
        val last = list.findViewHolderForAdapterPosition(79)!!.itemView
        // The last pickup, number 19, shows its address and hour, both visible, even though the
        // rows above it were breaks.
        assertEquals("Station Avenue 19", last.findViewById<android.widget.TextView>(R.id.holder_stop_address).text.toString())
        assertEquals(listOf(android.view.View.VISIBLE, android.view.View.VISIBLE),
            listOf(R.id.holder_stop_address, R.id.holder_stop_hour).map { last.findViewById<android.view.View>(it).visibility })
    }

    @Test
    fun aFinishedRideOpensItsAreaSurvey() {
        val ride = RideFixtures.bookedRide()
        val activity = follow(ride)
        // The ride is finished on the server, and after the next tick the screen starts the
        // survey.
        RideFixtures.setStatus(ride.id!!, "FINISHED")

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        LocalBackend.waitFor { shadowOf(activity).peekNextStartedActivity() != null }

        val survey = shadowOf(activity).nextStartedActivity
        assertEquals(SurveyActivity::class.java.name, survey.component?.className)
        // The survey code is the area's typeformCode from the fixture.
        assertEquals("centre", survey.getStringExtra(Constants.SURVEY_TYPEFORM_CODE))
        // the area's form, for this ride, where the passenger rates it
        val form = Robolectric.buildActivity(SurveyActivity::class.java, survey).setup().get()
        // The form's loaded URL names the area code and carries this ride's id as the service
        // parameter.
        assertTrue(shadowOf(form.findViewById<android.webkit.WebView>(R.id.webview)).lastLoadedUrl.contains("/to/centre?service=${ride.id}&"))
    }

    /** The overlay that confirming scheduled rides opens (ConfirmScheduleRideViewModel's extras). */
    @Test
    fun bookedOverlayTellsWhatWasBookedThenGoesHome() {
        // The overlay's extras are built by hand: all rides confirmed, pay later on, one ride.
        val intent = android.content.Intent(app, TranslucentActivity::class.java)
            .putExtra("translucentUseCase", TranslucentUseCase.ConfirmScheduleRide)
            .putExtra("translucentData", ConfirmScheduleRideScreenParams(SRConfirmed.AllRidesConfirmedSuccess, SRPayLaterAcivated.Yes, SRCount.One))
        val overlay = Robolectric.buildActivity(TranslucentActivity::class.java, intent).setup().get()
        assertEquals(app.getString(R.string.ride_booked), overlay.findViewById<android.widget.TextView>(R.id.txt_title).text.toString())
        // With pay later on, the subtitle tells the passenger to pay on board.
        assertEquals(app.getString(R.string.remember_pay_on_board), overlay.findViewById<android.widget.TextView>(R.id.txt_subtitle1).text.toString())

        // Five seconds later the overlay goes back to LoadingActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(LoadingActivity::class.java.name, shadowOf(overlay).nextStartedActivity.component?.className)
    }

    @Test
    fun theReasonCanBeWrittenOrPutOff() {
        val ride = RideFixtures.bookedRide()
        // The ride is marked cancelled on the server before the reason screen opens; that screen
        // takes only the ride id.
        RideFixtures.setStatus(ride.id!!, "CANCELLED_BY_PASSENGER")
        fun reasonScreen() = Robolectric.buildActivity(ReasonCancelActivity::class.java, ReasonCancelActivity.getCallingIntent(app, ride.id!!)).setup().get()

        val written = reasonScreen()
        val list = written.findViewById<RecyclerView>(R.id.rv_reasons)
        LocalBackend.layOut(list)
        // Row 3 is the choice that needs written text. Sending with the field empty starts
        // nothing, and only after text is typed does it send and move on.
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        val send = written.findViewById<android.view.View>(R.id.btn_send_response)
        send.performClick()
        assertEquals(null, shadowOf(written).nextStartedActivity)
        written.findViewById<android.widget.EditText>(R.id.et_other_reason).setText("The driver was late")
        send.performClick()
        LocalBackend.waitFor { shadowOf(written).peekNextStartedActivity() != null }
        assertEquals(ConfirmedCanceledReasonActivity::class.java.name, shadowOf(written).nextStartedActivity.component?.className)
        // The typed reason is stored with the ride on the server.
        assertTrue(RideFixtures.request("GET", "v2/rides/status/${ride.id}").contains("The driver was late"))

        // A second screen for the same ride: going back puts the answer off, returns to
        // LoadingActivity and records not_now on the server.
        val putOff = reasonScreen()
        putOff.onBackPressed()
        LocalBackend.waitFor { shadowOf(putOff).peekNextStartedActivity() != null }
        assertEquals(LoadingActivity::class.java.name, shadowOf(putOff).nextStartedActivity.component?.className)
        assertTrue(RideFixtures.request("GET", "v2/rides/status/${ride.id}").contains("not_now"))
    }

    @Test
    fun reasonsGivenAgainAreListedAsGiven() {
        // No server ride is needed here; the id is only passed along.
        val reasons = Robolectric.buildActivity(ReasonCancelActivity::class.java, ReasonCancelActivity.getCallingIntent(app, "ride-1")).setup().get()
        val list = reasons.findViewById<RecyclerView>(R.id.rv_reasons)
        LocalBackend.layOut(list)

        val given = listOf(app.getString(R.string.waiting_time_too_long), app.getString(R.string.another_reason))
        (list.adapter as ReasonsCancelServiceAdapter).setReasons(given)
        // After setReasons with two reasons already given, a fresh layout shows exactly those two
        // texts, in order.
        LocalBackend.layOut(list)
        assertEquals(given, (0 until list.childCount).map { list.getChildAt(it).findViewById<android.widget.TextView>(R.id.holder_reason).text.toString() })
    }
}
