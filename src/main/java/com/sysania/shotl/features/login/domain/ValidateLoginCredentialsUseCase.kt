package com.sysania.shotl.features.login.domain

/**
 * Registered by the login module; nothing asks it for anything yet.
 */
class ValidateLoginCredentialsUseCase
