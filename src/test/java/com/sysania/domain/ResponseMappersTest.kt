package com.sysania.domain

import com.google.gson.Gson
import com.sysania.domain.api.shotl.responses.SearchPlaces.ResponseSearchPlacesSuggestions
import com.sysania.domain.api.shotl.responses.SearchPlaces.toDomain
import com.sysania.domain.api.shotl.responses.areaconfig.ResponseAreaConfig
import com.sysania.domain.api.shotl.responses.areaconfig.toDomain
import com.sysania.domain.api.shotl.responses.areageo.ResponseAreaGeo
import com.sysania.domain.api.shotl.responses.areageo.toDomain
import com.sysania.domain.api.shotl.responses.getcurrentrides.ResponseGetCurrentRides
import com.sysania.domain.api.shotl.responses.getcurrentrides.toDomain
import com.sysania.domain.api.shotl.responses.gethistoryrides.ResponseGetHistoryRides
import com.sysania.domain.api.shotl.responses.gethistoryrides.toDomain
import com.sysania.domain.api.shotl.responses.getpassengerfaretypes.ResponseGetPassengerFareType
import com.sysania.domain.api.shotl.responses.getpassengerfaretypes.toDomain
import com.sysania.domain.api.shotl.responses.getridestatus.ResponseGetRideStatus
import com.sysania.domain.api.shotl.responses.getridestatus.toDomain
import com.sysania.domain.api.shotl.responses.quoteschedulerides.ResponseQuoteScheduleRide
import com.sysania.domain.api.shotl.responses.quoteschedulerides.toDomain
import com.sysania.domain.entities.Area
import com.sysania.domain.entities.PassengerFareType
import com.sysania.domain.entities.PaymentsRideProperties
import com.sysania.domain.entities.Ride
import com.sysania.domain.entities.ScheduleRideProperties
import com.sysania.domain.entities.TransportMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The server's JSON as the app maps it (answers parsed with Gson, as Retrofit does).
 */
class ResponseMappersTest {

    /**
     * A new Gson with default settings is used on each call. The target class comes from the
     * reified T, so the call site names the response type.
     */
    private inline fun <reified T> parse(json: String): T = Gson().fromJson(json, T::class.java)

    @Test
    fun quotedScheduleRide_pricesInCents_stopsAndPassengers() {
        val area = Area(id = "a1")
        // These are the prior ride's values that the quote does not carry. The asserts at the end
        // expect both the area and the round-trip flag to be kept.
        val current = Ride(area = area, scheduleRideProperties = ScheduleRideProperties(isRoundTrip = true))
        // The status "odd" is not a known value. The passengers are 2 regular and 1 wheelchair,
        // and the price amount is in cents.
        val ride = parse<ResponseQuoteScheduleRide>(
            """{"id":"r1","type":"SCHEDULE_RIDE","status":"odd","passengers":{"regular":2,"wheelchair":1},
               "desired_pickup_time":1700000000,
               "payment":{"price":{"amount":250,"currency":"EUR","fare_type":"zone",
                 "breakdown":{"items":[{"fare_type":"adult","type":"ADULT","count":2,"price_amount":200}]}}},
               "scheduled_pickup_place":{"name":"Stop A","location":{"latitude":41.1,"longitude":2.1}}}"""
        ).toDomain(current)

        // An amount of 250 cents becomes 2.5 in major units.
        assertEquals(2.5f, ride.paymentsRideProperties!!.totalPrice!!.amount)
        assertEquals(Ride.FareType.ZONE, ride.paymentsRideProperties!!.fareType)
        val item = ride.paymentsRideProperties!!.breakDown!!.breakdownItems!!.single()
        // The breakdown item's price_amount is also in cents: 200 becomes 2.0.
        assertEquals(2f, item.priceAmount)
        assertEquals("adult", item.passengerFareTypeCount!!.id)
        assertEquals(Ride.TYPE.SCHEDULE_RIDE, ride.type)
        // The quote mapper turns an unknown status into null rather than keeping a previous value.
        assertNull(ride.status)
        // The regular and wheelchair counts are summed (2 + 1 = 3). A wheelchair count of at least
        // one sets the flag.
        assertEquals(3, ride.passengers)
        assertTrue(ride.wheelchair)
        // The place name becomes addr, and the coordinates are read from the nested location
        // object.
        assertEquals("Stop A", ride.pickupStopLocation!!.addr)
        assertEquals(41.1, ride.pickupStopLocation!!.latitude, 0.0)
        assertEquals(1700000000L, ride.scheduleRideProperties.desiredPickupTime)
        assertTrue(ride.scheduleRideProperties.isRoundTrip)
        assertEquals(area, ride.area)
    }

