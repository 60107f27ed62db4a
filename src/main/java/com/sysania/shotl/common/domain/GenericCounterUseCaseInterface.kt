/*
 * A restartable countdown contract: startTimer and stopTimer drive it. Both flows are StateFlows,
 * so new collectors get the latest value at once.
 */
package com.sysania.shotl.common.domain

import com.sysania.utils.common.core.UseCase
import kotlinx.coroutines.flow.StateFlow

/**
 * A periodic counter: invoke(Unit) gives the notifier, countDown the seconds left.
 */
interface GenericCounterUseCaseInterface : UseCase<Unit, StateFlow<Boolean>> {
    val countDown: StateFlow<Int>

    fun startTimer()

    fun stopTimer()
}
