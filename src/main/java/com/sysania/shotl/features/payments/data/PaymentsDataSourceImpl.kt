/*
 * Implements the payments data source by forwarding each request to ShotlCalls and returning its
 * MyResultV2 unchanged, so failures arrive as ApiError values from that layer rather than being
 * mapped here. The only state kept is the Stripe client, built from the application context on the
 * first initStripeLibrary call. Parameter objects such as ConfirmRidePaymentParams are unpacked
 * into the separate arguments ShotlCalls expects.
 */
package com.sysania.shotl.features.payments.data

import android.content.Context
import com.sysania.data.datamanager.api.shotl.v3.ShotlCalls
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.api.shotl.responses.PaymentsGetEphemeralKey.ResponsePaymentsGetEphemeralKey
import com.sysania.domain.entities.PassengerFareType
import com.sysania.domain.entities.payments.MyPaymentMethod
import com.sysania.domain.entities.payments.getcards.MyCard
import com.sysania.shotl.features.payments.domain.ConfirmRidePaymentParams
import com.sysania.shotl.features.payments.domain.UpdateRidePaymentMethodParams
import com.sysania.utils.common.MyResultV2
import com.stripe.android.Stripe

class PaymentsDataSourceImpl(
    val applicationContext: Context,
    private val shotlCalls: ShotlCalls
) : PaymentsDataSource {

    /**
     * Null until initStripeLibrary runs; public and mutable, so code outside this class can read
     * or replace it.
     */
    var stripe: Stripe? = null

    override fun initStripeLibrary(publishableKey: String) {
        // Create the Stripe client only once
        if (stripe == null) {
            // Later calls with a different publishableKey leave this first client in place, so the
            // key cannot change unless stripe is first set back to null.
            stripe = Stripe(applicationContext, publishableKey)
        }
    }

    override suspend fun setupIntent(): MyResultV2<String, ApiError> {
        return shotlCalls.getClientSecretStripe()
    }

    override suspend fun getEphemeralKey(): MyResultV2<ResponsePaymentsGetEphemeralKey, ApiError> {
        return shotlCalls.getEphemeralKey()
    }

    override suspend fun getCards(): MyResultV2<List<MyCard>, ApiError> {
        return shotlCalls.getCards()
    }

    override suspend fun setCard(myPaymentMethod: MyPaymentMethod): MyResultV2<Unit, ApiError> {
        return shotlCalls.setCards(myPaymentMethod)
    }

    override suspend fun deleteCard(id: String): MyResultV2<Unit, ApiError> {
        return shotlCalls.deleteCards(id)
    }

    override suspend fun confirmRidePayment(confirmRidePaymentParams: ConfirmRidePaymentParams): MyResultV2<Unit, ApiError> {
        // Unpacks the params into id then status, the order in which ShotlCalls.confirmRidePayment
        // takes them.
        return shotlCalls.confirmRidePayment(confirmRidePaymentParams.id, confirmRidePaymentParams.status)
    }

    override suspend fun updateRidePaymentMethod(updateRidePaymentMethodParams: UpdateRidePaymentMethodParams): MyResultV2<Unit, ApiError> {
        // Passes rideId first and paymentMethodId second, matching the parameter order of
        // ShotlCalls.updateRidePaymentMethod.
        return shotlCalls.updateRidePaymentMethod(updateRidePaymentMethodParams.rideId, updateRidePaymentMethodParams.paymentMethodId)
    }

    override suspend fun removeRidePaymentMethod(rideId: String): MyResultV2<Unit, ApiError> {
        return shotlCalls.removeRidePaymentMethod(rideId)
    }

    override suspend fun payRide(rideId: String, paid: Boolean): MyResultV2<Unit, ApiError> {
        return shotlCalls.payRide(rideId, paid)
    }

    override suspend fun getPassengerFareTypes(areaId: String): MyResultV2<Map<String, PassengerFareType>, ApiError> {
        return shotlCalls.getPassengerFareTypes(areaId)
    }
}
