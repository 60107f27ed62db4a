/*
 * Shows a list of places in a RecyclerView and turns the choice of a row into navigation for the
 * screen that hosts it. The hosting activity and its tag string pick the action. The tag is
 * compared with the TAG constants of the favorites, address searcher and add-favorite screens, and
 * the activity is cast to that screen's interface. setPlaces replaces the list and clears the line
 * flag that onBindViewHolder uses. goToPlace and manageFavorite are the entry points for a chosen
 * row, and a place without a location is geocoded before its type decides what happens.
 */
package com.sysania.shotl.features.places.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.sysania.domain.entities.Place
import com.sysania.domain.entities.Singleton
import com.sysania.shotl.common.ui.IBase
import com.sysania.shotl.features.addresssearcher.ui.AddressSearcherActivity
import com.sysania.shotl.features.addresssearcher.ui.IAddressSearcher
import com.sysania.shotl.features.favorites.ui.AddFavoriteActivity
import com.sysania.shotl.features.favorites.ui.IAddFavorite
import com.sysania.shotl.features.favorites.ui.IMyFavorites
import com.sysania.shotl.features.favorites.ui.MyFavoritesActivity
import com.sysania.shotl.features.favorites.ui.PlaceHolder
import com.sysania.shotl.features.places.domain.GeoCodePlaceUseCase
import com.sysania.utils.common.MyResultV2
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PlaceAdapter(
    private val activity: AppCompatActivity,
    val tag:String
) : RecyclerView.Adapter<PlaceHolder>(), KoinComponent {

    /**
     * Koin resolves this on first access, not when the adapter is built.
     */
    val geoCodePlaceUseCase : GeoCodePlaceUseCase by inject()
    private val singleton = Singleton.instance
    /**
     * Starts empty, so getItemCount is 0 until setPlaces is called.
     */
    private var places: List<Place> = ArrayList()
    /**
     * Becomes true once a SEARCHER or STOP row has been rendered with the line.
     */
    var linePrinted = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(PlaceHolder.layoutId, parent, false)
        return PlaceHolder(view, this)
    }

    override fun onBindViewHolder(holder: PlaceHolder, position: Int) {
        val place = places[position]
        // Only the first searcher/stop item gets the line
        if ((place.type == "SEARCHER" || place.type == "STOP") && !linePrinted){
            holder.render(place,true)
            // Every later bind renders without the line until setPlaces clears the flag.
            linePrinted = true
        }
        else{
            holder.render(place,false)
        }
    }

    override fun getItemCount(): Int {
        return places.size
    }

    fun setPlaces(places: List<Place>) {
        // Cleared before the swap so that the new list can show the line again.
        linePrinted = false
        this.places = places
        notifyDataSetChanged()
    }

    fun goToPlace(position: Int) {
        // A negative position, such as -1, skips the list and returns to main on the favorites or
        // address searcher screens, and any other tag does nothing.
        if (position < 0){
            if (tag == MyFavoritesActivity.TAG){
                (activity as IMyFavorites.View).returnToMain()
            }else if (tag == AddressSearcherActivity.TAG){
                (activity as IAddressSearcher.View).returnToMain()
            }
        }else{
            handlePlaceClicked(position)
        }
    }

    private fun handlePlaceClicked(position: Int) {
        // Declared as var so that the geocoded copy can replace it inside the coroutine.
        var place = places[position]
        // Runs in the activity's lifecycle scope, so the geocode call suspends instead of
        // blocking, and the work is cancelled when the activity is destroyed.
        activity.lifecycleScope.launch {
            // Places without coordinates are geocoded first
            if (place.location == null) {
                val result = geoCodePlaceUseCase(place)
                // On an error result the place keeps its null location, and the type-based action
                // still runs.
                if (result is MyResultV2.Ok) {
                    place = place.copy(location = result.value.location)
                }
            }

            // Each branch casts the activity to the interface for the screen named by tag, so the
            // tag must match the activity's real type or the cast throws.
            when (place.type) {
                "FAVORITE" -> {
                    if (tag == MyFavoritesActivity.TAG){
                        // manageFavorite reads the place from the list again by position, so it
                        // gets the list entry rather than the geocoded copy.
                        manageFavorite(position)
                    }else if (tag == AddressSearcherActivity.TAG){
                        // The chosen place is left in the shared singleton before the app returns
                        // to main.
                        singleton.placeSelected = place
                        (activity as IAddressSearcher.View).returnToMain()
                    }
                }

                "SEARCHER", "STOP" -> {
                    if (tag == MyFavoritesActivity.TAG){
                        (activity as IMyFavorites.View).returnToMain()
                    }else if (tag == AddressSearcherActivity.TAG){
                        singleton.placeSelected = place
                        (activity as IAddressSearcher.View).returnToMain()
                    }
                }

                "NOT_SAVED" -> {
                    if (tag == MyFavoritesActivity.TAG){
                        (activity as IMyFavorites.View).goToAddFavorite()
                    }else if (tag == AddressSearcherActivity.TAG){
                        (activity as IAddressSearcher.View).goToAddFavorite()
                    }
                }

                "SEARCHER_FAVORITES", "STOP_FAVORITES" -> {
                    // Only the add-favorite screen acts on this tap.
                    if (tag == AddFavoriteActivity.TAG) {
                        (activity as IAddFavorite).goToSummaryFavorite(place)
                    }
                }
                else ->  (activity as IBase).goToMain()
            }
        }
    }

    fun manageFavorite(position: Int) {
        val place = places[position]

        // Other tags show no popup.
        if (tag == MyFavoritesActivity.TAG){
            (activity as IMyFavorites.View).showPopupManageFavorite(place)
        }else if (tag == AddressSearcherActivity.TAG){
            (activity as IAddressSearcher.View).showPopupManageFavorite(place)
        }
    }
}
