/*
 * Checks the network one second after execute is called and tells the consumer when there is no
 * connection or only a slow one.
 */
package com.sysania.usecases.device_app

import android.content.Context
import com.sysania.domain.entities.SignalType
import com.sysania.utils.injection.DependencyProviderUtils

class ConnectivityChecker(val context: Context, private var mConsumer: Consumer) {

    interface Consumer {
        fun showMsgNoConnectivity(signalType: SignalType.Connectivity)
    }

    fun execute() {
        // The check runs on the provided handler after 1000 ms, and a fast connection produces no
        // callback at all.
        DependencyProviderUtils.provideHandler().postDelayed({
            if (!Connectivity.isConnected(context)) {
                mConsumer.showMsgNoConnectivity(SignalType.Connectivity.NO_SIGNAL)
            } else if (Connectivity.isConnected(context) && !Connectivity.isConnectedFast(context)) {
                mConsumer.showMsgNoConnectivity(SignalType.Connectivity.LOW)
            }
        }, 1000)
    }
}
