/*
 * Declares the endpoints that Retrofit turns into an HTTP client for the passenger API. They cover
 * auth and signup, areas and settings, notifications, places, rides, favorites, profile and card
 * payments. Each method is a suspend call that returns Retrofit's Response wrapper. A non-2xx
 * status therefore comes back as an unsuccessful Response, with body() null and the payload in
 * errorBody(), while network and Gson parsing failures still throw. Methods typed Response<Unit>
 * have their body discarded, so callers judge them by status alone. Relative paths resolve against
 * the base URL the generator installs; paths starting with a slash resolve from the host root.
 */
package com.sysania.data.datamanager.api.shotl

import com.sysania.domain.api.shotl.bodies.FavoritesEdit.BodyFavoritesEdit
import com.sysania.domain.api.shotl.bodies.Login.BodyLogin
import com.sysania.domain.api.shotl.bodies.PaymentsCard.BodyPaymentsCard
import com.sysania.domain.api.shotl.bodies.ReasonCancel.BodyReasonCancel
import com.sysania.domain.api.shotl.bodies.SaveTerms.BodySaveTerms
import com.sysania.domain.api.shotl.bodies.Signup.BodySignup
import com.sysania.domain.api.shotl.bodies.changepassword.BodyChangePassword
import com.sysania.domain.api.shotl.bodies.confirmride.BodyConfirmRide
import com.sysania.domain.api.shotl.bodies.confirmridepayment.BodyConfirmRidePayment
import com.sysania.domain.api.shotl.bodies.payride.BodyPayRide
import com.sysania.domain.api.shotl.bodies.profile.BodyProfile
import com.sysania.domain.api.shotl.bodies.quoteridenow.BodyQuoteRideNow
import com.sysania.domain.api.shotl.bodies.quoteschedulerides.BodyQuoteHybridScheduleRides
import com.sysania.domain.api.shotl.bodies.quoteschedulerides.BodyQuoteScheduleRides
import com.sysania.domain.api.shotl.bodies.resetpassword.BodyResetPasswordAuthorize
import com.sysania.domain.api.shotl.bodies.resetpassword.BodyResetPasswordCheck
import com.sysania.domain.api.shotl.bodies.resetpassword.BodyResetPasswordConfirm
import com.sysania.domain.api.shotl.bodies.startsignup.BodyStartSignup
import com.sysania.domain.api.shotl.bodies.updatenotificationssettings.BodyUpdateNotificationsSettings
import com.sysania.domain.api.shotl.bodies.updateridepaymentmethod.BodyUpdateRidePaymentMethod
import com.sysania.domain.api.shotl.bodies.validatesignupstep.BodyValidateSignupStep
import com.sysania.domain.api.shotl.bodies.walkingdistance.BodyGetWalkingDistance
import com.sysania.domain.api.shotl.responses.CheckService.ResponseCheckService
import com.sysania.domain.api.shotl.responses.Login.ResponseLogin
import com.sysania.domain.api.shotl.responses.PaymentsGetCards.data.ResponsePaymentsGetCards
import com.sysania.domain.api.shotl.responses.PaymentsGetEphemeralKey.ResponsePaymentsGetEphemeralKey
import com.sysania.domain.api.shotl.responses.PaymentsSetupIntent.ResponsePaymentsSetupIntent
import com.sysania.domain.api.shotl.responses.ResetPasswordAuthorize.ResponseResetPasswordAuthorize
import com.sysania.domain.api.shotl.responses.ResetPasswordCheck.ResponseResetPasswordCheck
import com.sysania.domain.api.shotl.responses.ResetPasswordConfirm.ResponseResetPasswordConfirm
import com.sysania.domain.api.shotl.responses.ResponseStartSignup
import com.sysania.domain.api.shotl.responses.SearchPlaces.ResponseGeoCodePlace
import com.sysania.domain.api.shotl.responses.SearchPlaces.ResponseSearchPlacesDataPlaces
import com.sysania.domain.api.shotl.responses.Signup.ResponseSignup
import com.sysania.domain.api.shotl.responses.areabases.ResponseAreaBases
import com.sysania.domain.api.shotl.responses.areaconfig.ResponseAreaConfig
import com.sysania.domain.api.shotl.responses.areageo.ResponseAreaGeo
import com.sysania.domain.api.shotl.responses.contact.ResponseContactInfoArea
import com.sysania.domain.api.shotl.responses.favorites.FavoritesCreate.CreateFavoritesBody
import com.sysania.domain.api.shotl.responses.favorites.FavoritesCreate.ResponseFavoritesCreate
import com.sysania.domain.api.shotl.responses.favorites.FavoritesDelete.ResponseFavoritesDelete
import com.sysania.domain.api.shotl.responses.favorites.FavoritesGet.ResponseFavoritesGet
import com.sysania.domain.api.shotl.responses.getcurrentrides.ResponseGetCurrentRides
import com.sysania.domain.api.shotl.responses.gethistoryrides.ResponseGetHistoryRides
import com.sysania.domain.api.shotl.responses.getnotifications.ResponseGetNotifications
import com.sysania.domain.api.shotl.responses.getnotificationssettings.ResponseGetNotificationsSettings
import com.sysania.domain.api.shotl.responses.getpassengerfaretypes.ResponseGetPassengerFareType
import com.sysania.domain.api.shotl.responses.getridestatus.ResponseGetRideStatus
import com.sysania.domain.api.shotl.responses.quoteridenow.ResponseQuoteRideNow
import com.sysania.domain.api.shotl.responses.quoteschedulerides.ResponseQuoteScheduleRide
import com.sysania.domain.api.shotl.responses.scheduleridetimeranges.ResponseGetScheduleRideTimeRanges
import com.sysania.domain.api.shotl.responses.validatesignupstep.ResponseValidateSignupStep
import com.sysania.domain.api.shotl.responses.walkingdistance.ResponseWalkingDistance
import com.sysania.domain.entities.AppSettingResponse
import com.sysania.domain.entities.subarea.SubareaItem

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation at runtime from these annotations, and the generator creates
 * it against the base URL current at that moment, so an instance keeps that URL until
 * createService is called again.
 */
