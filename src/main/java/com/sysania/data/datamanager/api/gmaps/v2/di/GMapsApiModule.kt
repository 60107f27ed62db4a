/*
 * Registers one shared GMapsCallsV2 in Koin, built with its default service and dispatcher.
 */
package com.sysania.data.datamanager.api.gmaps.v2.di

import com.sysania.data.datamanager.api.gmaps.v2.GMapsCallsV2
import org.koin.dsl.module

val gMapsApiModule = module {
    single { GMapsCallsV2() }
}
