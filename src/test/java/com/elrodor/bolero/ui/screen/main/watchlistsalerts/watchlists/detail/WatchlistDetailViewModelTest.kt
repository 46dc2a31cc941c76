package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import backend.str
import backend.with
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.sort.SortConfig
import com.elrodor.bolero.data.model.local.sort.SortOrder
import com.elrodor.bolero.data.model.local.sort.SortType
import com.elrodor.bolero.data.provider.data.WatchlistProvider
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.data.storage.SortStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.AppHarness

/**
 * The watchlist detail streams its rows, live and in the chosen sort (which is kept); deleting rows removes them
 * on the server and from the list with a message; a reset restarts the rows at the current price.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class WatchlistDetailViewModelTest {
    private val harness = AppHarness()
    private val backend = harness.backend

    @After
    fun tearDown() = harness.close()

    private fun items(id: String) = synchronized(backend.state) {
        (backend.state.find("watchlists") { it.str("id") == id }!!["items"] as JsonArray).map { it as kotlinx.serialization.json.JsonObject }
    }

    @Test
    fun rowsStreamSortedAndDeleteAndResetReachTheServer() {
        harness.logIn()
        harness.sessionProvider.setClientAccountId("30012345")
        val accounts = harness.accounts()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        val sortStorage = SortStorage(harness.app)
        val model = WatchlistDetailViewModel(harness.handler, accounts, sortStorage, WatchlistProvider(Dispatchers.IO, harness.handler))
        model.controls = harness.controls(activity, NavHostController(activity))
        model.watchlistId = "wl-1"
        fun names() = model.rows.map { it.securityName }

        model.requestWatchlistItems("wl-1")
        harness.waitFor("the rows by name") { names() == listOf("Lithoptics", "Orchard Computers") }

        // A price change on the server reaches the row shown.
        synchronized(backend.state) { backend.state.update("instruments", { it.str("iwNotation") == "1929512" }) { it.with("price" to 650.0) } }
        backend.publish()
        harness.waitFor("the new price") { model.rows.firstOrNull { it.iwNotation == "1929512" }?.lastPrice?.value == 650.0 }

        model.applyWatchlistSortOptions(SortType.SECURITY_NAME, SortOrder.DESCENDING)
        harness.waitFor("the rows by name, descending") { names() == listOf("Orchard Computers", "Lithoptics") }

        model.deleteItems("wl-1", listOf(model.rows.first { it.iwNotation == "1929512" }))
        harness.waitFor("the message") { model.controls.messageController.messages.isNotEmpty() }
        val deleted = model.controls.messageController.messages.single() as BoleroMessage.Success
        assertEquals(activity.getString(R.string.user_message_maintenance_success_delete_watchlist_item_singular, "Lithoptics"), deleted.description)
        assertEquals(listOf("wli-2"), items("wl-1").map { it.str("rowId") })
        harness.waitFor("the row gone") { names() == listOf("Orchard Computers") }

        // The reset starts the remaining row again at the current price.
        model.resetWatchlist()
        harness.waitFor("the reset message") { model.controls.messageController.messages.size == 2 }
        val reset = model.controls.messageController.messages.last() as BoleroMessage.Success
        assertEquals(activity.getString(R.string.app_activitydetails_screen_promotion_text_save_success), reset.description)
        assertEquals(227.52, items("wl-1").single().let { it["startPrice"].toString().toDouble() }, 0.0)
        harness.waitFor("the row restarted") { model.rows.singleOrNull()?.startPrice?.value == 227.52 }
        // The sort is kept: read once its write is long done (a read racing the write found no file on a CI machine).
        harness.waitFor("the kept sort") { runBlocking { sortStorage.watchlistSortFlow.first() } == listOf(SortConfig(SortType.SECURITY_NAME, SortOrder.DESCENDING)) }
    }
}