    @Test
    fun quotedScheduleRide_withoutPrice_hasNoPaymentProperties() {
        // A quote with no payment section yields no payment properties at all.
        assertNull(parse<ResponseQuoteScheduleRide>("""{"id":"r1"}""").toDomain(Ride()).paymentsRideProperties)
    }

    @Test
    fun historyRide_priceInMajorUnits_paymentsOnlyWhenActive() {
        // The history price is already in major units. The dropoff place lacks a longitude, and
        // payments are active with in-vehicle payment enabled.
        val json = """{"id":"h1","status":"FINISHED","area_transport_mode":"BOAT","payment_status":"paid",
            "scheduled_pickup_place":{"address":"Main St","latitude":41.0,"longitude":2.0},
            "scheduled_dropoff_place":{"address":"No coords","latitude":41.0},
            "area_payments_configuration":{"active":true,"enable_in_vehicle":true},
            "price":{"amount":12.5,"currency":"EUR","fare_type":"flat"}}"""
        val ride = parse<ResponseGetHistoryRides>(json).toDomain()

        // 12.5 is kept as is, not divided by 100 as in the quote mapper.
        assertEquals(12.5f, ride.paymentsRideProperties!!.totalPrice!!.amount)
        assertEquals(Ride.FareType.FLAT, ride.paymentsRideProperties!!.fareType)
        // A payment_status of "paid" maps to NOT_APPLICABLE here.
        assertEquals(PaymentsRideProperties.STATUS.NOT_APPLICABLE, ride.paymentsRideProperties!!.paymentStatus)
        // enable_in_vehicle is read as payLaterOnBusAllowed.
        assertTrue(ride.area!!.config!!.payments!!.payLaterOnBusAllowed)
        // The transport mode "BOAT" comes out as DRT.
        assertEquals(TransportMode.DRT, ride.area!!.transportMode)
        assertEquals(Ride.TAB.HISTORY, ride.tab)
        assertEquals("Main St", ride.pickupStopLocation!!.addr)
        // A place with only a latitude gives no location at all, not a partial one.
        assertNull(ride.dropoffStopLocation)

        // The same JSON with payments inactive drops the payment properties, even though a price
        // is present.
        val inactive = parse<ResponseGetHistoryRides>(json.replace("\"active\":true", "\"active\":false")).toDomain()
        assertNull(inactive.paymentsRideProperties)
    }

    @Test
    fun areaGeo_coordinatesAreLngLatPairs_customColourGetsAlpha() {
        // The centre and the polygon points arrive as [longitude, latitude]. use_custom_color
        // makes the mapper use custom_color.
        val area = parse<ResponseAreaGeo>(
            """{"features":[{"properties":{"id":"a1","center":[2.1,41.3],"use_custom_color":true,"custom_color":"#FF0000",
               "subareas":[{"id":"s1","color":"#00FF00"}],"transport_mode":"HYBRID"},
               "geometry":{"coordinates":[[2.0,41.0],[2.2,41.0],[2.1,41.5]]}}]}"""
        ).toDomain().single()

        // A centre of [2.1, 41.3] becomes latitude 41.3 and longitude 2.1.
        assertEquals(41.3, area.center!!.latitude, 0.0)
        assertEquals(2.1, area.center!!.longitude, 0.0)
        assertEquals(3, area.polygon.size)
        assertEquals(41.5, area.polygon[2].latitude, 0.0)
        assertEquals(2.1, area.polygon[2].longitude, 0.0)
        // The custom colour "#FF0000" gets the alpha prefix: "#40FF0000".
        assertEquals("#40FF0000", area.areaFillColor)
        // Subarea colours pass through without an alpha prefix.
        assertEquals(mapOf("s1" to "#00FF00"), area.subAreasColors)
        assertEquals(TransportMode.HYBRID, area.transportMode)
    }

    @Test
    fun areaGeo_defaultColourAndCentreMissing() {
        // A one-element centre gives a null centre. With no custom colour, the default fill is
        // used, and with no geometry the polygon is empty.
        val area = parse<ResponseAreaGeo>("""{"features":[{"properties":{"id":"a1","center":[2.1]}}]}""").toDomain().single()
        assertNull(area.center)
        assertEquals("#406A9FE5", area.areaFillColor)
        assertTrue(area.polygon.isEmpty())
    }

