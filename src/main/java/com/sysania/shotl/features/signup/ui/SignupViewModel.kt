/*
 * Drives a multi-step signup flow. On creation it obtains a token and validates the phone-number
 * step. A location response from the server then decides which detail screens follow, and a final
 * request registers the user. `steps` and `detailScreenIndex` are shared state: `sendLocation`
 * rebuilds them, and `nextScreen`/`previousScreen` move through them, publishing the current
 * screen in `detailScreen`. Each server call toggles `_showLoading` and reports failures as
 * toasts. Parameters are collected through `addParamToSignupUseCase` and read back by
 * `getSignupParamsUseCase` when the final signup request is sent.
 */
package com.sysania.shotl.features.signup.ui

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.sysania.data.datasource.local.LocalUserDataSourceV2
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.entities.User
import com.sysania.domain.entities.signup.SignupStepInfo
import com.sysania.domain.entities.signup.SignupStepParams
import com.sysania.shotl.common.domain.Navigator
import com.sysania.shotl.common.ui.BaseViewModel
import com.sysania.shotl.common.ui.SystemErrors
import com.sysania.shotl.features.signup.domain.AddParamToSignupUseCase
import com.sysania.shotl.features.signup.domain.GetSignupParamsUseCase
import com.sysania.shotl.features.signup.domain.NavFromSignup
import com.sysania.shotl.features.signup.domain.SignupView
import com.sysania.shotl.features.signup.domain.SignupViewData
import com.sysania.shotl.features.signup.domain.toSignupView
import com.sysania.shotl.features.signup.domain.toSignupViewData
import com.sysania.utils.FallbackCounter
import com.sysania.utils.Validations
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.common.core.UseCaseSuspend
import com.sysania.utils.orZero
import com.sysania.utils.setValueAndNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class SignupViewModel(
    val navigator: Navigator,
    val phoneNumber: String,
    private val hashSmsCode: String?,
    private val countryCode: String,
    startSignupFlowUseCase: UseCaseSuspend<Unit, MyResultV2<String, ApiError>>,
    private val validateSignupStepUseCase: UseCaseSuspend<SignupStepParams, MyResultV2<SignupStepInfo, ApiError>>,
    private val signupUseCase: UseCaseSuspend<SignupStepParams, MyResultV2<Unit, ApiError>>,
    val addParamToSignupUseCase: AddParamToSignupUseCase,
    private val getSignupParamsUseCase: GetSignupParamsUseCase,
    private val localUserDataSourceV2: LocalUserDataSourceV2,
    val smsCounterFallBack: FallbackCounter,
    private val navFromSignup: NavFromSignup
) : BaseViewModel() {

    /**
     * Set only when the start-flow call succeeds with a non-null value. Calling `validate` or
     * `sendLocation` before then throws `UninitializedPropertyAccessException`.
     */
    private lateinit var tokenId: String
    /**
     * Ordered detail screens for the current flow. It is replaced on every successful
     * `sendLocation`.
     */
    private var steps = mutableListOf<SignupView>()

    /**
     * Position in `steps` of the screen shown. It can go past the last step (after `nextScreen`)
     * or to -1 (after `previousScreen` from the first step).
     */
    private var detailScreenIndex = 0
    /**
     * `NOT_APPLICABLE` means no detail step is on screen, and `previousScreen` reads it as the
     * signal to leave the flow.
     */
    private val _detailScreen = MutableStateFlow(SignupView.NOT_APPLICABLE)
    val detailScreen: StateFlow<SignupView> = _detailScreen
    /**
     * Minimum age from the location response, with a missing value becoming 0. It is consulted by
     * `ageIsValid`.
     */
    var minAge: Int = 0

    /**
     * The three visibility flags are only ever set to true here. Nothing in this class resets
     * them, so they accumulate across `sendLocation` calls.
     */
    private val _visibilityIdNumber = MutableStateFlow(false)
    val visibilityIdNumber = _visibilityIdNumber.asLiveData()

    private val _visibilityDateBirth = MutableStateFlow(false)
    val visibilityDateBirth = _visibilityDateBirth.asLiveData()

    private val _visibilityWheelchair = MutableStateFlow(false)
    val visibilityWheelchair = _visibilityWheelchair.asLiveData()

    init {
        viewModelScope.launch {
            // Loading stays on through the chained `sendPhoneNumber` call. On an `Ok` result with
            // a null value, nothing clears it.
            _showLoading.value = true
            when (val res = startSignupFlowUseCase(Unit)) {
                is MyResultV2.Ok -> {
                    res.value?.let {
                        tokenId = it
                        sendPhoneNumber()
                    }
                }
                is MyResultV2.Err -> {
                    _showLoading.value = false
                    _showSystemError.setValueAndNull(SystemErrors.Toast(res.error.error?.message))
                }
                is MyResultV2.NoInternet -> {
                    _showLoading.value = false
                    _showSystemError.setValueAndNull(SystemErrors.Toast(null))
                }
            }
        }
    }

    fun startSmsCounter() {
        viewModelScope.launch {
            if (!smsCounterFallBack.isCounting()) {
                smsCounterFallBack.startCounter()
            }
        }
    }

    /**
     * Builds the first step's parameters from constructor values and the freshly obtained token.
     * It stores them, then validates them and stores them again once validation succeeds.
     */
    fun sendPhoneNumber() = viewModelScope.launch {
        val params = SignupStepParams(
            tokenId = tokenId,
            hashSmsCode = hashSmsCode,
            phoneNumber = phoneNumber,
            countryCode = countryCode
        )
        addParamToSignupUseCase(params)
        _showLoading.value = false
        validate(params) { addParamToSignupUseCase(params) }
    }

    /**
     * Copies the caller's params with the current `tokenId` so callers need not supply it.
     * `action` runs only on `Ok`; errors show a toast with the server message, or a null message
     * when offline.
     */
    fun validate(params: SignupStepParams, action: () -> Unit) = viewModelScope.launch {
        _showLoading.value = true
        val params = params.copy(tokenId = tokenId)
        when (val res = validateSignupStepUseCase(params)) {
            is MyResultV2.Ok -> {
                _showLoading.value = false
                action.invoke()
            }
            is MyResultV2.Err -> {
                _showLoading.value = false
                _showSystemError.setValueAndNull(SystemErrors.Toast(res.error.error?.message))
            }
            is MyResultV2.NoInternet -> {
                _showLoading.value = false
                _showSystemError.setValueAndNull(SystemErrors.Toast(null))
            }
        }
    }

    /**
     * Does not turn loading on itself. It only turns it off on each outcome.
     */
    fun sendLocation(params: SignupStepParams, action: () -> Unit) = viewModelScope.launch {
        val params = params.copy(tokenId = tokenId)
        when (val res = validateSignupStepUseCase(params)) {
            is MyResultV2.Ok -> {
                _showLoading.value = false
                detailScreenIndex = 0
                steps = mutableListOf()
                minAge = res.value.minAge.orZero()

                // Each server view becomes one entry in `steps`. Wheelchair, ID-number and
                // date-of-birth views share a single `MULTI` screen, placed where the first of
                // them appears, and turn on their own field. For example, views [`DATE_BIRTH`, A,
                // `WHEELCHAIR`] give steps [`MULTI`, A's screen] with two flags set. Location,
                // phone and SMS views are dropped.
                res.value.views?.forEach {
                    when (val view = it.toSignupViewData()) {
                        SignupViewData.WHEELCHAIR -> {
                            _visibilityWheelchair.value = true
                            addMultiSignupView()
                        }
                        SignupViewData.ID_NUMBER -> {
                            _visibilityIdNumber.value = true
                            addMultiSignupView()
                        }
                        SignupViewData.DATE_BIRTH -> {
                            _visibilityDateBirth.value = true
                            addMultiSignupView()
                        }
                        SignupViewData.NOT_APPLICABLE, SignupViewData.GPS_LOCATION, SignupViewData.PHONE_NUMBER, SignupViewData.SMS_CODE -> {}
                        else -> steps.add(view.toSignupView())
                    }
                }
                // With no detail screens left, an empty toast is shown and `action` is not run.
                if (steps.isNotEmpty()) {
                    _detailScreen.value = steps[0]
                    action.invoke()
                } else _showSystemError.setValueAndNull(SystemErrors.Toast(null))

            }
            is MyResultV2.Err -> {
                _showLoading.value = false
                _showSystemError.setValueAndNull(SystemErrors.Toast(res.error.error?.message))
            }
            is MyResultV2.NoInternet -> {
                _showLoading.value = false
                _showSystemError.setValueAndNull(SystemErrors.Toast(null))
            }
        }
    }

    /**
     * Keeps `MULTI` at most once in `steps`, however many grouped views arrive.
     */
    private fun addMultiSignupView() {
        if (!steps.any { it == SignupView.MULTI })
            steps.add(SignupView.MULTI)
    }

    fun passwordsAreValid(password1: String, password2: String): Boolean {
        // Blank or too-short input is checked first and reported as `INVALID_FIELD`. A mismatch is
        // reported only when both fields pass that check; for example, ("", "x") yields
        // `INVALID_FIELD`, not `PASSWORDS_NOT_MATCH`.
        return if (password1.isBlank() || password2.isBlank() || !Validations.hasMoreThanXcharacters(3, password1)) {
            _showSystemError.setValueAndNull(SystemErrors.Toast("INVALID_FIELD"))
            false

        } else if (password1 != password2) {
            _showSystemError.setValueAndNull(SystemErrors.Toast("PASSWORDS_NOT_MATCH"))
            false
        } else true
    }

    fun ageIsValid(dateOfBirth: Long): Boolean {
        return if (Validations.hasMiniumAge(dateOfBirth, minAge)) {
            true
        } else {
            // A zero timestamp is treated as no date entered, so it gets `INVALID_FIELD` instead
            // of the age message.
            if (dateOfBirth == 0L)
                _showSystemError.setValueAndNull(SystemErrors.Toast("INVALID_FIELD"))
            else
                _showSystemError.setValueAndNull(SystemErrors.Toast("AGE_NOT_ENOUGHT"))
            false
        }
    }

    fun nextScreen() {
        // Incrementing before the bounds check means the step after the last one sends signup. For
        // example, with 2 steps, index 1 becomes 2, and `signup()` runs.
        detailScreenIndex++
        if (detailScreenIndex < steps.size) {
            _detailScreen.value = steps[detailScreenIndex]
        } else {
            /* SEND SIGNUP REQUEST*/
            signup()
        }
    }

    fun previousScreen() {
        when (_detailScreen.value) {
            SignupView.NOT_APPLICABLE -> navigator.exit()
            else -> {
                // From the first step the index drops to -1. The screen is then reset to
                // `NOT_APPLICABLE` and the navigator goes back, while the index stays -1 until
                // `sendLocation` resets it.
                detailScreenIndex--
                if (detailScreenIndex >= 0 && detailScreenIndex < steps.size) {
                    _detailScreen.value = steps[detailScreenIndex]
                } else {
                    _detailScreen.value = SignupView.NOT_APPLICABLE
                    navigator.back()
                }
            }
        }
    }

    private fun signup() = viewModelScope.launch {
        _showLoading.value = true
        // Sends the parameters accumulated by `addParamToSignupUseCase` over the whole flow.
        val params = getSignupParamsUseCase(Unit)
        when (val res = signupUseCase(params)) {
            is MyResultV2.Ok -> {
                _showLoading.value = false
                // Stores the phone and password with a default `User`, using empty strings if
                // either is null. The current screen is then exited before navigating to the
                // loading destination.
                localUserDataSourceV2.storeUser(
                    params.phoneNumber.orEmpty(),
                    params.password.orEmpty(), User()
                )
                navigator.exit()
                goTo(navFromSignup.getLoadingActivityDirection())
            }
            is MyResultV2.Err -> {
                _showLoading.value = false
                _showSystemError.setValueAndNull(SystemErrors.Toast(res.error.error?.message))
            }
            is MyResultV2.NoInternet -> {
                _showLoading.value = false
                // Unlike the other offline branches, this posts null rather than a toast with a
                // null message.
                _showSystemError.setValueAndNull(null)
            }

        }
    }

    /**
     * Direction lookup is delegated to `navFromSignup`, and the navigation itself to
     * `BaseViewModel.goTo`.
     */
    fun goToTermsAndConditions() {
        goTo(navFromSignup.getTermsAndConditionsActivityDirection())
    }

    fun goToPrivacyPolicy() {
        goTo(navFromSignup.getPrivacyPolicyActivityDirection())
    }
}
