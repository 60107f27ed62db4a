/*
 * Runs the injected place search for entered text and publishes successful results through places,
 * while blank text emits UiError.ClearList through showError instead of searching.
 * goToSummaryFavorite fills the injected intent with the chosen place, current location and the
 * from and initFlow strings, then passes it to intentTo. Each insertText call launches its own job
 * in viewModelScope and none is cancelled here, so with overlapping searches the last one to
 * finish sets places.
 */
package com.sysania.shotl.features.favorites.ui

import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.sysania.domain.api.shotl.responses.ApiError
import com.sysania.domain.entities.Place
import com.sysania.domain.entities.ShotlLocation
import com.sysania.shotl.common.ui.BaseViewModel
import com.sysania.shotl.features.places.domain.SearchPlacesParams
import com.sysania.utils.common.MyResultV2
import com.sysania.utils.common.core.UseCaseSuspend
import com.sysania.utils.setNullAndValue
import com.sysania.utils.setValueAndNull
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AddFavoriteViewModel(
    private val searchPlacesUseCase: UseCaseSuspend<SearchPlacesParams, MyResultV2<List<Place>, ApiError>>,
    private val summaryFavoriteActivityIntent: Intent
) : BaseViewModel() {

    sealed class UiError {
        object ClearList : UiError()
    }

    /**
     * Null until the first successful search; each later successful search replaces the list.
     */
    private val _places: MutableStateFlow<List<Place>?> = MutableStateFlow(null)
    val places: StateFlow<List<Place>?> = _places.asStateFlow()

    private val _showError: MutableStateFlow<UiError?> = MutableStateFlow(null)
    val showError: StateFlow<UiError?> = _showError.asStateFlow()

    fun insertText(searchPlacesParams: SearchPlacesParams): Job =
        viewModelScope.launch {
            // Blank input skips the search and only signals ClearList, again on every blank
            // input; places keeps its last value.
            if (searchPlacesParams.text.isBlank()) {
                _showError.setValueAndNull(UiError.ClearList)
                return@launch
            }
            // Only an Ok result updates places; errors and no-internet results are dropped, so the
            // previous list and error state stay as they were.
            when (val result = searchPlacesUseCase.invoke(searchPlacesParams)) {
                is MyResultV2.Ok -> _places.setNullAndValue(result.value)
                else -> {}
            }
        }

    fun goToSummaryFavorite(
        favoritePlace: Place?,
        currentLocation: ShotlLocation?,
        from: String,
        initFlow: String
    ) {
        // The same intent instance is used on every call, so when favoritePlace or currentLocation
        // is null, an extra put there by an earlier call stays on it.
        favoritePlace?.let {
            summaryFavoriteActivityIntent.putExtra("FAVORITE_PLACE", it)
        }
        currentLocation?.let {
            summaryFavoriteActivityIntent.putExtra("CURRENT_LOCATION", it)
        }
        summaryFavoriteActivityIntent.putExtra("FROM", from)
        summaryFavoriteActivityIntent.putExtra("INIT_FLOW", initFlow)
        intentTo(summaryFavoriteActivityIntent)
    }
}