interface ShotlService {

    /**
     * Offset and limit are fixed in the path string, so every call asks for offset 0 and limit 10
     * and there is no argument to page further; areaId is URL-encoded into the {id} segment.
     */
    @GET("areas/{id}/subareas?offset=0&limit=10")
    suspend fun subareas(
        @Path("id") areaId: String
    ): Response<List<SubareaItem>>

    /**
     * The authorize, check and confirm calls share the auth/reset-password prefix and differ only
     * in their body and response types, each serialised or parsed by the Gson converter the
     * generator installs.
     */
    @Headers("content-type:application/json")
    @POST("auth/reset-password/authorize")
    suspend fun resetPasswordAuthorize(
        @Body body: BodyResetPasswordAuthorize
    ): Response<ResponseResetPasswordAuthorize>

    /**
     * A rejected check arrives as an unsuccessful Response rather than an exception, so callers
     * must test isSuccessful before reading body().
     */
    @Headers("content-type:application/json")
    @POST("auth/reset-password/check")
    suspend fun resetPasswordCheck(
        @Body body: BodyResetPasswordCheck
    ): Response<ResponseResetPasswordCheck>

    @Headers("content-type:application/json")
    @POST("auth/reset-password/confirm")
    suspend fun resetPasswordConfirm(
        @Body body: BodyResetPasswordConfirm
    ): Response<ResponseResetPasswordConfirm>

    /**
     * Signup starts under the v2 prefix, while validateSignupStep below uses auth/validations
     * without it, so the two resolve to different paths under the same base URL.
     */
    @Headers("content-type:application/json")
    @POST("v2/auth/validations")
    suspend fun startSignup(
        @Body body: BodyStartSignup
    ): Response<ResponseStartSignup>

    /**
     * The token fills the {id} segment and Retrofit percent-encodes it, so a slash inside the
     * token is sent as %2F and stays within one segment instead of adding a path level.
     */
    @Headers("content-type:application/json")
    @PATCH("auth/validations/{id}")
    suspend fun validateSignupStep(
        @Path("id") token: String,
        @Body body: BodyValidateSignupStep
    ): Response<ResponseValidateSignupStep>

    /**
     * A rejected signup is read from errorBody(), since body() is null for any error status.
     */
    @Headers("content-type:application/json")
    @POST("auth/signup")
    suspend fun signup(
        @Body body: BodySignup
    ): Response<ResponseSignup>

    /**
     * Both coordinates are nullable, and Retrofit leaves out a query parameter whose value is
     * null, so passing null sends the request without latitude or longitude rather than with an
     * empty value.
     */
    @GET("geo/areas")
    @Headers("content-type:application/json")
    suspend fun getAreasGeo(
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?
    ): Response<ResponseAreaGeo>

    @GET("areas/{id}/bases")
    @Headers("content-type:application/json")
    suspend fun getBasesByArea(
        @Path("id") areaId: String,
    ): Response<List<ResponseAreaBases>>

