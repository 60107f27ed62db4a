/*
 * Checks the schedule-ride view models for picking days, quoting and confirming. Each view model
 * is built by hand with a fresh ride cart, and small lambdas stand in for its use cases. The
 * lambdas record what the view model asks for and return fixed results, so each test can assert
 * both the calls that were made and what the view model then shows or navigates to. Work the view
 * models queue on the Robolectric main looper runs only when idle() is called. Flows are read
 * either by collecting into a list before acting, or by taking their first value after acting.
 */
package com.sysania.shotl.features.scheduleride

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.sysania.data.datasource.local.LocalUserDataSourceV2
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.api.shotl.responses.ShotlNewAPIError
import com.sysania.domain.entities.Area
import com.sysania.domain.entities.BreakDown
import com.sysania.domain.entities.BreakDownItem
import com.sysania.domain.entities.PassengerFareType
import com.sysania.domain.entities.PassengerFareTypeCount
import com.sysania.domain.entities.PaymentsRideProperties
import com.sysania.domain.entities.PrebookingDay
import com.sysania.domain.entities.Price
import com.sysania.domain.entities.Ride
import com.sysania.domain.entities.ShotlLocation
import com.sysania.domain.entities.scheduleride.ScheduleRideTimeParams
import com.sysania.domain.entities.scheduleride.ScheduleRideTimeRanges
import com.sysania.domain.entities.scheduleride.TimeRangesTime
import com.sysania.shotl.common.navigation.Direction
import com.sysania.shotl.common.navigation.DirectionsActivity
import com.sysania.shotl.common.ui.NavigationEvent
import com.sysania.shotl.features.payments.domain.GetPaymentsProviderUseCase
import com.sysania.shotl.features.payments.domain.PayRideParams
import com.sysania.shotl.features.scheduleride.add.ui.AddScheduleRideViewModel
import com.sysania.shotl.features.scheduleride.common.domain.ConfirmScheduleRideScreenParams
import com.sysania.shotl.features.scheduleride.common.domain.SRConfirmed
import com.sysania.shotl.features.scheduleride.common.domain.SRCount
import com.sysania.shotl.features.scheduleride.confirm.domain.ConfirmScheduleRideUseCaseParams
import com.sysania.shotl.features.scheduleride.confirm.domain.NavigationFromConfirmScheduleRide
import com.sysania.shotl.features.scheduleride.confirm.ui.ConfirmScheduleRideViewModel
import com.sysania.shotl.features.scheduleride.request.domain.NavigationFromRequestScheduleRide
import com.sysania.shotl.features.scheduleride.request.ui.RequestScheduleRideViewModel
import com.sysania.shotl.features.tappayprovider.data.WebViewDataSourceImpl
import com.sysania.shotl.features.tappayprovider.domain.GetTapProviderStateUseCase
import com.sysania.shotl.features.tappayprovider.domain.ParseTapUrlStatesUseCase
import com.sysania.shotl.features.tappayprovider.domain.ScreenTapState
import com.sysania.shotl.features.tappayprovider.domain.TapUrlParams
import com.sysania.usecases.rides.scheduleride.ScheduleRidesUseCase
import com.sysania.utils.FlavorManagement
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.common.core.UseCaseSuspend
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScheduleRideViewModelsTest {

    /**
     * The cart, the quoted rides and the day lookups all use this area, so every ride belongs to
     * it.
     */
    private val area = Area(id = "a1", timezone = "Europe/Madrid")
    private val pickup = ShotlLocation("Stop A", 41.38, 2.17)
    private val dropoff = ShotlLocation("Stop B", 41.40, 2.19)
    /**
     * Each of the two directions wraps its own anonymous activity, so the offline test can tell
     * errorScreen apart from screen.
     */
    private val screen = Direction(object : DirectionsActivity {})
    private val errorScreen = Direction(object : DirectionsActivity {})

    @Before
    fun setUp() {
        // Sets the flavor configuration before each test, so every view model is built under the
        // same one.
        FlavorManagement.instance.setConfigBy("clickbus")
    }

    /**
     * Each call builds a new cart, so tests share no state. The cart holds the fixed stops, the
     * area, the round-trip choice and a fare map of two "regular".
     */
    private fun cart(roundTrip: Boolean) = ScheduleRidesUseCase().apply {
        setCommonInfoForAllScheduleRides(pickup, dropoff, 2, false, area, roundTrip, mapOf("regular" to 2))
    }

    /**
     * Turns a plain lambda into a UseCaseSuspend. invoke just runs the lambda, so the lambda's
     * side effects happen within the view model's call.
     */
    private fun <P, R> useCase(body: (P) -> R) = object : UseCaseSuspend<P, R> {
        override suspend fun invoke(params: P): R = body(params)
    }

    /**
     * A ride shaped like a quote result: an id plus a total price in EUR.
     */
    private fun quoted(id: String, amount: Float) =
        Ride(id = id, area = area, paymentsRideProperties = PaymentsRideProperties(totalPrice = Price(amount, "EUR")))

    /**
     * The second field is built from the argument: day("16") gives "20261216". Every other field
     * is fixed.
     */
    private fun day(dayOfMonth: String) =
        PrebookingDay(dayOfMonth, "202612$dayOfMonth", "Wed", "December 2026", emptyList(), emptyList(), false, false, true)

    private fun <T> emissions(flow: kotlinx.coroutines.flow.Flow<T>): MutableList<T> {
        val seen = mutableListOf<T>()
        // An unconfined collector runs at once on the calling thread, so values are appended as
        // they are emitted. The job is never cancelled, and the returned list keeps growing after
        // this returns. The tests subscribe before acting, so the list sees every emission made
        // during the action.
        CoroutineScope(Dispatchers.Unconfined).launch { flow.collect { seen += it } }
        return seen
    }

    /**
     * Runs every task queued on the main looper, so the work the view models posted there finishes
     * before the assertions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun daysWithoutSpots_eachShowsTheNoSpotsMessage() {
        // Each lookup removes the head of this list, so the first day gets the first empty answer
        // and the second day gets the second. A third lookup would throw.
        val hours = mutableListOf(emptyList<TimeRangesTime>(), emptyList())
        val vm = AddScheduleRideViewModel(screen, useCase<ScheduleRideTimeParams, MyResultV2<ScheduleRideTimeRanges, ApiError>> {
            MyResultV2.Ok(ScheduleRideTimeRanges(timeRanges = hours.removeAt(0)))
        }, cart(roundTrip = false))
        val errors = emissions(vm.showError)

        // Idling after each day lets one lookup finish before the next one starts.
        listOf("16", "17").forEach { vm.getTimeRangesByDay(day(it), area, dropoff, pickup); idle() }

        // Both empty days must show the message, so a repeated message must not be dropped.
        assertEquals(2, errors.count { it == AddScheduleRideViewModel.UIError.ShowBookingNotAvailable })
    }

    @Test
    fun roundTripQuote_returnRideGoesBackFromTheOutboundDropoff() {
        val cart = cart(roundTrip = true)
        // The cart holds both legs going outbound, from pickup to dropoff.
        cart.setScheduleRidesInCart(listOf(Ride(desiredPickupLocation = pickup, desiredDropoffLocation = dropoff),
            Ride(desiredPickupLocation = pickup, desiredDropoffLocation = dropoff)))
        // Every ride sent for quoting is recorded, and the quote id is numbered by the count so
        // far. The first call (one ride) gives "q1" and the second gives "q2", but only if each
        // call sends one ride.
        val asked = mutableListOf<Ride>()
        val vm = RequestScheduleRideViewModel(
            NavigationFromRequestScheduleRide(Intent(), screen, Intent(), screen),
            useCase { rides: List<Ride> -> asked += rides; MyResultV2.Ok(listOf(quoted("q${asked.size}", 1f))) }, cart,
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LocalUserDataSourceV2::class.java)) { _, _, _ -> null } as LocalUserDataSourceV2
        )

        vm.quote()
        idle()

        // The second leg must be asked for in reverse, from the outbound dropoff back to the
        // pickup, even though the cart stores it outbound.
        assertEquals(dropoff, asked[1].desiredPickupLocation)
        assertEquals(pickup, asked[1].desiredDropoffLocation)
        // The quote ids are kept in the order the legs were quoted.
        assertEquals(listOf("q1", "q2"), cart.getQuotedScheduleRidesId())
    }

    /**
     * The translucent intent is passed in so the test can read the extras the view model puts on
     * it. Payment calls record their ride id in paid and answer with payment. Tap-page parameters
     * and the payment provider lookup use real classes.
     */
    private fun confirmVm(cart: ScheduleRidesUseCase, translucent: Intent,
                          confirm: (ConfirmScheduleRideUseCaseParams) -> MyResultV2<Unit, ApiError>,
                          paid: MutableList<String> = mutableListOf(),
                          payment: MyResultV2<Unit, ApiError> = MyResultV2.Ok(Unit),
                          tap: TapUrlParams = TapUrlParams(1f, "en", "", "", emptyList(), 30)) =
        ConfirmScheduleRideViewModel(
            NavigationFromConfirmScheduleRide(screen, translucent, errorScreen, Intent()), cart, useCase(confirm),
            GetTapProviderStateUseCase(WebViewDataSourceImpl(), ParseTapUrlStatesUseCase()),
            useCase { p: PayRideParams -> paid += p.rideId; payment },
            tap, GetPaymentsProviderUseCase()
        )

    @Test
    fun confirmAndPay_paysOnlyConfirmedRidesAndReportsThePartialBooking() {
        val cart = cart(roundTrip = false)
        cart.setQuotedScheduleRidesInCart(listOf(quoted("q1", 1f), quoted("q2", 1f)))
        val translucent = Intent()
        val paid = mutableListOf<String>()
        // Only q1 is confirmed; confirming q2 fails.
        val vm = confirmVm(cart, translucent, {
            if (it.rideId == "q1") MyResultV2.Ok(Unit) else MyResultV2.Err(ApiError())
        }, paid)

        vm.confirmScheduleRides("tok", paid = true)
        idle()

        // first() reads the navigation already sent during confirmation. This works only if
        // navigate keeps it for a collector that comes later; otherwise the call would block.
        assertTrue(runBlocking { vm.navigate.first() } is NavigationEvent.ForwardWithIntent)
        val params = translucent.getSerializableExtra("translucentData") as ConfirmScheduleRideScreenParams
        assertEquals(SRConfirmed.SomeRideConfirmedWithError, params.scheduleRidesConfirmed)
        assertEquals(SRCount.MoreThanOne, params.scheduleRidesCount)
        // The failed ride is not charged.
        assertEquals(listOf("q1"), paid)
        // The quoted rides are cleared from the cart even though one of them failed.
        assertTrue(cart.getQuotedScheduleRidesFromCart().isEmpty())
    }

    @Test
    fun confirmOffline_opensTheErrorScreen() {
        val cart = cart(roundTrip = false)
        cart.setQuotedScheduleRidesInCart(listOf(quoted("q1", 1f)))
        // The confirm use case answers as if there were no connection.
        val vm = confirmVm(cart, Intent(), { MyResultV2.NoInternet })

        vm.confirmScheduleRides()
        idle()

        // With no connection, the view model navigates by direction to the error screen.
        assertEquals(errorScreen, (runBlocking { vm.navigate.first() } as NavigationEvent.ForwardWithDirections).direction)
    }

    @Test
    fun confirmAndPay_aRefusedPaymentIsReportedNotBooked() {
        val cart = cart(roundTrip = false)
        cart.setQuotedScheduleRidesInCart(listOf(quoted("q1", 1f)))
        // The message is the one the server gives in the new error body.
        val refused = MyResultV2.Err(ApiError(ShotlNewAPIError(message = "The card was declined")))
        val vm = confirmVm(cart, Intent(), { MyResultV2.Ok(Unit) }, payment = refused)
        val errors = emissions(vm.showError)
        // Navigation is collected as a list here because first() would block when nothing is
        // emitted.
        val navigation = emissions(vm.navigate)

        vm.confirmScheduleRides("tok", paid = true)
        idle()

        // The server's own message is shown in the snackbar.
        assertEquals("The card was declined", (errors.last() as ConfirmScheduleRideViewModel.UIError.Snackbar).msg)
        // A refused payment must not move on to the booked screen.
        assertTrue(navigation.isEmpty())
    }

    @Test
    fun fareTypes_anItemWithoutCountIsLeftOut() {
        val vm = confirmVm(cart(roundTrip = false), Intent(), { MyResultV2.Ok(Unit) })
        // The REGULAR item leaves count at its default, while the CHILD item has a count of 2.
        val items = listOf(BreakDownItem(PassengerFareTypeCount(type = PassengerFareType.REGULAR)),
            BreakDownItem(PassengerFareTypeCount(type = PassengerFareType.CHILD, count = 2)))
        val ride = Ride(paymentsRideProperties = PaymentsRideProperties(breakDown = BreakDown(breakdownItems = items)))

        assertEquals(listOf(PassengerFareTypeCount(type = PassengerFareType.CHILD, count = 2)), vm.getPassengerFareTypeCountList(ride))
    }

    @Test
    fun tapPage_getsTheCustomersNameAndEmailAsTyped() {
        // The email holds a plus sign and the name holds spaces and an ampersand. These survive
        // only if the view model percent-encodes them, since Android's getQueryParameter reads a
        // raw plus as a space and a raw ampersand ends the value.
        val tap = TapUrlParams(5f, "en", "ana+pay@example.com", "Ana Gil & Co", listOf("q1"), 30)
        val vm = confirmVm(cart(roundTrip = false), Intent(), { MyResultV2.Ok(Unit) }, tap = tap)
        // No method is called. The state comes from the view model's own start-up work, which
        // idle() lets finish.
        val states = emissions(vm.webViewUrlState)
        idle()

        val page = Uri.parse((states.last() as ScreenTapState.LoadUrl).url)
        assertEquals(listOf("ana+pay@example.com", "Ana Gil & Co"), listOf(page.getQueryParameter("email"), page.getQueryParameter("name")))
    }
}
