/*
 * Runs LaunchActivity against the local backend and reads where it goes from the intents it
 * starts. Which screen comes next depends on whether the backend knows the number. The environment
 * test also reads the stored URL from LocalUserDataSourceV2 to check what the popup saved. It then
 * sends a number to show that the new server is used at once.
 */
package com.sysania.shotl.features.launch

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import com.hbb20.CountryCodePicker
import com.sysania.data.datasource.local.LocalUserDataSourceV2
import com.sysania.shotl.R
import com.sysania.shotl.features.LocalBackend
import com.sysania.shotl.features.error.ui.ErrorActivity
import com.sysania.shotl.features.launch.ui.LaunchActivity
import com.sysania.shotl.features.login.ui.LoginActivity
import com.sysania.shotl.features.signup.ui.SignupActivity
import com.sysania.utils.Environments
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The start screen of a signed-out user: the phone number leads to login or signup, the settings
 * popup chooses the backend.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest {
    /**
     * Read through Koin on every access, so it is the same data source the activity uses.
     */
    private val local: LocalUserDataSourceV2 get() = GlobalContext.get().get()

    @Before
    fun setUp() = LocalBackend.startAndSignIn()

    @After
    fun tearDown() {
        stopKoin()
        LocalBackend.stop()
    }

    private fun launch() = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()

    private fun sendPhone(activity: LaunchActivity, number: String) {
        // With Spain chosen, the national number gets the +34 prefix, as the intents below carry:
        // 600000001 becomes +34600000001.
        activity.findViewById<CountryCodePicker>(R.id.ccp).setCountryForNameCode("ES")
        activity.findViewById<EditText>(R.id.et_phone).setText(number)
        activity.findViewById<Button>(R.id.btn_login).performClick()
    }

    /**
     * Polls up to 100 times, each time advancing the main looper 100 ms and sleeping 20 ms.
     * nextStartedActivity removes what it returns, so intents without a component are dropped and
     * polling goes on. Returns null if no screen starts.
     */
    private fun nextScreen(activity: LaunchActivity) =
        (1..100).firstNotNullOfOrNull {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // a permission request (no component) may come first
            shadowOf(activity).nextStartedActivity?.takeIf { it.component != null } ?: run { Thread.sleep(20); null }
        }

    @Test
    fun aKnownPhoneNumberGoesToLogin() {
        val activity = launch()
        sendPhone(activity, "600000001")

        val next = nextScreen(activity)
        assertEquals(LoginActivity::class.java.name, next?.component?.className)
        assertEquals("+34600000001", next?.getStringExtra("phoneNumberParam"))
    }

    @Test
    fun anUnknownPhoneNumberGoesToSignupWithItsCountry() {
        val activity = launch()
        sendPhone(activity, "611222333")

        val next = nextScreen(activity)
        assertEquals(SignupActivity::class.java.name, next?.component?.className)
        assertEquals("+34611222333", next?.getStringExtra("phoneNumberParam"))
        // Signup also receives the ISO code of the chosen country, not only the full number.
        assertEquals("ES", next?.getStringExtra("countryCodeParam"))
    }

    @Test
    fun theEnvironmentPopupStoresTheChosenServer() {
        val activity = launch()
        activity.findViewById<Button>(R.id.btn_settings).performClick()
        val popup = ShadowDialog.getLatestDialog()

        popup.findViewById<RadioButton>(R.id.rb_sandbox).isChecked = true
        popup.findViewById<Button>(R.id.btn_confirm).performClick()
        // Choosing sandbox stores that environment's URL unchanged.
        assertEquals(Environments.APIV2.SANDBOX.url, local.getUrlEnvironmentV2())

        activity.findViewById<Button>(R.id.btn_settings).performClick()
        popup.findViewById<RadioButton>(R.id.rb_local).isChecked = true
        popup.findViewById<EditText>(R.id.et_url_environment).setText("127.0.0.1")
        popup.findViewById<Button>(R.id.btn_confirm).performClick()
        // For a local server, the typed host is turned into a full base URL with a scheme, port
        // 19000 and a trailing slash.
        assertEquals("http://127.0.0.1:19000/", local.getUrlEnvironmentV2())
        sendPhone(activity, "600000001")
        // A known number now reaches login, so requests go to the newly stored local server.
        assertEquals(LoginActivity::class.java.name, nextScreen(activity)?.component?.className)

        // reloaded at once: nothing listens on 127.0.0.2
        activity.findViewById<Button>(R.id.btn_settings).performClick()
        popup.findViewById<EditText>(R.id.et_url_environment).setText("127.0.0.2")
        popup.findViewById<Button>(R.id.btn_confirm).performClick()
        sendPhone(activity, "600000001")
        // Against a host that does not answer, the flow ends on the error screen instead of login.
        assertEquals(ErrorActivity::class.java.name, nextScreen(activity)?.component?.className)
    }
}
