/*
 * Drives the sign-up activity end to end under Robolectric against LocalBackend, which is started
 * and signed in before each test and stopped after it. The SMS code is read back from the
 * backend's debug SMS endpoint rather than from a message. Because the server answers
 * asynchronously, each expectation is polled with LocalBackend.waitFor. The first test walks every
 * step through to the loading screen, then checks the credentials kept on the device. The second
 * test leaves the location step during the delay after its tick and checks that the flow does not
 * move on afterwards.
 */
package com.sysania.shotl.features.signup

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.sysania.data.datasource.local.LocalUserDataSourceV2
import com.sysania.shotl.R
import com.sysania.shotl.features.LocalBackend
import com.sysania.shotl.features.loading.ui.LoadingActivity
import com.sysania.shotl.features.signup.ui.DetailsSignupFragment
import com.sysania.shotl.features.signup.ui.LocationSignupFragment
import com.sysania.shotl.features.signup.ui.MultiSignupFragment
import com.sysania.shotl.features.signup.ui.PasswordSignupFragment
import com.sysania.shotl.features.signup.ui.SignupActivity
import com.sysania.shotl.features.signup.ui.SmsCodeSignupFragment
import com.sysania.shotl.features.signup.ui.TermsConditionsSignupFragment
import com.sysania.shotl.features.signup.ui.UsernameSignupFragment
import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonParser
import com.sysania.stubs.playservices.standInMap
import java.time.Duration
import java.net.URL
import java.net.URLEncoder
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SignupTest {

    /**
     * A getter, so each access reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The SMS lookup asks for this number, and the stored credentials are checked against it.
     */
    private val phone = "+34611111111"

    @Before
    fun start() {
        // Granted up front, so the location step can receive the simulated position without a
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        LocalBackend.startAndSignIn()
    }

    @After
    fun stop() {
        // Koin's context is global to the process. Stopping it lets the next test's application
        // start Koin again.
        stopKoin()
        LocalBackend.stop()
    }

    /**
     * Percent-encodes the number, because a raw plus in the query would be read as a space. Any
     * failure, including no code sent yet, gives null instead of throwing, so waitFor can keep
     * polling.
     */
    private fun smsCode(): String? = runCatching {
        JsonParser.parseString(URL("http://127.0.0.1:19000/debug/sms?phone=" + URLEncoder.encode(phone, "UTF-8")).readText())
            .asJsonObject.get("code").asString
    }.getOrNull()

    @Test
    fun signingUpGoesThroughTheServersStepsAndKeepsTheCredentials() {
        val intent = Intent(app, SignupActivity::class.java)
            .putExtra("phoneNumberParam", phone).putExtra("countryCodeParam", "+34")
        val activity = Robolectric.buildActivity(SignupActivity::class.java, intent).setup().get()
        // The nav host's only child is the current step. step() gives null while there is none or
        // more than one, for example during a transition.
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        fun step() = host.childFragmentManager.fragments.singleOrNull()

        // The phone step sent the SMS; the code step shows the number and takes the code.
        LocalBackend.waitFor { smsCode() != null }
        val sms = step() as SmsCodeSignupFragment
        assertEquals(phone, sms.requireView().findViewById<TextView>(R.id.txt_code_sent_to).text.toString())
        val code = smsCode()!!
        // Puts one digit in each of the four boxes, so the code must have at least four
        // characters.
        fun send(code: String) {
            listOf(R.id.et_input_code1, R.id.et_input_code2, R.id.et_input_code3, R.id.et_input_code4)
                .forEachIndexed { i, id -> sms.requireView().findViewById<EditText>(id).setText(code.substring(i, i + 1)) }
            sms.requireView().findViewById<Button>(R.id.btn_send_sms_code).performClick()
        }
        // a wrong code is told and keeps the code step
        send(code.map { if (it == '9') '0' else it + 1 }.joinToString(""))
        // Every digit of the mistyped code differs from the real one ('9' becomes '0', any other
        // digit the next one), so "0479" is sent as "1580" and must be refused.
        LocalBackend.waitFor { ShadowToast.getTextOfLatestToast() == "The SMS code is not valid" }
        assertTrue(step() is SmsCodeSignupFragment)
        send(code)
        LocalBackend.waitFor { step() is LocationSignupFragment }

        // The device reports its position: the map marks it, and the button sends it, then goes on.
        val located = step() as LocationSignupFragment
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 41.3874; longitude = 2.1686; accuracy = 10f })
        // The map's camera must centre on the simulated point, and exactly one shape must be drawn
        // for it.
        val map = standInMap(located.requireView().findViewById(R.id.map))
        LocalBackend.waitFor { map.camera.target == LatLng(41.3874, 2.1686) && map.shapes.size == 1 }
        located.requireView().findViewById<Button>(R.id.btn_locate).performClick()
        // the server's answer, then the tick's delay before the next step
        LocalBackend.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); step() is DetailsSignupFragment }
        val details = step() as DetailsSignupFragment

        // The seed asks for the name, the password, birth date and wheelchair (one screen), the terms.
        val shown = mutableListOf<String>()
        // Collects the four detail sub-steps in the order they appear. Each wait asks for a
        // resumed child not seen before, so the loop never acts on the previous step while it is
        // still attached.
        while (shown.size < 4) {
            LocalBackend.waitFor { details.childFragmentManager.fragments.singleOrNull()?.let { it.javaClass.simpleName !in shown && it.isResumed } == true }
            val fragment = details.childFragmentManager.fragments.single()
            shown += fragment.javaClass.simpleName
            val view = fragment.requireView()
            when (fragment) {
                is UsernameSignupFragment -> view.findViewById<EditText>(R.id.et_username).setText("Ana Test")
                is PasswordSignupFragment -> {
                    view.findViewById<EditText>(R.id.et_password1).setText("secret1")
                    view.findViewById<EditText>(R.id.et_password2).setText("secret1")
                }
                is MultiSignupFragment -> {
                    // The ID number field must stay hidden on this screen.
                    assertEquals(android.view.View.GONE, view.findViewById<EditText>(R.id.et_id_number).visibility)
                    // Next with no date of birth is told as an invalid field
                    view.findViewById<Button>(R.id.btn_send_detail).performClick()
                    LocalBackend.waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.invalid_fields) }
                    // The date is written straight into the text view instead of through a picker.
                    view.findViewById<TextView>(R.id.txt_date_birth).text = "01/01/1990"
                    view.findViewById<CheckBox>(R.id.ch_wheelchair).isChecked = true
                }
                is TermsConditionsSignupFragment -> {
                    // Clicking toggles both boxes from unchecked to checked.
                    view.findViewById<CheckBox>(R.id.ch_terms_conditions).performClick()
                    view.findViewById<CheckBox>(R.id.ch_privacy_policy).performClick()
                }
            }
            // Each sub-step uses the same id for its send button.
            view.findViewById<Button>(R.id.btn_send_detail).performClick()
        }
        assertEquals(listOf("UsernameSignupFragment", "PasswordSignupFragment", "MultiSignupFragment", "TermsConditionsSignupFragment"), shown)

        var next: Intent? = null
        // Intents without a component are skipped. Only an explicit start counts, and it must open
        // the loading screen.
        LocalBackend.waitFor { next = shadowOf(activity).nextStartedActivity?.takeIf { it.component != null }; next != null }
        assertEquals(LoadingActivity::class.java.name, next!!.component?.className)
        // Read from Koin, which is still running until the @After method; the number and the
        // password must be kept exactly as typed.
        val local = GlobalContext.get().get<LocalUserDataSourceV2>()
        assertEquals(phone, local.getPhoneNumber())
        assertEquals("secret1", local.getPassword(phone))
    }

    @Test
    fun leavingTheLocationStepDuringTheTicksDelayStaysLeft() {
        val intent = Intent(app, SignupActivity::class.java)
            .putExtra("phoneNumberParam", phone).putExtra("countryCodeParam", "+34")
        // The controller is kept so step() always reads the activity it currently drives.
        val controller = Robolectric.buildActivity(SignupActivity::class.java, intent).setup()
        fun step() = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.singleOrNull()
        LocalBackend.waitFor { smsCode() != null && step() is SmsCodeSignupFragment }
        val sms = step()!!.requireView()
        listOf(R.id.et_input_code1, R.id.et_input_code2, R.id.et_input_code3, R.id.et_input_code4)
            .forEachIndexed { i, id -> sms.findViewById<EditText>(id).setText(smsCode()!!.substring(i, i + 1)) }
        sms.findViewById<Button>(R.id.btn_send_sms_code).performClick()
        LocalBackend.waitFor { step() is LocationSignupFragment }
        val located = step() as LocationSignupFragment
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 41.3874; longitude = 2.1686; accuracy = 10f })
        // Waits until the button offers to send the location, so the click below sends the
        // simulated position.
        LocalBackend.waitFor { located.binding.btnLocate.text == app.getString(R.string.send_location) }
        located.binding.btnLocate.performClick()

        // back during the tick's delay leaves the location step, and nothing moves on after it
        LocalBackend.waitFor { located.binding.imgAnimation.isClickable }
        controller.get().onBackPressed()
        LocalBackend.waitFor { step() is SmsCodeSignupFragment }
        // Three seconds on the looper clock lets any delayed navigation queued by the earlier
        // click run. The SMS code step must still be showing afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(step() is SmsCodeSignupFragment)
    }
}
