package com.sysania.shotl.features.mapservice.ui

import android.Manifest
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sysania.domain.entities.Area
import com.sysania.domain.entities.Ride
import com.sysania.domain.entities.ShotlLocation
import com.sysania.shotl.R
import com.sysania.shotl.features.areas.overlappingareas.ui.OverlappingAreasActivity
import com.sysania.shotl.features.chooseride.ui.ChooseRideActivity
import com.sysania.shotl.features.confirmedride.ui.ConfirmedRideActivity
import com.sysania.shotl.features.LocalBackend
import com.sysania.shotl.features.favorites.ui.MyFavoritesActivity
import com.sysania.shotl.features.ridenow.domain.ConfirmRideNowUseCase
import com.sysania.shotl.features.ridenow.domain.QuoteRideNowUseCase
import com.sysania.utils.common.MyResultV2
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MapServiceTest {

    @Before
    fun setUp() {
        LocalBackend.startAndSignIn()
        // The passenger has let the app use the location, so no permission request opens.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    @After
    fun tearDown() {
        LocalBackend.stop()
        stopKoin()
    }

    private fun open(): ActivityController<MapServiceActivity> =
        Robolectric.buildActivity(MapServiceActivity::class.java).setup()

    private fun MapServiceActivity.viewModel(): MapServiceViewModel =
        (javaClass.getDeclaredField("viewModel\$delegate").apply { isAccessible = true }.get(this) as Lazy<*>)
            .value as MapServiceViewModel

    private fun rowTexts(list: RecyclerView, textId: Int): List<String> {
        LocalBackend.layOut(list)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(textId).text.toString() }
    }

    private fun MapServiceActivity.startedScreen(): String {
        LocalBackend.waitFor { shadowOf(this).peekNextStartedActivity() != null }
        return shadowOf(this).peekNextStartedActivity().let { it.component?.className ?: it.toString() }
    }

    @Test
    fun `the drawer lists its entries and opens my favourites`() {
        val activity = open().get()
        val menu = activity.findViewById<RecyclerView>(R.id.rv_menu_nav)

        assertEquals(
            listOf("My profile", "My rides", "Favorites", "Notifications", "Help and contact", "Imprint", "Legal"),
            rowTexts(menu, R.id.txt_menu_item)
        )
        menu.getChildAt(2).performClick()
        assertEquals(MyFavoritesActivity::class.java.name, activity.startedScreen())
    }

    @Test
    fun `the service areas are listed to jump to`() {
        val activity = open().get()
        LocalBackend.waitFor { activity.viewModel().areasUseCase.getAreas().isNotEmpty() }

        activity.findViewById<View>(R.id.fbtn_area).performClick()
        val popup = ShadowDialog.getLatestDialog()
        val areas = popup.findViewById<RecyclerView>(R.id.rv_go_to_area)
        assertEquals(listOf("Centre", "Valley"), rowTexts(areas, R.id.txt_area_name))
        areas.getChildAt(1).performClick()
        assertFalse(popup.isShowing)
    }

    @Test
    fun `pickup and drop-off go on to choose the ride, or first to choose one of several areas`() {
        val activity = open().get()
        val viewModel = activity.viewModel()
        LocalBackend.waitFor { viewModel.areasUseCase.getAreas().isNotEmpty() }
        viewModel.createRideUseCase.apply {
            setDesiredPickupPoint(LatLng(41.39, 2.16), "Museum Square 5")
            setPickupAreaIds(listOf("area-centre"))
            setDesiredDropoffPoint(LatLng(41.398, 2.17), "Library Street 9")
            setDropoffAreasId(listOf("area-centre"))
        }

        viewModel.pickupAndDropoffSelected()
        assertEquals(ChooseRideActivity::class.java.name, activity.startedScreen())
        val ride = shadowOf(activity).nextStartedActivity.getSerializableExtra("CURRENT_RIDE") as Ride
        assertEquals("area-centre", ride.area?.id)
        assertEquals("Library Street 9", ride.desiredDropoffLocation?.addr)

        viewModel.nextScreen(viewModel.areasUseCase.getAreas())
        assertEquals(OverlappingAreasActivity::class.java.name, activity.startedScreen())
    }

    @Test
    fun `a ride in progress is offered and opened`() {
        val koin = GlobalContext.get()
        val booked = runBlocking {
            val draft = Ride(
                desiredPickupLocation = ShotlLocation("Museum Square 5", 41.39, 2.16),
                desiredDropoffLocation = ShotlLocation("Library Street 9", 41.398, 2.17),
                area = Area(id = "area-centre")
            )
            val quoted = (koin.get<QuoteRideNowUseCase>()(draft) as MyResultV2.Ok).value
            koin.get<ConfirmRideNowUseCase>()(quoted)
            quoted
        }
        val activity = open().get()
        val button = activity.findViewById<Button>(R.id.btn_ride_in_progress)
        LocalBackend.waitFor { button.visibility == View.VISIBLE }

        button.performClick()
        assertEquals(ConfirmedRideActivity::class.java.name, activity.startedScreen())
        val ride = shadowOf(activity).nextStartedActivity.getSerializableExtra("CURRENT_RIDE") as Ride
        assertEquals(booked.id, ride.id)
    }
}
