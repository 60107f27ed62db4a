/*
 * Keeps the new-terms screen's two choices apart. Accepting goes to the server and, only on
 * success, is recorded locally and signalled through saveTerms. Postponing only writes today's
 * date locally, and the server is not called.
 */
package com.sysania.shotl.features.legal.ui

import androidx.lifecycle.viewModelScope
import com.sysania.data.datasource.cloud.CloudUserDataSourceV2
import com.sysania.data.datasource.local.LocalUserDataSourceV2
import com.sysania.domain.api.shotl.bodies.SaveTerms.BodySaveTerms
import com.sysania.shotl.common.ui.BaseViewModel
import com.sysania.shotl.common.ui.SystemErrors
import com.sysania.utils.InfoV2
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.setValueAndNull
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Accepts the new terms on the server, or postpones them for today when the user may do so. The
 * day is stored as yyyyMMdd, as CheckNewTermsAndConditionsUseCase reads it.
 */
class TermsAndConditionsViewModel(
    private val cloudUserDataSourceV2: CloudUserDataSourceV2,
    private val localUserDataSourceV2: LocalUserDataSourceV2,
    @Suppress("UNUSED_PARAMETER") infoV2: InfoV2
) : BaseViewModel() {

    /**
     * The buffered channel lets send return without waiting for a collector, and it keeps the
     * value until the screen collects it. receiveAsFlow hands each value to a single collector.
     */
    private val _saveTerms = Channel<Unit>(Channel.BUFFERED)
    /** Emits once the terms are saved. */
    val saveTerms: Flow<Unit> = _saveTerms.receiveAsFlow()

    fun acceptTerms() = viewModelScope.launch {
        _showLoading.value = true
        when (val result = cloudUserDataSourceV2.saveTerms(BodySaveTerms(true))) {
            is MyResultV2.Ok -> {
                // Marks the terms as accepted and writes back the current can-accept-later flag
                // unchanged.
                localUserDataSourceV2.storeTerms(true, localUserDataSourceV2.getCanAcceptLaterTerms())
                _saveTerms.send(Unit)
            }
            is MyResultV2.Err -> _showSystemError.setValueAndNull(SystemErrors.Snackbar(result.error.error?.message))
            is MyResultV2.NoInternet -> _showSystemError.setValueAndNull(SystemErrors.Snackbar(null))
        }
        // This runs after every branch, so loading also ends after a server error or a lost
        // connection.
        _showLoading.value = false
    }

    fun updateDayClickedinLaterButton() {
        // Locale.US keeps the eight digits (year, month and day, zero-padded) in ASCII, whatever
        // the device language is.
        localUserDataSourceV2.storeDayClickedLaterButton(SimpleDateFormat("yyyyMMdd", Locale.US).format(Date()))
    }

    /**
     * Reads the stored flag directly; nothing in this class changes it.
     */
    fun haveToShowLaterButtonInNewTermsScreen(): Boolean = localUserDataSourceV2.getCanAcceptLaterTerms()
}
