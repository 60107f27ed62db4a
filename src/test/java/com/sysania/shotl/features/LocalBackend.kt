/*
 * Shared harness for the screen tests. It starts a seeded BackendServer on a fixed local port,
 * points the app's environment and map service at it, and signs the seeded passenger in, storing
 * the session that later HTTP calls send as a Bearer token. Tests call startAndSignIn before each
 * test and stop after it. The other helpers put the emulated device online, lay views out so list
 * rows exist, find a toolbar search field, and pump the main looper until a condition holds.
 * DeviceGeocoder is a Robolectric shadow that returns one settable address line for any
 * coordinates.
 */
package com.sysania.shotl.features

import android.app.Activity
import android.location.Address
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.location.Geocoder
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import com.sysania.data.datamanager.api.gmaps.GMapsServiceV2
import com.sysania.shotl.features.loading.domain.ReloadEnvironmentsUrlUseCase
import com.sysania.shotl.features.login.domain.LoginParams
import com.sysania.shotl.features.login.domain.LoginUseCase
import com.sysania.shotl.features.login.domain.StoreUserSessionUseCase
import com.sysania.stubs.backend.BackendServer
import com.sysania.utils.common.MyResultV2
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.Locale

/**
 * The replacement backend for screen tests: a freshly seeded server on 127.0.0.1:19000, which the
 * app reaches through its Local environment setting, and the seeded passenger signed in.
 */
object LocalBackend {
    /**
     * Held only so stop() can end it; it is null while no server runs.
     */
    private var server: BackendServer? = null

    /**
     * Tries BackendServer().start() up to 240 times, 500 ms apart (about two minutes), while the
     * port is taken. Earlier failures yield null so firstNotNullOf moves on, and only the 240th
     * failure is rethrown. The method then routes the app to the server and logs in. The login
     * result is cast to Ok and its session unwrapped with !!, so a refused login fails the calling
     * test.
     */
    fun startAndSignIn() {
        // The port is fixed (the Local setting's), so wait while another test run holds it
        val started = generateSequence(1) { it + 1 }.take(240).firstNotNullOf { attempt ->
            runCatching { BackendServer().start() }.getOrElse { if (attempt == 240) throw it; Thread.sleep(500); null }
        }
        server = started
        // The map service's base URL is a settable global, pointed at the same server so map calls
        // reach it too.
        GMapsServiceV2.baseUrl = started.baseUrl()
        val koin = GlobalContext.get()
        // Sets the Local environment's host and then reloads, before the login below uses the
        // app's clients.
        koin.get<ReloadEnvironmentsUrlUseCase>().apply {
            setEnvironmentLOCAL("127.0.0.1")
            reloadEnvironment()
        }
        val login = runBlocking { koin.get<LoginUseCase>()(LoginParams("+34600000001", "shotl1234")) }
        // Stores the returned session, which the tests and RideFixtures read back for their
        // Authorization header.
        koin.get<StoreUserSessionUseCase>()((login as MyResultV2.Ok).value.session!!)
    }

    fun stop() {
        // Does nothing when no server was started, and clearing the field makes a repeated call do
        // nothing.
        server?.stop()
        server = null
    }

    /** Puts the device online through this machine (Robolectric's device reports no network). */
    fun online() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            // Besides INTERNET, the capabilities report a downstream bandwidth of 10 000 kbps.
            shadowOf(it).setLinkDownstreamBandwidthKbps(10_000)
        })
    }

    /** Lays a view out on a 1080x1920 screen, so a list's rows exist and can be clicked. */
    fun layOut(view: View) {
        // EXACTLY specs make the view take the full 1080x1920 whatever its layout params say. A
        // RecyclerView then creates and binds only the rows that fit in that height.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, 1080, 1920)
    }

    /** The search field a screen's toolbar menu shows. */
    fun searchView(activity: Activity): SearchView {
        // Depth-first walk of the view tree that returns the first SearchView found in child
        // order.
        fun find(view: View): SearchView? = when (view) {
            is SearchView -> view
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // Waits because the field may not be in the tree yet. The second find repeats the walk,
        // since the first result is not kept.
        waitFor { find(activity.window.decorView) != null }
        return find(activity.window.decorView)!!
    }

    /** Runs the main looper until the condition holds (server calls end on other threads). */
    fun waitFor(condition: () -> Boolean) {
        // Up to 400 rounds of draining the main looper and then sleeping 25 ms, about ten seconds
        // in all. The condition is checked after each drain, so results posted by finished
        // background calls get a chance to run first.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("condition not met in time")
    }
}

/**
 * The device's geocoder with a street address (the Play services stand-in's names a point by its
 * coordinates): it answers [line] for any point, as the test sets it. Used with
 * @Config(shadows = [DeviceGeocoder::class]), which takes the place of the stand-in's.
 */
@Implements(Geocoder::class)
class DeviceGeocoder {
    /**
     * Every call returns one English-locale Address whose first line is `line` and whose latitude
     * and longitude echo the request.
     */
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        listOf(Address(Locale.ENGLISH).apply { setAddressLine(0, line); this.latitude = latitude; this.longitude = longitude })

    companion object {
        // A companion value shared by all instances and tests, so it keeps whatever a previous
        // test set until a test sets it again.
        var line = ""
    }
}
