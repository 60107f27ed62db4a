package com.sysania.domain.entities

import java.io.Serializable

/**
 * Amount in major units (e.g. euros), ready to show.
 */
data class Price(
    val amount: Float? = null,
    val currency: String? = null
) : Serializable
