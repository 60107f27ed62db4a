/*
 * Gson fills each field from the JSON key in its SerializedName annotation, and a key missing from
 * the JSON leaves its field null.
 */
package com.sysania.domain.entities

import com.google.gson.annotations.SerializedName

data class Payments(
	@SerializedName("enabled")
	val enabled: Boolean?,

	@SerializedName("type")
	val type: String?,

	@SerializedName("client_account_id")
	val clientAccountId: String?,

	@SerializedName("publishable_key")
	val publishableKey: String?
)
