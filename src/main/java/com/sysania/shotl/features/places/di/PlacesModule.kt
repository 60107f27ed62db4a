/*
 * Registers the places feature with Koin: one shared data source built from an injected
 * ShotlCalls, and use cases that resolve it by its interface.
 */
package com.sysania.shotl.features.places.di

import com.sysania.shotl.features.places.data.PlacesDataSource
import com.sysania.shotl.features.places.data.PlacesDataSourceImpl
import com.sysania.shotl.features.places.domain.GeoCodePlaceUseCase
import com.sysania.shotl.features.places.domain.SearchPlacesUseCase
import org.koin.dsl.module

val placesModule = module {
    // single keeps one instance for every consumer, bound to the PlacesDataSource type.
    single<PlacesDataSource> {
        PlacesDataSourceImpl(
            shotlCalls = get()
        )
    }

    // factory builds a new use case on each request.
    factory { SearchPlacesUseCase(placesDataSource = get()) }
    factory { GeoCodePlaceUseCase(placesDataSource = get()) }
}
