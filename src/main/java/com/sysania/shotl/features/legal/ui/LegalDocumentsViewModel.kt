/*
 * Gives each legal-document menu entry its own intent, handed in at construction, and opens it
 * through the inherited intentTo.
 */
package com.sysania.shotl.features.legal.ui

import android.content.Intent
import com.sysania.shotl.common.ui.BaseViewModel

/**
 * Forwards each menu row to the intent of its document screen.
 */
class LegalDocumentsViewModel(
    private val termsIntent: Intent,
    private val privacyIntent: Intent,
    private val acknowledgmentsIntent: Intent
) : BaseViewModel() {

    fun goToTermsAndConditions() = intentTo(termsIntent)

    fun goToPrivacyPolicy() = intentTo(privacyIntent)

    fun goToAcknowledgments() = intentTo(acknowledgmentsIntent)
}
