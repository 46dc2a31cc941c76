package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import backend.str
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.watchlists.WatchlistRow
import com.elrodor.bolero.data.provider.data.KoerstProvider
import com.elrodor.bolero.data.provider.data.WatchlistProvider
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.storage.GlobalStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.AppHarness

/** Adding an instrument to a watchlist stores it on that watchlist and reloads the list's counts. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class AddToWatchlistTest {
    private val harness = AppHarness()

    @After
    fun tearDown() = harness.close()

    @Test
    fun addInstrumentStoresItOnTheWatchlist() {
        harness.logIn()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        val nav = NavHostController(activity)
        val provider = WatchlistProvider(Dispatchers.IO, harness.handler)
        val model = WatchlistsViewModel(harness.handler, GlobalStorage(activity), provider, KoerstProvider(Dispatchers.IO, harness.handler))
        model.controls = harness.controls(activity, nav)
        var outcome: String? = null

        model.addItemToWatchlist(WatchlistRow("wl-2", "Belgium", null, 1), "360114899", { outcome = "ok" }, { outcome = "error" })
        harness.waitFor("the outcome and the watchlists") { outcome != null && provider.state.value is NetworkDataState.Success }

        assertEquals("ok", outcome)
        val items = synchronized(harness.backend.state) { harness.backend.state.find("watchlists") { it.str("id") == "wl-2" }!! }["items"] as JsonArray
        assertEquals(listOf("360015511", "360114899"), items.map { it.jsonObject.str("iwNotation") })
        assertEquals(2, (provider.state.value as NetworkDataState.Success).data.single { it.rowId == "wl-2" }.instrumentCount)
        val message = model.controls.messageController.messages.single() as BoleroMessage.Success
        assertEquals(activity.getString(R.string.watchlists_added_quote), message.description)
    }
}
