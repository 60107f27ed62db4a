/*
 * Implements FavoritesDataSource by passing each call unchanged to ShotlCalls and returning its
 * MyResultV2 as it is. It does no mapping, caching or error handling of its own, so any ApiError
 * comes straight from ShotlCalls.
 */
package com.sysania.shotl.features.favorites.data

import com.sysania.data.datamanager.api.shotl.v3.ShotlCalls
import com.sysania.domain.api.shotl.bodies.FavoritesEdit.BodyFavoritesEdit
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.api.shotl.responses.favorites.FavoritesCreate.CreateFavoritesBody
import com.sysania.domain.entities.favorites.MyFavorite
import com.sysania.utils.common.MyResultV2

class FavoritesDataSourceImpl(private val shotlCalls: ShotlCalls) : FavoritesDataSource {
    override suspend fun getFavorites(): MyResultV2<List<MyFavorite>, ApiError> {
        return shotlCalls.getFavorites()
    }

    override suspend fun createFavorite(
        params: CreateFavoritesBody
    ): MyResultV2<String, ApiError> {
        return shotlCalls.createFavorite(params)
    }

    override suspend fun editFavorite(bodyFavoritesEdit: BodyFavoritesEdit): MyResultV2<Unit, ApiError> {
        return shotlCalls.editFavorite(bodyFavoritesEdit)
    }

    override suspend fun deleteFavorite(id: String): MyResultV2<Unit, ApiError> {
        // The single id goes to ShotlCalls.deleteFavorites, whose name differs from this method's.
        return shotlCalls.deleteFavorites(id)
    }


}
