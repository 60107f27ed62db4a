/*
 * Defines the boundary the payments feature uses for card setup, saved cards, ride payment and
 * fare lookups. It has one plain call that prepares the Stripe client and suspending calls that
 * each return MyResultV2, holding either the value or an ApiError. The suspending methods must run
 * inside a coroutine.
 */
package com.sysania.shotl.features.payments.data

import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.api.shotl.responses.PaymentsGetEphemeralKey.ResponsePaymentsGetEphemeralKey
import com.sysania.domain.entities.PassengerFareType
import com.sysania.domain.entities.payments.MyPaymentMethod
import com.sysania.domain.entities.payments.getcards.MyCard
import com.sysania.shotl.features.payments.domain.ConfirmRidePaymentParams
import com.sysania.shotl.features.payments.domain.UpdateRidePaymentMethodParams
import com.sysania.utils.common.MyResultV2

interface PaymentsDataSource {
    /**
     * Not suspending, so it can be called outside a coroutine; in the implementation it is the
     * only call that creates the Stripe client.
     */
    fun initStripeLibrary(publishableKey: String)
    suspend fun setupIntent(): MyResultV2<String, ApiError>
    suspend fun getEphemeralKey(): MyResultV2<ResponsePaymentsGetEphemeralKey, ApiError>
    suspend fun getCards(): MyResultV2<List<MyCard>, ApiError>
    suspend fun setCard(myPaymentMethod: MyPaymentMethod): MyResultV2<Unit, ApiError>
    suspend fun deleteCard(id: String): MyResultV2<Unit, ApiError>
    suspend fun confirmRidePayment(confirmRidePaymentParams: ConfirmRidePaymentParams): MyResultV2<Unit, ApiError>
    suspend fun updateRidePaymentMethod(updateRidePaymentMethodParams: UpdateRidePaymentMethodParams): MyResultV2<Unit, ApiError>
    suspend fun removeRidePaymentMethod(rideId: String): MyResultV2<Unit, ApiError>
    suspend fun payRide(rideId: String, paid: Boolean): MyResultV2<Unit, ApiError>
    suspend fun getPassengerFareTypes(areaId: String): MyResultV2<Map<String, PassengerFareType>, ApiError>
}
