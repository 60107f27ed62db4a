/*
 * Drives the login screen under Robolectric against LocalBackend, opened for one phone number
 * passed as the "phoneNumberParam" extra. Each test starts from open(), acts on the screen's views
 * and then reads which activity the screen asked to start. nextScreen wraps that read in a wait
 * because the login answer arrives asynchronously. The @Before grants both location permissions
 * and signs in to the backend, and the @After stops Koin and the backend, so every test gets a
 * fresh dependency graph.
 */
package com.sysania.shotl.features.login

import android.Manifest
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import com.sysania.shotl.R
import com.sysania.shotl.features.LocalBackend
import com.sysania.shotl.features.forgotpassword.ui.ForgotPasswordActivity
import com.sysania.shotl.features.login.ui.LoginActivity
import com.sysania.shotl.features.mapservice.ui.MapServiceActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    /**
     * A getter, so each access reads the application Robolectric built for the running test rather
     * than one captured when the class was constructed.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val phone = "+34600000001"

    @Before
    fun start() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        LocalBackend.startAndSignIn()
    }

    @After
    fun stop() {
        stopKoin()
        LocalBackend.stop()
    }

    private fun open(): LoginActivity =
        Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java).putExtra("phoneNumberParam", phone))
            .setup().get()

    /**
     * Each poll pops the next started intent, because nextStartedActivity consumes it, and
     * discards intents without a component. An implicit intent queued first is therefore skipped
     * rather than blocking the wait, and the class of the first explicit intent is returned.
     */
    private fun nextScreen(activity: LoginActivity): String? {
        var next: Intent? = null
        LocalBackend.waitFor { next = shadowOf(activity).nextStartedActivity?.takeIf { it.component != null }; next != null }
        return next!!.component?.className
    }

    @Test
    fun aWrongPasswordIsToldAndTheRightOneOpensTheMap() {
        val activity = open()

        activity.findViewById<EditText>(R.id.et_password).setText("wrong")
        activity.findViewById<Button>(R.id.btn_login).performClick()
        LocalBackend.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.authentication_error), ShadowToast.getTextOfLatestToast())

        activity.findViewById<EditText>(R.id.et_password).setText("shotl1234")
        activity.findViewById<Button>(R.id.btn_login).performClick()
        assertEquals(MapServiceActivity::class.java.name, nextScreen(activity))
    }

    @Test
    fun forgottenPasswordOpensTheCodeScreenForThisPhone() {
        val activity = open()

        activity.findViewById<android.view.View>(R.id.txt_forgot_password).performClick()

        var next: Intent? = null
        LocalBackend.waitFor { next = shadowOf(activity).nextStartedActivity?.takeIf { it.component != null }; next != null }
        assertEquals(ForgotPasswordActivity::class.java.name, next!!.component?.className)
        // The phone reaches the next screen unchanged, under the same extra key the login screen
        // was opened with.
        assertEquals(phone, next!!.getStringExtra("phoneNumberParam"))
    }
}
