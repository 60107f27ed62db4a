package com.sysania.shotl.features.payments

import android.Manifest
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sysania.data.datasource.local.LocalUserDataSourceV2
import com.sysania.domain.entities.Singleton
import com.sysania.shotl.R
import com.sysania.shotl.common.domain.FetchAppSettingsUseCase
import com.sysania.shotl.features.LocalBackend
import com.sysania.shotl.features.mapservice.ui.MapServiceActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SavedCardsTest {

    @Before
    fun setUp() {
        Singleton.instance.currentLocation = null
        LocalBackend.startAndSignIn()
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    @After
    fun tearDown() {
        LocalBackend.stop()
        stopKoin()
    }

    /** Stripe's service can't be had here: the saved-cards sheet ends failed, as the app tells. */
    @Test
    fun theDrawerOpensTheSavedCards() {
        val settings = runBlocking { GlobalContext.get().get<FetchAppSettingsUseCase>()() }!!
        GlobalContext.get().get<LocalUserDataSourceV2>().storeAppSettings(settings.copy(payments = settings.payments!!.copy(enabled = true)))
        val activity = Robolectric.buildActivity(MapServiceActivity::class.java).setup().get()
        val menu = activity.findViewById<RecyclerView>(R.id.rv_menu_nav)
        LocalBackend.layOut(menu)
        val row = (0 until menu.childCount).map { menu.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.txt_menu_item).text == activity.getString(R.string.payments) }

        row.performClick()
        LocalBackend.waitFor { ShadowToast.getLatestToast() != null }
        assertEquals("Error Selecting Payment", ShadowToast.getTextOfLatestToast())
    }
}
