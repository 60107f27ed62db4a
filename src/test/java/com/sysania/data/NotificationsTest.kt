/*
 * Cancels a fresh ride so that the backend sends a notification, then reads that notification,
 * marks it read and reads it again. Separately saves push preferences and reads them back by type.
 */
package com.sysania.data

import com.sysania.data.datamanager.api.model.getnotifications.NotificationsDataParam
import com.sysania.domain.api.shotl.bodies.updatenotificationssettings.BodyUpdateNotificationsSettings
import com.sysania.domain.entities.Area
import com.sysania.domain.entities.PushNotificationsType
import com.sysania.domain.entities.Ride
import com.sysania.domain.entities.ShotlLocation
import com.sysania.shotl.features.mynotifications.data.MyNotificationsDataSourceImpl
import com.sysania.shotl.features.mynotifications.domain.GetNotificationsSettingsUseCase
import com.sysania.shotl.features.mynotifications.domain.MarkNotificationReadUseCase
import com.sysania.shotl.features.mynotifications.domain.MyNotificationsUseCase
import com.sysania.shotl.features.mynotifications.domain.UpdateNotificationsSettingsUsecase
import com.sysania.shotl.features.ridenow.data.RideNowDataSourceImpl
import com.sysania.shotl.features.ridenow.domain.CancelRideUseCase
import com.sysania.shotl.features.ridenow.domain.ConfirmRideNowUseCase
import com.sysania.shotl.features.ridenow.domain.QuoteRideNowUseCase
import com.sysania.utils.common.MyResultV2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The user's notifications (one arrives when a ride is cancelled) and which pushes they want.
 */
class NotificationsTest : StubBackendTest() {

    @Test
    fun cancelledRide_notifiesAndTheNotificationIsMarkedRead() = runBlocking {
        signIn()
        val rides = RideNowDataSourceImpl(get())
        // The quote uses a pickup and a drop-off inside area-centre with one REGULAR passenger;
        // the quoted ride carries the id the notifications must point to.
        val quoted = (QuoteRideNowUseCase(rides)(Ride(area = Area(id = "area-centre"),
            desiredPickupLocation = ShotlLocation(41.3955, 2.1652), desiredDropoffLocation = ShotlLocation(41.4008, 2.1748),
            passengersFareTypesCount = mutableMapOf("REGULAR" to 1))) as MyResultV2.Ok).value
        // The ride is confirmed and then cancelled, and the cancelled ride is what the
        // notifications read below must refer to.
        ConfirmRideNowUseCase(rides)(quoted)
        CancelRideUseCase(rides)(quoted)

        val notifications = MyNotificationsDataSourceImpl(get())
        // Asks for the first page, holding at most ten notifications.
        val page = NotificationsDataParam(offset = 0, limit = 10, oldestDate = "")
        val received = (MyNotificationsUseCase(notifications)(page) as MyResultV2.Ok).value
        // isNotEmpty is needed because all() is true on an empty list, which would let the test
        // pass with no notification at all.
        assertTrue(received.isNotEmpty() && received.all { it.rideId == quoted.id })
        val id = received.first().id!!
        // Marking a notification read answers with the same id wrapped in Ok.
        assertEquals(MyResultV2.Ok(id), MarkNotificationReadUseCase(notifications)(id))
        // single fails if the id is absent or appears twice, so this also checks that the reread
        // list holds the notification exactly once.
        assertEquals(true, (MyNotificationsUseCase(notifications)(page) as MyResultV2.Ok).value.single { it.id == id }.read)
    }

    @Test
    fun settings_keepWhatIsChosen() = runBlocking {
        signIn()
        val notifications = MyNotificationsDataSourceImpl(get())
        // Seven positional switches are sent; the asserts below pin only three types, two of them
        // off and one on.
        val choice = BodyUpdateNotificationsSettings(true, false, true, true, true, false, true)
        assertTrue(UpdateNotificationsSettingsUsecase(notifications)(choice) is MyResultV2.Ok)
        // associate keeps the last entry when a type repeats, so the map holds one flag per type.
        val settings = (GetNotificationsSettingsUseCase(notifications)() as MyResultV2.Ok).value.associate { it.type to it.enable }
        assertEquals(false, settings[PushNotificationsType.NO_SHOW])
        assertEquals(false, settings[PushNotificationsType.GENERAL_ALERTS])
        assertEquals(true, settings[PushNotificationsType.SERVICE_ALERTS])
    }
}
