/*
 * Describes one stored payment card by id, last four digits, brand, and expiry month and year.
 */
package com.sysania.domain.api.shotl.responses.PaymentsGetCards.data

data class ResponsePaymentsGetCardsCard(
        val id: String? = null,
        val last4: String? = null,
        val brand: String? = null,
        val exp_month: Int? = null,
        val exp_year: Int? = null
)
