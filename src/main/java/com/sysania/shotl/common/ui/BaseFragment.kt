/*
 * Base for the app's fragments that wires up three shared services: a Koin-injected
 * SharedViewModel built with a Stripe client, GPS updates through MyLocationProvider, and the
 * translation of error keys into on-screen messages. The Stripe client is created once, on first
 * use, by blocking on StripeDataProvider, and reading sharedViewModel triggers that creation.
 * Location fixes flow from MyLocationProvider into handleNewLocation, which stores them on
 * Singleton.instance. Subclasses must call initMyLocationProvider before startLocationUpdates or
 * stopLocationUpdates, because both do nothing while the provider is still null.
 */
package com.sysania.shotl.common.ui

import android.location.Location
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.sysania.domain.entities.ShotlLocation
import com.sysania.domain.entities.Singleton
import com.sysania.shotl.R
import com.sysania.shotl.features.payments.domain.StripeDataProvider
import com.sysania.utils.Log
import com.sysania.utils.MyLocationProvider
import com.google.android.material.snackbar.Snackbar
import com.stripe.android.Stripe
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

abstract class BaseFragment : Fragment(), MyLocationProvider.LocationCallback {
    private val classTag = BaseFragment::class.java.simpleName
    private var myLocationProvider: MyLocationProvider? = null
    private val singleton = Singleton.instance
    /**
     * Resolving this passes stripe as a parameter, so the first read runs the stripe initializer
     * on the calling thread and may give the view model a null client.
     */
    protected val sharedViewModel: SharedViewModel by inject {
        parametersOf(stripe)
    }
    val stripeDataProvider: StripeDataProvider by inject()

    // Blocks until the Stripe keys are loaded; null when not attached to an activity or when
    // Stripe's client can't be built (no key stored yet)
    val stripe by lazy {
        // Lazy caches whatever the first read produces, so a read before the fragment is attached
        // stores null for good, even after an activity appears.
        activity?.let {
            runBlocking {
                // runCatching turns any exception from the key lookup or from the Stripe
                // constructor into null.
                runCatching { Stripe(it, stripeDataProvider.getStripeApiKey(), stripeDataProvider.getStripeAccountId()) }.getOrNull()
            }
        }
    }

    protected fun initMyLocationProvider() {
        // requireContext and requireActivity throw IllegalStateException when the fragment is not
        // attached; a second call replaces the provider without disconnecting the old one.
        myLocationProvider = MyLocationProvider(requireContext(), requireActivity(), this)
    }

    protected fun startLocationUpdates() {
        Log.d(classTag, "[LOCATION_SYSTEM] start Location Updates")
        myLocationProvider?.connect()
    }

    protected fun stopLocationUpdates() {
        Log.d(classTag, "[LOCATION_SYSTEM] stop Location Updates")
        myLocationProvider?.disconnect()
    }

    /**
     * Only logs here; subclasses override this and noSignalGPS to react to weak or missing GPS.
     */
    override fun lowSignalGPS() {
        Log.d(classTag, "[LOCATION_SYSTEM] lowSignalGPS Base activity")
    }

    override fun noSignalGPS() {
        Log.d(classTag, "[LOCATION_SYSTEM] No Signal GPS Base activity")
    }

    override fun handleNewLocation(location: Location) {
        location?.also {
            Log.d(classTag, "[LOCATION_SYSTEM] Location Updated")
            // Each new fix overwrites the previous currentLocation for every reader of
            // Singleton.instance.
            singleton.currentLocation = ShotlLocation(it)
        }
    }

