/*
 * ParseTapUrlStatesUseCase never returns None. Paid keeps the token and status exactly as the URL
 * spelled them, with status null when absent.
 */
package com.sysania.shotl.features.tappayprovider.domain

/**
 * What the TAP payment web view shows: nothing yet, a page to load, or the callback's outcome.
 */
sealed class ScreenTapState {
    object None : ScreenTapState()
    data class LoadUrl(val url: String) : ScreenTapState()
    data class Paid(val token: String, val status: String?) : ScreenTapState()
}
