/*
 * How the reasons list talks to its cancel screen.
 */
package com.sysania.shotl.features.reasoncancel.ui

/**
 * The cancel-reason screen as its list of reasons sees it.
 */
interface IReasonCancel {
    interface View {
        fun buildReasonFromAdapter(msg: String)
    }
}
