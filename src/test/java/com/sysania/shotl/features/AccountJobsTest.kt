/*
 * Drives the app from its launcher entry against the local backend and checks two account flows
 * that the server controls: a mandatory update that halts start-up, and new terms that are
 * accepted from the map screen. Before each test, setUp starts the server, signs in, stores the
 * same credentials in the local user store and forces the emulated device online. tearDown stops
 * Koin and the server after every test. Each test patches server state before launch, then starts
 * LoadingActivity and follows each started intent to the next screen, pumping the main looper
 * until it appears.
 */
package com.sysania.shotl.features

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.sysania.data.datasource.local.LocalUserDataSourceV2
import com.sysania.domain.entities.User
import com.sysania.shotl.R
import com.sysania.shotl.features.legal.ui.AcceptTermsAndConditionsActivity
import com.sysania.shotl.features.legal.ui.NewTermsAndConditionsActivity
import com.sysania.shotl.features.loading.ui.LoadingActivity
import com.sysania.shotl.features.login.domain.LoginParams
import com.sysania.shotl.features.login.domain.LoginUseCase
import com.sysania.shotl.features.mapservice.ui.MapServiceActivity
import com.sysania.utils.common.MyResultV2
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Account jobs run from the launcher against the replacement server, as the server drives them. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    /**
     * Both are getters, so they are evaluated on every use. `local` resolves from the global Koin
     * context, so it only works while Koin is running, that is, until tearDown's stopKoin.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val local get() = GlobalContext.get().get<LocalUserDataSourceV2>()

    @Before
    fun setUp() {
        // Location permissions are granted up front, so the screens reached from the launcher
        // already find them granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // This has to come first: the server must be up and a session stored before patch() builds
        // its Bearer header from local.getUserSession().
        LocalBackend.startAndSignIn()
        // Stores the phone and password that LocalBackend signs in with, together with an empty
        // User.
        local.storeUser("+34600000001", "shotl1234", User())
        // the device is online (Robolectric's device reports no network)
        val manager = app.getSystemService(ConnectivityManager::class.java)
        // Replaces the active network's capabilities with a set that holds INTERNET, so the app's
        // connectivity checks see the device as online.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
    }

    @After
    fun tearDown() {
        // Koin is stopped first, then the server. stop() also clears the held server.
        stopKoin()
        LocalBackend.stop()
    }

    /** A PATCH to the server as the signed-in passenger. */
    private fun patch(path: String, body: String) = OkHttpClient().newCall(
        Request.Builder().url("http://127.0.0.1:19000$path").header("Authorization", "Bearer " + local.getUserSession())
            .patch(body.toRequestBody("application/json".toMediaType())).build()
    ).execute().use { assertTrue(it.isSuccessful) }

    /**
     * Resolves the package's launch intent, asserts that it targets LoadingActivity and builds
     * that activity through its full lifecycle. It then advances the main looper's clock by two
     * seconds before returning.
     */
    private fun launcher(): Activity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(LoadingActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(LoadingActivity::class.java, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) } // the splash's pause
    }

    /**
     * Polls with LocalBackend.waitFor until `from` has started an activity, takes that intent,
     * asserts its component is `type` and builds `type` with it. nextStartedActivity removes the
     * intent from the queue, so each call sees the next start. waitFor throws an AssertionError if
     * nothing is started in time.
     */
    private fun <A : Activity> follow(from: Activity, type: Class<A>): A {
        var next: Intent? = null
        LocalBackend.waitFor { next = shadowOf(from).nextStartedActivity; next != null }
        assertEquals(type.name, next!!.component?.className)
        return Robolectric.buildActivity(type, next).setup().get()
    }

    @Test
    fun `an update the server makes mandatory stops the start at the update dialog`() {
        // Server state changes before launch, so the loading screen's first check already sees the
        // mandatory flag.
        patch("/debug/app", """{"update_mandatory":true}""")
        val loading = launcher()

        // The dialog only appears once a server call has ended off the main thread, hence the
        // polling.
        LocalBackend.waitFor { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.error_api_144), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Pressing the positive button starts an ACTION_VIEW intent but leaves the dialog showing.
        // The final assertion proves no other screen was started, so start-up stays stopped at
        // this dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(dialog.isShowing)
        assertEquals(Intent.ACTION_VIEW, shadowOf(loading).nextStartedActivity.action)
        assertNull(shadowOf(loading).nextStartedActivity)
    }

    @Test
    fun `new terms on the server are asked for at the map and accepted there`() {
        // Marks the passenger's terms as not accepted on the server. The launcher then leads to
        // the map, and the map itself starts the new-terms screen.
        patch("/me/terms", """{"accepted":false}""")
        val map = follow(launcher(), MapServiceActivity::class.java)

        val newTerms = follow(map, NewTermsAndConditionsActivity::class.java)
        newTerms.findViewById<Button>(R.id.btn_review_terms).performClick()
        val accept = follow(newTerms, AcceptTermsAndConditionsActivity::class.java)
        // The box must be ticked before the accept button is pressed.
        accept.findViewById<CheckBox>(R.id.checkbox_terms).isChecked = true
        accept.findViewById<Button>(R.id.btnAccept).performClick()
        // Waiting for the accept screen to finish ensures its server call is done before the
        // server is asked again.
        LocalBackend.waitFor { accept.isFinishing }

        // Logs in afresh through the app's use case to read the server's view. termsAccepted in
        // the Ok result shows that the acceptance reached the backend, and the cast fails the test
        // if the login is refused.
        val login = runBlocking { GlobalContext.get().get<LoginUseCase>()(LoginParams("+34600000001", "shotl1234")) }
        assertTrue((login as MyResultV2.Ok).value.termsAccepted)
    }
}
