package com.sysania.shotl.features.tappayprovider.domain

import com.sysania.utils.FlavorManagement

fun TapUrlParams.toUrl(): String {
    var urlBuilded = StringBuilder()
    if (FlavorManagement.instance.isDebug()) {
        urlBuilded.append(TapUrl.TEST.getUrl())
    } else {
        urlBuilded.append(TapUrl.PRO.getUrl())
    }
    urlBuilded.append("amount=$amount&")
    urlBuilded.append("lang=$lang&")
    urlBuilded.append("email=$email&")
    urlBuilded.append("name=$fullname&")
    // Each ride adds its own repeated ride_id[] pair; an empty list adds none and goes straight to
    // expiration_time.
    for (rideid in ridesId) {
        urlBuilded.append("ride_id[]=$rideid&")
    }
    // Appended last and without an ampersand, so the query never ends with a dangling separator.
    urlBuilded.append("expiration_time=$countdown")
    return urlBuilded.toString()

}
