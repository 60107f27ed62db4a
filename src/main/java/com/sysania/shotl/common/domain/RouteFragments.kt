/*
 * Forward carries the NavDirections to follow; Back and Exit carry no data, so each is a single
 * object.
 */
package com.sysania.shotl.common.domain

import androidx.navigation.NavDirections

/**
 * Steps of a fragment flow, sent through the Navigator.
 */
sealed class RouteFragments {
    class Forward(val direction: NavDirections) : RouteFragments()

    object Back : RouteFragments()

    object Exit : RouteFragments()
}
