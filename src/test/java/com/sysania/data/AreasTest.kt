/*
 * Reads the stub backend's seed through the areas data source: the areas around a point, the first
 * area's config and stops, the contact list for a place, and the app settings that decide the
 * payment provider.
 */
package com.sysania.data

import com.sysania.data.datasource.cloud.CloudUserDataSourceV2
import com.sysania.data.datasource.local.LocalUserDataSourceV2
import com.sysania.domain.entities.ShotlLocation
import com.sysania.shotl.features.areas.data.AreasDataSource
import com.sysania.shotl.features.contact.domain.GetContactInfoAreasUsecase
import com.sysania.shotl.features.payments.domain.GetPaymentsProviderUseCase
import com.sysania.shotl.features.payments.domain.model.PaymentsProvider
import com.sysania.utils.common.MyResultV2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Service areas around a place, one area's configuration and bases, its contact, and the app's
 * settings.
 */
class AreasTest : StubBackendTest() {

    @Test
    fun areas_configAndBases() = runBlocking {
        val areas = get<AreasDataSource>()
        // A point inside the centre area returns that area first; its centre, polygon, config and
        // stops are then checked against the seeded values.
        val found = (areas.getGeoAreas(ShotlLocation(41.39, 2.165)) as MyResultV2.Ok).value
        val centre = found.first()
        assertEquals("area-centre", centre.id)
        assertEquals(41.39, centre.center!!.latitude, 1e-6)
        assertTrue(centre.polygon.size >= 4)
        // Both config and center use !!, so a missing field fails the test with a
        // NullPointerException rather than an assertion message.
        val config = (areas.getAreaConfig(centre) as MyResultV2.Ok).value.config!!
        assertEquals(4, config.maxPassengers)
        assertTrue(config.rideNowEnabled)
        val bases = (areas.getBasesByArea(centre) as MyResultV2.Ok).value
        assertEquals(6, bases.size)
        assertEquals("sub-south", bases.single { it.id == "stop-c4" }.subAreaId)
        // the seed's stop-c6 is inactive
        assertEquals(listOf("stop-c6"), bases.filter { !it.enabled }.map { it.id })
    }

    @Test
    fun contactOfTheNearestAreaComesFirst() = runBlocking {
        val contacts = (GetContactInfoAreasUsecase(get())(ShotlLocation(41.43, 2.12)) as MyResultV2.Ok).value
        assertEquals("+34930000002", contacts.first().phone)
    }

    @Test
    fun appSettings_nameThePaymentProvider() = runBlocking {
        val settings = (get<CloudUserDataSourceV2>().getAppSettings("clickbus") as MyResultV2.Ok).value
        assertEquals("pk_test_local", settings.payments?.publishableKey)
        // The provider use case is built without a data source and is asked only after the fetched
        // settings are stored locally; it must then report STRIPE.
        get<LocalUserDataSourceV2>().storeAppSettings(settings)
        assertEquals(PaymentsProvider.STRIPE, GetPaymentsProviderUseCase()("clickbus"))
    }
}
