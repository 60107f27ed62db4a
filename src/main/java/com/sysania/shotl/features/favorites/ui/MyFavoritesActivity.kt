/*
 * Shows the user's saved favorite places in a list and lets them edit or delete one through
 * popups. onCreate inflates the screen and both popup layouts, then starts collecting the view
 * model's favorites, error and loading flows before it sets up the toolbar and list. setAdapter
 * asks the view model to load favorites, and the result reaches the adapter through the favorites
 * flow. One Dialog serves both popups by swapping its content view. Edit and delete requests go to
 * the view model, and observeNavigation collects its navigation events.
 */
package com.sysania.shotl.features.favorites.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.sysania.domain.entities.Place
import com.sysania.domain.entities.Singleton
import com.sysania.shotl.R
import com.sysania.shotl.common.ui.BaseActivityV2
import com.sysania.shotl.common.ui.components.list.DividerItemDecoration
import com.sysania.shotl.databinding.ActivityMyFavoritesBinding
import com.sysania.shotl.databinding.PopupAreYouSureDeleteFavoriteBinding
import com.sysania.shotl.databinding.PopupManageFavoriteBinding
import com.sysania.shotl.features.places.ui.PlaceAdapter
import com.sysania.utils.hide
import com.sysania.utils.show
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MyFavoritesActivity : BaseActivityV2(), IMyFavorites.View {

    companion object {
        val TAG = MyFavoritesActivity::class.java.simpleName

        fun getCallingIntent(context: Context): Intent {
            return Intent(context, MyFavoritesActivity::class.java)
        }


    }

    /**
     * The single Dialog behind both the manage popup and the delete confirmation; each popup
     * replaces its content view before showing it.
     */
    private lateinit var dialog: Dialog


    // Data
    private lateinit var binding: ActivityMyFavoritesBinding
    private lateinit var bindingPopupManageFavorite: PopupManageFavoriteBinding
    private lateinit var bindingPopupDeleteFavorite: PopupAreYouSureDeleteFavoriteBinding
    /**
     * Created when the activity is constructed, so it already exists when setAdapter attaches it
     * to the list.
     */
    private var adapter = PlaceAdapter(this, TAG)
    /**
     * Koin builds the view model lazily and passes it an Intent that targets
     * SummaryFavoriteActivity as its parameter.
     */
    private val viewModel: FavoritesViewModel by viewModel {
        parametersOf(Intent(this, SummaryFavoriteActivity::class.java))
    }

    /** LIFECYCLE **/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMyFavoritesBinding.inflate(layoutInflater)
        // Both popup layouts are inflated once here and reused every time a popup opens.
        bindingPopupManageFavorite = PopupManageFavoriteBinding.inflate(layoutInflater)
        bindingPopupDeleteFavorite = PopupAreYouSureDeleteFavoriteBinding.inflate(layoutInflater)

        view = binding.root
        setContentView(view)

        // The collectors use launchWhenStarted, so they only run once the activity reaches the
        // started state.
        observeData()

        dialog = Dialog(this)
        setToolbar()
        setAdapter()
        setListeners()
    }

    override fun observeNavigation() {
        lifecycleScope.launchWhenStarted {
            viewModel.navigate.collect {
                processNavigation(it)
            }
        }
    }

    // Each flow is collected in its own coroutine so one does not block the others
    private fun observeData() {
        lifecycleScope.launchWhenStarted {
            viewModel.favorites.collect {
                // A null emission is ignored, so the list keeps its current contents.
                it?.let(::showFavorites)
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.showSystemError.collect {
                showSystemError(it)
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.showLoading.collect {
                if (it) showProgressBar() else hideProgressBar()
            }
        }
    }

    internal fun showProgressBar() {
        binding.includedProgressBar.progressBar.show()
    }

    internal fun hideProgressBar() {
        binding.includedProgressBar.progressBar.hide()
    }

    private fun setToolbar() {
        setSupportActionBar(binding.toolbar)

        title = getString(R.string.my_favorites)

        binding.toolbar.setTitleTextColor(
            ContextCompat.getColor(
                this, R.color.toolbar_text_color
            )
        )

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    private fun setAdapter() {

        val manager = LinearLayoutManager(this)
        binding.rvPlaces.layoutManager = manager
        binding.rvPlaces.addItemDecoration(DividerItemDecoration(this, manager.orientation))
        binding.rvPlaces.itemAnimator = DefaultItemAnimator()
        binding.rvPlaces.adapter = adapter


        // This only triggers the load; the places arrive later through the favorites flow
        // collected in observeData.
        viewModel.getFavorites()
    }

    private fun setListeners() {
        binding.toolbar.setNavigationOnClickListener { finish() }
    }

    override fun showFavorites(favoritesWithNext: List<Place>) {
        adapter.setPlaces(favoritesWithNext)
    }

    /**
     * Starts adding a favorite from the shared Singleton's current location.
     */
    override fun goToAddFavorite() =
        goToAddFavorite(Singleton.instance.currentLocation, TAG)

    override fun showPopupManageFavorite(favoriteToManage: Place) {
        dialog.setContentView(bindingPopupManageFavorite.root)

        // The listeners are reassigned each time the popup opens, so they capture the place being
        // managed now instead of an earlier one.
        bindingPopupManageFavorite.btnEdit.setOnClickListener {
            // Passes the "EDIT_FAVORITE" string and a null second argument to the view model
            // unchanged.
            viewModel.goToSummaryFavorite(
                favoriteToManage, null, "EDIT_FAVORITE", TAG
            )
            dialog.dismiss()
        }

        bindingPopupManageFavorite.btnDelete.setOnClickListener {
            // The shared dialog must be dismissed before it is reused for the confirmation
            // content.
            dialog.dismiss()
            showPopupAreYouSureDelete(favoriteToManage)
        }

        bindingPopupManageFavorite.btnCancel.setOnClickListener { dialog.dismiss() }

        dialog.show()
    }

    /**
     * Returning to main just finishes this activity and goes back to whatever screen lies beneath
     * it.
     */
    override fun returnToMain() = finish()

    private fun showPopupAreYouSureDelete(favoriteToManage: Place) {
        dialog.setContentView(bindingPopupDeleteFavorite.root)

        // The delete request reaches the view model only after the user confirms; "No" just closes
        // the dialog.
        bindingPopupDeleteFavorite.btnYes.setOnClickListener {
            viewModel.deleteFavorite(favoriteToManage)
            dialog.dismiss()
        }

        bindingPopupDeleteFavorite.btnNo.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }
}
