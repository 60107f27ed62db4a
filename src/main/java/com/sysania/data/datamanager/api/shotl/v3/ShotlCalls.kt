package com.sysania.data.datamanager.api.shotl.v3

import com.sysania.data.datamanager.api.model.getnotifications.NotificationsDataParam
import com.sysania.data.datamanager.api.shotl.ShotlService
import com.sysania.data.datamanager.api.shotl.ShotlServiceGenerator
import com.sysania.domain.api.shotl.bodies.FavoritesEdit.BodyFavoritesEdit
import com.sysania.domain.api.shotl.bodies.Login.BodyLogin
import com.sysania.domain.api.shotl.bodies.PaymentsCard.BodyPaymentsCard
import com.sysania.domain.api.shotl.bodies.ReasonCancel.BodyReasonCancel
import com.sysania.domain.api.shotl.bodies.SaveTerms.BodySaveTerms
import com.sysania.domain.api.shotl.bodies.changepassword.BodyChangePassword
import com.sysania.domain.api.shotl.bodies.resetpassword.BodyResetPasswordAuthorize
import com.sysania.domain.api.shotl.bodies.resetpassword.BodyResetPasswordCheck
import com.sysania.domain.api.shotl.bodies.resetpassword.BodyResetPasswordConfirm
import com.sysania.domain.api.shotl.bodies.startsignup.BodyStartSignup
import com.sysania.domain.api.shotl.bodies.validatesignupstep.BodyValidateSignupStep
import com.sysania.domain.api.shotl.bodies.confirmride.BodyConfirmRide
import com.sysania.domain.api.shotl.bodies.confirmridepayment.BodyConfirmRidePayment
import com.sysania.domain.api.shotl.bodies.payride.BodyPayRide
import com.sysania.domain.api.shotl.bodies.quoteridenow.BodyQuoteRideNow
import com.sysania.domain.api.shotl.bodies.quoteschedulerides.BodyQuoteHybridScheduleRides
import com.sysania.domain.api.shotl.bodies.quoteschedulerides.BodyQuoteScheduleRides
import com.sysania.domain.api.shotl.bodies.updatenotificationssettings.BodyUpdateNotificationsSettings
import com.sysania.domain.api.shotl.bodies.updateridepaymentmethod.BodyUpdateRidePaymentMethod
import com.sysania.domain.api.shotl.bodies.walkingdistance.BodyGetWalkingDistance
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.api.shotl.responses.Login.toDomain
import com.sysania.domain.api.shotl.responses.PaymentsGetCards.data.toDomain
import com.sysania.domain.api.shotl.responses.PaymentsGetEphemeralKey.ResponsePaymentsGetEphemeralKey
import com.sysania.domain.api.shotl.responses.SearchPlaces.toDomain
import com.sysania.domain.api.shotl.responses.areabases.toDomain
import com.sysania.domain.api.shotl.responses.areaconfig.toDomain
import com.sysania.domain.api.shotl.responses.areageo.toDomain
import com.sysania.domain.api.shotl.responses.favorites.FavoritesGet.toDomain
import com.sysania.domain.api.shotl.responses.getcurrentrides.toDomain
import com.sysania.domain.api.shotl.responses.gethistoryrides.toDomain
import com.sysania.domain.api.shotl.responses.getnotifications.toDomain
import com.sysania.domain.api.shotl.responses.getnotificationssettings.toDomain
import com.sysania.domain.api.shotl.responses.getpassengerfaretypes.toDomain
import com.sysania.domain.api.shotl.responses.getridestatus.toDomain
import com.sysania.domain.api.shotl.responses.quoteridenow.toDomain
import com.sysania.domain.api.shotl.responses.quoteschedulerides.toDomain
import com.sysania.domain.api.shotl.responses.validatesignupstep.toDomain
import com.sysania.domain.api.shotl.responses.favorites.FavoritesCreate.CreateFavoritesBody
import com.sysania.domain.entities.AppSettingResponse
import com.sysania.domain.entities.Area
import com.sysania.domain.entities.ContactInfoArea
import com.sysania.domain.entities.MyNotification
import com.sysania.domain.entities.PassengerFareType
import com.sysania.domain.entities.Place
import com.sysania.domain.entities.PushNotificationsSettings
import com.sysania.domain.entities.Ride
import com.sysania.domain.entities.ShotlLocation
import com.sysania.domain.entities.favorites.MyFavorite
import com.sysania.domain.entities.login.MyLoginInfo
import com.sysania.domain.entities.payments.MyPaymentMethod
import com.sysania.domain.entities.payments.getcards.MyCard
import com.sysania.domain.entities.resetpassword.ResetPasswordAuthorizeParams
import com.sysania.domain.entities.resetpassword.ResetPasswordCheckParams
import com.sysania.domain.entities.resetpassword.ResetPasswordConfirmParams
import com.sysania.domain.entities.scheduleride.ScheduleRideTimeParams
import com.sysania.domain.entities.scheduleride.ScheduleRideTimeRanges
import com.sysania.domain.entities.signup.SignupStepInfo
import com.sysania.domain.entities.signup.SignupStepParams
import com.sysania.domain.entities.subarea.SubareaItem
import com.sysania.domain.mappers.ContactInfoMapper
import com.sysania.utils.InfoV2
import com.sysania.utils.Log
import com.sysania.utils.common.MyResultV2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each call runs on backDispatchers, which defaults to Dispatchers.IO, so callers may invoke these
 * from the main thread. shotlService is a var read at the moment each request starts, so
 * reassigning it affects only calls made afterwards. Two styles coexist: some methods go through
 * handleApi with a mapper lambda, while others inline the same isSuccessful/errorBody branching
 * with their own catch.
 */
