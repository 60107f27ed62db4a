package com.sysania.shotl.features.login.domain

import android.content.Intent
import com.sysania.shotl.common.navigation.Direction

/**
 * The screens the login screen can open, handed in by LoginActivity.
 */
data class NavFromLogin(
    val imprintActivityDirection: Direction,
    val legalDocumentsActivityDirection: Direction,
    val errorActivityDirection: Direction,
    val mapServiceActivityDirection: Direction,
    val forgotPasswordActivityIntent: Intent,
    val googlePlayMarketIntent: Intent,
    val googlePlayUrlIntent: Intent
)
