/*
 * A use case that is called like a function: useCase(params) returns its result.
 */
package com.sysania.utils.common.core

interface UseCase<in P, out R> {
    operator fun invoke(params: P): R
}