    /**
     * A null coordinate is left out of the query string, the same way as in getAreasGeo.
     */
    @GET("contact-info")
    @Headers("content-type:application/json")
    suspend fun getContactInfoAreas(
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?,
    ): Response<List<ResponseContactInfoArea>>

    //Config area
    @GET("areas/{id}")
    @Headers("content-type:application/json")
    suspend fun getAreaConfig(
        @Path("id") areaId: String
    ): Response<ResponseAreaConfig>

    // AppSettings
    @GET("/settings/passenger-apps/name/{nameParam}")
    @Headers("content-type:application/json")
    suspend fun getAppSettings(
        @Path("nameParam") appName: String
    ): Response<AppSettingResponse>


    //Config notifications
    @GET("notifications/settings")
    @Headers("content-type:application/json")
    suspend fun getNotificationsSettings(): Response<ResponseGetNotificationsSettings>

    /**
     * The serialised body replaces the notification settings by PUT; the reply is typed Unit, so
     * only the status tells the caller whether the update succeeded.
     */
    @PUT("notifications/settings")
    @Headers("content-type:application/json")
    suspend fun updateNotificationsSettings(@Body updateNotificationsSettings: BodyUpdateNotificationsSettings): Response<Unit>

    /**
     * Kotlin fills in these defaults before the Retrofit proxy sees the call, so leaving the
     * arguments out still sends offset=0, limit=0 and an oldest_date parameter, rather than a
     * request without them.
     */
    @GET("notifications/push")
    @Headers("content-type:application/json")
    suspend fun getNotifications(
        @Query("offset") offset: Int = 0,
        @Query("limit") limit: Int = 0,
        @Query("oldest_date") oldestDate: String = ""
    ): Response<List<ResponseGetNotifications>>

    @POST("notifications/push/{id}/read")
    @Headers("content-type:application/json")
    suspend fun markNotificationRead(
        @Path("id") notificationId: String
    ): Response<Unit>

    // Passengers

    @GET("passengers")
    @Headers("content-type:application/json")
    suspend fun checkPassengerExist(
        @Query("phone") phoneNumber: String,
    ): Response<Unit>

    /**
     * Gson, created with default settings by the converter factory, omits null fields, so only the
     * fields that are set in BodySaveTerms appear in the PATCH JSON.
     */
    @PATCH("me/terms")
    @Headers("content-type:application/json")
    suspend fun saveTerms(
        @Body saveTerms: BodySaveTerms
    ): Response<Unit>

    @PUT("me/password")
    @Headers("content-type:application/json")
    suspend fun changePassword(
        @Body changePassword: BodyChangePassword,
    ): Response<Unit>

    // Geocode
    @GET("places/autocomplete")
    @Headers("content-type:application/json")
    suspend fun searchPlaces(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("text") text: String
    ): Response<ResponseSearchPlacesDataPlaces>

    /**
     * All four place fields are non-null Strings and are always sent, so an empty argument still
     * appears as an empty parameter.
     */
    @GET("places/geocode")
    @Headers("content-type:application/json")
    suspend fun geoCode(
        @Query("place_id") placeId: String,
        @Query("place_name") placeName: String,
        @Query("place_description") placeDescription: String,
        @Query("place_type") placeType: String,
    ): Response<ResponseGeoCodePlace>

    // Ride / Rides
    @Headers("content-type:application/json")
    @POST("rides")
    suspend fun quoteRideNow(
        @Body bodyQuoteRideNow: BodyQuoteRideNow
    ): Response<ResponseQuoteRideNow>

    /**
     * Several scheduled rides are quoted in one request, and the reply is parsed as a list of the
     * same element type that quoteHybridScheduleRides returns.
     */
    @Headers("content-type:application/json")
    @POST("schedule-rides/multi")
    suspend fun quoteScheduleRides(
        @Body bodyQuoteScheduleRides: BodyQuoteScheduleRides
    ): Response<List<ResponseQuoteScheduleRide>>

