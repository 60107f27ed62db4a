/*
 * Suspending contract for reading, creating, editing and deleting favorites. Each call returns a
 * MyResultV2 whose failure side is ApiError. On success create returns a String, and edit and
 * delete return Unit.
 */
package com.sysania.shotl.features.favorites.data

import com.sysania.domain.api.shotl.bodies.FavoritesEdit.BodyFavoritesEdit
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.api.shotl.responses.favorites.FavoritesCreate.CreateFavoritesBody
import com.sysania.domain.entities.favorites.MyFavorite
import com.sysania.utils.common.MyResultV2

interface FavoritesDataSource {
    suspend fun getFavorites(): MyResultV2<List<MyFavorite>, ApiError>
    suspend fun createFavorite(params: CreateFavoritesBody): MyResultV2<String, ApiError>
    suspend fun editFavorite(bodyFavoritesEdit: BodyFavoritesEdit): MyResultV2<Unit, ApiError>
    suspend fun deleteFavorite(id: String): MyResultV2<Unit, ApiError>
}
