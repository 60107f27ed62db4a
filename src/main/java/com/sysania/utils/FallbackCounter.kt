/*
 * The countdown runs in the caller's coroutine, and isCounting is true only while it does.
 */
package com.sysania.utils

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Countdown before a new SMS code may be asked for; counterStateFLow shows it as "mm:ss" and
 * reads "00:00" when it is over.
 */
class FallbackCounter(private val seconds: Int = 60) {

    private val _counterStateFLow = MutableStateFlow(format(0))
    val counterStateFLow: StateFlow<String> = _counterStateFLow

    private var counting = false

    fun isCounting(): Boolean = counting

    /**
     * Suspends until the countdown ends.
     */
    suspend fun startCounter() {
        counting = true
        try {
            // With 60 it shows "01:00", "00:59" … "00:00": 61 values over 60 seconds, with no wait
            // after the last.
            for (left in seconds downTo 0) {
                _counterStateFLow.value = format(left)
                if (left > 0) delay(Constants.ONE_SECOND)
            }
        } finally {
            // Clears the flag even if the coroutine is cancelled mid-count; the display keeps its
            // last value.
            counting = false
        }
    }

    private fun format(left: Int) = String.format(java.util.Locale.ENGLISH, "%02d:%02d", left / 60, left % 60)
}
