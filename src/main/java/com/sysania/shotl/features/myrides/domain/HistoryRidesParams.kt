package com.sysania.shotl.features.myrides.domain

/**
 * One page of past rides: page is how many to skip, limit how many to take.
 */
data class HistoryRidesParams(val page: Int, val limit: Int = 10)
