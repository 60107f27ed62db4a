package com.sysania.shotl.common.domain

import android.os.CountDownTimer
import com.sysania.utils.Constants
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Counts seconds while running: exposes a countdown from notificationPeriodSeconds
 * and briefly emits true on the notifier every notificationPeriodSeconds.
 */
class GenericCounterUseCase(
    notificationPeriodSeconds: Int,
) :
    GenericCounterUseCaseInterface {


    private var timeCounter = 0
    private var countDownTimer = notificationPeriodSeconds
    private val notifier = MutableStateFlow(false)
    private val _countDown = MutableStateFlow(notificationPeriodSeconds)
    override val countDown: StateFlow<Int> = _countDown

    override operator fun invoke(params: Unit) = notifier.asStateFlow()


    /**
     * Ticks every second, updating the countdown and notifying once per period
     */
    private val chekRideIsActiveTimer: CountDownTimer = object : CountDownTimer(Long.MAX_VALUE, Constants.ONE_SECOND) {

        override fun onTick(millisUntilFinished: Long) {
            // The notifier set true on the last period's tick goes back to false one tick later,
            // so collectors see the true before it.
            notifier.value = false
            // update the time counter every seconds
            ++timeCounter

            // The countdown holds at zero. startTimer and stopTimer reset only timeCounter, so the
            // countdown never restarts.
            if (countDownTimer > 0) {
                --countDownTimer
            }
            _countDown.value = countDownTimer

            // notify every X seconds
            // where X is notificationPeriodSeconds
            if (timeCounter == notificationPeriodSeconds) {
                // With a period of 5, this runs on ticks 5, 10, 15 and so on.
                notifier.value = true
                timeCounter = 0
            }
        }

        // The duration is Long.MAX_VALUE ms, so this is not reached in practice. The timer runs
        // until stopTimer cancels it.
        override fun onFinish() {

        }
    }

    override fun startTimer() {
        // The first notification comes a full period after each start.
        timeCounter = 0
        chekRideIsActiveTimer.start()
    }

    override fun stopTimer() {
        timeCounter = 0
        chekRideIsActiveTimer.cancel()
    }
}
