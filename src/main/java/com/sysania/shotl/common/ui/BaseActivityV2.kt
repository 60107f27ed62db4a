/*
 * Provides a shared base for the app's screens. It locks orientation, watches a global error
 * stream for a mandatory update, builds the toolbar's legal menu, stores device locations in a
 * shared singleton, and offers navigation, dialogs, toasts and snackbars to subclasses. Subclasses
 * supply the root view in `view` and may override observeNavigation, which onCreate calls before
 * the global error collector is launched. Location work needs initMyLocationProvider first, then
 * startLocationUpdates and stopLocationUpdates, and each fix arrives through handleNewLocation.
 * Navigation events from view models reach processNavigation, which turns them into startActivity
 * calls, and known message codes are mapped to localized strings before display.
 */
package com.sysania.shotl.common.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ActivityInfo
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.sysania.data.datamanager.api.shotl.v3.GlobalErrorManager
import com.sysania.domain.entities.Place
import com.sysania.domain.entities.Ride
import com.sysania.domain.entities.ShotlLocation
import com.sysania.domain.entities.Singleton
import com.sysania.shotl.R
import com.sysania.shotl.features.addresssearcher.ui.AddressSearcherActivity
import com.sysania.shotl.features.changepassword.ui.ChangePasswordActivity
import com.sysania.shotl.features.confirmedride.ui.ConfirmedRideActivity
import com.sysania.shotl.features.contact.ui.ContactInfoUrlActivity
import com.sysania.shotl.features.error.ui.ErrorActivity
import com.sysania.shotl.features.favorites.ui.AddFavoriteActivity
import com.sysania.shotl.features.favorites.ui.MapFavoriteActivity
import com.sysania.shotl.features.favorites.ui.MyFavoritesActivity
import com.sysania.shotl.features.favorites.ui.SummaryFavoriteActivity
import com.sysania.shotl.features.legal.ui.AcceptTermsAndConditionsActivity
import com.sysania.shotl.features.legal.ui.AcknowledgmentsActivity
import com.sysania.shotl.features.legal.ui.ImprintActivity
import com.sysania.shotl.features.legal.ui.NewTermsAndConditionsActivity
import com.sysania.shotl.features.legal.ui.PrivacyPolicyActivity
import com.sysania.shotl.features.legal.ui.TermsAndConditionsActivity
import com.sysania.shotl.features.loading.ui.LoadingActivity
import com.sysania.shotl.features.mapservice.ui.MapServiceActivity
import com.sysania.shotl.features.mynotifications.ui.MyNotificationLinkActivity
import com.sysania.shotl.features.mynotifications.ui.MyNotificationsActivity
import com.sysania.shotl.features.mynotifications.ui.NotificationsActivity
import com.sysania.shotl.features.mynotifications.ui.manageSettings.ManageNotificationsActivity
import com.sysania.shotl.features.myrides.ui.MyRidesActivity
import com.sysania.shotl.features.payments.domain.StripeDataProvider
import com.sysania.shotl.features.reasoncancel.ui.ConfirmedCanceledReasonActivity
import com.sysania.shotl.features.reasoncancel.ui.ReasonCancelActivity
import com.sysania.shotl.features.scheduleride.confirm.ui.ConfirmScheduleRideActivity
import com.sysania.utils.Flavor
import com.sysania.utils.FlavorManagement
import com.sysania.utils.Log
import com.sysania.utils.MyLocationProvider
import com.google.android.material.snackbar.Snackbar
import com.stripe.android.Stripe
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

