/*
 * Formats fare amounts for display, using the JDK's currency format when it recognises the code
 * and a plain two-decimal number when it does not.
 */
package com.sysania.utils

import android.content.Context
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

object PriceFormatter {

    /**
     * The amount in the currency's format for the locale, e.g. "€2.50"; an unknown currency code
     * is written after the amount.
     */
    fun getPriceByLocale(context: Context, amount: Float, currency: String?, locale: Locale): String {
        val code = currency?.uppercase(Locale.ENGLISH)
        // Currency.getInstance throws for a code it does not know; runCatching turns that into
        // null, so the fallback below is taken.
        val known = code?.let { runCatching { Currency.getInstance(it) }.getOrNull() }
        if (known == null) {
            val number = NumberFormat.getNumberInstance(locale).apply {
                minimumFractionDigits = 2
                maximumFractionDigits = 2
            }.format(amount)
            // The fallback appends the caller's text as given, not uppercased; e.g. 1234.5 with a
            // null currency in Locale.US gives "1,234.50".
            return if (currency.isNullOrEmpty()) number else "$number $currency"
        }
        return NumberFormat.getCurrencyInstance(locale).apply { this.currency = known }.format(amount)
    }
}
