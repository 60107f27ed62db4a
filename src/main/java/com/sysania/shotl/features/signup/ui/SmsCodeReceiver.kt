/*
 * Turns an SMS Retriever broadcast into an SMSCode event on the default EventBus. Every guard in
 * onReceive returns without posting, so nothing is sent for a different action, missing extras, a
 * non-success status, an absent message or a message with no four-digit run.
 */
package com.sysania.shotl.features.signup.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.sysania.domain.entities.SMSCode
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import org.greenrobot.eventbus.EventBus

/**
 * Receives the SMS that the SMS Retriever caught (started by SmsCodeSignupFragment and
 * ForgotPasswordActivity) and posts its four-digit code as an SMSCode event, which fills the code
 * fields of the screen on view.
 */
class SmsCodeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        val extras = intent.extras ?: return
        val status = extras.get(SmsRetriever.EXTRA_STATUS) as? Status ?: return
        if (status.statusCode != CommonStatusCodes.SUCCESS) return
        val message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE) ?: return
        // The lookarounds forbid a digit on either side, so in "ref 567890, code 1234" only 1234
        // matches, and the first match wins.
        val code = CODE.find(message)?.value ?: return
        EventBus.getDefault().post(SMSCode(code[0].toString(), code[1].toString(), code[2].toString(), code[3].toString()))
    }

    private companion object {
        val CODE = Regex("(?<!\\d)\\d{4}(?!\\d)")
    }
}
