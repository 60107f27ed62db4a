/*
 * Koin bindings for the favorites feature. GetFavoriteUseCase is built anew for each request with
 * the application context, while one FavoritesDataSource instance is shared by everyone who
 * injects it. Both view models need an Intent given as a parameter at injection time.
 * SearchPlacesUseCase, InfoV2, LocalUserDataSourceV2 and ShotlCalls come from other modules that
 * must be loaded with this one.
 */
package com.sysania.shotl.features.favorites.di

import android.content.Intent
import com.sysania.data.datasource.local.LocalUserDataSourceV2
import com.sysania.shotl.features.favorites.data.FavoritesDataSource
import com.sysania.shotl.features.favorites.data.FavoritesDataSourceImpl
import com.sysania.shotl.features.favorites.domain.GetFavoriteUseCase
import com.sysania.shotl.features.favorites.ui.AddFavoriteViewModel
import com.sysania.shotl.features.favorites.ui.FavoritesViewModel
import com.sysania.shotl.features.places.domain.SearchPlacesUseCase
import com.sysania.utils.InfoV2
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

//region Favorites
val favoritesModule = module {

    factory {
        GetFavoriteUseCase(androidContext(), get())
    }
    single<FavoritesDataSource> { FavoritesDataSourceImpl(get()) }
    // The Intent is read from the injection parameters, so whoever requests this view model must
    // pass it, for example with parametersOf(intent).
    viewModel { (intent: Intent) ->
        FavoritesViewModel(
            get<GetFavoriteUseCase>(),
            get<SearchPlacesUseCase>(),
            get<FavoritesDataSource>(),
            intent,
            get<InfoV2>(),
            get<LocalUserDataSourceV2>()
        )
    }

    viewModel { (intent: Intent) ->
        AddFavoriteViewModel(get<SearchPlacesUseCase>(), intent)

    }
}
//endregion
