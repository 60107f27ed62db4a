/*
 * Drives the login screen: login sends the phone number fixed at construction and the typed
 * password to the login use case, then branches on the result. On success it stores the session
 * and user, then asks the version-control use case whether to open the map service screen or emit
 * a new-version error. A failed login shows a toast, and no internet opens the error screen.
 * Loading is set before each async call and cleared in every branch. The remaining methods
 * navigate or fire intents taken from navFromLogin, and forgot-password goes through the captcha
 * check first.
 */
package com.sysania.shotl.features.login.ui

import android.content.ActivityNotFoundException
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sysania.data.datasource.local.LocalUserDataSourceV2
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.entities.login.MyLoginInfo
import com.sysania.domain.entities.login.toUser
import com.sysania.shotl.common.domain.IsCaptchaEnabledUseCase
import com.sysania.shotl.common.domain.VersionControlParams
import com.sysania.shotl.common.ui.BaseViewModel
import com.sysania.shotl.common.ui.SystemErrors
import com.sysania.shotl.features.login.domain.LoginParams
import com.sysania.shotl.features.login.domain.NavFromLogin
import com.sysania.utils.InfoV2
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.common.core.UseCase
import com.sysania.utils.common.core.UseCaseSuspend
import com.sysania.utils.setNullAndValue
import com.sysania.utils.setValueAndNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class LoginViewModel(
  private val completePhoneNumber: String,
  private val loginUseCase: UseCaseSuspend<LoginParams, MyResultV2<MyLoginInfo, ApiError>>,
  private val isCaptchaEnabledUseCase: IsCaptchaEnabledUseCase,
  private val storeUserSessionUseCase: UseCase<String, Unit>,
  private val localUserDataSourceV2: LocalUserDataSourceV2,
  private val versionControlUseCase: UseCase<VersionControlParams, Boolean>,
  private val info: InfoV2,
  private val navFromLogin: NavFromLogin
) : BaseViewModel() {

  /**
   * Screen errors delivered through showError, separate from the base class system errors.
   */
  sealed class UIError {
    object NewVersionAvailable : UIError()
    object NewVersionMandatory : UIError()
  }

  private val _showError = MutableStateFlow<UIError?>(null)
  val showError: StateFlow<UIError?> = _showError

  /**
   * Becomes true when forgotPasswordClicked finds captcha enabled, telling the view to run the
   * captcha before forgot-password.
   */
  private val _checkCaptcha = MutableLiveData(false)
  val checkCaptcha: LiveData<Boolean> = _checkCaptcha

  fun login(password: String) = viewModelScope.launch {
    _showLoading.value = true

    when (val result = loginUseCase(LoginParams(completePhoneNumber, password))) {
      is MyResultV2.Ok -> {
        val resultOk = result.value

        _showLoading.value = false

        // The session is stored only when the response carries one, while the user record with
        // phone and password is stored either way.
        resultOk.session?.let { storeUserSessionUseCase(it) }
        localUserDataSourceV2.storeUser(completePhoneNumber, password, resultOk.toUser())

        val versionCode = info.app.versionCode
        // Without a reported update the current version is passed, e.g. versionCode 42 and no
        // update gives VersionControlParams(false, 42).
        val newVersion = if (resultOk.newVersionAvailable) {
          resultOk.versionAvailable
        } else versionCode

        val hasToGoToMain = versionControlUseCase(VersionControlParams(resultOk.newVersionAvailable, newVersion))

        // False keeps the user on the login screen and emits NewVersionAvailable instead.
        if (hasToGoToMain) {
          goTo(navFromLogin.mapServiceActivityDirection)
        } else setNullAndValue(_showError, UIError.NewVersionAvailable)
      }
      is MyResultV2.Err -> {
        val error = result.error

        _showLoading.value = false
        // The toast text may be null when the error has no inner error object.
        setValueAndNull(_showSystemError, SystemErrors.Toast(error.error?.message))
      }
      is MyResultV2.NoInternet -> {
        _showLoading.value = false

        goTo(navFromLogin.errorActivityDirection)
      }
    }
  }

  fun goToImprint(): Unit = goTo(navFromLogin.imprintActivityDirection)
  fun gotoLegalDocuments(): Unit = goTo(navFromLogin.legalDocumentsActivityDirection)
  fun goToMain(): Unit = goTo(navFromLogin.mapServiceActivityDirection)

  /**
   * Opens the Play Store app and falls back to the web URL intent when no activity handles the
   * market intent.
   */
  fun goToGooglePlay() {
    try {
      intentTo(navFromLogin.googlePlayMarketIntent)
    } catch (notFound: ActivityNotFoundException) {
      intentTo(navFromLogin.googlePlayUrlIntent)
    }
  }

  fun forgotPasswordClicked() {
    viewModelScope.launch {
      _showLoading.value = true

      // Loading is cleared after either branch, once the captcha check has returned.
      if (isCaptchaEnabledUseCase())
        _checkCaptcha.value = true
      else goToForgotPassword()

      _showLoading.value = false
    }
  }

  fun goToForgotPassword() {
    // The extra is put on the intent object held by navFromLogin itself, just before it is
    // launched.
    navFromLogin.forgotPasswordActivityIntent.putExtra("phoneNumberParam", completePhoneNumber)

    intentTo(navFromLogin.forgotPasswordActivityIntent)
  }
}
