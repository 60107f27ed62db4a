/*
 * The app is run end to end inside a single JUnit method: one loop advances Robolectric's main
 * looper, feeds location fixes, follows every started activity, and prints screen texts, map
 * contents and toasts whenever they change. AppStart never calls startKoin. It relies on the graph
 * the manifest's Application starts, resolving use cases from it, and stops that graph after the
 * run. The backend server is stopped in a finally block, so it is released however the run ends.
 */
package com.sysania.shotl

import android.app.Activity
import android.content.Intent
import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.maps.SupportMapFragment
import com.sysania.data.datamanager.api.gmaps.GMapsServiceV2
import com.sysania.data.datasource.local.LocalUserDataSourceV2
import com.sysania.domain.entities.login.toUser
import com.sysania.shotl.features.loading.domain.ReloadEnvironmentsUrlUseCase
import com.sysania.shotl.features.login.domain.LoginParams
import com.sysania.shotl.features.login.domain.LoginUseCase
import com.sysania.shotl.features.login.domain.StoreUserSessionUseCase
import com.sysania.stubs.backend.Backend
import com.sysania.stubs.backend.BackendServer
import com.sysania.stubs.playservices.standInMap
import com.sysania.shotl.features.LocalBackend
import com.sysania.utils.common.MyResultV2
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Starts the program in its host, not a test (surefire leaves it out; README: "Start the app"):
 * the replacement backend on 127.0.0.1:19000, the app's Local environment set to 127.0.0.1 as the
 * Launch screen's settings set it, then the manifest's launcher activity under Robolectric,
 * following every activity it starts and printing the texts each screen shows.
 * -Dshotl.phone=... -Dshotl.password=... sign in first and store the account as the Login screen
 * does; -Dshotl.seconds=N (default 20) is how long it runs; -Dshotl.host=127.0.0.x moves both off
 * 127.0.0.1 when that port is taken; -Dshotl.location=LAT,LNG is the device's position (default in
 * the seeded Centre area).
 */
@RunWith(RobolectricTestRunner::class)
class AppStart : KoinComponent {

    @After
    fun stopKoinAfterTest() {
        // This lets the next Robolectric test's Application start Koin again without an
        // already-started error.
        stopKoin()
    }

    @Test
    fun start() {
        // This keeps OkHttp's per-request logging out of the printed screen transcript.
        java.util.logging.Logger.getLogger("okhttp3.OkHttpClient").level = java.util.logging.Level.WARNING
        val host = System.getProperty("shotl.host", "127.0.0.1")
        // Port 19000 is fixed here, and the Local environment built from the host is expected to
        // point at it.
        val server = BackendServer(19000, host, Backend.loadSeed()).start()
        // route lookups (Directions) go to the replacement too, before the app's first route call
        GMapsServiceV2.baseUrl = server.baseUrl()
        // The server is stopped even when sign-in fails or the loop throws.
        try {
            // This must run before signIn, so that the login call also goes to the local server.
            get<ReloadEnvironmentsUrlUseCase>().apply {
                setEnvironmentLOCAL(host)
                reloadEnvironment()
            }
            // Sign-in happens only when shotl.phone is set. The password defaults to empty, which
            // the login then sends as is.
            System.getProperty("shotl.phone")?.let { signIn(it, System.getProperty("shotl.password", "")) }
            val app = RuntimeEnvironment.getApplication()
            LocalBackend.online()
            // the passenger lets the app use the location, and the device reports its position
            // (inside the seeded Centre area unless -Dshotl.location=LAT,LNG) every 5 s
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            // The default "41.39,2.165" becomes latitude 41.39 and longitude 2.165. A value that
            // is not a number throws NumberFormatException, and one without a comma fails the
            // destructuring.
            val (latitude, longitude) = System.getProperty("shotl.location", "41.39,2.165").split(",").map { it.trim().toDouble() }
            // Starting at 0 makes the first loop pass send a fix at once.
            var nextFix = 0L
            // The non-null assertion throws if the manifest declares no launcher activity.
            var activity = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
            var shown = ""
            var toast: CharSequence? = null
            // The duration is seconds times 1000; the default of 20 gives a 20,000 ms run.
            val end = System.currentTimeMillis() + System.getProperty("shotl.seconds", "20").toLong() * 1000
            while (System.currentTimeMillis() < end) {
                // Each pass advances 200 ms of looper time and then sleeps 100 ms of real time,
                // giving work on other threads time to finish between looper steps.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                Thread.sleep(100)
                if (System.currentTimeMillis() >= nextFix) {
                    // The next fix is due 5000 ms later, so the position is reported about every
                    // five seconds.
                    nextFix = System.currentTimeMillis() + 5000
                    shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
                        Location(LocationManager.GPS_PROVIDER).apply { this.latitude = latitude; this.longitude = longitude; accuracy = 10f })
                }
                // Each read takes the next queued start, so started activities are handled one at
                // a time.
                val next = shadowOf(app).nextStartedActivity
                if (next != null) {
                    // Intents without a component, such as implicit ones, are only printed.
                    // Explicit ones become the current activity, and clearing shown makes its
                    // first screen print.
                    if (next.component == null) println("-> $next") else { activity = start(next); shown = "" }
                    // Skipping the text dump here drains every queued start before the screen is
                    // read.
                    continue
                }
                val texts = (texts(activity.window.decorView) + map(activity)).joinToString("\n") { "   $it" }
                // Output appears only when the text differs from the last print, and a finishing
                // activity is marked.
                if (texts != shown) println("== ${activity.javaClass.simpleName}${if (activity.isFinishing) " (finishing)" else ""}\n$texts")
                shown = texts
                // The latest toast is printed once; the same text is not printed again until
                // another toast replaces it.
                ShadowToast.getTextOfLatestToast()?.takeIf { it != toast }?.let { toast = it; println("   toast: $it") }
            }
        } finally {
            server.stop()
        }
    }

    /**
     * Only intents with a component reach here. setup() drives the activity through create, start
     * and resume before it is returned.
     */
    private fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * The view tree is walked depth first, and a hidden view is skipped together with its
     * children. A blank text falls back to the hint in brackets, and a view whose text and hint
     * are both blank adds nothing.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.ifBlank { view.hint?.let { "[$it]" } }?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** What the screen's map shows, as the Google Play services stand-in keeps it. */
    private fun map(activity: Activity): List<String> =
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty().filterIsInstance<SupportMapFragment>().map { fragment ->
            val shapes = standInMap(fragment).shapes.groupingBy { it.options.javaClass.simpleName.removeSuffix("Options") }.eachCount()
            "(map at ${standInMap(fragment).camera.target}: ${shapes.entries.joinToString { "${it.value} ${it.key}" }})"
        }

    /** Signs in as LoginViewModel does after the Login screen: the session and the account are stored. */
    private fun signIn(phone: String, password: String) = runBlocking {
        // Any result other than Ok throws, which ends the run before any activity starts.
        when (val result = get<LoginUseCase>()(LoginParams(phone, password))) {
            is MyResultV2.Ok -> {
                result.value.session?.let { get<StoreUserSessionUseCase>()(it) }
                // The phone, password and user are stored alongside the session, as the Login
                // screen's view model does.
                get<LocalUserDataSourceV2>().storeUser(phone, password, result.value.toUser())
            }
            else -> error("sign-in failed: $result")
        }
    }
}