    /**
     * Coordinates go out through Double.toString, so 41.38 is sent as 41.38, but a value as small
     * as 0.00005 is sent as 5.0E-5; the date is sent as the caller formatted it, under local_date.
     */
    @GET("hybrid-lines/schedules")
    @Headers("content-type:application/json")
    suspend fun getScheduleRideHybridTimeRanges(
        @Query("area_id") areaId: String,
        @Query("local_date") date: String,
        @Query("pickup_lat") pickUpLat: Double,
        @Query("pickup_lon") pickUpLng: Double,
        @Query("dropoff_lat") dropOffLat: Double,
        @Query("dropoff_lon") dropOffLng: Double
    ): Response<ResponseGetScheduleRideTimeRanges>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segments of the base URL, unlike the relative rides paths below; the other slash-prefixed
     * paths here behave the same way.
     */
    @Headers("content-type:application/json")
    @PATCH("/rides/{id}/payment-method")
    suspend fun updateOrRemoveRidePaymentMethod(
        @Path("id") id: String,
        @Body bodyUpdateRidePaymentMethod: BodyUpdateRidePaymentMethod
    ): Response<Unit>

    /**
     * Confirmation uses the v2 prefix, while the other ride actions use unprefixed rides/{id}
     * paths; rideId fills {id} in each of them.
     */
    @Headers("content-type:application/json")
    @POST("v2/rides/{id}/confirm")
    suspend fun confirmRide(
        @Path("id") rideId: String,
        @Body bodyConfirmRide: BodyConfirmRide
    ): Response<Unit>

    /**
     * The payment-action-required step has its own body type; the reply is Unit, so callers get
     * only a status code.
     */
    @Headers("content-type:application/json")
    @POST("rides/{id}/payment-action-required")
    suspend fun confirmRidePayment(
        @Path("id") rideId: String,
        @Body bodyConfirmRidePayment: BodyConfirmRidePayment
    ): Response<Unit>

    /**
     * The cancel reason goes to a separate cancel-form path as its own request, apart from
     * cancelRide; nothing here ties their order, so the caller decides whether and when to send
     * each.
     */
    @Headers("content-type:application/json")
    @POST("rides/{id}/cancel-form")
    suspend fun reasonCancel(
        @Path("id") rideId: String,
        @Body reasonCancel: BodyReasonCancel
    ): Response<Unit>

    /**
     * No body is declared, so Retrofit sends a zero-length POST body.
     */
    @Headers("content-type:application/json")
    @POST("rides/{id}/cancel")
    suspend fun cancelRide(
        @Path("id") rideId: String
    ): Response<Unit>

    /**
     * Any error status from the pay call comes back as an unsuccessful Response, not as a thrown
     * exception.
     */
    @Headers("content-type:application/json")
    @POST("rides/{id}/pay")
    suspend fun payRide(
        @Path("id") rideId: String,
        @Body bodyPayRide: BodyPayRide
    ): Response<Unit>

    @GET("rides/on-going")
    @Headers("content-type:application/json")
    suspend fun getCurrentRides(): Response<List<ResponseGetCurrentRides>>

    /**
     * The page argument is sent under the query name skip, unchanged; for example, page 2 with
     * limit 20 requests skip=2&limit=20.
     */
    @GET("rides/historic")
    @Headers("content-type:application/json")
    suspend fun getHistoryRides(
        @Query("skip") page: Int,
        @Query("limit") limit: Int
    ): Response<List<ResponseGetHistoryRides>>

    /**
     * A single ride's status is read from the v2 status path, with rideId as the last segment.
     */
    @GET("v2/rides/status/{id}")
    @Headers("content-type:application/json")
    suspend fun getRideStatus(
        @Path("id") rideId: String
    ): Response<ResponseGetRideStatus>

    /**
     * This call takes only an area and a date, unlike getScheduleRideHybridTimeRanges, which also
     * needs the pickup and drop-off points; both parse into ResponseGetScheduleRideTimeRanges.
     */
    @GET("schedule-ride-hours-selector")
    @Headers("content-type:application/json")
    suspend fun getScheduleRideTimeRanges(
        @Query("area_id") areaId: String,
        @Query("date") date: String
    ): Response<ResponseGetScheduleRideTimeRanges>


    /**
     * Posts to hybrid-lines and parses the same list type that quoteScheduleRides returns.
     */
    @Headers("content-type:application/json")
    @POST("hybrid-lines")
    suspend fun quoteHybridScheduleRides(
        @Body bodyQuoteHybridScheduleRides: BodyQuoteHybridScheduleRides
    ): Response<List<ResponseQuoteScheduleRide>>

    // Favorites
    @GET("favorites")
    @Headers("content-type:application/json")
    suspend fun getFavorites(): Response<List<ResponseFavoritesGet>>

    /**
     * A partial edit of one favorite: null fields of BodyFavoritesEdit are left out of the JSON,
     * so only the fields that are set reach the PATCH.
     */
    @PATCH("favorites/{id}")
    @Headers("content-type:application/json")
    suspend fun editFavorite(
        @Path("id") id: String,
        @Body favoritesEdit: BodyFavoritesEdit
    ): Response<Unit>

