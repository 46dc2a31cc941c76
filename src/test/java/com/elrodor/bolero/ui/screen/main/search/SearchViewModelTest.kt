package com.elrodor.bolero.ui.screen.main.search

import android.app.Application
import android.os.Looper
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.navigation.toRoute
import backend.str
import backend.with
import com.elrodor.bolero.data.model.local.security.SecurityType
import com.elrodor.bolero.data.storage.RecentSearchStorage
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.ui.screen.main.search.results.state.SearchResultState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.AppHarness
import java.time.Duration

/**
 * Searching instruments: typed text brings the suggested securities (narrowed by the chosen security type),
 * an opened result goes to its instrument page and is kept as a recent search, shown once the text is cleared, until
 * the recents are cleared (the discover page and the suggestions in the started app: SearchJourneyTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class SearchViewModelTest {
    private val harness = AppHarness()

    @After
    fun tearDown() = harness.close()

    /** Lets the main looper's clock pass the search's 250 ms debounce (Robolectric's clock stands still otherwise). */
    private fun debounce() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))

    @Test
    fun suggestionsOpenAnInstrumentAndBecomeRecentSearches() {
        harness.logIn()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val nav = NavHostController(activity).apply { navigatorProvider.addNavigator(ComposeNavigator()) }
        nav.graph = nav.createGraph(startDestination = "search") {
            composable("search") {}
            composable<MainDestination.Hotspot> {}
        }
        val storage = RecentSearchStorage(harness.app)
        val model = SearchViewModel(harness.handler, storage, harness.analytics)
        model.init(harness.controls(activity, nav), LazyListState())
        harness.waitFor("the empty search") { model.resultState == SearchResultState.Empty }

        // "Sch" is in the names of a share and an index; with the share type chosen, only the share remains.
        model.onSearchValueChange(TextFieldValue("Sch"), force = false)
        debounce()
        var results = harness.await { model.resultState as? SearchResultState.Results }
        assertEquals(listOf("Scheldt Bank", "Scheldt Shares Index"), results.data.map { it.name })
        model.filterBuilder.setSecurityType(SecurityType.SHARE)
        model.applyFilter(model.filterBuilder)
        debounce()
        results = harness.await { (model.resultState as? SearchResultState.Results)?.takeIf { it.data.size == 1 } }
        assertEquals(listOf("Scheldt Bank"), results.data.map { it.name })

        // Opening a result shows its instrument page and keeps it as a recent search.
        val opened = results.data.first()
        model.onSearchResultClicked(opened)
        assertTrue(nav.currentDestination!!.hasRoute<MainDestination.Hotspot>())
        assertEquals(opened.iwNotation, nav.currentBackStackEntry!!.toRoute<MainDestination.Hotspot>().iwNotation)

        harness.waitFor("the recent search stored") { runBlocking { storage.recentSearches.first() }.isNotEmpty() }

        // With the text cleared and the applied filter reset (as leaving the search does), the recent searches show;
        // clearing them leaves the empty search.
        model.filterBuilder.reset(true)
        model.onSearchValueChange(TextFieldValue(""), force = false)
        val recents = harness.await { model.resultState as? SearchResultState.Recents }
        assertEquals(listOf(opened.iwNotation), recents.data.map { it.iwNotation })
        model.clearRecents()
        harness.waitFor("the recents cleared") { model.resultState == SearchResultState.Empty }
    }

    @Test
    fun nextPageIsAddedBelowTheShownResults() {
        // 21 shares named "Fonds": a full first page of 20 and a second page of one.
        val funds = (1..21).map { "Scheldt Fonds %02d".format(it) }
        val state = harness.backend.state
        synchronized(state) {
            val share = state.find("instruments") { it.str("name") == "Scheldt Bank" }!!
            funds.forEachIndexed { i, name -> state.insert("instruments", share.with("iwNotation" to "99000$i", "name" to name)) }
        }
        harness.logIn()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val nav = NavHostController(activity).apply { navigatorProvider.addNavigator(ComposeNavigator()) }
        nav.graph = nav.createGraph(startDestination = "search") { composable("search") {} }
        val model = SearchViewModel(harness.handler, RecentSearchStorage(harness.app), harness.analytics)
        model.init(harness.controls(activity, nav), LazyListState())
        harness.waitFor("the empty search") { model.resultState == SearchResultState.Empty }

        model.onSearchValueChange(TextFieldValue("Fonds"), force = false)
        debounce()
        val firstPage = harness.await { model.resultState as? SearchResultState.Results }
        assertEquals(funds.take(20), firstPage.data.map { it.name })

        // At the end of the list the next page comes below the first, which stays shown.
        model.requestNextPage()
        debounce()
        harness.waitFor("the second page") { !model.getPaginationState().loadingNextPage }
        assertEquals(funds, (model.resultState as? SearchResultState.Results)?.data?.map { it.name })
    }
}
