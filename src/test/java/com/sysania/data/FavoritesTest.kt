/*
 * Drives FavoritesDataSourceImpl and GetFavoriteUseCase for a signed-in user whose seed holds a
 * single favourite named Home.
 */
package com.sysania.data

import com.sysania.domain.api.shotl.bodies.FavoritesEdit.BodyFavoritesEdit
import com.sysania.domain.api.shotl.bodies.location.GeneralBodyLatitudeLongitude
import com.sysania.domain.api.shotl.responses.favorites.FavoritesCreate.CreateFavoritesBody
import com.sysania.shotl.features.favorites.data.FavoritesDataSourceImpl
import com.sysania.shotl.features.favorites.domain.GetFavoriteUseCase
import com.sysania.utils.common.MyResultV2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/**
 * Favourite places: added, renamed, deleted, and listed with the row that offers one more.
 */
class FavoritesTest : StubBackendTest() {

    @Test
    fun createRenameDelete() = runBlocking {
        // signIn returns the session token, which the edit body needs as a Bearer value.
        val session = signIn()
        val favorites = FavoritesDataSourceImpl(get())
        val id = (favorites.createFavorite(CreateFavoritesBody(alias = "Work", address = "Station Avenue 12",
            location = GeneralBodyLatitudeLongitude(latitude = 41.401, longitude = 2.175))) as MyResultV2.Ok).value
        // Renaming keeps the id, so the list shows the seeded Home followed by the renamed entry,
        // and deleting by that id leaves Home alone.
        favorites.editFavorite(BodyFavoritesEdit(accessToken = "Bearer $session", idWishlist = id, alias = "Office"))
        assertEquals(listOf("Home", "Office"), (favorites.getFavorites() as MyResultV2.Ok).value.map { it.name })
        favorites.deleteFavorite(id)
        assertEquals(listOf("Home"), (favorites.getFavorites() as MyResultV2.Ok).value.map { it.name })
    }

    @Test
    fun list_endsWithTheAddRowWhileThereIsRoom() = runBlocking {
        signIn()
        // The use case needs an application Context; with Home as the only favourite it yields
        // that entry followed by the NOT_SAVED row.
        val places = (GetFavoriteUseCase(RuntimeEnvironment.getApplication(), FavoritesDataSourceImpl(get()))(Unit) as MyResultV2.Ok).value
        assertEquals(listOf("FAVORITE", "NOT_SAVED"), places.map { it.type })
    }
}
