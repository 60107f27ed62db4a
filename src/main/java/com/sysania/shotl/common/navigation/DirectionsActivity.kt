package com.sysania.shotl.common.navigation

/**
 * Marks the activities that can be the target of a Direction.
 */
interface DirectionsActivity
