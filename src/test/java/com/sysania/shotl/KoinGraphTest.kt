/*
 * Every definition in the running Koin graph, plus a fixed list of types the screens request, is
 * resolved, and the failures are collected into one string so a single assertion reports them all.
 * The screens map gives a parameter supplier for each view model class or qualifier; each request
 * looks it up by qualifier first and then by type. The definitions are read from Koin's internal
 * instance registry, which needs the opt-in.
 */
package com.sysania.shotl

import android.content.Intent
import com.sysania.data.datamanager.api.model.getnotifications.NotificationsDataParam
import com.sysania.data.datamanager.api.shotl.v3.ShotlCalls
import com.sysania.data.datasource.local.LocalUserDataSourceV2
import com.sysania.data.repository.IDeviceRepository
import com.sysania.domain.entities.Ride
import com.sysania.shotl.common.domain.GenericCounterUseCaseInterface
import com.sysania.shotl.common.domain.Navigator
import com.sysania.shotl.common.navigation.Direction
import com.sysania.shotl.common.ui.SharedViewModel
import com.sysania.shotl.features.changepassword.ui.ChangePasswordViewModel
import com.sysania.shotl.features.contact.ui.ContactInfoViewModel
import com.sysania.shotl.features.legal.ui.TermsAndConditionsViewModel
import com.sysania.shotl.features.mynotifications.ui.manageSettings.ManageNotificationsSettingsViewModel
import com.sysania.shotl.features.payments.domain.StripeDataProvider
import com.sysania.shotl.features.places.domain.GeoCodePlaceUseCase
import com.sysania.shotl.features.subscription_code_fare_type.ui.SubscriptionPassFareTypeViewModel
import com.sysania.shotl.features.areas.overlappingareas.ui.OverlappingAreasViewModel
import com.sysania.shotl.features.chooseride.ui.ChooseRideViewModel
import com.sysania.shotl.features.confirmedride.ui.ConfirmedRideViewModel
import com.sysania.shotl.features.error.ui.ErrorActivity
import com.sysania.shotl.features.fares.ui.PassengerFareTypeViewModel
import com.sysania.shotl.features.favorites.ui.AddFavoriteViewModel
import com.sysania.shotl.features.favorites.ui.FavoritesViewModel
import com.sysania.shotl.features.forgotpassword.ui.ForgotPasswordViewModel
import com.sysania.shotl.features.forgotpassword.ui.ResetPasswordViewModel
import com.sysania.shotl.features.launch.ui.LaunchActivity
import com.sysania.shotl.features.launch.ui.LaunchViewModel
import com.sysania.shotl.features.legal.ui.ImprintActivity
import com.sysania.shotl.features.legal.ui.LegalDocumentsActivity
import com.sysania.shotl.features.legal.ui.LegalDocumentsViewModel
import com.sysania.shotl.features.legal.ui.PrivacyPolicyActivity
import com.sysania.shotl.features.legal.ui.TermsAndConditionsActivity
import com.sysania.shotl.features.loading.domain.NavFromLoading
import com.sysania.shotl.features.loading.domain.ReloadEnvironmentsUrlUseCase
import com.sysania.shotl.features.loading.ui.LoadingActivity
import com.sysania.shotl.features.loading.ui.LoadingViewModel
import com.sysania.shotl.features.login.domain.NavFromLogin
import com.sysania.shotl.features.login.ui.LoginViewModel
import com.sysania.shotl.features.mapservice.ui.MapServiceActivity
import com.sysania.shotl.features.mapservice.ui.MapServiceViewModel
import com.sysania.shotl.features.myrides.ui.CurrentRidesViewModel
import com.sysania.shotl.features.myrides.ui.HistoryRidesViewModel
import com.sysania.shotl.features.mynotifications.ui.MyNotificationsViewModel
import com.sysania.shotl.features.profile.ui.ProfileViewModel
import com.sysania.shotl.features.reasoncancel.ui.ConfirmedCanceledReasonActivity
import com.sysania.shotl.features.reasoncancel.ui.ReasonCancelViewModel
import com.sysania.shotl.features.requestedride.di.secondsToBookCounterId
import com.sysania.shotl.features.requestedride.ui.RequestedRideViewModel
import com.sysania.shotl.features.scheduleride.add.ui.AddScheduleRideActivity
import com.sysania.shotl.features.scheduleride.add.ui.AddScheduleRideViewModel
import com.sysania.shotl.features.scheduleride.confirm.domain.NavigationFromConfirmScheduleRide
import com.sysania.shotl.features.scheduleride.confirm.ui.ConfirmScheduleRideViewModel
import com.sysania.shotl.features.scheduleride.request.domain.NavigationFromRequestScheduleRide
import com.sysania.shotl.features.scheduleride.request.ui.RequestScheduleRideActivity
import com.sysania.shotl.features.scheduleride.request.ui.RequestScheduleRideViewModel
import com.sysania.shotl.features.signup.domain.NavFromSignup
import com.sysania.shotl.features.signup.ui.SignupViewModel
import com.sysania.shotl.features.tappayprovider.domain.TapUrlParams
import com.sysania.shotl.features.temporalvehicle.ui.TemporalVehicleViewModel
import com.sysania.usecases.injection.DependencyProviderUseCases
import com.sysania.utils.InfoV2
import com.sysania.utils.permissions.PermissionManagerActivity
import com.google.android.gms.maps.model.RoundCap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.stopKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.reflect.KClass

