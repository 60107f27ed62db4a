/*
 * Tests the forgotten-password flow against the local backend. The code screen receives an SMS
 * code, the reset screen sets a new password, and sign-in then accepts only that password. The
 * code the server sent is read back through the backend's debug endpoint, so the tests know the
 * real code without a phone. Screens are chained by building each activity from the intent the
 * previous one started.
 */
package com.sysania.shotl.features.forgotpassword

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.sysania.shotl.R
import com.sysania.shotl.features.LocalBackend
import com.sysania.shotl.features.forgotpassword.ui.ForgotPasswordActivity
import com.sysania.shotl.features.forgotpassword.ui.ResetPasswordActivity
import com.sysania.shotl.features.launch.ui.LaunchActivity
import com.sysania.shotl.features.login.domain.LoginParams
import com.sysania.shotl.features.login.domain.LoginUseCase
import com.sysania.utils.common.MyResultV2
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.gson.JsonParser
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ForgotPasswordTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * This number is sent as the phoneNumberParam extra, used to look up the SMS the server
     * recorded, and used for the final sign-in checks.
     */
    private val phone = "+34600000001"

    @Before
    fun start() = LocalBackend.startAndSignIn()

    @After
    fun stop() {
        stopKoin()
        LocalBackend.stop()
    }

    /**
     * Asks the local backend which code it sent to phone and returns the code field of its JSON
     * answer. Each call reads it again, so it is only called after codeScreen has waited for the
     * SMS to be sent.
     */
    private fun smsCode(): String =
        JsonParser.parseString(URL("http://127.0.0.1:19000/debug/sms?phone=" + URLEncoder.encode(phone, "UTF-8")).readText())
            .asJsonObject.get("code").asString

    private fun codeScreen(): ForgotPasswordActivity {
        val activity = Robolectric.buildActivity(ForgotPasswordActivity::class.java,
            Intent(app, ForgotPasswordActivity::class.java).putExtra("phoneNumberParam", phone)).setup().get()
        // The code can be sent once the server has sent the SMS.
        LocalBackend.waitFor { activity.findViewById<Button>(R.id.btn_send_sms_code).visibility == View.VISIBLE }
        return activity
    }

    /**
     * Puts one character of the code into each of the four boxes, in order. A code shorter than
     * four characters makes substring throw.
     */
    private fun typeCode(activity: ForgotPasswordActivity, code: String) =
        listOf(R.id.et_input_code1, R.id.et_input_code2, R.id.et_input_code3, R.id.et_input_code4)
            .forEachIndexed { i, id -> activity.findViewById<EditText>(id).setText(code.substring(i, i + 1)) }

    @Test
    fun theSmsCodeLetsTheUserSetANewPassword() {
        val activity = codeScreen()
        // The SMS Retriever hands the message to the app, which fills the code in.
        app.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Your code is ${smsCode()}\nFA+9qCX9VSu"))
        // The last box filling in means the whole code was taken from the message and spread
        // across the boxes.
        LocalBackend.waitFor { activity.findViewById<EditText>(R.id.et_input_code4).text.isNotEmpty() }
        assertEquals(smsCode(), listOf(R.id.et_input_code1, R.id.et_input_code2, R.id.et_input_code3, R.id.et_input_code4)
            .joinToString("") { activity.findViewById<EditText>(it).text })
        activity.findViewById<Button>(R.id.btn_send_sms_code).performClick()
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so the lambda keeps it in next.
        // Reading it a second time would give the following intent or null.
        LocalBackend.waitFor { next = shadowOf(activity).nextStartedActivity; next != null }
        assertEquals(ResetPasswordActivity::class.java.name, next!!.component?.className)

        val reset = Robolectric.buildActivity(ResetPasswordActivity::class.java, next).setup().get()
        reset.findViewById<EditText>(R.id.et_password1).setText("newpass1")
        reset.findViewById<EditText>(R.id.et_password2).setText("newpass2")
        reset.findViewById<Button>(R.id.btn_accept).performClick()
        // Passwords that do not match stop at a toast, and no dialog appears.
        assertEquals(app.getString(R.string.passwords_do_not_match), ShadowToast.getTextOfLatestToast())
        assertNull(ShadowDialog.getLatestDialog())

        reset.findViewById<EditText>(R.id.et_password2).setText("newpass1")
        reset.findViewById<Button>(R.id.btn_accept).performClick()
        LocalBackend.waitFor { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        // Each poll consumes one started intent, so intents for other screens are skipped until
        // one for LaunchActivity appears.
        LocalBackend.waitFor { next = shadowOf(reset).nextStartedActivity; next?.component?.className == LaunchActivity::class.java.name }

        val login = GlobalContext.get().get<LoginUseCase>()
        // The use case comes from Koin, so sign-in runs against the same backend. Afterwards only
        // the new password is accepted and the other is refused.
        assertTrue(runBlocking { login(LoginParams(phone, "newpass1")) } is MyResultV2.Ok)
        assertTrue(runBlocking { login(LoginParams(phone, "shotl1234")) } is MyResultV2.Err)
    }

    @Test
    fun aWrongCodeIsToldAndKeepsTheUserOnTheCodeScreen() {
        val activity = codeScreen()
        // Shifts every digit up by one and wraps 9 to 0, so every position differs from the real
        // code. For example, 4709 becomes 5810.
        val wrong = smsCode().map { if (it == '9') '0' else it + 1 }.joinToString("")
        typeCode(activity, wrong)
        activity.findViewById<Button>(R.id.btn_send_sms_code).performClick()

        LocalBackend.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The SMS code is not valid", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