abstract class BaseActivityV2 : AppCompatActivity(), IBase,
        MyLocationProvider.LocationCallback {
    private val tag = "BaseActivityV2"
    /**
     * Must be assigned by the subclass before showSnackbar runs, because every snackbar is
     * anchored to it; reading it unassigned throws UninitializedPropertyAccessException.
     */
    protected lateinit var view: View
    private var myLocationProvider: MyLocationProvider? = null
    /**
     * Process-wide shared state; handleNewLocation writes the latest fix into it so other screens
     * can read the current location.
     */
    private val singleton = Singleton.instance
    /**
     * Koin's inject is lazy, so the provider is resolved on first use, which here happens inside
     * the stripe initializer.
     */
    val stripeDataProvider: StripeDataProvider by inject()
    val stripe: Stripe by lazy {
        // Built on first access only, and runBlocking holds the calling thread until both the API
        // key and the account id are fetched, since the Stripe constructor needs them
        // synchronously.
        runBlocking {
            Stripe(this@BaseActivityV2, stripeDataProvider.getStripeApiKey(), stripeDataProvider.getStripeAccountId())
        }
    }
    /**
     * The view model is created with the stripe instance as a Koin parameter, so the first access
     * to sharedViewModel also forces the Stripe client (and its blocking key lookup) to be built.
     */
    protected val sharedViewModel: SharedViewModel by inject { parametersOf(stripe) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fixes the screen orientation regardless of the device sensor, so every subclass screen
        // keeps one orientation.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
        // Hook for subclasses to start collecting their own navigation events; the base version
        // does nothing.
        observeNavigation()
        observeGlobalError()
    }

    private fun observeGlobalError() {
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED; it is cancelled on stop
            // and restarted on the next start, so a dialog is never shown to a stopped screen.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                GlobalErrorManager.errorSharedFlow.collect {
                    when (it) {
                        // NoError is a neutral value with nothing to show, while a version error
                        // opens the non-dismissable update dialog.
                        GlobalErrorManager.GlobalError.NoError -> {}
                        GlobalErrorManager.GlobalError.VersionUpdateError -> showNewVersionMandatory()
                    }
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_toolbar, menu)
        // For one build flavor the imprint entry stays in the inflated menu but is hidden, so its
        // id is still resolvable and nothing else changes.
        if (FlavorManagement.instance.isFlavor(Flavor.ITOCHU)) {
            val item = menu.findItem(R.id.action_imprint)
            item?.isVisible = false
        }
        // Returning true makes the inflated menu visible.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Each legal entry opens its screen on top of the current one and reports the item as
        // handled; any other id, such as toolbar home, goes to the superclass.
        when (item.itemId) {
            R.id.action_acknoledgments -> {
                val acknowledgementsIntent = Intent(this, AcknowledgmentsActivity::class.java)
                startActivity(acknowledgementsIntent)
            }
            R.id.action_imprint -> {
                val imprintIntent = Intent(this, ImprintActivity::class.java)
                startActivity(imprintIntent)
            }
            R.id.action_policy -> {
                val conditionsIntent = Intent(this, PrivacyPolicyActivity::class.java)
                startActivity(conditionsIntent)
            }
            R.id.action_terms -> {
                val termsIntent = Intent(this, TermsAndConditionsActivity::class.java)
                startActivity(termsIntent)
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }


    protected fun initMyLocationProvider() {
        // Must run before startLocationUpdates or stopLocationUpdates; until then the provider is
        // null and both calls do nothing because of the safe call.
        myLocationProvider = MyLocationProvider(this, this, this)
    }

    protected fun startLocationUpdates() {
        Log.d(tag, "[LOCATION_SYSTEM] start Location Updates")
        myLocationProvider?.connect()
    }

    protected fun stopLocationUpdates() {
        Log.d(tag, "[LOCATION_SYSTEM] stop Location Updates")
        myLocationProvider?.disconnect()
    }

    override fun handleNewLocation(location: Location) {
        if (location != null) {
            Log.d(tag, "[LOCATION_SYSTEM] Location Updated")
            // Each fix is wrapped in the app's own location type and overwrites the previous value
            // in the singleton, so only the latest location is kept.
            singleton.currentLocation = ShotlLocation(location)
        }
    }

    /**
     * Only logs here; subclasses can override it to react to a weak signal.
     */
    override fun lowSignalGPS() {
        Log.d(tag, "[LOCATION_SYSTEM] lowSignalGPS Base activity")
    }

    override fun noSignalGPS() {
        Log.d(tag, "[LOCATION_SYSTEM] No Signal GPS Base activity")
    }

    //Navigation
    override fun goToLoading() {
        // Each goTo method builds its intent through the target screen's getCallingIntent and
        // starts it without finishing this activity, so the current screen stays on the back
        // stack.
        startActivity(LoadingActivity.getCallingIntent(this))
    }

    override fun goToNewTermsAndConditions() {
        startActivity(NewTermsAndConditionsActivity.getCallingIntent(this))
    }

    override fun goToAcceptTermsAndConditions() {
        startActivity(AcceptTermsAndConditionsActivity.getCallingIntent(this))
    }

    override fun goToMain() {
        startActivity(MapServiceActivity.getCallingIntent(this))
    }

    override fun goToAddressSearcher(currentLocation: ShotlLocation) {
        startActivity(AddressSearcherActivity.getCallingIntent(this, currentLocation))
    }

    override fun goToAddFavorite(currentLocation: ShotlLocation?, initFlow: String) {
        startActivity(AddFavoriteActivity.getCallingIntent(this, currentLocation, initFlow))
    }

    override fun goToMapFavorite(currentLocation: ShotlLocation?, initFlow: String) {
        startActivity(MapFavoriteActivity.getCallingIntent(this, currentLocation, initFlow))
    }

    override fun goToSummaryFavorite(favoritePlace: Place?, currentLocation: ShotlLocation?, from: String, initFlow: String) {
        startActivity(SummaryFavoriteActivity.getCallingIntent(this, favoritePlace, currentLocation, from, initFlow))
    }

    override fun goToChangePassword() {
        val changePasswordIntent = ChangePasswordActivity.getCallingIntent(this)
        startActivity(changePasswordIntent)
    }

    override fun goToMyRides() {
        startActivity(MyRidesActivity.getCallingIntent(this))
    }

    override fun goToContactInfoUrl(url: String) {
        startActivity(ContactInfoUrlActivity.getCallingIntent(this, url))
    }

    override fun goToConfirmPrebooking() {
        startActivity(ConfirmScheduleRideActivity.getCallingIntent(this))
    }

    override fun goToConfirmedRide(currentRide: Ride) {
        startActivity(ConfirmedRideActivity.getCallingIntent(this, currentRide))
    }

    override fun goToReasonCancel(rideId: String) {
        startActivity(ReasonCancelActivity.getCallingIntent(this, rideId))
    }

    override fun goToConfirmedCanceledReason() {
        startActivity(ConfirmedCanceledReasonActivity.getCallingIntent(this))
    }

    override fun goToNotifications() {
        startActivity(NotificationsActivity.getCallingIntent(this))
    }

    override fun goToManageNotifications() {
        startActivity(ManageNotificationsActivity.getCallingIntent(this))
    }

    override fun goToMyNotifications() {
        startActivity(MyNotificationsActivity.getCallingIntent(this))
    }

    override fun goToMyNotificationLink(url: String) {
        startActivity(MyNotificationLinkActivity.getCallingIntent(this, url))
    }

    override fun goToMyFavorites() {
        startActivity(MyFavoritesActivity.getCallingIntent(this))
    }

    override fun goToError() {
        startActivity(ErrorActivity.getCallingIntent(this))
    }

    override fun showDialogGPS() {
        val builder = AlertDialog.Builder(this, R.style.myDialog)
        builder.setTitle(R.string.location_services_disabled)
        // Not cancelable, so the user must choose; yes opens the system location settings and no
        // just closes the dialog.
        builder.setMessage(R.string.enable_location_services)
                .setCancelable(false)
                .setPositiveButton(R.string.yes) { _, _ ->
                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }
                .setNegativeButton(R.string.no) { dialog, _ -> dialog.cancel() }
        val alert = builder.create()
        alert.show()
        // Buttons exist only after show(), which is why the negative button is fetched and
        // recoloured afterwards.
        val nbutton = alert.getButton(AlertDialog.BUTTON_NEGATIVE)
        nbutton.setTextColor(ContextCompat.getColor(this, R.color.alert_color_negative))
    }

    override fun showToast(msg: String?) {
        // A null message shows nothing. Known codes become localized texts, and both username and
        // password codes share one message.
        msg?.let {
            when (it) {
                "AUTHENTICATION_ERROR" -> Toast.makeText(this, getString(R.string.authentication_error), Toast.LENGTH_LONG).show()
                "INVALID_FIELD" -> Toast.makeText(this, getString(R.string.invalid_fields), Toast.LENGTH_LONG).show()
                "PAYMENT_UNSUCCESSFUL" -> Toast.makeText(this, getString(R.string.payment_unsuccessful_try_again), Toast.LENGTH_LONG).show()
                "DELETE_ACCOUNT_ERROR" -> Toast.makeText(this, getString(R.string.your_account_has_not_been_deleted), Toast.LENGTH_LONG).show()
                "USERNAME_INVALID" -> Toast.makeText(this, getString(R.string.invalid_username_password), Toast.LENGTH_LONG).show()
                "PASSWORD_INVALID" -> Toast.makeText(this, getString(R.string.invalid_username_password), Toast.LENGTH_LONG).show()
                "PASSWORDS_NOT_MATCH" -> Toast.makeText(this, getString(R.string.passwords_do_not_match), Toast.LENGTH_LONG).show()
                "AGE_NOT_ENOUGHT" -> Toast.makeText(this, getString(R.string.error_api_117), Toast.LENGTH_LONG).show()
                "ERROR_NETWORK" -> Toast.makeText(this, getString(R.string.error_network), Toast.LENGTH_LONG).show()
                else -> {
                    // Any text not matched above, including codes handled only by showSnackbar
                    // such as EMAIL_NOT_VALID, is shown exactly as received.
                    Toast.makeText(this, it, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    override fun showSnackbar(msg: String?) {
        if (msg != null) {
            // Mirrors showToast's mapping but also knows the email and notification-settings
            // codes, and it needs `view` to be set.
            when (msg) {
                "AUTHENTICATION_ERROR" -> Snackbar.make(this.view, getString(R.string.authentication_error), Snackbar.LENGTH_LONG).show()
                "INVALID_FIELD" -> Snackbar.make(this.view, getString(R.string.invalid_fields), Snackbar.LENGTH_LONG).show()
                "PAYMENT_UNSUCCESSFUL" -> Snackbar.make(this.view, getString(R.string.payment_unsuccessful_try_again), Snackbar.LENGTH_LONG).show()
                "DELETE_ACCOUNT_ERROR" -> Snackbar.make(this.view, getString(R.string.your_account_has_not_been_deleted), Snackbar.LENGTH_LONG).show()
                "EMAIL_NOT_VALID" -> Snackbar.make(this.view, getString(R.string.email_not_valid), Snackbar.LENGTH_LONG).show()
                "USERNAME_INVALID" -> Snackbar.make(this.view, getString(R.string.invalid_username_password), Snackbar.LENGTH_LONG).show()
                "PASSWORD_INVALID" -> Snackbar.make(this.view, getString(R.string.invalid_username_password), Snackbar.LENGTH_LONG).show()
                "UPDATE_NOTIFICATIONS_SETTINGS_SUCCESSFULLY" -> Snackbar.make(this.view, getString(R.string.notification_management_confirm), Snackbar.LENGTH_LONG).show()
                "PASSWORDS_NOT_MATCH" -> Snackbar.make(this.view, getString(R.string.passwords_do_not_match), Snackbar.LENGTH_LONG).show()
                "AGE_NOT_ENOUGHT" -> Snackbar.make(this.view, getString(R.string.error_api_117), Snackbar.LENGTH_LONG).show()
                "ERROR_NETWORK" -> Snackbar.make(this.view, getString(R.string.error_network), Snackbar.LENGTH_INDEFINITE)
                    .setAction(getString(R.string.retry)) {
                        goToLoading()
                    }.show()
                else -> {
                    // Unmatched text is displayed verbatim.
                    Snackbar.make(this.view, msg, Snackbar.LENGTH_LONG).show()
                }
            }
        } else {
            // Unlike showToast, a null message still produces feedback, using a generic failure
            // text.
            Snackbar.make(this.view, getString(R.string.something_went_wrong), Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * Shows a system message of a view model: Toast as a toast, Snackbar as a snackbar; null shows
     * nothing.
     */
    fun showSystemError(error: SystemErrors?) {
        when (error) {
            is SystemErrors.Toast -> showToast(error.msg)
            is SystemErrors.Snackbar -> showSnackbar(error.msg)
            null -> {}
        }
    }

    /**
     * Uppercases only the first character when it is lowercase, using the default locale's title
     * case; for example "ride" becomes "Ride", while "Ride" and the empty string come back
     * unchanged.
     */
    fun String.capFirstChar() = if (isNotEmpty()) buildString {
        append(if (this@capFirstChar[0].isLowerCase()) this@capFirstChar[0].titlecase(Locale.getDefault()) else this@capFirstChar[0].toString())
        append(this@capFirstChar.substring(1))
    } else this

    override fun showNewVersionMandatory() {
        // The dialog cannot be cancelled by back press or an outside tap, which blocks the screen
        // until the user updates.
        val dialog = AlertDialog.Builder(this, R.style.myDialog)
                .setCancelable(false)
                .setMessage(getString(R.string.error_api_144))
                .setPositiveButton(getString(R.string.go_to_google_play), null)
                .create()
        // The click listener is replaced once the dialog is shown, because a listener passed to
        // setPositiveButton would dismiss the dialog after the click; with this one the dialog
        // stays open after the store is launched.
        dialog.setOnShowListener {
            val btnOk = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            btnOk.setOnClickListener {
                goToGooglePlay()
            }
        }
        dialog.show()
    }

    override fun goToGooglePlay() {
        val appPackageName = packageName // getPackageName() from Context or Activity object
        // Tries the store app's market scheme first; if no app can handle it, the
        // ActivityNotFoundException leads to the web page for the same package. A failure of that
        // second start is not caught.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
        } catch (anfe: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=$appPackageName")))
        }
    }

    open fun observeNavigation() {

    }

    fun processNavigation(navigationEvent: NavigationEvent) {
        // Forward passes its direction straight to the matching navigateTo overload,
        // ForwardWithDirections uses the class of the activity it carries, and ForwardWithIntent
        // starts the given intent unchanged; any other event type is ignored.
        if (navigationEvent is NavigationEvent.Forward) {
            navigateTo(navigationEvent.direction)
        } else if (navigationEvent is NavigationEvent.ForwardWithDirections) {
            navigateTo(navigationEvent.direction.activity as AppCompatActivity)
        } else if (navigationEvent is NavigationEvent.ForwardWithIntent) {
            navigateTo(navigationEvent.intent)
        }
    }

    private fun navigateTo(activity: AppCompatActivity) {
        // Only the runtime class of the passed activity is used to build a fresh explicit intent,
        // so no extras or state from that instance are carried over.
        startActivity(Intent(this, activity::class.java))
    }

    private fun navigateTo(intent: Intent) {
        startActivity(intent)
    }
}
