/*
 * The progress bar controls that the my-rides host offers.
 */
package com.sysania.shotl.features.myrides.ui

interface IMyRides {
    interface View {
        fun showProgressBar()
        fun hideProgressBar()
    }
}
