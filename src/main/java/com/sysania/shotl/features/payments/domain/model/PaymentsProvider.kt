/*
 * The payment providers the app can use.
 */
package com.sysania.shotl.features.payments.domain.model

enum class PaymentsProvider { TAP, STRIPE }
