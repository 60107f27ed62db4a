package com.sysania.shotl

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sysania.data.datamanager.api.gmaps.GMapsServiceV2
import com.sysania.data.datasource.local.LocalUserDataSourceV2
import com.sysania.domain.entities.login.toUser
import com.sysania.shotl.features.loading.domain.ReloadEnvironmentsUrlUseCase
import com.sysania.shotl.features.login.domain.LoginParams
import com.sysania.shotl.features.login.domain.LoginUseCase
import com.sysania.shotl.features.login.domain.StoreUserSessionUseCase
import com.sysania.stubs.backend.Backend
import com.sysania.stubs.backend.BackendServer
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Starts the program in its host, not a test (surefire leaves it out; README: "Start the app"):
 * the replacement backend on 127.0.0.1:19000, the app's Local environment set to 127.0.0.1 as the
 * Launch screen's settings set it, then the manifest's launcher activity under Robolectric,
 * following every activity it starts and printing the texts each screen shows.
 * -Dshotl.phone=... -Dshotl.password=... sign in first and store the account as the Login screen
 * does; -Dshotl.seconds=N (default 20) is how long it runs; -Dshotl.host=127.0.0.x moves both off
 * 127.0.0.1 when that port is taken.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart : KoinComponent {

    @After
    fun stopKoinAfterTest() {
        stopKoin()
    }

    @Test
    fun start() {
        java.util.logging.Logger.getLogger("okhttp3.OkHttpClient").level = java.util.logging.Level.WARNING
        val host = System.getProperty("shotl.host", "127.0.0.1")
        val server = BackendServer(19000, host, Backend.loadSeed()).start()
        // route lookups (Directions) go to the replacement too, before the app's first route call
        GMapsServiceV2.baseUrl = server.baseUrl()
        try {
            get<ReloadEnvironmentsUrlUseCase>().apply {
                setEnvironmentLOCAL(host)
                reloadEnvironment()
            }
            System.getProperty("shotl.phone")?.let { signIn(it, System.getProperty("shotl.password", "")) }
            val app = RuntimeEnvironment.getApplication()
            // the device is online through this machine (Robolectric's device reports no network)
            val manager = app.getSystemService(ConnectivityManager::class.java)
            shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                shadowOf(it).setLinkDownstreamBandwidthKbps(10_000)
            })
            var activity = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
            var shown = ""
            var toast: CharSequence? = null
            val end = System.currentTimeMillis() + System.getProperty("shotl.seconds", "20").toLong() * 1000
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                Thread.sleep(100)
                val next = shadowOf(app).nextStartedActivity
                if (next != null) {
                    if (next.component == null) println("-> $next") else { activity = start(next); shown = "" }
                    continue
                }
                val texts = texts(activity.window.decorView).joinToString("\n") { "   $it" }
                if (texts != shown) println("== ${activity.javaClass.simpleName}${if (activity.isFinishing) " (finishing)" else ""}\n$texts")
                shown = texts
                ShadowToast.getTextOfLatestToast()?.takeIf { it != toast }?.let { toast = it; println("   toast: $it") }
            }
        } finally {
            server.stop()
        }
    }

    private fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.ifBlank { view.hint?.let { "[$it]" } }?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Signs in as LoginViewModel does after the Login screen: the session and the account are stored. */
    private fun signIn(phone: String, password: String) = runBlocking {
        when (val result = get<LoginUseCase>()(LoginParams(phone, password))) {
            is MyResultV2.Ok -> {
                result.value.session?.let { get<StoreUserSessionUseCase>()(it) }
                get<LocalUserDataSourceV2>().storeUser(phone, password, result.value.toUser())
            }
            else -> error("sign-in failed: $result")
        }
    }
}
