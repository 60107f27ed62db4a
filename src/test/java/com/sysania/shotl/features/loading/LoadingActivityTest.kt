/*
 * Checks where LoadingActivity leads, depending on the credentials stored through
 * LocalUserDataSourceV2 before the activity is built. A valid pair leads to the map and no pair
 * leads to the launch screen. A refused pair keeps the activity open and shows a toast.
 */
package com.sysania.shotl.features.loading

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.sysania.data.datasource.local.LocalUserDataSourceV2
import com.sysania.domain.entities.User
import com.sysania.shotl.R
import com.sysania.shotl.features.LocalBackend
import com.sysania.shotl.features.launch.ui.LaunchActivity
import com.sysania.shotl.features.loading.ui.LoadingActivity
import com.sysania.shotl.features.mapservice.ui.MapServiceActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/**
 * The splash screen the app starts at: it signs in again with the stored credentials.
 */
@RunWith(RobolectricTestRunner::class)
class LoadingActivityTest {
    private val local: LocalUserDataSourceV2 get() = GlobalContext.get().get()

    @Before
    fun setUp() {
        LocalBackend.startAndSignIn()
        // the device is online (Robolectric's device reports no network)
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // Marks the active network as having internet capability.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
    }

    @After
    fun tearDown() {
        stopKoin()
        LocalBackend.stop()
    }

    /** The screen the splash leads to, after its 2 s pause and the sign-in call. */
    private fun nextScreen(activity: LoadingActivity): String? {
        // 100 rounds of 100 ms of looper time cover the 2 s pause several times over. The 20 ms
        // sleeps give background work, such as the sign-in call, time to complete.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Returns the class name of the first started activity. The non-local return leaves
            // the loop at once.
            shadowOf(activity).nextStartedActivity?.let { return it.component?.className }
            Thread.sleep(20)
        }
        return null
    }

    @Test
    fun storedCredentialsSignInAgainAndOpenTheMap() {
        // This phone and password are the pair the local backend accepts. The empty User only
        // fills the stored profile.
        local.storeUser("+34600000001", "shotl1234", User())
        val activity = Robolectric.buildActivity(LoadingActivity::class.java).setup().get()

        assertEquals(MapServiceActivity::class.java.name, nextScreen(activity))
        // The splash also finishes itself after starting the map.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutStoredCredentialsTheLaunchScreenOpens() {
        val activity = Robolectric.buildActivity(LoadingActivity::class.java).setup().get()

        assertEquals(LaunchActivity::class.java.name, nextScreen(activity))
    }

    @Test
    fun refusedCredentialsShowTheServerMessageAndStay() {
        local.storeUser("+34600000001", "wrong-password", User())
        val activity = Robolectric.buildActivity(LoadingActivity::class.java).setup().get()

        // Null means no screen started during the whole polling window, so the user stays on the
        // splash.
        assertEquals(null, nextScreen(activity))
        assertEquals(activity.getString(R.string.authentication_error), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }
}
