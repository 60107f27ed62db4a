package com.sysania.shotl.features.tappayprovider.domain

import com.sysania.utils.FlavorManagement
import java.net.URLEncoder

fun TapUrlParams.toUrl(): String {
    var urlBuilded = StringBuilder()
    if (FlavorManagement.instance.isDebug) {
        urlBuilded.append(TapUrl.TEST.getUrl())
    } else {
        urlBuilded.append(TapUrl.PRO.getUrl())
    }
    urlBuilded.append("amount=$amount&")
    urlBuilded.append("lang=$lang&")
    urlBuilded.append("email=${URLEncoder.encode(email, "UTF-8")}&")
    urlBuilded.append("name=${URLEncoder.encode(fullname, "UTF-8")}&")
    // Each ride adds its own repeated ride_id[] pair; an empty list adds none and goes straight to
    // expiration_time.
    for (rideid in ridesId) {
        urlBuilded.append("ride_id[]=$rideid&")
    }
    // Appended last and without an ampersand, so the query never ends with a dangling separator.
    urlBuilded.append("expiration_time=$countdown")
    return urlBuilded.toString()

}

/**
 * What the TAP payment page is opened with: the amount, the page language, the customer, the
 * rides paid and the seconds left to pay.
 */
class TapUrlParams(
    priceAmount: Float,
    val lang: String,
    customerEmail: String,
    customerName: String,
    val ridesId: List<String>,
    secondsToBook: Int
) : java.io.Serializable {
    val amount: Float = priceAmount
    val email: String = customerEmail
    val fullname: String = customerName
    val countdown: Int = secondsToBook
}

/**
 * The TAP payment page of each environment.
 */
enum class TapUrl(private val url: String) {
    TEST("https://test.tap-payments.example/pay?"),
    PRO("https://tap-payments.example/pay?");

    fun getUrl(): String = url
}
