/*
 * Has no properties, so Gson reads nothing from the check call's reply body.
 */
package com.sysania.domain.api.shotl.responses.ResetPasswordCheck

class ResponseResetPasswordCheck
