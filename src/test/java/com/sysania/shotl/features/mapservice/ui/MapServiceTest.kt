/*
 * Exercises the map screen under Robolectric with LocalBackend as the server: the side drawer, the
 * area picker and drawing, and choosing pickup and drop-off through the address searcher. It also
 * covers resuming a ride in progress and refetching areas after a failed request. Tests reach the
 * screen's view model through its delegate field, feed positions through the shadow
 * LocationManager, and read the map's camera and shapes through map(). Singleton.instance is
 * shared by the whole process, so setUp clears its last location, and some tests set it again
 * before opening the screen so a fix is already known.
 */
package com.sysania.shotl.features.mapservice.ui

import android.Manifest
import android.app.Activity
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sysania.domain.entities.Area
import com.sysania.domain.entities.Place
import com.sysania.domain.entities.Ride
import com.sysania.domain.entities.ShotlLocation
import com.sysania.domain.entities.Singleton
import com.sysania.shotl.R
import com.sysania.shotl.features.areas.overlappingareas.ui.OverlappingAreasActivity
import com.sysania.shotl.features.chooseride.ui.ChooseRideActivity
import com.sysania.shotl.features.confirmedride.ui.ConfirmedRideActivity
import com.sysania.shotl.features.DeviceGeocoder
import com.sysania.shotl.features.LocalBackend
import com.sysania.shotl.features.addresssearcher.ui.AddressSearcherActivity
import com.sysania.shotl.features.ridenow.domain.ConfirmRideNowUseCase
import com.sysania.shotl.features.ridenow.domain.QuoteRideNowUseCase
import com.sysania.utils.common.MyResultV2
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolygonOptions
import com.sysania.stubs.playservices.standInMap
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.sysania.data.datasource.local.LocalUserDataSourceV2
import com.sysania.shotl.common.domain.FetchAppSettingsUseCase
import java.time.Duration
import com.sysania.domain.entities.MenuItemNav
import com.sysania.shotl.features.RideFixtures
import com.sysania.shotl.features.areas.data.AreasDataSource
import com.sysania.shotl.features.loading.domain.ReloadEnvironmentsUrlUseCase
import com.sysania.shotl.features.mapservice.domain.CheckRideActiveUseCase

@RunWith(RobolectricTestRunner::class)
class MapServiceTest {

    @Before
    fun setUp() {
        Singleton.instance.currentLocation = null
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

    /**
     * Reads the backing field Kotlin creates for a delegated property, named with the $delegate
     * suffix, and takes the Lazy's value. That builds the view model if the screen has not done so
     * yet. Renaming the property breaks this lookup at run time, not at compile time.
     */
    private fun MapServiceActivity.viewModel(): MapServiceViewModel =
        (javaClass.getDeclaredField("viewModel\$delegate").apply { isAccessible = true }.get(this) as Lazy<*>)
            .value as MapServiceViewModel

    /**
     * Lays the list out first so its rows exist as children. Only rows that fit the laid-out
     * height are read, and each of them must hold a TextView with textId.
     */
    private fun rowTexts(list: RecyclerView, textId: Int): List<String> {
        LocalBackend.layOut(list)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(textId).text.toString() }
    }

    /**
     * Peeks, so the intent stays queued for a later nextStartedActivity; an intent without a
     * component is returned as its toString.
     */
    private fun MapServiceActivity.startedScreen(): String {
        LocalBackend.waitFor { shadowOf(this).peekNextStartedActivity() != null }
        return shadowOf(this).peekNextStartedActivity().let { it.component?.className ?: it.toString() }
    }

