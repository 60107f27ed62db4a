/*
 * Drives the favourites screens end to end against the local backend that setUp starts and signs
 * in to: the list, adding a favourite from search or from a map point, renaming, deleting, and the
 * address searcher. Each test clicks through views and waits for the intent a screen started. It
 * then builds the next activity from that intent by hand. Results are checked in the views, or by
 * reading the favourites back through the FavoritesDataSource held in the Koin context. Every test
 * starts from one saved favourite, Home at Market Street 3.
 */
package com.sysania.shotl.features.favorites.ui

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sysania.domain.entities.ShotlLocation
import com.sysania.domain.entities.Singleton
import com.sysania.shotl.R
import com.sysania.shotl.features.DeviceGeocoder
import com.sysania.shotl.features.LocalBackend
import com.sysania.shotl.features.addresssearcher.ui.AddressSearcherActivity
import com.sysania.shotl.features.favorites.data.FavoritesDataSource
import com.sysania.utils.common.MyResultV2
import com.google.android.gms.maps.model.LatLng
import com.sysania.stubs.playservices.standInMap
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FavoritesScreensTest {

    @Before
    fun setUp() {
        LocalBackend.startAndSignIn()
    }

    @After
    fun tearDown() {
        LocalBackend.stop()
        stopKoin()
    }

    /**
     * Reads the saved names straight from the data source, without going through the UI. A failed
     * fetch is not an Ok, so the cast throws and fails the test.
     */
    private fun serverFavorites(): List<String?> = runBlocking {
        (GlobalContext.get().get<FavoritesDataSource>().getFavorites() as MyResultV2.Ok).value.map { it.name }
    }

    /** The rows of a list once it holds count places. */
    private fun rows(list: RecyclerView, count: Int): List<android.view.View> {
        // The adapter count is reached before layout, so getChildAt finds a child for every index
        // from 0 to count minus 1.
        LocalBackend.waitFor { list.adapter!!.itemCount == count }
        LocalBackend.layOut(list)
        return (0 until count).map { list.getChildAt(it) }
    }

    /**
     * Every row in these lists must carry an addressTitle view. For a row without one,
     * findViewById gives null and this line throws.
     */
    private fun title(row: android.view.View) = row.findViewById<TextView>(R.id.addressTitle).text.toString()

    @Test
    fun `my favourites lists the saved place and a row to add one`() {
        val activity = Robolectric.buildActivity(MyFavoritesActivity::class.java).setup().get()
        // There are two rows: the saved Home favourite, and a trailing row titled Favorite 2 that
        // opens the add screen, as the click below shows.
        val rows = rows(activity.findViewById(R.id.rv_places), 2)

        assertEquals(listOf("Home", "Favorite 2"), rows.map(::title))
        rows[1].performClick()
        LocalBackend.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(AddFavoriteActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun `a favourite found by search is saved under its name`() {
        val context = RuntimeEnvironment.getApplication()
        val add = Robolectric.buildActivity(
            AddFavoriteActivity::class.java,
            AddFavoriteActivity.getCallingIntent(context, ShotlLocation(41.39, 2.165), MyFavoritesActivity.TAG)
        ).setup().get()
        LocalBackend.searchView(add).setQuery("Museum", false)
        // Advances the main looper clock by 600 ms, so work that the query posted with a delay of
        // up to that long runs before the list is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        val rows = rows(add.findViewById(R.id.rv_places), 1)
        assertEquals("City Museum", title(rows[0]))
        rows[0].performClick()
        LocalBackend.waitFor { shadowOf(add).peekNextStartedActivity() != null }

        val summary = Robolectric.buildActivity(SummaryFavoriteActivity::class.java, shadowOf(add).nextStartedActivity)
            .setup().get()
        summary.findViewById<EditText>(R.id.et_fav_name).setText("Museum")
        summary.findViewById<Button>(R.id.btn_save).performClick()
        // Finishing shows that the save went through. The server list then holds Home and the new
        // Museum favourite, in that order.
        LocalBackend.waitFor { summary.isFinishing }

        assertEquals(listOf("Home", "Museum"), serverFavorites())
    }

    @Test
    fun `a favourite is renamed from its menu`() {
        val activity = Robolectric.buildActivity(MyFavoritesActivity::class.java).setup().get()
        // Clicking a saved place, not the add row, opens a dialog with edit and delete buttons
        // instead of starting a screen.
        rows(activity.findViewById(R.id.rv_places), 2)[0].performClick()
        LocalBackend.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_edit).performClick()
        LocalBackend.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val summary = Robolectric.buildActivity(SummaryFavoriteActivity::class.java, shadowOf(activity).nextStartedActivity)
            .setup().get()
        val name = summary.findViewById<EditText>(R.id.et_fav_name)
        assertEquals("Home", name.text.toString())

        name.setText("Casa")
        summary.findViewById<Button>(R.id.btn_save).performClick()
        LocalBackend.waitFor { summary.isFinishing }

        // Renaming replaces the entry: a single Casa remains and no Home is left beside it.
        assertEquals(listOf("Casa"), serverFavorites())
    }

    @Test
    @Config(shadows = [DeviceGeocoder::class])
    fun `a favourite is added at a point of the map under its address, not with an empty name`() {
        val context = RuntimeEnvironment.getApplication()
        val add = Robolectric.buildActivity(
            AddFavoriteActivity::class.java,
            AddFavoriteActivity.getCallingIntent(context, ShotlLocation(41.39, 2.165), MyFavoritesActivity.TAG)
        ).setup().get()
        add.findViewById<View>(R.id.layout_select_favorite_on_map).performClick()
        LocalBackend.waitFor { shadowOf(add).peekNextStartedActivity() != null }
        val map = Robolectric.buildActivity(MapFavoriteActivity::class.java, shadowOf(add).nextStartedActivity).setup().get()

        // the passenger drags the map to a point: the address under the pin shows, and Accept takes it
        DeviceGeocoder.line = "Station Avenue 12"
        standInMap(map.supportFragmentManager.findFragmentById(R.id.map)!!).drag(LatLng(41.401, 2.175))
        val accept = map.findViewById<Button>(R.id.btn_accept)
        // Accept stays disabled until the address for the dragged point has arrived, so waiting on
        // it also waits for the lookup.
        LocalBackend.waitFor { accept.isEnabled }
        assertEquals("Station Avenue 12", map.findViewById<TextView>(R.id.txt_address).text.toString())
        accept.performClick()
        LocalBackend.waitFor { shadowOf(map).peekNextStartedActivity() != null }

        val summary = Robolectric.buildActivity(SummaryFavoriteActivity::class.java, shadowOf(map).nextStartedActivity)
            .setup().get()
        assertEquals("Station Avenue 12", summary.findViewById<TextView>(R.id.txt_address).text.toString())
        val save = summary.findViewById<Button>(R.id.btn_save)
        save.performClick()
        // No finishing happens here to wait for. The looper is idled ten times with short sleeps
        // to give the save attempt time to act, and only then is the refusal of an empty name
        // checked.
        repeat(10) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertFalse(summary.isFinishing)

        summary.findViewById<EditText>(R.id.et_fav_name).setText("Work")
        save.performClick()
        LocalBackend.waitFor { summary.isFinishing }
        val saved = runBlocking { (GlobalContext.get().get<FavoritesDataSource>().getFavorites() as MyResultV2.Ok).value }
        assertEquals(listOf("Home" to "Market Street 3", "Work" to "Station Avenue 12"), saved.map { it.name to it.address })
    }

    @Test
    fun `a favourite is deleted after confirming`() {
        val activity = Robolectric.buildActivity(MyFavoritesActivity::class.java).setup().get()
        val rows = rows(activity.findViewById(R.id.rv_places), 2)

        rows[0].performClick()
        LocalBackend.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Delete asks for confirmation in a second dialog, and its yes button is found through the
        // latest dialog again.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_delete).performClick()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_yes).performClick()

        // One item is left: only the add row, since the one saved favourite is gone. The server
        // read confirms this.
        LocalBackend.waitFor { activity.findViewById<RecyclerView>(R.id.rv_places).adapter!!.itemCount == 1 }
        assertTrue(serverFavorites().isEmpty())
    }

    @Test
    fun `a searched address is handed to the map`() {
        val context = RuntimeEnvironment.getApplication()
        val searcher = Robolectric.buildActivity(
            AddressSearcherActivity::class.java,
            AddressSearcherActivity.getCallingIntent(context, ShotlLocation(41.39, 2.165))
        ).setup().get()
        // Waiting for the first two rows makes sure the favourites have loaded before the query.
        // The three rows below are then the favourites followed by one search result.
        rows(searcher.findViewById(R.id.rv_places), 2)

        LocalBackend.searchView(searcher).setQuery("Library", false)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        val rows = rows(searcher.findViewById(R.id.rv_places), 3)
        assertEquals(listOf("Home", "Favorite 2", "Central Library"), rows.map(::title))

        rows[2].performClick()
        LocalBackend.waitFor { searcher.isFinishing }
        // The chosen place is handed over through the shared Singleton, not a result intent, so it
        // is read from there once the searcher finishes.
        assertEquals("Central Library", Singleton.instance.placeSelected.name)
        assertTrue(Singleton.instance.placeSelected.location != null)
    }

    @Test
    fun `clearing the search a second time, after typing again, clears the list`() {
        val context = RuntimeEnvironment.getApplication()
        val add = Robolectric.buildActivity(
            AddFavoriteActivity::class.java,
            AddFavoriteActivity.getCallingIntent(context, ShotlLocation(41.39, 2.165), MyFavoritesActivity.TAG)
        ).setup().get()
        // Sets a query and lets delayed work run. It then waits for the list to become visible for
        // a non-empty query, or gone for an empty one.
        fun search(text: String, shown: Int) {
            LocalBackend.searchView(add).setQuery(text, false)
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
            LocalBackend.waitFor { add.findViewById<View>(R.id.rv_places).visibility == shown }
        }
        search("Museum", View.VISIBLE)
        search("", View.GONE)
        search("Museum", View.VISIBLE)
        // The second clear is the case under test: after typing again, clearing must hide the list
        // just as the first clear did.
        search("", View.GONE)
    }
}
