package com.sysania.shotl.features.favorites.domain

import android.content.Context
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.entities.Place
import com.sysania.domain.entities.ShotlLocation
import com.sysania.domain.entities.favorites.mapToPlace
import com.sysania.shotl.R
import com.sysania.shotl.features.favorites.data.FavoritesDataSource
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.common.core.UseCaseSuspend

class GetFavoriteUseCase(
    private val applicationContext: Context,
    private val favoritesDataSource: FavoritesDataSource
) : UseCaseSuspend<Unit, MyResultV2<List<Place>, GetFavoriteUseCase.GetFavoritesError>> {

    data class GetFavoritesError(
        val favorites: List<Place>,
        val apiError: ApiError
    )

    override suspend operator fun invoke(
        params: Unit
    ): MyResultV2<List<Place>, GetFavoritesError> {
        val result = favoritesDataSource.getFavorites()
        return when (result) {
            is MyResultV2.Err -> {
                val error = result.error
                MyResultV2.Err(
                    GetFavoritesError(
                        addEmptyFavoriteIfItNecessary(
                            emptyList<Place>().toMutableList(),
                            applicationContext.getString(R.string.favorite),
                            applicationContext.getString(R.string.add)
                        ),
                        error
                    )
                )
            }
            is MyResultV2.NoInternet -> MyResultV2.NoInternet
            is MyResultV2.Ok -> {
                MyResultV2.Ok(
                    addEmptyFavoriteIfItNecessary(
                        favoritesList = result.value.mapToPlace().toMutableList(),
                        titleFavorite = applicationContext.getString(R.string.favorite),
                        btnAdd = applicationContext.getString(R.string.add)
                    )
                )
            }
        }
    }

    /**
     * This method to add an empty Place to indicate to the user that he can add more favorites
     *
     * param favoritesList: This the list of the favorites of the user
     * param btnAdd: This is the text that will show on the screen to the user.
     */

    private fun addEmptyFavoriteIfItNecessary(
        favoritesList: MutableList<Place>,
        titleFavorite: String,
        btnAdd: String
    ): List<Place> {
        // Favorites are capped at five slots: a list with fewer than five gets one placeholder
        // appended, and a list of five or more is returned as is.
        val maxFavorites = 5
        if (favoritesList.size < maxFavorites) {
            // The placeholder is numbered after the real entries. For example, three favorites
            // give a fourth row titled "<favorite> 4", with the add text as its description and
            // location.
            favoritesList.add(
                Place(
                    type = "NOT_SAVED",
                    name = "$titleFavorite ${favoritesList.size + 1}",
                    description = btnAdd,
                    location = ShotlLocation(btnAdd)
                )
            )
        }
        // The list passed in is mutated and returned, not copied.
        return favoritesList
    }
}
