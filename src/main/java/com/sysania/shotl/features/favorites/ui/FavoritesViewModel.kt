package com.sysania.shotl.features.favorites.ui

import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.sysania.data.datasource.local.LocalUserDataSourceV2
import com.sysania.domain.api.shotl.bodies.FavoritesEdit.BodyFavoritesEdit
import com.sysania.domain.api.shotl.bodies.location.GeneralBodyLatitudeLongitude
import com.sysania.domain.api.shotl.responses.favorites.FavoritesCreate.CreateFavoritesBody
import com.sysania.domain.entities.Place
import com.sysania.domain.entities.ShotlLocation
import com.sysania.shotl.common.ui.BaseViewModel
import com.sysania.shotl.common.ui.SystemErrors
import com.sysania.shotl.features.favorites.data.FavoritesDataSource
import com.sysania.shotl.features.favorites.domain.GetFavoriteUseCase
import com.sysania.shotl.features.places.domain.SearchPlacesParams
import com.sysania.shotl.features.places.domain.SearchPlacesUseCase
import com.sysania.utils.InfoV2
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.common.core.UseCaseSuspend
import com.sysania.utils.orZero
import com.sysania.utils.setNullAndValue
import com.sysania.utils.setValueAndNull
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Backs the favorites screen: it loads the saved favorites, runs place searches, and creates,
 * edits or deletes favorites through the data source. Results go into state flows, while loading
 * and error signals go through the flows inherited from BaseViewModel.
 */