    /** The device's position, which the fused location provider hands the screen. */
    private fun deviceAt(latitude: Double, longitude: Double) =
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { this.latitude = latitude; this.longitude = longitude; accuracy = 10f })

    /**
     * Looks the fragment up in main_map afresh on each call; the !! throws if the layout has no
     * such fragment.
     */
    private fun MapServiceActivity.map() = standInMap(supportFragmentManager.findFragmentById(R.id.main_map)!!)

    @Test
    fun `the drawer opens each of its screens, imprint and legal once the location is known`() {
        val activity = open().get()
        val menu = activity.findViewById<RecyclerView>(R.id.rv_menu_nav)
        assertEquals(
            listOf("My profile", "My rides", "Favorites", "Notifications", "Help and contact", "Imprint", "Legal"),
            rowTexts(menu, R.id.txt_menu_item)
        )
        // The seventh row is Legal; with no location known yet, tapping it and running the main
        // looper starts nothing.
        menu.getChildAt(6).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(activity).peekNextStartedActivity())

        deviceAt(41.39, 2.165)
        // Each click is awaited with a peek and then consumed with nextStartedActivity, so the
        // next row's wait sees only its own intent. Each started screen is then built from its
        // intent and must not finish during setup.
        val opened = (0 until menu.childCount).map { row ->
            menu.getChildAt(row).performClick()
            activity.startedScreen()
            val intent = shadowOf(activity).nextStartedActivity
            @Suppress("UNCHECKED_CAST")
            val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
                .setup().get()
            assertFalse(screen.isFinishing)
            screen.javaClass.simpleName
        }
        assertEquals(
            listOf("ProfileActivity", "MyRidesActivity", "MyFavoritesActivity", "NotificationsActivity",
                "ContactUsActivity", "ImprintActivity", "LegalDocumentsActivity"),
            opened
        )
    }

    @Test
    fun `with payments on, the drawer's cards entry opens the saved cards, which fail here`() {
        // the app's settings as the loading screen fetches them (Stripe's key), with payments on
        val settings = runBlocking { GlobalContext.get().get<FetchAppSettingsUseCase>()() }!!
        // Stores the fetched settings back with only payments.enabled turned on. This has to
        // happen before open() so the drawer is built with the cards entry, which then sits fifth,
        // where "Help and contact" was.
        GlobalContext.get().get<LocalUserDataSourceV2>().storeAppSettings(settings.copy(payments = settings.payments!!.copy(enabled = true)))
        val menu = open().get().findViewById<RecyclerView>(R.id.rv_menu_nav)
        val rows = rowTexts(menu, R.id.txt_menu_item)
        assertEquals("Payment cards", rows[4])

        menu.getChildAt(4).performClick()
        // The saved-cards step is expected to fail in this setup, so the test ends once that error
        // toast appears.
        LocalBackend.waitFor { ShadowToast.getTextOfLatestToast() == "Error Selecting Payment" }
    }

    @Test
    fun `the areas around me are listed to jump to, and the near ones drawn with their stops and legend`() {
        // The last location fix, kept from before the map opened: inside the Valley.
        Singleton.instance.currentLocation = ShotlLocation(41.425, 2.125)
        val activity = open().get()
        val viewModel = activity.viewModel()
        // Areas load asynchronously after the screen opens; the popup would list nothing before
        // they arrive.
        LocalBackend.waitFor { viewModel.areasUseCase.getAreas().isNotEmpty() }

        activity.findViewById<View>(R.id.fbtn_area).performClick()
        val popup = ShadowDialog.getLatestDialog()
        val areas = popup.findViewById<RecyclerView>(R.id.rv_go_to_area)
        // Valley, where the stored location lies, comes first; tapping the second row picks Centre
        // and closes the popup.
        assertEquals(listOf("Valley", "Centre"), rowTexts(areas, R.id.txt_area_name))
        areas.getChildAt(1).performClick()
        assertFalse(popup.isShowing)

        // the camera fits the Centre, close enough to draw the areas, their stops and the legend
        LocalBackend.waitFor { activity.map().shapes.any { it.options is PolygonOptions } }
        // Once polygons are drawn, the camera is centred on Centre's latitude, and both areas'
        // outlines are on the map.
        assertEquals(41.39, activity.map().camera.target.latitude, 1e-6)
        assertEquals(2, activity.map().shapes.count { it.options is PolygonOptions })
        // Stops arrive after the outlines, so this waits until every area has its bases: four and
        // then six, in the order getAreas returns the areas.
        LocalBackend.waitFor { viewModel.areasUseCase.getAreas().all { it.bases.isNotEmpty() } }
        assertEquals(listOf(4, 6), viewModel.areasUseCase.getAreas().map { it.bases.size })
        // Only Centre gets a legend row, though both outlines are drawn.
        assertEquals(listOf("Centre"), rowTexts(activity.findViewById(R.id.rvLegend), R.id.tv_area_name))
    }

    @Test
    @Config(shadows = [DeviceGeocoder::class])
    fun `a stop searched as pickup and a favourite as drop-off go on to choose the ride, or first to one of several areas`() {
        // The controller is kept so pick can pause and resume the screen after the searcher
        // finishes.
        val controller = open()
        val activity = controller.get()
        val viewModel = activity.viewModel()
        deviceAt(41.39, 2.165)
        // Waits for the areas and for the camera to reach zoom 17 at the device position before
        // any search starts.
        LocalBackend.waitFor { viewModel.areasUseCase.getAreas().isNotEmpty() && activity.map().camera.zoom == 17f }
        val action = activity.findViewById<Button>(R.id.btn_action)

        /** Searches from the pickup box and taps the row titled [title]: the map goes to the place. */
        fun pick(query: String?, title: String): Place {
            activity.findViewById<View>(R.id.txt_search_addr).performClick()
            // Built from the intent the click queued; nextStartedActivity also removes that intent
            // from the queue.
            val searcher = Robolectric.buildActivity(AddressSearcherActivity::class.java, shadowOf(activity).nextStartedActivity)
                .setup().get()
            val list = searcher.findViewById<RecyclerView>(R.id.rv_places)
            LocalBackend.waitFor { list.adapter!!.itemCount > 0 }
            query?.let {
                LocalBackend.searchView(searcher).setQuery(it, false)
                // Advances the main looper 600 ms so delayed work queued by the typed query can
                // run, then waits for more than two rows.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
                LocalBackend.waitFor { list.adapter!!.itemCount > 2 }
            }
            rowTexts(list, R.id.addressTitle).indexOf(title).let { list.getChildAt(it).performClick() }
            LocalBackend.waitFor { searcher.isFinishing }
            // Pausing and resuming runs the map screen's onPause and onResume, as returning from
            // the searcher would, before the picked place is read.
            controller.pause().resume()
            return activity.placeClickedFromSearcher!!
        }
        /** Once the map settles, the address under the pin shows and the action button sets the point. */
        fun setPoint(address: String) {
            // The geocoder shadow answers the lookup under the pin with this line, so it must be
            // set before the map settles.
            DeviceGeocoder.line = address
            LocalBackend.waitFor { activity.canClickActionButton }
            assertEquals(address, activity.findViewById<TextView>(R.id.txt_search_addr).text.toString())
            action.performClick()
        }

        LocalBackend.online()
        val stop = pick("Station", "Station Avenue 12")
        assertEquals("STOP", stop.type)
        setPoint("Station Avenue 12, Centre")
        // Once the pickup is set, the action button moves on to the drop-off.
        assertEquals(activity.getString(R.string.set_dropoff), action.text.toString())
        // a drop-off in the Valley, another area, is refused under the pin
        activity.map().drag(LatLng(41.43, 2.13))
        LocalBackend.waitFor { activity.findViewById<View>(R.id.layout_not_available_area).isShown }
        assertEquals(activity.getString(R.string.rides_between_areas_not_allowed),
            activity.findViewById<TextView>(R.id.txt_not_available_area).text.toString())
        val home = pick(null, "Home")
        assertEquals("FAVORITE", home.type)
        setPoint("Market Street 3, Centre")

        assertEquals(ChooseRideActivity::class.java.name, activity.startedScreen())
        // Consumes the ChooseRide intent, so the later startedScreen call peeks at the next intent
        // instead.
        val ride = shadowOf(activity).nextStartedActivity.getSerializableExtra("CURRENT_RIDE") as Ride
        assertEquals("area-centre", ride.area?.id)
        assertEquals(
            listOf("Station Avenue 12, Centre", "Market Street 3, Centre"),
            listOf(ride.desiredPickupLocation?.addr, ride.desiredDropoffLocation?.addr)
        )

        // The seeded areas don't overlap: the step after the area configs load is driven with both.
        viewModel.nextScreen(viewModel.areasUseCase.getAreas())
        assertEquals(OverlappingAreasActivity::class.java.name, activity.startedScreen())
    }

    @Test
    fun `a ride in progress is offered and opened`() {
        val koin = GlobalContext.get()
        // Books a ride through the same quote and confirm use cases the app uses, before the map
        // opens; the Ok cast throws if the quote fails.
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
        // The in-progress button becomes visible once the screen finds the booked ride.
        LocalBackend.waitFor { button.visibility == View.VISIBLE }

        button.performClick()
        assertEquals(ConfirmedRideActivity::class.java.name, activity.startedScreen())
        val ride = shadowOf(activity).nextStartedActivity.getSerializableExtra("CURRENT_RIDE") as Ride
        assertEquals(booked.id, ride.id)
    }

    @Test
    fun `a ride whose area can't be loaded is not offered as the ride held before`() {
        val koin = GlobalContext.get()
        val ride = RideFixtures.bookedRide()
        val areas = koin.get<AreasDataSource>()
        var areaAnswers = true
        // Delegates every AreasDataSource call to the real source except getAreaConfig, which
        // returns NoInternet once areaAnswers is false. This lets the same use case be asked twice
        // with only the area lookup changed.
        val checkRideActive = CheckRideActiveUseCase(koin.get(), object : AreasDataSource by areas {
            override suspend fun getAreaConfig(area: Area) = if (areaAnswers) areas.getAreaConfig(area) else MyResultV2.NoInternet
        }, koin.get())

        runBlocking {
            // While the area config answers, the booked ride comes back; once it fails, the use
            // case returns null rather than the ride.
            assertEquals(ride.id, checkRideActive()?.id)
            areaAnswers = false
            assertNull(checkRideActive())
        }
    }

    @Test
    fun `areas that could not be fetched are fetched again at the next position`() {
        val environment = GlobalContext.get().get<ReloadEnvironmentsUrlUseCase>()
        // no server at that address: the first request finds no connection
        environment.setEnvironmentLOCAL("127.0.0.254")
        // The first host has no server, so the area request made when the screen opens finds no
        // connection. Waiting for the loading flag to clear makes sure that attempt has ended.
        environment.reloadEnvironment()
        Singleton.instance.currentLocation = ShotlLocation(41.39, 2.165)
        val activity = open().get()
        val viewModel = activity.viewModel()
        LocalBackend.waitFor { !viewModel.showLoading.value }

        environment.setEnvironmentLOCAL("127.0.0.1")
        environment.reloadEnvironment()
        // With the environment pointed back at the local backend, a new fix at the same position
        // must trigger the area fetch again.
        deviceAt(41.39, 2.165)
        LocalBackend.waitFor { viewModel.areasUseCase.getAreas().isNotEmpty() }
    }

    @Test
    fun `the drawer lists the entries it is given last`() {
        val menu = open().get().findViewById<RecyclerView>(R.id.rv_menu_nav)
        // Laying out the default rows first makes setItems replace rows that already exist.
        rowTexts(menu, R.id.txt_menu_item)

        (menu.adapter as NavigatorViewMenuAdapter).setItems(listOf(MenuItemNav(R.string.legal, R.drawable.ic_menu_legal)))
        assertEquals(listOf("Legal"), rowTexts(menu, R.id.txt_menu_item))
    }
}
