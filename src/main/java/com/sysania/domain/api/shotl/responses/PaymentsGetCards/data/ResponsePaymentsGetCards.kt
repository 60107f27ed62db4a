/*
 * Wraps the list of saved payment cards together with an optional error from the same call.
 */
package com.sysania.domain.api.shotl.responses.PaymentsGetCards.data

import com.sysania.domain.api.shotl.responses.ShotlNewAPIError

data class ResponsePaymentsGetCards(
        val cards: List<ResponsePaymentsGetCardsCard>? = null,
        val error: ShotlNewAPIError? = null
)
