/*
 * Payment card record of id, expiry month and year, last4 and brand, all nullable.
 */
package com.sysania.domain.entities.payments.getcards

data class MyCard(
    val id : String?,
    val expMonth : Int?,
    val expYear : Int?,
    val last4 : String?,
    val brand : String?,
)
