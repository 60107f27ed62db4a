/*
 * Carries an optional message for the UI, null by default.
 */
package com.sysania.data.datamanager.api.model.common

data class UiModelError(val message: String? = null)
