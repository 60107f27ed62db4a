/*
 * Covers the notification screens with LocalBackend as the server: the hub's link to settings, the
 * notification list with its read mark, link and my-rides button, the settings switches, and the
 * list adapter on its own. Notifications are created on the server first, by booking a ride or
 * posting to its debug endpoint. The screen is opened afterwards so its first load finds them.
 * Results kept on the server are checked inside the waits by calling the app's own use cases from
 * Koin, not by reading the screen.
 */
package com.sysania.shotl.features.mynotifications.ui

import android.app.Activity
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sysania.data.datamanager.api.model.getnotifications.NotificationsDataParam
import com.sysania.domain.entities.MyNotification
import com.sysania.domain.entities.PushNotificationsType
import com.sysania.shotl.R
import com.sysania.shotl.features.LocalBackend
import com.sysania.shotl.features.RideFixtures
import com.sysania.shotl.features.mynotifications.domain.GetNotificationsSettingsUseCase
import com.sysania.shotl.features.mynotifications.domain.MyNotificationsUseCase
import com.sysania.shotl.features.mynotifications.ui.manageSettings.ManageNotificationsActivity
import com.sysania.shotl.features.myrides.ui.MyRidesActivity
import com.sysania.utils.common.MyResultV2
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationsScreensTest {

    @Before
    fun setUp() {
        LocalBackend.startAndSignIn()
    }

    @After
    fun tearDown() {
        LocalBackend.stop()
        stopKoin()
    }

    @Test
    fun `the hub leads to the notification settings`() {
        val hub = Robolectric.buildActivity(NotificationsActivity::class.java).setup().get()
        hub.findViewById<TextView>(R.id.layout_manage_notifications).performClick()
        assertEquals(ManageNotificationsActivity::class.java.name, shadowOf(hub).nextStartedActivity.component!!.className)
    }

    @Test
    fun `a booking's notification is listed, marked read on a tap and leads to my rides`() {
        // Booking a ride is expected to leave exactly one notification for the signed-in user.
        RideFixtures.bookedRide()
        val screen = Robolectric.buildActivity(MyNotificationsActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_my_notifications)
        LocalBackend.waitFor { list.adapter!!.itemCount == 1 }
        // The adapter count alone creates no rows; layOut makes child 0 exist for the clicks.
        LocalBackend.layOut(list)
        val row = list.getChildAt(0)
        row.performClick()
        LocalBackend.waitFor {
            // single() throws unless exactly one notification comes back, and the Ok cast throws
            // on any other result.
            val all = runBlocking { GlobalContext.get().get<MyNotificationsUseCase>()(NotificationsDataParam(0, 0, "")) }
            (all as MyResultV2.Ok).value.single().read == true
        }
        // The same row view is used after the read mark; its my-rides button starts
        // MyRidesActivity.
        row.findViewById<Button>(R.id.btn_go_to_my_rides).performClick()
        assertEquals(MyRidesActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun `a notification's link opens the link screen with its address`() {
        val url = "https://example.com/service-news"
        // Posts one notification carrying a link, so the list has exactly one row.
        RideFixtures.request("POST", "debug/notifications", "{\"phone\":\"+34600000001\",\"title\":\"News\",\"text\":\"New stops\",\"url\":\"$url\"}")
        val screen = Robolectric.buildActivity(MyNotificationsActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_my_notifications)
        LocalBackend.waitFor { list.adapter!!.itemCount == 1 }
        LocalBackend.layOut(list)
        list.getChildAt(0).findViewById<TextView>(R.id.holder_txt_link).performClick()
        // The link screen is built from the intent the row's link queued, and its WebView must
        // have loaded exactly that address.
        val link = Robolectric.buildActivity(MyNotificationLinkActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        assertEquals(url, shadowOf(link.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
    }

    @Test
    fun `the settings show the stored choices and send a toggle`() {
        val screen = Robolectric.buildActivity(ManageNotificationsActivity::class.java).setup().get()
        val general = screen.findViewById<SwitchCompat>(R.id.sw_general_alerts)
        // Waits for the stored choices to load; general alerts start switched on.
        LocalBackend.waitFor { general.isChecked }
        // The switch is marked pressed, as under a finger, before the click toggles it.
        general.isPressed = true
        general.performClick()
        LocalBackend.waitFor {
            val settings = runBlocking { GlobalContext.get().get<GetNotificationsSettingsUseCase>()() }
            (settings as MyResultV2.Ok).value.first { it.type == PushNotificationsType.GENERAL_ALERTS }.enable == false
        }
        // A fresh screen reads the settings again: service alerts stay on while general alerts are
        // now off.
        val again = Robolectric.buildActivity(ManageNotificationsActivity::class.java).setup().get()
        LocalBackend.waitFor { again.findViewById<SwitchCompat>(R.id.sw_service_alerts).isChecked }
        assertFalse(again.findViewById<SwitchCompat>(R.id.sw_general_alerts).isChecked)
    }

    @Test
    fun `a shorter updated notification list shows only its own rows`() {
        // A bare Activity hosts the adapter, with callbacks that do nothing, so only its row
        // handling is tested.
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = MyNotificationsAdapter(object : IMyNotifications {
            override fun markNotification(id: String) {}
            override fun goToLink(url: String) {}
            override fun goToMyRides() {}
        })
        val list = RecyclerView(screen).apply { layoutManager = LinearLayoutManager(screen); this.adapter = adapter }
        screen.setContentView(list)
        adapter.setMyNotifications((1..3).map { MyNotification(id = "$it", text = "News $it") })
        LocalBackend.layOut(list)

        // Updating to one item after three rows were laid out must leave one child, not keep the
        // stale rows.
        adapter.updateMyNotifications(listOf(MyNotification(id = "4", text = "Update")))
        LocalBackend.layOut(list)
        assertEquals(1, list.childCount)
    }
}
