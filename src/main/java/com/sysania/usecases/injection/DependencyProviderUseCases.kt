/*
 * The lazy delegate builds the cart on first request and returns that same instance to every
 * caller for the life of the process.
 */
package com.sysania.usecases.injection

import com.sysania.usecases.rides.scheduleride.ScheduleRidesUseCase

/**
 * One scheduled-rides cart shared by the screens that fill, review and confirm it.
 */
object DependencyProviderUseCases {
    private val scheduleRidesUseCase by lazy { ScheduleRidesUseCase() }

    fun provideUCScheduleRides(): ScheduleRidesUseCase = scheduleRidesUseCase
}
