/*
 * Declares two Koin modules of singletons. apiModule registers the Shotl call layer, one shared
 * Gson, the service generator built with the Android context, and the areas data source.
 * localUserModule registers a preference accessor and the local user data source; each get() is
 * resolved by type from the loaded modules.
 */
package com.sysania.data.datamanager.api.shotl.v3.di

import com.sysania.data.datamanager.api.shotl.ShotlServiceGenerator
import com.sysania.data.datamanager.api.shotl.v3.ShotlCalls
import com.sysania.data.datasource.local.LocalUserDataSourceV2
import com.sysania.data.datasource.local.LocalUserDataSourceV2Impl
import com.sysania.data.datasource.local.PreferenceAccessor
import com.sysania.shotl.features.areas.data.AreasDataSource
import com.sysania.shotl.features.areas.data.AreasDataSourceImpl
import com.google.gson.Gson
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val apiModule = module {
  // The two middle constructor parameters keep their defaults
  single { ShotlCalls(get(), info = get()) }

  single { Gson() }

  single { ShotlServiceGenerator(get(), get(), androidContext()) }

  single<AreasDataSource> { AreasDataSourceImpl(get()) }
}

val localUserModule = module {
  single {
    PreferenceAccessor(androidContext(), get())
  }

  // Bound to the interface type, so consumers request LocalUserDataSourceV2 rather than the
  // implementation.
  single<LocalUserDataSourceV2> {
    LocalUserDataSourceV2Impl(get())
  }
}
