/*
 * Builds MyCard by position from id, exp_month, exp_year, last4 and brand, so this order must
 * follow MyCard's constructor.
 */
package com.sysania.domain.api.shotl.responses.PaymentsGetCards.data

import com.sysania.domain.entities.payments.getcards.MyCard

fun ResponsePaymentsGetCardsCard.toDomain(): MyCard = MyCard(id, exp_month, exp_year, last4, brand)