@Suppress("unused")
class ShotlCalls(
    val generator: ShotlServiceGenerator,
    var shotlService: ShotlService = generator.createService(),
    private val backDispatchers: CoroutineDispatcher = Dispatchers.IO,
    val info: InfoV2
) {
    /**
     * A successful response with no body does not fail; the mapper substitutes a freshly
     * constructed AppSettingResponse.
     */
    suspend fun getAppSettings(appName: String): MyResultV2<AppSettingResponse, ApiError> =
        withContext(backDispatchers) {
            handleApi(
                mapper = { it.body() ?: AppSettingResponse() }) {
                shotlService.getAppSettings(appName)
            }
        }

    suspend fun login(bodyLogin: BodyLogin): MyResultV2<MyLoginInfo, ApiError> =
        withContext(backDispatchers) {
            handleApi(
                mapper = { it.body()?.toDomain() ?: MyLoginInfo() }) {
                shotlService.login(bodyLogin)
            }
        }

    /**
     * The mapper returns Unit, so any response body is ignored. The same applies to the other
     * methods passing an empty mapper.
     */
    suspend fun saveTerms(bodySaveTerms: BodySaveTerms): MyResultV2<Unit, ApiError> =
        withContext(backDispatchers) {
            handleApi(
                mapper = {}) {
                shotlService.saveTerms(bodySaveTerms)
            }
        }

    /**
     * A null currentLocation sends null for both coordinates. The mapper uses !!, so a successful
     * response without a body throws NullPointerException inside the mapper instead of giving an
     * empty list, unlike the other list-returning calls here.
     */
    suspend fun getContactInfoAreas(currentLocation: ShotlLocation?): MyResultV2<List<ContactInfoArea>, ApiError> =
        withContext(backDispatchers) {
            handleApi(
                mapper = { ContactInfoMapper.transform(it.body()!!) }) {
                shotlService.getContactInfoAreas(currentLocation?.latitude, currentLocation?.longitude)
            }
        }

    suspend fun getNotifications(notificationsDataParam: NotificationsDataParam): MyResultV2<List<MyNotification>, ApiError> =
        withContext(backDispatchers) {
            try {
                val result = shotlService.getNotifications(
                    offset = notificationsDataParam.offset,
                    limit = notificationsDataParam.limit,
                    oldestDate = notificationsDataParam.oldestDate
                )

                // A successful response with a null body gives Ok with an empty list, not an
                // error.
                if (result.isSuccessful) {
                    MyResultV2.Ok(result.body()?.map { it.toDomain() } ?: emptyList())
                } else {
                    MyResultV2.Err(result.errorBody().parseApiResponse())
                }
            } catch (e: Exception) {
                MyResultV2.NoInternet
            }
        }

    /**
     * Same shape as getNotifications, except that the exception's stack trace is logged at error
     * level before NoInternet is returned; no other method here logs.
     */
    suspend fun getNotificationsSettings(): MyResultV2<List<PushNotificationsSettings>, ApiError> =
        withContext(backDispatchers) {
            try {
                val result = shotlService.getNotificationsSettings()

                if (result.isSuccessful) {
                    MyResultV2.Ok(result.body()?.toDomain() ?: emptyList())
                } else {
                    MyResultV2.Err(result.errorBody().parseApiResponse())
                }
            } catch (e: Exception) {
                Log.e(this::class.simpleName!!, e.stackTraceToString())
                MyResultV2.NoInternet
            }
        }

    /**
     * Ok(Unit) is built without reading the body, so only the success flag of the response decides
     * the outcome.
     */
    suspend fun updateNotificationsSettings(settings: BodyUpdateNotificationsSettings): MyResultV2<Unit, ApiError> =
        withContext(backDispatchers) {
            try {
                val result = shotlService.updateNotificationsSettings(settings)

                if (result.isSuccessful) {
                    MyResultV2.Ok(Unit)
                } else {
                    MyResultV2.Err(result.errorBody().parseApiResponse())
                }
            } catch (e: Exception) {
                MyResultV2.NoInternet
            }
        }

    /**
     * Ok carries the id argument itself, not data from the response, so the caller gets back the
     * id of the notification it marked.
     */
    suspend fun markNotificationRead(id: String): MyResultV2<String, ApiError> =
        withContext(backDispatchers) {
            try {
                val result = shotlService.markNotificationRead(id)

                if (result.isSuccessful) {
                    MyResultV2.Ok(id)
                } else {
                    MyResultV2.Err(result.errorBody().parseApiResponse())
                }
            } catch (e: Exception) {
                MyResultV2.NoInternet
            }
        }

    /**
     * The client secret is read from the id field of the response. A null body or id gives Ok with
     * an empty string, so an empty string inside Ok is the only sign that nothing came back.
     */
    suspend fun getClientSecretStripe(): MyResultV2<String, ApiError> =
        withContext(backDispatchers) {
            try {
                val result = shotlService.paymentsGetClientSecret()

                if (result.isSuccessful) {
                    MyResultV2.Ok(result.body()?.id ?: "")
                } else {
                    MyResultV2.Err(result.errorBody().parseApiResponse())
                }
            } catch (e: Exception) {
                MyResultV2.NoInternet
            }
        }

    /**
     * A null body yields a default-constructed ResponsePaymentsGetEphemeralKey inside Ok.
     */
    suspend fun getEphemeralKey(): MyResultV2<ResponsePaymentsGetEphemeralKey, ApiError> =
        withContext(backDispatchers) {
            try {
                val result = shotlService.paymentsGetEphemeralKey()

                if (result.isSuccessful) {
                    MyResultV2.Ok(result.body() ?: ResponsePaymentsGetEphemeralKey())
                } else {
                    MyResultV2.Err(result.errorBody().parseApiResponse())
                }
            } catch (e: Exception) {
                MyResultV2.NoInternet
            }
        }

    /**
     * The list comes from the cards field of the body; a null body or null cards both give an
     * empty list.
     */
    suspend fun getCards(): MyResultV2<List<MyCard>, ApiError> =
        withContext(backDispatchers) {
            try {
                val result = shotlService.paymentsGetCards()

                if (result.isSuccessful) {
                    MyResultV2.Ok(result.body()?.cards?.map { it.toDomain() } ?: emptyList())
                } else {
                    MyResultV2.Err(result.errorBody().parseApiResponse())
                }
            } catch (e: Exception) {
                MyResultV2.NoInternet
            }
        }

    suspend fun deleteCards(id: String): MyResultV2<Unit, ApiError> =
        withContext(backDispatchers) {
            try {
                val result = shotlService.paymentsDeleteCard(id)

                if (result.isSuccessful) {
                    MyResultV2.Ok(Unit)
                } else {
                    MyResultV2.Err(result.errorBody().parseApiResponse())
                }
            } catch (e: Exception) {
                MyResultV2.NoInternet
            }
        }

    /**
     * The payment method id goes as its own argument, while brand, last4, expMonth and expYear are
     * copied into BodyPaymentsCard by position, so their order must match that constructor's
     * parameter order.
     */
    suspend fun setCards(myPaymentMethod: MyPaymentMethod): MyResultV2<Unit, ApiError> =
        withContext(backDispatchers) {
            try {
                val result = shotlService.paymentsSetCard(
                    myPaymentMethod.id,
                    BodyPaymentsCard(
                        myPaymentMethod.brand,
                        myPaymentMethod.last4,
                        myPaymentMethod.expMonth,
                        myPaymentMethod.expYear,
                    )
                )

                if (result.isSuccessful) {
                    MyResultV2.Ok(Unit)
                } else {
                    MyResultV2.Err(result.errorBody().parseApiResponse())
                }
            } catch (e: Exception) {
                MyResultV2.NoInternet
            }
        }

    /**
     * A thrown exception here becomes Err with a default ApiError instead of NoInternet, so
     * callers see it as an API error; createFavorite, editFavorite and getHistoryRides do the
     * same.
     */
    suspend fun getFavorites(): MyResultV2<List<MyFavorite>, ApiError> =
        withContext(backDispatchers) {
            try {
                val result = shotlService.getFavorites()

                if (result.isSuccessful) {
                    MyResultV2.Ok(result.body()?.map { it.toDomain() } ?: emptyList())
                } else {
                    MyResultV2.Err(result.errorBody().parseApiResponse())
                }
            } catch (e: Exception) {
                MyResultV2.Err(ApiError())
            }
        }

    /**
     * On success the new favorite's id is returned, or an empty string when the body or its id is
     * null.
     */
    suspend fun createFavorite(createFavoritesBody: CreateFavoritesBody): MyResultV2<String, ApiError> =
        withContext(backDispatchers) {
            try {
                val result = shotlService.favoriteCreate(createFavoritesBody)

                if (result.isSuccessful) {
                    MyResultV2.Ok(result.body()?.id ?: "")
                } else {
                    MyResultV2.Err(result.errorBody().parseApiResponse())
                }
            } catch (e: Exception) {
                MyResultV2.Err(ApiError())
            }
        }

    /**
     * The favorite id is read from the body object and sent as the first argument, so the same
     * value travels both there and inside the body.
     */
    suspend fun editFavorite(bodyFavoritesEdit: BodyFavoritesEdit): MyResultV2<Unit, ApiError> =
        withContext(backDispatchers) {
            try {
                val result = shotlService.editFavorite(bodyFavoritesEdit.id, bodyFavoritesEdit)

                if (result.isSuccessful) {
                    MyResultV2.Ok(Unit)
                } else {
                    MyResultV2.Err(result.errorBody().parseApiResponse())
                }
            } catch (e: Exception) {
                MyResultV2.Err(ApiError())
            }
        }

    /**
     * The two-argument call inside resolves to a different function, which receives this
     * ShotlCalls instance; this member only moves that work onto backDispatchers.
     */
    suspend fun getScheduleRideTimeRanges(scheduleRideTimeParams: ScheduleRideTimeParams): MyResultV2<ScheduleRideTimeRanges, ApiError> =
        withContext(backDispatchers) {
            getScheduleRideTimeRanges(scheduleRideTimeParams, this@ShotlCalls)
        }

    /**
     * A new QuoteRideNowCall is built on every call and run through its invoke operator with no
     * arguments.
     */
    suspend fun quoteRideNow(bodyQuoteRideNow: BodyQuoteRideNow, currentRide: Ride): MyResultV2<Ride, ApiError> =
        withContext(backDispatchers) {
            QuoteRideNowCall(currentRide, this@ShotlCalls, bodyQuoteRideNow)()
        }

    /**
     * The mapper takes the cost of the one segment and divides it by 60 with integer division: a
     * cost of 150 gives 2, and any cost under 60 gives 0. A null body, null segments or null cost
     * also give 0. single() throws when segments is non-null but does not hold exactly one
     * element.
     */
    suspend fun getSingleWalkingTimeInMinutes(bodyGetWalkingDistance: BodyGetWalkingDistance): MyResultV2<Long, ApiError> =
        withContext(backDispatchers) {
            handleApi(
                mapper = {
                    (it.body()?.segments?.single()?.cost ?: 0L) / 60
                }) {
                // Here the two-argument getSingleWalkingTimeInMinutes resolves to a different
                // function, which receives this instance and the request body.
                getSingleWalkingTimeInMinutes(this@ShotlCalls, bodyGetWalkingDistance)
            }
        }

    suspend fun confirmRide(rideId: String, bodyConfirmRide: BodyConfirmRide): MyResultV2<Unit, ApiError> =
        withContext(backDispatchers) {
            try {
                val result = shotlService.confirmRide(rideId, bodyConfirmRide)

                if (result.isSuccessful) {
                    MyResultV2.Ok(Unit)
                } else {
                    MyResultV2.Err(result.errorBody().parseApiResponse())
                }
            } catch (e: Exception) {
                MyResultV2.NoInternet
            }
        }

    /**
     * No cancellation reason is part of this request; sendReasonCancel sends one separately for
     * the same rideId.
     */
    suspend fun cancelRide(rideId: String): MyResultV2<Unit, ApiError> =
        withContext(backDispatchers) {
            try {
                val result = shotlService.cancelRide(rideId)

                if (result.isSuccessful) {
                    MyResultV2.Ok(Unit)
                } else {
                    MyResultV2.Err(result.errorBody().parseApiResponse())
                }
            } catch (e: Exception) {
                MyResultV2.NoInternet
            }
        }

    suspend fun rideStatus(currentRide: Ride): MyResultV2<Ride, ApiError> =
        withContext(backDispatchers) {
            try {
                val result = shotlService.getRideStatus(currentRide.id ?: "")

                if (result.isSuccessful) {
                    val rideStatus = result.body()
                    // A missing body yields a Ride built from the id alone, so other fields of
                    // currentRide are not carried over. quoteRideNow likewise gives a default
                    // Ride.
                    MyResultV2.Ok(rideStatus?.toDomain(currentRide) ?: Ride(currentRide.id))
                } else {
                    MyResultV2.Err(result.errorBody().parseApiResponse())
                }
            } catch (e: Exception) {
                MyResultV2.NoInternet
            }
        }

    /**
     * The status string is wrapped in BodyConfirmRidePayment as given; it is not checked against
     * any set of values here.
     */
    suspend fun confirmRidePayment(rideId: String, status: String): MyResultV2<Unit, ApiError> =
        withContext(backDispatchers) {
            try {
                val result = shotlService.confirmRidePayment(
                    rideId,
                    BodyConfirmRidePayment(status)
                )

                if (result.isSuccessful) {
                    MyResultV2.Ok(Unit)
                } else {
                    MyResultV2.Err(result.errorBody().parseApiResponse())
                }
            } catch (e: Exception) {
                MyResultV2.NoInternet
            }
        }

    /**
     * The mapper reaches data and then service through safe calls, so a missing body, data or
     * service all give an empty string.
     */
    suspend fun checkActiveRide(): MyResultV2<String, ApiError> =
        withContext(backDispatchers) {
            handleApi(
                mapper = {
                    it.body()?.data?.service.orEmpty()
                }) {
                shotlService.checkActiveRide()
            }
        }

    /**
     * Uses the same service method as removeRidePaymentMethod. The only difference is that here
     * BodyUpdateRidePaymentMethod is filled with paymentMethodId.
     */
    suspend fun updateRidePaymentMethod(rideId: String, paymentMethodId: String): MyResultV2<Unit, ApiError> =
        withContext(backDispatchers) {
            try {
                val bodyUpdateRidePaymentMethod = BodyUpdateRidePaymentMethod(paymentMethodId)
                val result = shotlService.updateOrRemoveRidePaymentMethod(rideId, bodyUpdateRidePaymentMethod)
                if (result.isSuccessful) {
                    MyResultV2.Ok(Unit)
                } else {
                    MyResultV2.Err(result.errorBody().parseApiResponse())
                }
            } catch (e: Exception) {
                MyResultV2.NoInternet
            }
        }

    suspend fun removeRidePaymentMethod(rideId: String): MyResultV2<Unit, ApiError> =
        withContext(backDispatchers) {
            try {
                // No argument is passed, so the body holds whatever default the
                // BodyUpdateRidePaymentMethod constructor gives. That body is the only thing that
                // sets this request apart from an update on the same endpoint.
                val bodyUpdateRidePaymentMethod = BodyUpdateRidePaymentMethod()
                val result = shotlService.updateOrRemoveRidePaymentMethod(rideId, bodyUpdateRidePaymentMethod)
                if (result.isSuccessful) {
                    MyResultV2.Ok(Unit)
                } else {
                    MyResultV2.Err(result.errorBody().parseApiResponse())
                }
            } catch (e: Exception) {
                MyResultV2.NoInternet
            }
        }

    suspend fun getCurrentRides(): MyResultV2<List<Ride>, ApiError> =
        withContext(backDispatchers) {
            handleApi(
                mapper = {
                    it.body()?.map { currentRide ->
                        currentRide.toDomain()
                    } ?: emptyList()
                }) {
                shotlService.getCurrentRides()
            }
        }

    /**
     * page and limit go to the service unchanged, with no range check here. Exceptions become
     * Err(ApiError()), as in getFavorites.
     */
    suspend fun getHistoryRides(page: Int, limit: Int): MyResultV2<List<Ride>, ApiError> =
        withContext(backDispatchers) {
            try {
                val result = shotlService.getHistoryRides(page, limit)

                if (result.isSuccessful) {
                    MyResultV2.Ok(result.body()?.map { it.toDomain() } ?: emptyList())
                } else {
                    MyResultV2.Err(result.errorBody().parseApiResponse())
                }
            } catch (e: Exception) {
                MyResultV2.Err(ApiError())
            }
        }

    /**
     * A null location sends null latitude and longitude rather than skipping the request.
     */
    suspend fun getGeoAreas(location: ShotlLocation?): MyResultV2<List<Area>, ApiError> =
        withContext(backDispatchers) {
            handleApi(
                mapper = {
                    it.body()?.toDomain() ?: emptyList()
                }) {
                shotlService.getAreasGeo(location?.latitude, location?.longitude)
            }
        }

    /**
     * Same delegation pattern as getScheduleRideTimeRanges, with the area passed through
     * unchanged.
     */
    suspend fun getAreaConfig(area: Area): MyResultV2<Area, ApiError> =
        withContext(backDispatchers) {
            getAreaConfig(area, this@ShotlCalls)
        }

    /**
     * A null area id is sent as an empty string. In the mapper, the inner it shadows the outer one
     * and refers to each base item.
     */
    suspend fun getBasesByArea(area: Area): MyResultV2<List<Place>, ApiError> =
        withContext(backDispatchers) {
            handleApi(
                mapper = {
                    it.body()?.map { it.toDomain() } ?: emptyList()
                }) {
                shotlService.getBasesByArea(area.id.orEmpty())
            }
        }

    /**
     * Unlike the other favorite calls, an exception here returns NoInternet rather than Err.
     */
    suspend fun deleteFavorites(id: String): MyResultV2<Unit, ApiError> =
        withContext(backDispatchers) {
            try {
                val result = shotlService.favoriteDelete(id)

                if (result.isSuccessful) {
                    MyResultV2.Ok(Unit)
                } else {
                    MyResultV2.Err(result.errorBody().parseApiResponse())
                }
            } catch (e: Exception) {
                MyResultV2.NoInternet
            }
        }

    /**
     * QuoteScheduleRideCall receives the CoroutineScope that withContext provides as its invoke
     * argument, unlike QuoteRideNowCall, which is invoked with none.
     */
    suspend fun quoteScheduleRide(bodyQuoteScheduleRides: BodyQuoteScheduleRides, currentRide: Ride): MyResultV2<List<Ride>, ApiError> =
        withContext(backDispatchers) {
            QuoteScheduleRideCall(currentRide, this@ShotlCalls, bodyQuoteScheduleRides)(this)
        }

    /**
     * The three-argument quoteHybridScheduleRide resolves to a different function, and it takes
     * currentRide first, the reverse of this member's parameter order.
     */
    suspend fun quoteHybridScheduleRide(bodyQuoteHybridScheduleRides: BodyQuoteHybridScheduleRides, currentRide: Ride): MyResultV2<List<Ride>, ApiError> =
        withContext(backDispatchers) {
            quoteHybridScheduleRide(currentRide, this@ShotlCalls, bodyQuoteHybridScheduleRides)
        }

    /**
     * reason and otherReason are both always sent, placed by position into BodyReasonCancel.
     */
    suspend fun sendReasonCancel(rideId: String, reason: String, otherReason: String): MyResultV2<Unit, ApiError> =
        withContext(backDispatchers) {
            try {
                val result = shotlService.reasonCancel(rideId, BodyReasonCancel(reason, otherReason))

                if (result.isSuccessful) {
                    MyResultV2.Ok(Unit)
                } else {
                    MyResultV2.Err(result.errorBody().parseApiResponse())
                }
            } catch (e: Exception) {
                MyResultV2.NoInternet
            }
        }

    suspend fun searchPlaces(latitude: Double, longitude: Double, text: String, isFavorite: Boolean): MyResultV2<List<Place>, ApiError> =
        withContext(backDispatchers) {
            try {
                val result = shotlService.searchPlaces(latitude, longitude, text)

                if (result.isSuccessful) {
                    MyResultV2.Ok(result.body()?.suggestions?.map { it.toDomain(isFavorite) } ?: emptyList())
                } else {
                    MyResultV2.Err(result.errorBody().parseApiResponse())
                }
            } catch (e: Exception) {
                MyResultV2.NoInternet
            }
        }

    suspend fun geoCodePlace(place: Place): MyResultV2<Place, ApiError> =
        withContext(backDispatchers) {
            try {
                val result = shotlService.geoCode(
                    place.id ?: "",
                    place.name ?: "",
                    place.description ?: "",
                    "place"
                )

                if (result.isSuccessful) {
                    MyResultV2.Ok(result.body()?.place?.toDomain(place) ?: place)
                } else {
                    MyResultV2.Err(result.errorBody().parseApiResponse())
                }
            } catch (e: Exception) {
                MyResultV2.NoInternet
            }
        }

    /**
     * paid is wrapped in BodyPayRide, and only the success flag of the response is used.
     */
    suspend fun payRide(rideId: String, paid: Boolean): MyResultV2<Unit, ApiError> =
        withContext(backDispatchers) {
            try {
                val result = shotlService.payRide(rideId, BodyPayRide(paid))

                if (result.isSuccessful) {
                    MyResultV2.Ok(Unit)
                } else {
                    MyResultV2.Err(result.errorBody().parseApiResponse())
                }
            } catch (e: Exception) {
                MyResultV2.NoInternet
            }
        }

    /**
     * session and id are both strings passed by position, so a swap at a call site would compile
     * without error.
     */
    suspend fun sendPlayerId(session: String, id: String): MyResultV2<Unit, ApiError> =
        withContext(backDispatchers) {
            handleApi(
                mapper = {}) {
                shotlService.playerId(session, id)
            }
        }

    /**
     * The mapper discards the body, so the result of the check shows only in which MyResultV2
     * variant comes back.
     */
    suspend fun checkPassengerExist(phoneNumber: String): MyResultV2<Unit, ApiError> =
        withContext(backDispatchers) {
            handleApi(
                mapper = {}) {
                shotlService.checkPassengerExist(phoneNumber)
            }
        }

    /**
     * UpdateProfileRequest is built and invoked inside the request block, so its result is what
     * handleApi wraps. wheelchair may be null and is passed on as is.
     */
    suspend fun updateProfile(fullName: String, email: String, wheelchair: Boolean?, transportCardCode: String): MyResultV2<Unit, ApiError> =
        withContext(backDispatchers) {
            handleApi(
                mapper = {}) {
                UpdateProfileRequest(this@ShotlCalls, fullName, email, wheelchair, transportCardCode)()
            }
        }

    suspend fun logout(): MyResultV2<Unit, ApiError> =
        withContext(backDispatchers) {
            handleApi(
                mapper = {}) {
                shotlService.logout()
            }
        }

    suspend fun deleteAccount(): MyResultV2<Unit, ApiError> =
        withContext(backDispatchers) {
            handleApi(
                mapper = {}) {
                shotlService.deleteAccount()
            }
        }

    /**
     * Both passwords go into BodyChangePassword in old-then-new order.
     */
    suspend fun changePassword(oldPassword: String, newPassword: String): MyResultV2<Unit, ApiError> =
        withContext(backDispatchers) {
            handleApi(
                mapper = {}) {
                shotlService.changePassword(BodyChangePassword(oldPassword, newPassword))
            }
        }

    /**
     * A missing id becomes an empty string inside Ok.
     */
    suspend fun startSignup(): MyResultV2<String, ApiError> =
        withContext(backDispatchers) {
            handleApi(
                mapper = { it.body()?.id.orEmpty() }) {
                shotlService.startSignup(BodyStartSignup())
            }
        }

    /**
     * A null tokenId becomes an empty string in the request path, and a null body maps to a
     * default SignupStepInfo. The whole params object is also handed to BodyValidateSignupStep.
     */
    suspend fun signupStep(params: SignupStepParams): MyResultV2<SignupStepInfo, ApiError> =
        withContext(backDispatchers) {
            handleApi(
                mapper = { it.body()?.toDomain() ?: SignupStepInfo() }) {
                shotlService.validateSignupStep(params.tokenId.orEmpty(), BodyValidateSignupStep(params))
            }
        }

    /**
     * SignupRequest is built with this instance and params and invoked inside the request block;
     * its response body is discarded by the empty mapper.
     */
    suspend fun signup(params: SignupStepParams): MyResultV2<Unit, ApiError> =
        withContext(backDispatchers) {
            handleApi(
                mapper = { }) {
                SignupRequest(this@ShotlCalls, params)()
            }
        }

    /**
     * The token is read from the validation_token field; a null body or field yields an empty
     * string inside the result.
     */
    suspend fun resetPasswordAuthorize(params: ResetPasswordAuthorizeParams): MyResultV2<String, ApiError> =
        withContext(backDispatchers) {
            handleApi(
                mapper = { it.body()?.validation_token.orEmpty() }) {
                shotlService.resetPasswordAuthorize(BodyResetPasswordAuthorize(params))
            }
        }

    /**
     * This method and resetPasswordConfirm each wrap params in their own body type and discard the
     * response body.
     */
    suspend fun resetPasswordCheck(params: ResetPasswordCheckParams): MyResultV2<Unit, ApiError> =
        withContext(backDispatchers) {
            handleApi(
                mapper = { }) {
                shotlService.resetPasswordCheck(BodyResetPasswordCheck(params))
            }
        }

    suspend fun resetPasswordConfirm(params: ResetPasswordConfirmParams): MyResultV2<Unit, ApiError> =
        withContext(backDispatchers) {
            handleApi(
                mapper = { }) {
                shotlService.resetPasswordConfirm(BodyResetPasswordConfirm(params))
            }
        }

    suspend fun subareas(areaId: String): MyResultV2<List<SubareaItem>, ApiError> =
        withContext(backDispatchers) {
            handleApi(
                mapper = { it.body() ?: emptyList() }) {
                shotlService.subareas(areaId)
            }
        }

    suspend fun getPassengerFareTypes(areaId: String): MyResultV2<Map<String, PassengerFareType>, ApiError> =
        withContext(backDispatchers) {
            handleApi(
                mapper = { it.body()?.toDomain() ?: emptyMap() }) {
                shotlService.getPassengerFareTypes(areaId)
            }
        }

}
