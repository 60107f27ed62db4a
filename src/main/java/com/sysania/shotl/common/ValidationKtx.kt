package com.sysania.shotl.common

import com.sysania.utils.Log
import com.google.i18n.phonenumbers.PhoneNumberUtil

fun String.formatPhoneNumber(format: PhoneNumberUtil.PhoneNumberFormat = PhoneNumberUtil.PhoneNumberFormat.E164): String {
    val phoneUtil = PhoneNumberUtil.getInstance()

    return try{
        // With an empty region, only numbers given with "+" and a country code parse. Other input
        // throws, and a parsed but invalid number is not formatted; both are returned unchanged.
        val phoneNumber = phoneUtil.parse(this, "")
        if (!phoneUtil.isValidNumber(phoneNumber)) return this
        phoneUtil.format(phoneNumber, format).trim().also {
            Log.d("PHONE_UTIL", it)
        }
    } catch (e: Throwable) {
        Log.e("PHONE_UTIL", e.stackTraceToString())
        this
    }
}