class FavoritesViewModel(
    private val getFavoriteUseCase: UseCaseSuspend<Unit, MyResultV2<List<Place>, GetFavoriteUseCase.GetFavoritesError>>,
    private val searchPlacesUseCase: SearchPlacesUseCase,
    private val favoritesDataSource: FavoritesDataSource,
    private val summaryFavoriteActivityIntent: Intent,
    private val infoV2: InfoV2,
    private val localUserDataSourceV2: LocalUserDataSourceV2,
) : BaseViewModel() {

    /**
     * Stays null until getFavorites first stores a result, so a null value is different from an
     * empty list of favorites.
     */
    private val _favorites = MutableStateFlow<List<Place>?>(null)
    val favorites: StateFlow<List<Place>?>
        get(){
            return _favorites
        }

    private val _places = MutableStateFlow<List<Place>?>(null)
    /**
     * The lambda ignores the favorites value, but it runs again on every emission of _favorites as
     * well as _places. A null search result becomes an empty list, and sharing starts eagerly with
     * an empty list as the first value.
     */
    val places = combine(_places, _favorites) { foundPlaces, _ -> foundPlaces.orEmpty() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, listOf())

    /**
     * Only createFavorite and editFavorite write this. It is true after an Ok result and false
     * after Err or NoInternet, and no other code here resets it.
     */
    private val _success = MutableStateFlow(false)
    val success: StateFlow<Boolean>
        get() {
            return _success
        }

    /**
     * Each call launches a new coroutine in viewModelScope, so overlapping calls can finish in any
     * order and the last one to finish decides the stored list.
     */
    fun getFavorites() {
        viewModelScope.launch {
            when (val favorites = getFavoriteUseCase(Unit)) {
                is MyResultV2.Ok -> {
                    _favorites.setNullAndValue(favorites.value)
                }
                is MyResultV2.Err -> {
                    val error = favorites.error
                    //si salio err de favorites puede recibir la lista vacia o con algunos datos
                    _favorites.setNullAndValue(error.favorites)

                    // The server message can be null, and Toast is built with whatever value comes
                    // through.
                    _showSystemError.setValueAndNull(SystemErrors.Toast(error.apiError.error?.message))
                }
                is MyResultV2.NoInternet -> {
                    _showSystemError.setValueAndNull(SystemErrors.Toast())
                }
            }
        }
    }

    /**
     * A null place id is sent as an empty string rather than skipping the request.
     */
    fun deleteFavorite(place: Place) {
        viewModelScope.launch {
            _showLoading.value = true
            when (val deleteFavorite =
                favoritesDataSource.deleteFavorite(place.id.orEmpty())) {
                is MyResultV2.Ok -> {
                    _showLoading.value = false
                    // The refresh runs in its own coroutine, so loading is turned off before the
                    // refreshed list arrives.
                    getFavorites()
                }
                is MyResultV2.Err -> {
                    _showLoading.value = false
                    _showSystemError.setValueAndNull(SystemErrors.Toast((deleteFavorite.error.error?.message)))
                }
                is MyResultV2.NoInternet -> {
                    _showLoading.value = false
                    _showSystemError.setValueAndNull(SystemErrors.Toast())
                }
            }
        }
    }

    /**
     * The Job is returned so a caller can cancel an earlier search, for example while the user is
     * still typing.
     */
    fun insertText(searchPlacesParams: SearchPlacesParams): Job =
        viewModelScope.launch {
            // Text made only of whitespace, such as "  ", clears the results without a request and
            // without showing loading.
            if (searchPlacesParams.text.isBlank()) {
                _places.setNullAndValue(emptyList())
                return@launch
            }

            _showLoading.value = true
            when (val places = searchPlacesUseCase(searchPlacesParams)) {
                is MyResultV2.Ok -> {
                    _showLoading.value = false
                    _places.setNullAndValue(places.value)
                }
                is MyResultV2.Err -> {
                    _showLoading.value = false
                }
                is MyResultV2.NoInternet -> {
                    _showLoading.value = false
                    _showSystemError.setValueAndNull(SystemErrors.Toast())
                }
            }
        }

    fun createFavorite(place: Place) {
        viewModelScope.launch {
            // A missing name or address is sent as an empty string, and missing coordinates pass
            // through orZero. This request shows no loading state, unlike deleteFavorite.
            val body = CreateFavoritesBody(
                alias = place.name.orEmpty(),
                address = place.location?.addr.orEmpty(),
                location = GeneralBodyLatitudeLongitude(
                    latitude = place.location?.latitude.orZero(),
                    longitude = place.location?.longitude.orZero()
                ),
            )

            when (val createFavorite = favoritesDataSource.createFavorite(body)) {
                is MyResultV2.Ok -> {
                    _success.value = true
                }
                is MyResultV2.Err -> {
                    _success.value = false
                    _showSystemError.setValueAndNull(
                        SystemErrors.Toast(
                            createFavorite.error.error?.message
                        )
                    )
                }
                is MyResultV2.NoInternet -> {
                    _success.value = false
                    _showSystemError.setValueAndNull(SystemErrors.Toast())
                }
            }
        }
    }

    fun editFavorite(place: Place) {
        viewModelScope.launch {
            // The session is read from local storage on every edit, and the authorization header
            // built from it goes in the request body as accessToken.
            val header = infoV2.header.authorization(localUserDataSourceV2.getUserSession())
            // Only the alias can be changed here, with the place id as idWishlist. A null id or
            // name is sent as an empty string.
            val bodyFavoritesEdit = BodyFavoritesEdit(
                accessToken = header,
                idWishlist = place.id.orEmpty(),
                alias = place.name.orEmpty()
            )

            when (val editFavorite = favoritesDataSource.editFavorite(bodyFavoritesEdit)) {
                is MyResultV2.Ok -> {
                    _success.value = true
                }
                is MyResultV2.Err -> {
                    _success.value = false
                    _showSystemError.setValueAndNull(
                        SystemErrors.Toast(
                            editFavorite.error.error?.message
                        )
                    )
                }
                is MyResultV2.NoInternet -> {
                    _success.value = false
                    _showSystemError.setValueAndNull(SystemErrors.Toast())
                }
            }
        }
    }

    /**
     * The optional extras are added only when their values are non-null, while FROM and INIT_FLOW
     * are always written. The same injected Intent instance is then handed to intentTo.
     */
    fun goToSummaryFavorite(
        favoritePlace: Place?,
        currentLocation: ShotlLocation?,
        from: String,
        initFlow: String
    ) {
        if (favoritePlace != null)
            summaryFavoriteActivityIntent.putExtra("FAVORITE_PLACE", favoritePlace)
        if (currentLocation != null)
            summaryFavoriteActivityIntent.putExtra("CURRENT_LOCATION", currentLocation)
        summaryFavoriteActivityIntent.putExtra("FROM", from)
        summaryFavoriteActivityIntent.putExtra("INIT_FLOW", initFlow)
        intentTo(summaryFavoriteActivityIntent)
    }
}
