/*
 * Holds whether a new version is available and its build number.
 */
package com.sysania.shotl.common.domain

data class VersionControlParams(
    val isNewVersionAvailable: Boolean,
    val build: Int,
)
