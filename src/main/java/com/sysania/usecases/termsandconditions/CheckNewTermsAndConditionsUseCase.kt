/*
 * Decides from locally stored values and the current day only; no server call is made.
 */
package com.sysania.usecases.termsandconditions

import com.sysania.data.datasource.local.LocalUserDataSourceV2
import com.sysania.utils.common.core.UseCase
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * True when the last login said the terms are not accepted, unless the user may accept them later
 * and already chose "not now" today (day stored as yyyyMMdd).
 */
class CheckNewTermsAndConditionsUseCase(
    private val localUserDataSourceV2: LocalUserDataSourceV2
) : UseCase<Unit, Boolean> {
    override fun invoke(params: Unit): Boolean {
        if (localUserDataSourceV2.getTermsAccepted()) return false
        // Formatted in the device's default time zone, so "today" turns over at local midnight.
        val today = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
        // Example: not accepted, later allowed and a stored day equal to today gives false; once
        // the day changes, it gives true again.
        return !(localUserDataSourceV2.getCanAcceptLaterTerms() && localUserDataSourceV2.getDayClickedLaterButton() == today)
    }
}