    @Test
    fun areaConfig_overlaysTheAreaWithDefaultsForAMissingService() {
        // These are values from the geo call. The config mapper overlays on this area, so
        // showStops must survive.
        val geoArea = Area(id = "a1", showStops = true)
        val area = parse<ResponseAreaConfig>(
            """{"area_id":"a1","area_name":"Town","timezone":"Europe/Madrid","payments":{"enabled":true,"account_id":"acc"},
               "typeform":{"area_code":"tf"}}"""
        ).toDomain(geoArea)

        assertTrue(area.showStops)
        assertEquals("Europe/Madrid", area.timezone)
        val config = area.config!!
        // The response has no booking settings, so these are the mapper's defaults: 5 passengers,
        // 30 seconds, 15 days, and ride-now off.
        assertEquals(5, config.maxPassengers)
        assertEquals(30, config.secondsToBookRN)
        assertEquals(15, config.maxAdvanceDays)
        assertFalse(config.rideNowEnabled)
        assertTrue(config.payments!!.paymentsEnabled)
        assertEquals("acc", config.payments!!.accountId)
        assertEquals("tf", config.typeformCode)
    }

    @Test
    fun rideStatus_updatesTheCurrentRide() {
        // The status response carries no id, code or area name, so these must come from the
        // current ride.
        val current = Ride(id = "r1", area = Area(id = "a1", name = "Town"), code = "AB12")
        val ride = parse<ResponseGetRideStatus>(
            """{"status":"ON_BOARD","area_id":"a1","vehicle":{"id":"v1","route":[{"addr":"x","action":"PICKUP_HERE","passengers_pickups":2}]}}"""
        ).toDomain(current)

        assertEquals(Ride.STATUS.ON_BOARD, ride.status)
        assertEquals("r1", ride.id)
        assertEquals("AB12", ride.code)
        assertEquals("Town", ride.area!!.name)
        // The vehicle's route entries are mapped one to one, with their pickup counts.
        assertEquals(2, ride.vehiclesProperties.assignedVehicle!!.route.single().passengers_pickups)

        // An unknown status keeps the previous ride's status, ON_BOARD, whereas the quote mapper
        // gives null.
        val unknown = parse<ResponseGetRideStatus>("""{"status":"LOST"}""").toDomain(ride)
        assertEquals(Ride.STATUS.ON_BOARD, unknown.status)
    }

    @Test
    fun currentRide_pricesInCents_paymentStatusParsed() {
        // This price is in cents, and the payment status and client secret come with it.
        val ride = parse<ResponseGetCurrentRides>(
            """{"id":"r1","area":{"id":"a1","timezone":"Europe/Madrid"},"payment_status":"REQUIRE_ACTION","client_secret":"cs",
               "price":{"amount":300,"currency":"EUR"},"passengers":{"regular":1,"wheelchair":0}}"""
        ).toDomain()

        assertEquals(Ride.TAB.CURRENT, ride.tab)
        // 300 cents becomes 3.0.
        assertEquals(3f, ride.paymentsRideProperties!!.totalPrice!!.amount)
        assertEquals(PaymentsRideProperties.STATUS.REQUIRE_ACTION, ride.paymentsRideProperties!!.paymentStatus)
        assertEquals("cs", ride.paymentsRideProperties!!.clientSecret)
        assertEquals("Europe/Madrid", ride.area!!.timezone)
        // A wheelchair count of 0 leaves the flag false.
        assertFalse(ride.wheelchair)
    }

    @Test
    fun passengerFareTypes_keyedByNameWithoutUnknownTypes() {
        // An entry with an unknown type ("PET") or a null name is dropped, and the rest are keyed
        // by name.
        val fares = listOf(
            ResponseGetPassengerFareType(name = "adult", type = "ADULT"),
            ResponseGetPassengerFareType(name = "pet", type = "PET"),
            ResponseGetPassengerFareType(name = null, type = "CHILD")
        ).toDomain()
        assertEquals(mapOf("adult" to PassengerFareType.ADULT), fares)
    }

    @Test
    fun searchSuggestion_locationFromLngLatAndAddressFallback() {
        // The geo part is parsed from JSON with its type inferred from the parameter. There is no
        // address, and the coordinates are [longitude, latitude].
        val place = ResponseSearchPlacesSuggestions(
            id = "p1", type = "stop",
            geo = parse("""{"coordinates":[2.1,41.3]}""")
        ).toDomain(favorite = false)

        // The type is upper-cased: "stop" becomes "STOP".
        assertEquals("STOP", place.type)
        // Without an address, the fixed fallback text fills both the description and the
        // location's addr.
        assertEquals("Address not found", place.description)
        assertEquals(41.3, place.location!!.latitude, 0.0)
        assertEquals(2.1, place.location!!.longitude, 0.0)
        assertEquals("Address not found", place.location!!.addr)
    }
}
