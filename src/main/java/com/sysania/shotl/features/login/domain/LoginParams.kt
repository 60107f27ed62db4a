/*
 * The login's full phone number, prefix included, and its password.
 */
package com.sysania.shotl.features.login.domain

data class LoginParams(val completePhoneNumber: String, val password: String)
