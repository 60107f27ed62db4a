package com.sysania.shotl.common.navigation

/**
 * Names the screen to open by an instance of its class; only the class is used, a new activity of
 * that class is started (BaseActivityV2.processNavigation).
 */
class Direction(val activity: DirectionsActivity)