    /**
     * The request body type comes from the responses package rather than from bodies, unlike the
     * other request types here.
     */
    @POST("favorites")
    @Headers("content-type:application/json")
    suspend fun favoriteCreate(
        @Body createFavoritesBody: CreateFavoritesBody
    ): Response<ResponseFavoritesCreate>

    @HTTP(method = "DELETE", path = "favorites/{id}", hasBody = true)
    @Headers("content-type:application/json")
    suspend fun favoriteDelete(
        @Path("id") id: String
    ): Response<ResponseFavoritesDelete>

    /**
     * The path is slash-prefixed, so /me resolves from the host root; hasBody stays false, so the
     * DELETE carries no body.
     */
    @HTTP(method = "DELETE", path = "/me")
    @Headers("content-type:application/json")
    suspend fun deleteAccount(): Response<Unit>


    /**
     * Shares the root-relative /me path with deleteAccount; the PUT sends the whole serialised
     * BodyProfile.
     */
    @PUT("/me")
    @Headers("content-type:application/json")
    suspend fun updateProfile(@Body profile: BodyProfile): Response<Unit>

    /**
     * The session is passed in as this one request's Authorization header and playerId fills {id},
     * so the caller supplies the token that registers the device.
     */
    @PUT("devices/{id}")
    @Headers("content-type:application/json")
    suspend fun playerId(
        @Header("Authorization") session: String,
        @Path("id") playerId: String
    ): Response<Unit>

    /**
     * No body is declared, so the logout POST goes out with a zero-length body.
     */
    @POST("auth/logout")
    @Headers("content-type:application/json")
    suspend fun logout(): Response<Unit>

    /**
     * Login uses the v2 prefix, while logout uses the unprefixed auth path.
     */
    @Headers("content-type:application/json")
    @POST("v2/auth/login")
    suspend fun login(
        @Body bodyLogin: BodyLogin
    ): Response<ResponseLogin>

    /**
     * The path is root-relative, so it does not share the base URL's path segments with
     * rides/on-going, even though both begin with rides.
     */
    @GET("/rides/active")
    @Headers("content-type:application/json")
    suspend fun checkActiveRide(): Response<ResponseCheckService>

    /**
     * Walking time is requested by posting BodyGetWalkingDistance to the pedestrian distance path
     * and parsing a ResponseWalkingDistance.
     */
    @Headers("content-type:application/json")
    @POST("pedestrian-travel-distances")
    suspend fun getWalkingTime(@Body bodyGetWalkingDistance: BodyGetWalkingDistance): Response<ResponseWalkingDistance>

    /**
     * The setup-intent POST declares no body, so a zero-length body is sent.
     */
    @POST("payments/stripe/setup-intent")
    @Headers("content-type:application/json")
    suspend fun paymentsGetClientSecret(): Response<ResponsePaymentsSetupIntent>

    /**
     * The card list is parsed as a single ResponsePaymentsGetCards object, not as a List.
     */
    @GET("payments/stripe/cards")
    @Headers("content-type:application/json")
    suspend fun paymentsGetCards(): Response<ResponsePaymentsGetCards>

    /**
     * This POST is also sent with a zero-length body.
     */
    @POST("payments/stripe/ephemeral-key")
    @Headers("content-type:application/json")
    suspend fun paymentsGetEphemeralKey(): Response<ResponsePaymentsGetEphemeralKey>

    /**
     * paymentMethodId fills {id} and BodyPaymentsCard is sent by PUT; paymentsDeleteCard uses the
     * same cards/{id} path.
     */
    @PUT("payments/stripe/cards/{id}")
    @Headers("content-type:application/json")
    suspend fun paymentsSetCard(
        @Path("id") paymentMethodId: String,
        @Body card: BodyPaymentsCard
    ): Response<Unit>

    /**
     * Unlike favoriteDelete, this DELETE leaves hasBody at its default of false, so no body is
     * sent.
     */
    @HTTP(method = "DELETE", path = "payments/stripe/cards/{id}")
    @Headers("content-type:application/json")
    suspend fun paymentsDeleteCard(@Path("id") cardId: String): Response<Unit>

    /**
     * The path is root-relative, and a null areaId drops area_id from the query string entirely.
     */
    @GET("/fares/passenger-fare-types")
    @Headers("content-type:application/json")
    suspend fun getPassengerFareTypes(
        @Query("area_id") areaId: String?
    ): Response<List<ResponseGetPassengerFareType>>
}
