/*
 * Splits by plain substring search, so token_id must directly follow the "?", and nothing is
 * decoded.
 */
package com.sysania.shotl.features.tappayprovider.domain

/**
 * Reads a page the web view opened: the payment callback ("…?token_id=<token>&status=<status>")
 * gives Paid, any other page is left to load.
 */
class ParseTapUrlStatesUseCase {
    operator fun invoke(url: String): ScreenTapState {
        val query = url.substringAfter("?token_id=", "")
        if (query.isEmpty()) return ScreenTapState.LoadUrl(url)
        // Example: "…?token_id=ab&status=ok" gives Paid("ab", "ok"); with no "&status=", the whole
        // rest is the token and status is null.
        return ScreenTapState.Paid(query.substringBefore("&status="), query.substringAfter("&status=", "").ifEmpty { null })
    }
}