/**
 * The Koin graph as the real ShotlApplication (from the manifest) starts it: every definition of
 * the loaded modules, and every view model and injected type that a screen asks for, resolves with
 * the parameters the screens pass.
 */
@RunWith(RobolectricTestRunner::class)
class KoinGraphTest : KoinComponent {

    @After
    fun stopKoinAfterTest() {
        // This lets the next test's Application start Koin again.
        stopKoin()
    }

    /**
     * instanceRegistry is internal Koin API, so reading it needs this opt-in.
     */
    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionAndScreenRequestResolves() {
        // The Application comes from the manifest and has already started the graph this test
        // inspects.
        val app = RuntimeEnvironment.getApplication()
        // view models that load data on creation call this machine, not the flavor's server
        get<ReloadEnvironmentsUrlUseCase>().apply { setEnvironmentLOCAL("127.0.0.1"); reloadEnvironment() }
        // One intent is reused for every Intent parameter. The test only checks that resolution
        // does not throw.
        val intent = Intent(app, LaunchActivity::class.java)
        // An empty Ride with defaults serves every view model that takes a ride.
        val ride = Ride()
        // It is built from zeros and empty strings, and shared by the confirm-schedule and
        // requested-ride view models.
        val tapUrlParams = TapUrlParams(0f, "en", "", "", listOf(), 0)
        // One schedule-rides use case object is passed to all three schedule-ride view models.
        val scheduleRides = DependencyProviderUseCases.provideUCScheduleRides()
        // This qualifier keys the counter's parameters in screens and is also used to resolve the
        // counter inside the RequestedRideViewModel supplier.
        val counter = named(secondsToBookCounterId)
        // what each screen passes (see their `by viewModel { parametersOf(...) }` / `by inject`)
        val screens: Map<Any, () -> ParametersHolder> = mapOf(
            LoadingViewModel::class to { parametersOf(NavFromLoading(Direction(LaunchActivity()), Direction(MapServiceActivity()), intent, intent)) },
            LaunchViewModel::class to { parametersOf(Direction(ErrorActivity()), intent, intent, Direction(LegalDocumentsActivity())) },
            LoginViewModel::class to { parametersOf("+34600000001", NavFromLogin(Direction(ImprintActivity()), Direction(LegalDocumentsActivity()), Direction(ErrorActivity()), Direction(MapServiceActivity()), intent, intent, intent)) },
            SignupViewModel::class to { parametersOf("600000001", "+34", null, NavFromSignup(Direction(LoadingActivity()), Direction(TermsAndConditionsActivity()), Direction(PrivacyPolicyActivity()))) },
            MapServiceViewModel::class to { parametersOf(intent, intent, intent) },
            ProfileViewModel::class to { parametersOf(Direction(LaunchActivity()), intent) },
            ReasonCancelViewModel::class to { parametersOf("1", Direction(ConfirmedCanceledReasonActivity()), Direction(LoadingActivity())) },
            TemporalVehicleViewModel::class to { parametersOf("", ride, intent, intent) },
            LegalDocumentsViewModel::class to { parametersOf(intent, intent, intent) },
            AddScheduleRideViewModel::class to { parametersOf(Direction(RequestScheduleRideActivity()), scheduleRides) },
            RequestScheduleRideViewModel::class to { parametersOf(NavigationFromRequestScheduleRide(intent, Direction(AddScheduleRideActivity()), intent, Direction(ErrorActivity())), scheduleRides) },
            ConfirmScheduleRideViewModel::class to { parametersOf(NavigationFromConfirmScheduleRide(Direction(RequestScheduleRideActivity()), intent, Direction(ErrorActivity()), intent), scheduleRides, tapUrlParams) },
            PassengerFareTypeViewModel::class to { parametersOf(ride) },
            ChooseRideViewModel::class to { parametersOf(ride, intent, intent, intent, intent) },
            counter to { parametersOf(30) },
            RequestedRideViewModel::class to { parametersOf(ride, intent, get<GenericCounterUseCaseInterface>(counter) { parametersOf(30) }, tapUrlParams) },
            ConfirmedRideViewModel::class to { parametersOf(ride, intent, intent) },
            OverlappingAreasViewModel::class to { parametersOf(ride, intent) },
            ForgotPasswordViewModel::class to { parametersOf("+34600000001", intent, null) },
            ResetPasswordViewModel::class to { parametersOf("token", Direction(LaunchActivity())) },
            MyNotificationsViewModel::class to { parametersOf(NotificationsDataParam(0, 0, "")) },
            FavoritesViewModel::class to { parametersOf(intent) },
            AddFavoriteViewModel::class to { parametersOf(intent) },
            CurrentRidesViewModel::class to { parametersOf(intent) },
            HistoryRidesViewModel::class to { parametersOf(intent) },
            SharedViewModel::class to { parametersOf(null) }, // BaseFragment passes null when detached; Stripe itself is not served here
            PermissionManagerActivity::class to { parametersOf(LaunchActivity()) },
        )
        // This is the graph the Application started; the lookups below go through it directly.
        val koin = getKoin()
        // The registry can hold several entries for one definition, such as secondary bound types,
        // so definitions are made distinct before being paired with their primary type and
        // qualifier.
        val definitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
            .map { it.primaryType to it.qualifier }
        // filterIsInstance keeps the class keys of screens and drops the qualifier key. The listed
        // extra types are resolved without parameters.
        val asked = screens.keys.filterIsInstance<KClass<*>>() + listOf(ChangePasswordViewModel::class,
            TermsAndConditionsViewModel::class, SubscriptionPassFareTypeViewModel::class, ContactInfoViewModel::class,
            ManageNotificationsSettingsViewModel::class, ShotlCalls::class, GeoCodePlaceUseCase::class,
            LocalUserDataSourceV2::class, Navigator::class, IDeviceRepository::class, RoundCap::class,
            StripeDataProvider::class, InfoV2::class)
        // Explicit requests carry a null qualifier. distinct() then removes a type that is both
        // asked for and defined without a qualifier; for example, LoginViewModel is resolved once.
        val requests = asked.map { it to null } + definitions
        // A qualified definition first looks up its qualifier in screens and then its type. If
        // neither is found, parameters is null and the definition is resolved without any.
        val failures = requests.distinct().mapNotNull { (type, qualifier) ->
            val parameters = screens[qualifier ?: type] ?: screens[type]
            // runCatching catches any Throwable from resolution or construction. Each failure
            // becomes a line with the type, its qualifier if any, and the exception.
            runCatching { koin.get<Any>(type, qualifier, parameters) }.exceptionOrNull()
                ?.let { "${type.simpleName} ${qualifier ?: ""}: $it" }
        }
        // Comparing against "" makes the assertion message list every failing request, one per
        // line.
        assertEquals("", failures.joinToString("\n"))
    }
}
