/*
 * Builds Centre-area rides for the ride-screen tests and talks to the local backend. centreRide is
 * a plain value; quotedRide and bookedRide run the app's own quote and confirm use cases, so the
 * backend holds real rides; request sends authenticated HTTP calls for checks and debug routes.
 * All of these except centreRide need LocalBackend.startAndSignIn to have run, because the use
 * cases and the session come from the global Koin context.
 */
package com.sysania.shotl.features

import com.sysania.data.datasource.local.LocalUserDataSourceV2
import com.sysania.domain.entities.Area
import com.sysania.domain.entities.AreaConfig
import com.sysania.domain.entities.Ride
import com.sysania.domain.entities.ShotlLocation
import com.sysania.shotl.features.ridenow.domain.RideNowUseCasesWrapper
import com.sysania.utils.common.MyResultV2
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.core.context.GlobalContext

/**
 * Rides of the seeded Centre area for the ride screens' tests, made through the app's own use
 * cases on the LocalBackend.
 */
object RideFixtures {

    /** A ride as the map hands it to the choose-ride screen. */
    fun centreRide() = Ride(
        desiredPickupLocation = ShotlLocation("Pickup street", 41.380, 2.150),
        desiredDropoffLocation = ShotlLocation("Dropoff street", 41.400, 2.180),
        area = Area(
            id = "area-centre",
            config = AreaConfig(wheelchairEnabled = true, rideNowEnabled = true, scheduleRideEnabled = true, maxPassengers = 4, typeformCode = "centre")
        )
    )

    /**
     * Blocks on the quote use case and casts the result to Ok, so a refused quote fails the caller
     * with a ClassCastException.
     */
    fun quotedRide(): Ride =
        runBlocking { (GlobalContext.get().get<RideNowUseCasesWrapper>().quoteUseCase(centreRide()) as MyResultV2.Ok).value }

    /**
     * Quotes a new ride and confirms it, and check fails if the confirm result is not Ok. It
     * returns the quoted Ride object, not anything from the confirm call.
     */
    fun bookedRide(): Ride = quotedRide().also {
        runBlocking { check(GlobalContext.get().get<RideNowUseCasesWrapper>().confirmUseCase(it) is MyResultV2.Ok) }
    }

    /** Moves a ride on, as the vehicle would (the backend's debug route). */
    fun setStatus(rideId: String, status: String) = request("POST", "debug/rides/$rideId/status", "{\"status\":\"$status\"}")

    /** A call to the backend as the signed-in passenger (OkHttp: HttpURLConnection has no PATCH). */
    fun request(method: String, path: String, body: String? = null): String =
        OkHttpClient().newCall(Request.Builder().url("http://127.0.0.1:19000/$path")
            .header("Authorization", "Bearer ${GlobalContext.get().get<LocalUserDataSourceV2>().getUserSession()}")
            .method(method, body?.toRequestBody("application/json".toMediaType())).build()
        ).execute().use { check(it.isSuccessful) { "$method $path: ${it.code}" }; it.body!!.string() }
}
