/*
 * Holds the two screens and the two store intents that the loading view model can lead to, all
 * built by LoadingActivity.
 */
package com.sysania.shotl.features.loading.domain

import android.content.Intent
import com.sysania.shotl.common.navigation.Direction

/**
 * Where the loading screen can lead: the launch screen, the map, or the store page of the app.
 */
class NavFromLoading(
    private val launchActivityDirection: Direction,
    private val mapServiceActivityDirection: Direction,
    private val googlePlayMarketIntent: Intent,
    private val googlePlayUrlIntent: Intent,
) {
    fun getLaunchActivityDirection(): Direction = launchActivityDirection

    fun getMapServiceActivityDirection(): Direction = mapServiceActivityDirection

    /**
     * This intent and the next open the same store page, one through the market scheme and one
     * over http. The caller chooses which one to use.
     */
    fun getGooglePlayMarketIntent(): Intent = googlePlayMarketIntent

    fun getGooglePlayUrlIntent(): Intent = googlePlayUrlIntent
}
