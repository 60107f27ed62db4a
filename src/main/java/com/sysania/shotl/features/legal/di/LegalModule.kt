package com.sysania.shotl.features.legal.di

import android.content.Intent
import com.sysania.shotl.features.legal.ui.LegalDocumentsViewModel
import com.sysania.shotl.features.legal.ui.TermsAndConditionsViewModel
import org.koin.dsl.module

/**
 * factory gives each injection a new instance rather than a shared one.
 */
val legalModule = module {
    factory { TermsAndConditionsViewModel(get(), get(), get()) }
    // Intents bind by position, so callers must pass terms, privacy, then acknowledgments.
    factory { (termsIntent: Intent, privacyIntent: Intent, acknowledgmentsIntent: Intent) ->
        LegalDocumentsViewModel(termsIntent, privacyIntent, acknowledgmentsIntent)
    }
}
