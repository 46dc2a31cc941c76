package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import backend.str
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.data.KoerstProvider
import com.elrodor.bolero.data.provider.data.WatchlistProvider
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.storage.GlobalStorage
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.AppHarness

/** Deleting a watchlist removes it on the server and from the list shown, with a confirmation. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class DeleteWatchlistTest {
    private val harness = AppHarness()

    @After
    fun tearDown() = harness.close()

    @Test
    fun deleteRemovesTheWatchlist() {
        harness.logIn()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        val nav = NavHostController(activity)
        val provider = WatchlistProvider(Dispatchers.IO, harness.handler)
        val model = WatchlistsViewModel(harness.handler, GlobalStorage(activity), provider, KoerstProvider(Dispatchers.IO, harness.handler))
        model.controls = harness.controls(activity, nav)
        provider.request(true)
        harness.waitFor("the watchlists") { provider.state.value is NetworkDataState.Success }
        assertEquals(listOf("wl-1", "wl-2"), (provider.state.value as NetworkDataState.Success).data.map { it.rowId }.sorted())

        model.deleteWatchlist("wl-1")
        harness.waitFor("the message") { model.controls.messageController.messages.isNotEmpty() }

        assertEquals(null, synchronized(harness.backend.state) { harness.backend.state.find("watchlists") { it.str("id") == "wl-1" } })
        assertEquals(listOf("wl-2"), (provider.state.value as NetworkDataState.Success).data.map { it.rowId })
        val message = model.controls.messageController.messages.single() as BoleroMessage.Success
        assertEquals(activity.getString(R.string.watchlist_deleted), message.description)

        // A watchlist that is no longer there gives an error state and leaves the list as it is.
        model.controls.messageController.dismissAll()
        model.deleteWatchlist("wl-1")
        harness.waitFor("the error state") { model.state.value is NetworkDataState.Error<*> }
        assertEquals(listOf("wl-2"), (provider.state.value as NetworkDataState.Success).data.map { it.rowId })
    }
}
