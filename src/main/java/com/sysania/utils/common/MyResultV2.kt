/*
 * Callers branch on an API outcome by chaining onOk, onErr and onNoInternet in one expression;
 * each returns the same result, and only the one that matches the case runs its action.
 */
package com.sysania.utils.common

/**
 * Result of every API call: the value, the error, or no connection at all.
 */
sealed class MyResultV2<out T, out E> {
    /**
     * Nothing as the unused type parameter, together with out variance, lets Ok(x) stand for a
     * MyResultV2<T, E> whatever E the caller expects.
     */
    data class Ok<out T>(val value: T) : MyResultV2<T, Nothing>()
    data class Err<out E>(val error: E) : MyResultV2<Nothing, E>()
    object NoInternet : MyResultV2<Nothing, Nothing>()

    inline fun onOk(action: (T) -> Unit): MyResultV2<T, E> {
        if (this is Ok) action(value)
        return this
    }

    inline fun onErr(action: (E) -> Unit): MyResultV2<T, E> {
        if (this is Err) action(error)
        return this
    }

    inline fun onNoInternet(action: () -> Unit): MyResultV2<T, E> {
        if (this is NoInternet) action()
        return this
    }
}
