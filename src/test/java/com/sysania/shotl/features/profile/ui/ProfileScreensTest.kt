/*
 * Robolectric tests that drive the profile-related screens against a local backend. Each test runs
 * the same way: setUp starts the backend and signs in, then stores the account locally. The test
 * opens activities, clicks views or types into them, and uses LocalBackend.waitFor to poll until
 * asynchronous work shows up. It then checks the outcome twice: once in the local data source, and
 * once by signing in again so the server's copy is read. Navigation is checked through the intents
 * Robolectric records as started. Results between screens are passed back by hand with
 * receiveResult, and tearDown stops the backend and Koin so each test starts from a new graph.
 */
package com.sysania.shotl.features.profile.ui

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.sysania.data.datasource.local.LocalUserDataSourceV2
import com.sysania.domain.entities.ShotlLocation
import com.sysania.domain.entities.login.toUser
import com.sysania.shotl.R
import com.sysania.shotl.features.LocalBackend
import com.sysania.shotl.features.changepassword.ui.ChangePasswordActivity
import com.sysania.shotl.features.contact.ui.ContactInfoUrlActivity
import com.sysania.shotl.features.contact.ui.ContactUsActivity
import com.sysania.shotl.features.launch.ui.LaunchActivity
import com.sysania.shotl.features.legal.ui.AcceptTermsAndConditionsActivity
import com.sysania.shotl.features.legal.ui.LegalDocumentsActivity
import com.sysania.shotl.features.legal.ui.NewTermsAndConditionsActivity
import com.sysania.shotl.features.login.domain.LoginParams
import com.sysania.shotl.features.login.domain.LoginUseCase
import com.sysania.shotl.features.subscription_code_fare_type.ui.SubscriptionPassFareTypeActivity
import com.sysania.shotl.features.temporalvehicle.ui.TemporalVehicleActivity
import com.sysania.usecases.termsandconditions.CheckNewTermsAndConditionsUseCase
import com.sysania.utils.Constants
import com.sysania.utils.common.MyResultV2
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ProfileScreensTest {

    /**
     * A getter, so every use asks the Koin graph that is current at that moment rather than one
     * captured when the test instance was built.
     */
    private val local get() = GlobalContext.get().get<LocalUserDataSourceV2>()

    @Before
    fun setUp() {
        // This must run before the lines below, because they resolve the login use case and the
        // data source from Koin and the login call needs the backend running.
        LocalBackend.startAndSignIn()
        // the account as the Login screen keeps it
        val login = runBlocking { GlobalContext.get().get<LoginUseCase>()(LoginParams("+34600000001", "shotl1234")) }
        // The cast throws if the login did not return Ok, so a failed sign-in stops the test in
        // setUp. Storing the phone, password and server user gives getProfile and getPassword a
        // known starting state.
        local.storeUser("+34600000001", "shotl1234", (login as MyResultV2.Ok).value.toUser())
    }

    @After
    fun tearDown() {
        LocalBackend.stop()
        // Clears the global Koin context so the next test's setUp can start it again from scratch.
        stopKoin()
    }

    /**
     * setup() takes the activity through create, start and resume, so views and bindings are ready
     * when it returns. The default intent simply targets A; tests pass a captured intent instead
     * to open a screen exactly as it was navigated to.
     */
    private inline fun <reified A : Activity> open(intent: Intent = Intent(RuntimeEnvironment.getApplication(), A::class.java)): A =
        Robolectric.buildActivity(A::class.java, intent).setup().get()

    /**
     * Peeks without consuming the intent, so a test can call it twice to check first the component
     * and then an extra. nextStartedActivity removes the intent instead.
     */
    private fun next(activity: Activity) = shadowOf(activity).peekNextStartedActivity()

    @Test
    fun `an edited profile is saved on the server and kept`() {
        val profile = open<ProfileActivity>()
        // The edit action toggles the screen: the first selection turns on edit mode, and the
        // second one (below) saves the fields.
        profile.onOptionsItemSelected(RoboMenuItem(R.id.action_edit))
        profile.binding.etFullname.setText("Ana Edited")
        profile.binding.etEmail.setText("ana.edited@example.org")
        // The assertion below expects wheelchair to be true after this single click.
        profile.binding.btnWheelchair.performClick()
        profile.binding.etTransportCard.setText("CARD-9")
        profile.onOptionsItemSelected(RoboMenuItem(R.id.action_edit))
        // The local profile changes only once the save has come back, so waiting on the new name
        // makes sure the request finished before the server is read.
        LocalBackend.waitFor { local.getProfile()?.fullname == "Ana Edited" }
        // A fresh sign-in reads the account from the server, which proves the edit was stored
        // there and not only on the device.
        val saved = (signIn("shotl1234") as MyResultV2.Ok).value.toUser().profile!!
        assertEquals(listOf("Ana Edited", "ana.edited@example.org", true, "CARD-9"),
            listOf(saved.fullname, saved.email, saved.wheelchair, saved.transportCardCode))
    }

    @Test
    fun `an empty name or an e-mail the server refuses is told and not saved`() {
        val profile = open<ProfileActivity>()
        // Returns null while no snackbar is attached to the window, so waitFor keeps polling until
        // one with the expected text appears.
        fun snackbar() = profile.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
        profile.onOptionsItemSelected(RoboMenuItem(R.id.action_edit))
        profile.binding.etFullname.setText("")
        profile.onOptionsItemSelected(RoboMenuItem(R.id.action_edit))
        // The expected text is the invalid_input string formatted with the full_name label, which
        // is how the screen reports the empty field.
        LocalBackend.waitFor { snackbar() == profile.getString(R.string.invalid_input, profile.getString(R.string.full_name)) }
        // edit mode stays on, for the name to be put right
        assertTrue(profile.binding.viewModel!!.editable.value)

        profile.binding.etFullname.setText("Ana Passenger")
        // This address is not refused before sending; the test expects the rejection to come back
        // from the server as email_not_valid.
        profile.binding.etEmail.setText("ana-at-example")
        profile.onOptionsItemSelected(RoboMenuItem(R.id.action_edit))
        LocalBackend.waitFor { snackbar() == profile.getString(R.string.email_not_valid) }
        // After both failed saves, the e-mail is unchanged both on the server and in local
        // storage, so neither refused edit was written anywhere.
        assertEquals("ana@example.org", (signIn("shotl1234") as MyResultV2.Ok).value.toUser().profile!!.email)
        assertEquals("ana@example.org", local.getProfile()?.email)
    }

    /**
     * Returns the login use case's MyResultV2 for the fixed account. The tests use it to tell
     * which password the server accepts at that moment.
     */
    private fun signIn(password: String) =
        runBlocking { GlobalContext.get().get<LoginUseCase>()(LoginParams("+34600000001", password)) }

    @Test
    fun `a password changed from the profile is the one that signs in`() {
        val profile = open<ProfileActivity>()
        profile.onOptionsItemSelected(RoboMenuItem(R.id.action_edit))
        // The change-password link only exists once edit mode is on, which is why the edit action
        // is selected first.
        profile.binding.txtChangePassword.performClick()
        // The intent is consumed and kept, because receiveResult later needs it to match the
        // result to this request.
        val asked = shadowOf(profile).nextStartedActivity
        val screen = open<ChangePasswordActivity>(asked)
        screen.findViewById<EditText>(R.id.et_old_password).setText("shotl1234")
        screen.findViewById<EditText>(R.id.et_new_password1).setText("newpass1")
        // The two new passwords differ, so Accept must leave the screen open.
        screen.findViewById<EditText>(R.id.et_new_password2).setText("newpass2")
        screen.findViewById<Button>(R.id.btnAccept).performClick()
        assertFalse(screen.isFinishing)

        screen.findViewById<EditText>(R.id.et_new_password2).setText("newpass1")
        screen.findViewById<Button>(R.id.btnAccept).performClick()
        // Once the two entries match, the screen finishes with RESULT_OK and hands back both
        // passwords as extras, rather than changing anything on the server itself.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("shotl1234", shadowOf(screen).resultIntent.getStringExtra("oldPassword"))
        assertEquals("newpass1", shadowOf(screen).resultIntent.getStringExtra("newPassword"))

        // Robolectric does not send the result back to the caller on its own, so it is replayed
        // into the profile screen here, the way the system would.
        shadowOf(profile).receiveResult(asked, Activity.RESULT_OK, shadowOf(screen).resultIntent)
        // The password change is only sent when the profile is saved by the second edit selection.
        profile.onOptionsItemSelected(RoboMenuItem(R.id.action_edit))
        LocalBackend.waitFor { local.getPassword("+34600000001") == "newpass1" }
        assertTrue(signIn("newpass1") is MyResultV2.Ok)
        // The old password must now fail, which shows the server replaced it rather than adding a
        // second one.
        assertTrue(signIn("shotl1234") is MyResultV2.Err)
    }

    @Test
    fun `logging out forgets the account and goes to the launch screen`() {
        val profile = open<ProfileActivity>()
        profile.binding.btnLogout.performClick()
        // Logout first asks for confirmation in a dialog; btn_yes is its confirm button.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_yes).performClick()
        LocalBackend.waitFor { next(profile)?.component?.className == LaunchActivity::class.java.name }
        // The stored profile is cleared, so the app no longer holds the account after logout.
        assertNull(local.getProfile())
    }

    @Test
    fun `deleting the account leads to the farewell screen`() {
        val profile = open<ProfileActivity>()
        profile.binding.txtDeleteAccount.performClick()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_yes).performClick()
        LocalBackend.waitFor { next(profile)?.component?.className == TemporalVehicleActivity::class.java.name }
        // The extra tells TemporalVehicleActivity which use case to show; here it is the
        // account-deletion one.
        assertEquals("temporalVehicleDeleteAccount", next(profile)?.getStringExtra("temporalVehicleUseCase"))
        assertNull(local.getProfile())
        // Signing in with the old credentials fails, so the account is gone from the server and
        // not just from the device.
        assertTrue(signIn("shotl1234") is MyResultV2.Err)
    }

    @Test
    fun `legal documents and the imprint open their pages`() {
        val legal = open<LegalDocumentsActivity>()
        // Waits for a launch, consumes it, and builds the target activity from the class name in
        // the intent. It returns that class's simple name and the URL its WebView last loaded.
        fun page(from: Activity): Pair<String, String?> {
            LocalBackend.waitFor { next(from) != null }
            val intent = shadowOf(from).nextStartedActivity
            @Suppress("UNCHECKED_CAST")
            val page = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            return page.javaClass.simpleName to shadowOf(page.findViewById<WebView>(R.id.webview)).lastLoadedUrl
        }
        // Rows are clicked one at a time, and page consumes each intent before the next click, so
        // next(from) only ever sees the newest launch.
        val pages = listOf(R.id.layout_terms_conditions, R.id.layout_privacy_policy, R.id.layout_acknowledgments).map {
            legal.findViewById<TextView>(it).performClick()
            page(legal)
        } + open<ProfileActivity>().let { it.onOptionsItemSelected(RoboMenuItem(R.id.action_imprint)); page(it) }
        assertEquals(listOf("TermsAndConditionsActivity", "PrivacyPolicyActivity", "AcknowledgmentsActivity", "ImprintActivity"),
            pages.map { it.first })
        // The URL is used as the assertion message, so a failure shows which page loaded what.
        pages.forEach { assertTrue(it.second, it.second!!.startsWith("http")) }
    }

    @Test
    fun `new terms are postponed for today or accepted only with the box ticked`() {
        val newTerms = GlobalContext.get().get<CheckNewTermsAndConditionsUseCase>()
        // With these stored flags, the use case reports that new terms are pending, as the next
        // assertion checks.
        local.storeTerms(false, true)
        assertTrue(newTerms(Unit))

        open<NewTermsAndConditionsActivity>().findViewById<Button>(R.id.btn_not_now).performClick()
        // Not now turns the check off (for today, as the test name says), without accepting the
        // terms.
        assertFalse(newTerms(Unit))

        val accept = open<AcceptTermsAndConditionsActivity>()
        accept.findViewById<Button>(R.id.btnAccept).performClick()
        // Accepting without ticking the box keeps the screen open.
        assertFalse(accept.isFinishing)
        accept.findViewById<CheckBox>(R.id.checkbox_terms).isChecked = true
        accept.findViewById<Button>(R.id.btnAccept).performClick()
        LocalBackend.waitFor { accept.isFinishing }
        // Only the accept with the box ticked marks the terms as accepted in local storage.
        assertTrue(local.getTermsAccepted())
    }

    @Test
    fun `contact shows the area around and opens its page`() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ContactUsActivity::class.java)
            .putExtra("currentLocation", ShotlLocation(41.39, 2.165))
        val contact = open<ContactUsActivity>(intent)
        LocalBackend.waitFor { contact.findViewById<TextView>(R.id.email).text.toString() == "centre@example.org" }
        // The version label is compared as a fixed string.
        assertEquals("Version 1.4.0", contact.findViewById<TextView>(R.id.version_name).text.toString())
        contact.findViewById<TextView>(R.id.txt_external_info_url).performClick()
        assertEquals(ContactInfoUrlActivity::class.java.name, next(contact)?.component?.className)
        assertEquals("https://example.org/centre", next(contact)?.getStringExtra("URL"))
        // another area picked: the link opens its page
        shadowOf(contact).nextStartedActivity
        // Picking another area reloads its details, which is why the test waits again for the
        // second area's e-mail.
        contact.findViewById<Spinner>(R.id.sp_areas).setSelection(1)
        LocalBackend.waitFor { contact.findViewById<TextView>(R.id.email).text.toString() == "valley@example.org" }
        contact.findViewById<TextView>(R.id.txt_external_info_url).performClick()
        assertEquals("https://example.org/valley", next(contact)?.getStringExtra("URL"))
    }

    @Test
    fun `a subscription pass is linked to the profile and handed back`() {
        val screen = open<SubscriptionPassFareTypeActivity>()
        screen.findViewById<EditText>(R.id.et_transport_card).setText("PASS-123")
        screen.findViewById<Button>(R.id.btn_send_detail).performClick()
        // The screen finishes only after the pass has been linked.
        LocalBackend.waitFor { screen.isFinishing }
        assertEquals("PASS-123", shadowOf(screen).resultIntent.getStringExtra(Constants.SUBSCRIPTION_PASS_ADDED))
        // The pass code goes back to the caller as a result extra and is also written into the
        // stored profile.
        assertEquals("PASS-123", local.getProfile()?.transportCardCode)
    }
}
