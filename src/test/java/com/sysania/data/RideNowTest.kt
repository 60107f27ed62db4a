/*
 * Runs one ride-now booking through the use cases: quote, confirm, status, cancel and cancel
 * reason, each step using the ride that the quote returned. Then it checks a walking route and a
 * walking time between two points.
 */
package com.sysania.data

import com.sysania.domain.api.shotl.bodies.walkingdistance.BodyGetWalkingDistance
import com.sysania.domain.api.shotl.bodies.walkingdistance.Point
import com.sysania.domain.entities.Area
import com.sysania.domain.entities.directions.DirectionsParams
import com.sysania.domain.entities.Ride
import com.sysania.domain.entities.ShotlLocation
import com.sysania.shotl.features.reasoncancel.data.SendReasonDataSourceImpl
import com.sysania.shotl.features.reasoncancel.domain.SendReasonCancelUseCase
import com.sysania.shotl.features.reasoncancel.domain.SendReasonParams
import com.sysania.shotl.features.ridenow.data.DirectionsDataSourceImpl
import com.sysania.shotl.features.ridenow.data.RideNowDataSourceImpl
import com.sysania.shotl.features.ridenow.domain.CancelRideUseCase
import com.sysania.shotl.features.ridenow.domain.ConfirmRideNowUseCase
import com.sysania.shotl.features.ridenow.domain.GetDirectionsWalkingUseCase
import com.sysania.shotl.features.ridenow.domain.GetWalkingTimeUseCase
import com.sysania.shotl.features.ridenow.domain.QuoteRideNowUseCase
import com.sysania.shotl.features.ridenow.domain.RideStatusUseCase
import com.sysania.utils.common.MyResultV2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * A ride now: quoted, confirmed, followed, then cancelled with a reason; and its walking legs.
 */
class RideNowTest : StubBackendTest() {

    @Test
    fun quoteConfirmStatusCancelWithReason() = runBlocking {
        signIn()
        val rides = RideNowDataSourceImpl(get())
        val wanted = Ride(
            area = Area(id = "area-centre", timezone = "Europe/Madrid"),
            desiredPickupLocation = ShotlLocation(41.3955, 2.1652),
            desiredDropoffLocation = ShotlLocation(41.4008, 2.1748),
            passengersFareTypesCount = mutableMapOf("REGULAR" to 1)
        )
        // The quote assigns an id and a pickup stop and keeps the area; every later call is made
        // with this quoted ride.
        val quoted = (QuoteRideNowUseCase(rides)(wanted) as MyResultV2.Ok).value
        assertNotNull(quoted.id)
        assertNotNull(quoted.pickupStopLocation)
        assertEquals("area-centre", quoted.area?.id)
        assertTrue(ConfirmRideNowUseCase(rides)(quoted) is MyResultV2.Ok)
        // Once the ride is confirmed, the status call must return the same ride, and that ride
        // must no longer be DRAFT.
        val followed = (RideStatusUseCase(rides)(quoted) as MyResultV2.Ok).value
        assertEquals(quoted.id, followed.id)
        assertTrue(followed.status != Ride.STATUS.DRAFT)
        assertTrue(CancelRideUseCase(rides)(quoted) is MyResultV2.Ok)
        // After cancelling, the status must read CANCELLED_BY_PASSENGER; the reason below refers
        // to this ride by its id.
        assertEquals(Ride.STATUS.CANCELLED_BY_PASSENGER, (RideStatusUseCase(rides)(quoted) as MyResultV2.Ok).value.status)
        // "Not now" carries no words: its type alone is the reason sent
        val reason = SendReasonParams(type = "NOT_NOW", rideId = quoted.id, reason = null)
        assertTrue(SendReasonCancelUseCase(SendReasonDataSourceImpl(get()))(reason) is MyResultV2.Ok)
    }

    @Test
    fun walkingLegs_routeAndMinutes() = runBlocking {
        signIn()
        val directions = DirectionsDataSourceImpl(get(), get())
        // Origin and destination are passed as "lat,lng" strings; the route must have a non-empty
        // polyline and take at least one minute.
        val route = (GetDirectionsWalkingUseCase(directions)(DirectionsParams("41.3955,2.1652", "41.4,2.15", 0, "")) as MyResultV2.Ok).value
        assertTrue(route.polyline!!.isNotEmpty() && route.minutes!! >= 1)
        // The time is sent in Unix seconds, milliseconds divided by 1000 with integer division;
        // e.g. 5500 ms gives 5.
        val body = BodyGetWalkingDistance("area-centre", System.currentTimeMillis() / 1000,
            listOf(Point(41.4, 2.15)), listOf(Point(41.3955, 2.1652)))
        // Only a lower bound of 10 is asserted, so the stub's exact figure can change without
        // breaking the test.
        assertTrue((GetWalkingTimeUseCase(directions)(body) as MyResultV2.Ok).value >= 10)
    }
}
