/*
 * Suspending form of a use case, invoked as useCase(params) from a coroutine.
 */
package com.sysania.utils.common.core

interface UseCaseSuspend<in P, out R> {
    suspend operator fun invoke(params: P): R
}
