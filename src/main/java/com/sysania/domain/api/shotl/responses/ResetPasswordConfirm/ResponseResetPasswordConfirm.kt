/*
 * Has no properties, so Gson reads nothing from the confirm call's reply body.
 */
package com.sysania.domain.api.shotl.responses.ResetPasswordConfirm

class ResponseResetPasswordConfirm
