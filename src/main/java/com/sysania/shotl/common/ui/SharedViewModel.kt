/*
 * Handles ride payment actions for the screens that share this view model: checking a Stripe
 * payment result, updating a ride's payment method and removing it. It also exposes a ride-status
 * notifier taken from a counter use case. Each action launches a coroutine in viewModelScope and
 * calls one suspend use case. The MyResultV2 outcome is mapped to true for Ok and false for Err or
 * NoInternet. Results go into three nullable Boolean state flows through setValueAndNull. Callers
 * drive the notifier's timer with the start and stop methods.
 */
package com.sysania.shotl.common.ui

import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.entities.Ride
import com.sysania.shotl.common.domain.GenericCounterUseCaseInterface
import com.sysania.shotl.features.payments.domain.ConfirmRidePaymentParams
import com.sysania.shotl.features.payments.domain.UpdateRidePaymentMethodParams
import com.sysania.utils.Log
import com.sysania.utils.setValueAndNull
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.common.core.UseCaseSuspend
import com.stripe.android.Stripe
import com.stripe.android.getPaymentIntentResult
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class SharedViewModel(
    private val confirmRidePaymentUseCase: UseCaseSuspend<ConfirmRidePaymentParams, MyResultV2<Unit, ApiError>>,
    private val updateRidePaymentMethodUseCase: UseCaseSuspend<UpdateRidePaymentMethodParams, MyResultV2<Unit, ApiError>>,
    private val removeRidePaymentMethodUseCase: UseCaseSuspend<String, MyResultV2<Unit, ApiError>>,
    private val getRideStatusCounter: GenericCounterUseCaseInterface,
    private val stripe: WeakReference<Stripe?>
) :
    BaseViewModel() {

    private val TAG = "SharedViewModel"

    /**
     * Each result flow starts at null, so an observer can tell "no outcome yet" apart from a true
     * or false outcome.
     */
    private val _isRidePaymentConfirmed = MutableStateFlow<Boolean?>(null)
    val isRidePaymentConfirmed: MutableStateFlow<Boolean?> = _isRidePaymentConfirmed

    private val _isPaymentMethodRemoved = MutableStateFlow<Boolean?>(null)
    val isPaymentMethodRemoved: MutableStateFlow<Boolean?> = _isPaymentMethodRemoved

    private val _isPaymentMethodUpdated = MutableStateFlow<Boolean?>(null)
    val isPaymentMethodUpdated: MutableStateFlow<Boolean?> = _isPaymentMethodUpdated

    /**
     * The counter use case is invoked once, at construction, and this one flow is kept for the
     * whole life of the view model.
     */
    val getRideStatusNotifier: StateFlow<Boolean> = getRideStatusCounter.invoke(Unit)

    fun startGetRideStatusTimer() {
        getRideStatusCounter.startTimer()
    }

    fun stopGetRideStatusTimer() {
        getRideStatusCounter.stopTimer()
    }

    fun confirmRidePayment(
        data: Intent,
        requestCode: Int,
        ride: Ride
    ) {
        // Stripe is held weakly. If its referent is gone, the elvis branch reports false at once
        // and no use case runs. That branch runs only in this case, because the let block
        // otherwise yields Unit or a Job, never null.
        stripe.get()?.let { mStripe ->
            if (mStripe.isPaymentResult(requestCode, data)) {
                viewModelScope.launch {
                    runCatching {
                        // Any throwable from reading the intent result is captured here and
                        // reported as false, so the confirm use case is not called.
                        mStripe.getPaymentIntentResult(requestCode, data)
                    }.apply {
                        when {
                            isFailure -> {
                                _isRidePaymentConfirmed.setValueAndNull(
                                    false
                                )
                            }
                            else -> {
                                getOrThrow().also {
                                    Log.d(TAG, "SCA -> ${it.intent.status}")
                                    // Sends the ride id and the intent status code. A missing id
                                    // or status becomes an empty string instead of skipping the
                                    // call.
                                    confirmRidePaymentUseCase.invoke(
                                        ConfirmRidePaymentParams(
                                            ride.id ?: "",
                                            it.intent.status?.code ?: ""
                                        ),
                                    ).apply {
                                        // NoInternet is reported the same way as Err, so observers
                                        // see only success or failure.
                                        when (this) {
                                            is MyResultV2.Ok -> _isRidePaymentConfirmed.setValueAndNull(
                                                true
                                            )
                                            is MyResultV2.Err -> _isRidePaymentConfirmed.setValueAndNull(
                                                false
                                            )
                                            is MyResultV2.NoInternet -> _isRidePaymentConfirmed.setValueAndNull(
                                                false
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } ?: run { _isRidePaymentConfirmed.setValueAndNull(false) }
    }

    fun updateRidePaymentMethod(ride: Ride) {
        viewModelScope.launch {
            // A ride without an id or payment method id still triggers the call, with empty
            // strings in those fields.
            updateRidePaymentMethodUseCase.invoke(
                UpdateRidePaymentMethodParams(
                    rideId = ride.id ?: "",
                    paymentMethodId = ride.paymentsRideProperties?.paymentMethodId ?: ""
                )
            ).apply {
                when (this) {
                    is MyResultV2.Ok -> _isPaymentMethodUpdated.setValueAndNull(true)
                    is MyResultV2.Err -> _isPaymentMethodUpdated.setValueAndNull(false)
                    is MyResultV2.NoInternet -> _isPaymentMethodUpdated.setValueAndNull(false)
                }
            }
        }
    }

    fun removeRidePaymentMethod(ride: Ride) {
        viewModelScope.launch {
            // As with the update path, a null ride id is sent as an empty string.
            removeRidePaymentMethodUseCase.invoke(ride.id ?: "")
                .apply {
                    when (this) {
                        is MyResultV2.Ok -> _isPaymentMethodRemoved.setValueAndNull(true)
                        is MyResultV2.Err -> _isPaymentMethodRemoved.setValueAndNull(false)
                        is MyResultV2.NoInternet -> _isPaymentMethodRemoved.setValueAndNull(false)
                    }
                }
        }
    }
}
