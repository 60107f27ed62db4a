/*
 * Serializable, so a case can travel in an Intent extra; both cases are objects with no data.
 */
package com.sysania.shotl.features.translucent.domain

import java.io.Serializable

/**
 * Which result the translucent overlay shows.
 */
sealed class TranslucentUseCase : Serializable {
    object ConfirmScheduleRide : TranslucentUseCase()
    object CancelRide : TranslucentUseCase()
}
