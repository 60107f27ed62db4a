/*
 * Robolectric tests for the ride-now offer screen and the waiting screen that follows it, run
 * against a local backend. offerScreen opens RequestedRideActivity with the offered ride, plus
 * TapUrlParams built from its id and its seconds to book. Each test picks a payment option,
 * presses confirm, and checks the next started intent, a toast, a dialog or the ride's status on
 * the server. payingOffer turns payments on both on the server's area and in the ride handed to
 * the screen, so the two agree. Behaviour that depends on time is driven by idling the main looper
 * for a set duration.
 */
package com.sysania.shotl.features.requestedride

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.sysania.data.datasource.local.LocalUserDataSourceV2
import com.sysania.domain.entities.AppSettingResponse
import com.sysania.domain.entities.Payments
import com.sysania.domain.entities.PaymentsAreaConfig
import com.sysania.shotl.R
import com.sysania.shotl.features.requestedride.ui.RequestedRideActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.sysania.shotl.common.domain.FetchAppSettingsUseCase
import androidx.lifecycle.viewModelScope
import com.sysania.domain.entities.Ride
import com.sysania.domain.entities.secondsToBookRN
import com.sysania.shotl.common.domain.GenericCounterUseCaseInterface
import com.sysania.shotl.features.requestedride.di.secondsToBookCounterId
import org.koin.core.qualifier.named
import com.sysania.shotl.common.ui.NavigationEvent
import com.sysania.shotl.features.LocalBackend
import com.sysania.shotl.features.RideFixtures
import com.sysania.shotl.features.confirmedride.ui.ConfirmedRideActivity
import com.sysania.shotl.features.requestedride.ui.RequestedRideViewModel
import com.sysania.shotl.features.ridenow.domain.RideNowUseCasesWrapper
import com.sysania.shotl.features.tappayprovider.domain.TapUrlParams
import com.sysania.shotl.features.temporalvehicle.ui.TemporalVehicleActivity
import com.sysania.utils.common.MyResultV2
import com.sysania.stubs.playservices.standInMap
import com.google.android.gms.maps.model.MarkerOptions
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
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
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RequestedRideTest {

    /**
     * Read on each use, so it returns the application Robolectric set up for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() = LocalBackend.startAndSignIn()

    @After
    fun stop() {
        stopKoin()
        LocalBackend.stop()
    }

    @Test
    fun acceptingTheOfferOnBoardBooksTheRideAndWaits() {
        val offer = payingOffer()
        val activity = offerScreen(offer)

        // the map shows the pickup stop, with its time and address (the legs come with the choose-ride step)
        val map = standInMap(activity.supportFragmentManager.findFragmentById(R.id.map)!!)
        // Drawing happens asynchronously, so the test waits until at least one shape is there.
        LocalBackend.waitFor { map.shapes.isNotEmpty() }
        // single() fails if there is no marker or more than one, so only the pickup pin may be
        // drawn at this stage.
        val pin = map.shapes.map { it.options }.filterIsInstance<MarkerOptions>().single()
        // The title uses the view model's own minutes to pickup, so the check follows whatever the
        // screen computed rather than a fixed number.
        assertEquals(app.getString(R.string.pickup_in_min, activity.viewModel.getMinutesToPickup()), pin.title)
        assertEquals(offer.pickupStopLocation?.addr, pin.snippet)

        // The pay-on-board choice only shows because payingOffer allowed paying later on the bus.
        activity.binding.layoutPayOnBoard.performClick()
        activity.binding.btnConfirm.performClick()
        LocalBackend.waitFor { shadowOf(activity).peekNextStartedActivity() != null }

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(TemporalVehicleActivity::class.java.name, next.component?.className)
        assertEquals("temporalVehicleRideNow", next.getStringExtra("temporalVehicleUseCase"))
        // Asks the server for the ride's status after the booking. The cast throws if the call did
        // not return Ok.
        val booked = runBlocking { (GlobalContext.get().get<RideNowUseCasesWrapper>().rideStatusUseCase(offer) as MyResultV2.Ok).value }
        assertEquals(Ride.STATUS.VEHICLE_LAUNCHED, booked.status)
    }

    @Test
    fun waitingScreenGoesOnToTheBookedRide() {
        val ride = RideFixtures.bookedRide()
        val intent = Intent(app, TemporalVehicleActivity::class.java)
            .putExtra("temporalVehicleUseCase", "temporalVehicleRideNow").putExtra("CURRENT_RIDE", ride)
        val activity = Robolectric.buildActivity(TemporalVehicleActivity::class.java, intent).setup().get()

        // Advances the main looper clock by three seconds, so work the waiting screen posted with
        // a delay runs; without it no next intent would exist yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ConfirmedRideActivity::class.java.name, next.component?.className)
        assertEquals(ride.id, (next.getSerializableExtra("CURRENT_RIDE") as Ride).id)
    }

    /**
     * The TapUrlParams carry amount 0, language en, three blank strings, a list with only this
     * ride's id, and its seconds to book. offer.id!! throws for a ride without an id.
     */
    private fun offerScreen(offer: Ride) = Robolectric.buildActivity(RequestedRideActivity::class.java,
        Intent(app, RequestedRideActivity::class.java).putExtra("CURRENT_RIDE", offer)
            .putExtra("tapUrlParams", TapUrlParams(0f, "en", "", "", listOf(offer.id!!), offer.secondsToBookRN()))).setup().get()

    @Test
    fun theOfferEndsWhenItsCountdownRunsOut() {
        val activity = offerScreen(RideFixtures.quotedRide())
        // Thirty-one seconds of looper time runs out the quoted fixture's booking countdown, and
        // the time-over dialog is then the latest one shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        val popup = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.time_is_over), popup.findViewById<TextView>(R.id.txt_title).text.toString())
        popup.findViewById<android.view.View>(R.id.btnAccept).performClick()
        // Accepting the time-over dialog closes the offer screen.
        assertTrue(activity.isFinishing)
    }

    private fun payingOffer(): Ride {
        // A debug PATCH switches payments on for the area on the server.
        RideFixtures.request("PATCH", "debug/areas/area-centre", "{\"payments\":{\"enabled\":true}}")
        return RideFixtures.quotedRide().apply {
            // The ride's local copy gets the same setting, with paying later on the bus allowed.
            // Its area and config must not be null, or the !! operators throw.
            area = area!!.copy(config = area!!.config!!.copy(payments = PaymentsAreaConfig(paymentsEnabled = true, payLaterOnBusAllowed = true)))
        }
    }

    @Test
    fun payingByCardWithStripeEndsUnpaid() {
        // the app's settings as the loading screen fetches them: Stripe, with a pk_test_ key
        runBlocking { GlobalContext.get().get<FetchAppSettingsUseCase>()() }
        val offer = payingOffer()
        val activity = offerScreen(offer)

        activity.binding.layoutPayByCreditCard.performClick()
        activity.binding.btnConfirm.performClick()

        // Waits until the screen shows the payment error toast.
        LocalBackend.waitFor { ShadowToast.getTextOfLatestToast() == "Error Selecting Payment" }
        val onServer = RideFixtures.request("GET", "v2/rides/status/${offer.id}")
        // On the server the ride stays a draft with payment pending, so nothing was booked.
        assertTrue(onServer.contains("\"status\":\"DRAFT\",") && onServer.contains("\"payment_status\":\"PENDING\""))
        // The confirm button is enabled again and no screen was opened, so the passenger can
        // choose again.
        assertTrue(activity.binding.btnConfirm.isEnabled)
        assertFalse(activity.isFinishing)
        assertNull(shadowOf(activity).peekNextStartedActivity())
    }

    @Test
    fun payingByCardWithTapOpensItsPaymentPage() {
        // an area that takes payments, and the app's settings (stored at loading) naming TAP
        GlobalContext.get().get<LocalUserDataSourceV2>().storeAppSettings(AppSettingResponse(payments = Payments(true, "TAP", "", "")))
        val offer = payingOffer()
        val activity = offerScreen(offer)

        activity.binding.layoutPayByCreditCard.performClick()
        activity.binding.btnConfirm.performClick()

        assertTrue(activity.binding.webView.isShown)
        // The URL's query comes from offerScreen's TapUrlParams: amount=0.0 from the zero amount,
        // lang=en, an empty e-mail and name from the blank strings, and the single ride id.
        assertTrue(shadowOf(activity.binding.webView).lastLoadedUrl.contains("tap-payments.example/pay?amount=0.0&lang=en&email=&name=&ride_id[]=${offer.id}&"))
    }
}