    /**
     * A null message shows nothing, and known keys map to localized strings; any other text is
     * shown verbatim, including keys that only showSnackbar knows, such as EMAIL_NOT_VALID. This
     * needs an attached fragment because of requireContext.
     */
    fun showToast(msg: String?) {
        msg?.also {
            when (it) {
                "AUTHENTICATION_ERROR" -> {
                    Toast.makeText(requireContext(), getString(R.string.authentication_error), Toast.LENGTH_LONG).show()
                }
                "INVALID_FIELD" -> {
                    Toast.makeText(requireContext(), getString(R.string.invalid_fields), Toast.LENGTH_LONG).show()
                }
                "PAYMENT_UNSUCCESSFUL" -> {
                    Toast.makeText(requireContext(), getString(R.string.payment_unsuccessful_try_again), Toast.LENGTH_LONG).show()
                }
                "DELETE_ACCOUNT_ERROR" -> {
                    Toast.makeText(requireContext(), getString(R.string.your_account_has_not_been_deleted), Toast.LENGTH_LONG).show()
                }
                "USERNAME_INVALID" -> {
                    // USERNAME_INVALID and PASSWORD_INVALID both show the same combined
                    // username/password message.
                    Toast.makeText(requireContext(), getString(R.string.invalid_username_password), Toast.LENGTH_LONG).show()
                }
                "PASSWORD_INVALID" -> {
                    Toast.makeText(requireContext(), getString(R.string.invalid_username_password), Toast.LENGTH_LONG).show()
                }
                "PASSWORDS_NOT_MATCH" -> {
                    Toast.makeText(requireContext(), getString(R.string.passwords_do_not_match), Toast.LENGTH_LONG).show()
                }
                "AGE_NOT_ENOUGHT" -> {
                    Toast.makeText(requireContext(), getString(R.string.error_api_117), Toast.LENGTH_LONG).show()
                }
                "ERROR_NETWORK" -> {
                    Toast.makeText(requireContext(), getString(R.string.error_network), Toast.LENGTH_LONG).show()
                }
                else -> {
                    Toast.makeText(requireContext(), msg, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Unlike showToast, a null message shows the generic something_went_wrong text, and
     * ERROR_NETWORK has no case here, so it appears as the raw key. getString needs the fragment
     * to be attached.
     */
    fun showSnackbar(view: View, msg: String?) {
        when (msg) {
            "AUTHENTICATION_ERROR" -> {
                Snackbar.make(view, getString(R.string.authentication_error), Snackbar.LENGTH_LONG).show()
            }
            "INVALID_FIELD" -> {
                Snackbar.make(view, getString(R.string.invalid_fields), Snackbar.LENGTH_LONG).show()
            }
            "PAYMENT_UNSUCCESSFUL" -> {
                Snackbar.make(view, getString(R.string.payment_unsuccessful_try_again), Snackbar.LENGTH_LONG).show()
            }
            "DELETE_ACCOUNT_ERROR" -> {
                Snackbar.make(view, getString(R.string.your_account_has_not_been_deleted), Snackbar.LENGTH_LONG).show()
            }
            "EMAIL_NOT_VALID" -> {
                Snackbar.make(view, getString(R.string.email_not_valid), Snackbar.LENGTH_LONG).show()
            }
            "USERNAME_INVALID" -> {
                Snackbar.make(view, getString(R.string.invalid_username_password), Snackbar.LENGTH_LONG).show()
            }
            "PASSWORD_INVALID" -> {
                Snackbar.make(view, getString(R.string.invalid_username_password), Snackbar.LENGTH_LONG).show()
            }
            "UPDATE_NOTIFICATIONS_SETTINGS_SUCCESSFULLY" -> {
                Snackbar.make(view, getString(R.string.notification_management_confirm), Snackbar.LENGTH_LONG).show()
            }
            "PASSWORDS_NOT_MATCH" -> {
                Snackbar.make(view, getString(R.string.passwords_do_not_match), Snackbar.LENGTH_LONG).show()
            }
            "AGE_NOT_ENOUGHT" -> {
                Snackbar.make(view, getString(R.string.error_api_117), Snackbar.LENGTH_LONG).show()
            }
            null -> {
                Snackbar.make(view, getString(R.string.something_went_wrong), Snackbar.LENGTH_LONG).show()
            }
            else -> {
                Snackbar.make(view, msg, Snackbar.LENGTH_LONG).show()
            }
        }
    }
}
