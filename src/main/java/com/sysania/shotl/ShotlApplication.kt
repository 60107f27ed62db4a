/*
 * Sets up the app process at startup. onCreate first marks the shared FlavorManagement instance as
 * debug or not and picks its configuration. It then starts OneSignal push notifications, and last
 * starts Koin with the feature, data and common module lists joined into one. Because of this
 * order, FlavorManagement is set before Koin starts. Opening a notification brings LoadingActivity
 * to the front or starts it in a new task, and attachBaseContext installs MultiDex before onCreate
 * runs.
 */
package com.sysania.shotl

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.sysania.data.datamanager.api.gmaps.v2.di.gMapsApiModule
import com.sysania.data.datamanager.api.shotl.v3.di.apiModule
import com.sysania.data.datamanager.api.shotl.v3.di.localUserModule
import com.sysania.shotl.common.di.commonModule
import com.sysania.shotl.features.areas.overlappingareas.di.overlappingAreasModule
import com.sysania.shotl.features.changepassword.di.changePasswordModule
import com.sysania.shotl.features.chooseride.di.chooseRideModule
import com.sysania.shotl.features.confirmedride.di.confirmedRideModule
import com.sysania.shotl.features.contact.di.contactModule
import com.sysania.shotl.features.fares.di.faresModule
import com.sysania.shotl.features.favorites.di.favoritesModule
import com.sysania.shotl.features.forgotpassword.di.forgotPasswordModule
import com.sysania.shotl.features.launch.di.launchModule
import com.sysania.shotl.features.legal.di.legalModule
import com.sysania.shotl.features.loading.di.loadingModule
import com.sysania.shotl.features.loading.ui.LoadingActivity
import com.sysania.shotl.features.login.di.loginModule
import com.sysania.shotl.features.mapservice.di.mapServiceModule
import com.sysania.shotl.features.mynotifications.di.myNotificationsModule
import com.sysania.shotl.features.myrides.di.myRidesModule
import com.sysania.shotl.features.payments.di.paymentsModule
import com.sysania.shotl.features.places.di.placesModule
import com.sysania.shotl.features.profile.di.profileModule
import com.sysania.shotl.features.reasoncancel.di.reasonCancelModule
import com.sysania.shotl.features.requestedride.di.requestedRideModule
import com.sysania.shotl.features.ridenow.di.rideNowModule
import com.sysania.shotl.features.scheduleride.common.di.scheduleRideModule
import com.sysania.shotl.features.signup.di.signupModule
import com.sysania.shotl.features.subscription_code_fare_type.di.subscriptionFareTypeModule
import com.sysania.shotl.features.tappayprovider.di.tapPaymentProviderModule
import com.sysania.shotl.features.temporalvehicle.di.temporalVehicleModule
import com.sysania.utils.FlavorManagement
import com.sysania.utils.permissions.permissionModule
import com.onesignal.OneSignal
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class ShotlApplication: MultiDexApplication() {
    override fun onCreate() {
        super.onCreate()

        initFlavorManagement()
        initOneSignal()
        initKoin()
    }

    private fun initFlavorManagement(){
        // Debug comes from the installed app's debuggable flag. Infix `and` binds tighter than
        // `!=`, so the value is true only when the FLAG_DEBUGGABLE bit is set, as in a debuggable
        // build.
        FlavorManagement.instance.isDebug = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0;
        // Selects the same named configuration whatever the build type.
        FlavorManagement.instance.setConfigBy("clickbus")
    }

    private fun initOneSignal() {
        //Remove this method to stop OneSignal Debugging
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);

        // Initialize OneSignal
        OneSignal.initWithContext(this)

        // Captured so the handler below builds its Intent and starts the activity from the
        // Application context.
        val application = this

        // On Notification opened
        OneSignal.setNotificationOpenedHandler {
            // NEW_TASK is needed to start an activity from a non-activity Context such as the
            // Application. REORDER_TO_FRONT moves an existing LoadingActivity in that task to the
            // front instead of stacking a second one.
            val intent = Intent(application, LoadingActivity::class.java).also {
                it.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or
                        Intent.FLAG_ACTIVITY_NEW_TASK
            }
            startActivity(intent)

        }

        // Set the OneSignal App ID
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID")
    }

    private fun initKoin() {
        val application = this
        // Koin can be started only once per process, and a second startKoin call throws.
        // Application.onCreate runs once per process, so it is the place for this call.
        startKoin {
            androidContext(application)
            // Modules are passed as one flat list: feature modules first, then data, then common.
            modules(
                featureModules() + dataModules() + commonModules()
            )
        }
    }

    /**
     * One module per screen, with the ride-now, payment-provider web view and legal groups
     * appended into the same list.
     */
    private fun featureModules() = listOf(
        contactModule,
        profileModule,
        loginModule,
        launchModule,
        loadingModule,
        changePasswordModule,
        mapServiceModule,
        scheduleRideModule,
        overlappingAreasModule,
        chooseRideModule,
        temporalVehicleModule,
        myRidesModule,
        myNotificationsModule,
        favoritesModule,
        placesModule,
        reasonCancelModule,
        forgotPasswordModule,
        signupModule,
        faresModule,
        subscriptionFareTypeModule,
    ) + rideNowFeatureModules() + tapWebViewModules() + legaldocsModules()

    private fun rideNowFeatureModules() = listOf(
        requestedRideModule,
        confirmedRideModule,
        rideNowModule
    )

    private fun dataModules() = listOf(
        apiModule,
        localUserModule,
        gMapsApiModule
    )

    private fun tapWebViewModules() = listOf(
        tapPaymentProviderModule
    )

    private fun legaldocsModules() = listOf(
        legalModule
    )

    private fun commonModules() = listOf(
        commonModule,
        permissionModule,
        paymentsModule
    )
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Loads classes kept in secondary dex files into the class loader before onCreate, so
        // startup code, including Koin modules, can use them.
        MultiDex.install(this)
    }

}
