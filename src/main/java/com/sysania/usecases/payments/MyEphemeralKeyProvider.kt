/*
 * Supplies Stripe with ephemeral keys. createEphemeralKey stores the listener it is given, then
 * launches a coroutine in the injected scope that asks the user repository for a key. The result
 * goes to one of three private handlers. A key is forwarded through onKeyUpdate. An error result
 * with a non-null error, a no-internet result or a thrown exception is reported through
 * onKeyUpdateFailure with code 0.
 */
package com.sysania.usecases.payments

import com.sysania.data.repository.IUserRepository
import com.sysania.domain.api.shotl.responses.PaymentsGetEphemeralKey.ResponsePaymentsGetEphemeralKey
import com.sysania.utils.Log
import com.sysania.utils.common.MyResultV2
import com.stripe.android.EphemeralKeyProvider
import com.stripe.android.EphemeralKeyUpdateListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MyEphemeralKeyProvider(
    private val iUserRepository: IUserRepository,
    private val scope: CoroutineScope
) : EphemeralKeyProvider {

    /**
     * Each request overwrites this field, and the handlers read the field rather than their own
     * request's listener. So a result from an earlier request that is still running reaches the
     * newest listener.
     */
    private var keyUpdateListener: EphemeralKeyUpdateListener? = null
    private val TAG = MyEphemeralKeyProvider::class.java.simpleName


    override fun createEphemeralKey(
        apiVersion: String, keyUpdateListener: EphemeralKeyUpdateListener
    ) {
        this.keyUpdateListener = keyUpdateListener
        scope.launch {
            try{
                // An error result whose error is null calls no handler, so the listener gets
                // neither a key nor a failure.
                iUserRepository.getEphemeralKey()
                    .onOk { onGetEphemeralKeySuccess(it) }
                    .onErr{ if (it.error != null) onGetEphemeralKeyError() }
                    .onNoInternet { onGetEphemeralKeyFail() }
            }catch (ex:Exception){
                onGetEphemeralKeyFail()
            }
        }
    }


    private fun onGetEphemeralKeySuccess(ephKeyResponse: ResponsePaymentsGetEphemeralKey) {
        // A response with a null key is only logged, and the listener receives no callback at all.
        if (ephKeyResponse.key != null) {
            keyUpdateListener?.onKeyUpdate(ephKeyResponse.key.toString())
            Log.d(TAG, "Ephemeral Key OK! :)")
        } else {
            Log.d(TAG, "Ephemeral Key Null!!")
        }
    }

    private fun onGetEphemeralKeyError() {
        keyUpdateListener?.onKeyUpdateFailure(0, "Ephemeral Key Error! :(")
        Log.d(TAG, "Ephemeral Key Error! :(")
    }

    private fun onGetEphemeralKeyFail() {
        keyUpdateListener?.onKeyUpdateFailure(0, "Ephemeral Key Failure! :(")
        Log.d(TAG, "Ephemeral Key Failure! :(")
    }
}
