/*
 * Toast and Snackbar are plain classes, so two messages with equal text are still different
 * values.
 */
package com.sysania.shotl.common.ui

/**
 * One-shot messages for the user. msg is a message key (see BaseActivityV2.showToast) or a text;
 * null shows a generic text where the screen has one.
 */
sealed class SystemErrors {
    class Toast(val msg: String? = null) : SystemErrors()

    class Snackbar(val msg: String? = null) : SystemErrors()
}
