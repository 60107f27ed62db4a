/*
 * Small shared helpers: null defaults for numbers and booleans, in-place list mapping, full-width
 * digits for Japanese, and ways to push one value through a MutableStateFlow. The plain-function
 * twins marked @JvmName call the extension forms under a distinct JVM name.
 */
package com.sysania.utils

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Locale

fun Int?.orZero(): Int = this ?: 0
fun Long?.orZero(): Long = this ?: 0L
fun Double?.orZero(): Double = this ?: 0.0
fun Float?.orZero(): Float = this ?: 0f

/**
 * Without the rename this function and Int?.orZero() would compile to the same static method
 * orZero(Integer) and clash.
 */
@JvmName("orZeroOf")
fun orZero(value: Int?): Int = value.orZero()
@JvmName("orZeroOf")
fun orZero(value: Float?): Float = value.orZero()

fun Boolean?.orFalse(): Boolean = this ?: false

@JvmName("orFalseOf")
fun orFalse(value: Boolean?): Boolean = value.orFalse()

/**
 * Replaces each element by what transform gives for it.
 */
fun <T> MutableList<T>.mutateInPlace(transform: (T) -> T) {
    // The list iterator's set overwrites the element just returned by next, so the list keeps its
    // size and identity; e.g. [1, 2] with { it * 10 } becomes [10, 20].
    val iterator = listIterator()
    while (iterator.hasNext()) {
        iterator.set(transform(iterator.next()))
    }
}

/**
 * An ASCII digit becomes its full-width form when the locale is Japanese; anything else stays.
 */
fun Char.mapToJapaneseDigitAsciiCode(locale: Locale): Char =
    if (locale.language == Locale.JAPANESE.language && this in '0'..'9') '\uFF10' + (this - '0') else this

/**
 * One-shot event: the value is emitted now and cleared once the main thread has handed it on.
 */
fun <T> MutableStateFlow<T?>.setValueAndNull(value: T) {
    this.value = value
    // The clear runs later on the main thread; the identity check leaves the flow alone if another
    // value was set in between, so only this event is erased.
    Handler(Looper.getMainLooper()).post {
        if (this.value === value) this.value = null
    }
}

/**
 * Clears the flow before setting the value, so a value equal to the current one still changes it.
 */
fun <T> MutableStateFlow<T?>.setNullAndValue(value: T) {
    this.value = null
    this.value = value
}

/**
 * The rename keeps this wrapper from clashing on the JVM with the extension of the same name and
 * parameters.
 */
@JvmName("setValueAndNullOf")
fun <T> setValueAndNull(flow: MutableStateFlow<T?>, value: T) = flow.setValueAndNull(value)

@JvmName("setNullAndValueOf")
fun <T> setNullAndValue(flow: MutableStateFlow<T?>, value: T) = flow.setNullAndValue(value)

/**
 * A flow that holds no null just takes the value.
 */
@JvmName("setValue")
fun <T : Any> MutableStateFlow<T>.setNullAndValue(value: T) {
    // A non-null flow cannot be cleared first, so this overload only assigns; an equal value then
    // leaves the flow unchanged.
    this.value = value
}

@JvmName("setValueOf")
fun <T : Any> setNullAndValue(flow: MutableStateFlow<T>, value: T) = flow.setNullAndValue(value)
