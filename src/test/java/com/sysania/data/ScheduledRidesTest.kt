/*
 * Books two rides for tomorrow: asks for the day's hours, fills the schedule cart, quotes the
 * whole cart and confirms each quote.
 */
package com.sysania.data

import com.sysania.domain.entities.Area
import com.sysania.domain.entities.PrebookingDay
import com.sysania.domain.entities.ShotlLocation
import com.sysania.domain.entities.TransportMode
import com.sysania.domain.entities.scheduleride.ScheduleRideTimeParams
import com.sysania.shotl.features.scheduleride.add.domain.GetScheduledRideTimeRangesUseCase
import com.sysania.shotl.features.scheduleride.common.data.ScheduleRidesDataSourceImpl
import com.sysania.shotl.features.scheduleride.confirm.domain.ConfirmScheduleRideUseCase
import com.sysania.shotl.features.scheduleride.confirm.domain.ConfirmScheduleRideUseCaseParams
import com.sysania.shotl.features.scheduleride.request.domain.QuoteScheduleRideUseCase
import com.sysania.usecases.injection.DependencyProviderUseCases
import com.sysania.utils.common.MyResultV2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Rides booked for a later day: the day's hours, the cart quoted, each quote confirmed.
 */
class ScheduledRidesTest : StubBackendTest() {

    @Test
    fun hoursCartQuoteConfirm() = runBlocking {
        signIn()
        val dataSource = ScheduleRidesDataSourceImpl(get())
        val area = Area(id = "area-centre", timezone = "Europe/Madrid", transportMode = TransportMode.DRT)
        val pickup = ShotlLocation(41.3955, 2.1652)
        val dropoff = ShotlLocation(41.4008, 2.1748)
        val tomorrow = LocalDate.now().plusDays(1)
        // The day carries tomorrow as eight-digit yyyyMMdd together with two times; the time-range
        // request below gets the same day in ISO form with hyphens.
        val day = PrebookingDay("", tomorrow.format(DateTimeFormatter.BASIC_ISO_DATE), "", "", listOf("10:00", "11:30"), listOf(), false, false, true)

        val hours = GetScheduledRideTimeRangesUseCase(dataSource)(ScheduleRideTimeParams(day, tomorrow.toString(), pickup, dropoff, area))
        assertTrue((hours as MyResultV2.Ok).value.timeRanges!!.isNotEmpty())

        val cart = DependencyProviderUseCases.provideUCScheduleRides()
        // The cart is emptied first, so any rides already in it can't change the count of two
        // asserted after quoting.
        cart.emptyCart()
        cart.setCommonInfoForAllScheduleRides(pickup, dropoff, 1, false, area, false, mapOf("REGULAR" to 1))
        cart.setInitPrebookingDayMarked(day)
        assertTrue(cart.addDRTScheduleRideToCart(0))
        assertTrue(cart.addDRTScheduleRideToCart(1))
        val quoted = (QuoteScheduleRideUseCase(dataSource)(cart.getScheduleRidesFromCart()) as MyResultV2.Ok).value
        assertEquals(2, quoted.size)
        // The quote keeps the cart's order: the second quoted ride has the second cart ride's
        // desired pickup time.
        assertEquals(cart.getScheduleRidesFromCart()[1].scheduleRideProperties.desiredPickupTime, quoted[1].scheduleRideProperties.desiredPickupTime)
        quoted.forEach {
            // Each quoted ride needs an id from the quote before it can be confirmed; !! fails the
            // test if one is missing.
            assertTrue(ConfirmScheduleRideUseCase(dataSource)(ConfirmScheduleRideUseCaseParams(it.id!!, null)) is MyResultV2.Ok)
        }
    }
}
