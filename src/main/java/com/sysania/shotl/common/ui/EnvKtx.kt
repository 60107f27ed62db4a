/*
 * Builds legal-document URLs by appending a document extension and query parameters for app
 * flavor, platform, coordinates and language to a fixed base.
 */
package com.sysania.shotl.common.ui

import com.sysania.domain.entities.ShotlLocation
import com.sysania.utils.FlavorManagement
import com.sysania.utils.Info
import com.sysania.utils.orZero

const val envLegalDocsPro =  "https://pro.legaldocs.example:27072/service/client/docs/"


/**
 * Values are appended without URL encoding, and latitude and longitude pass through orZero, so
 * they are present even when no location is known.
 */
fun urlLegalDoc(extension: String, currentLocation: ShotlLocation?) =
        envLegalDocsPro + extension +
                "?passenger_app=${FlavorManagement.instance.config.app.passengerApp}" +
                "&os=android" +
                "&latitude=${currentLocation?.latitude.orZero()}" +
                "&longitude=${currentLocation?.longitude.orZero()}" +
                "&lang=${Info.Internationalization().language}"
