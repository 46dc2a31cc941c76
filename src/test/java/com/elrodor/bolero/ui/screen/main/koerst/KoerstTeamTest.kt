package com.elrodor.bolero.ui.screen.main.koerst

import android.app.Application
import android.os.Looper
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import backend.jsonOf
import backend.str
import com.elrodor.bolero.data.model.requests.normal.koerst.KoerstTeamRequest
import com.elrodor.bolero.data.model.responses.search.SearchResponse
import com.elrodor.bolero.data.provider.data.KoerstProvider
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.PaginationState
import com.elrodor.bolero.data.storage.KoerstStorage
import com.elrodor.bolero.onespan.model.DeviceUser
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.ui.screen.main.koerst.info.KoerstInfoViewModel
import com.elrodor.bolero.ui.screen.main.koerst.team.FetchInfoExceptionHandler
import com.elrodor.bolero.ui.screen.main.koerst.team.KoerstTeamViewModel
import com.elrodor.bolero.ui.screen.main.koerst.team.create.CreateKoerstTeamViewModel
import com.elrodor.bolero.ui.screen.main.koerst.team.create.dialog.KoerstAddRunnerViewModel
import com.elrodor.bolero.ui.screen.main.koerst.team.create.dialog.QueryChangeHandler
import com.elrodor.bolero.ui.screen.main.koerst.team.fetchInfoRequest
import com.elrodor.bolero.ui.screen.main.search.results.state.SearchResultState
import java.time.Duration
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.AppHarness
import testing.DialogHostActivity
import testing.DialogHostApplication

/**
 * The competition's info and status load; a team made of a name and picked runners is created on the server,
 * the status then shows it and the team screen's request gives it with its runners; a second team is refused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = DialogHostApplication::class)
class KoerstTeamTest {
    private val harness = AppHarness()

    @After
    fun tearDown() = harness.close()

    private fun runner(iwNotation: String, name: String) = SearchResponse.Row(iwNotation, "BRU", "Euronext Brussels", name, false, "SHARE", null)

    @Test
    fun createdTeamShowsInStatusAndTeamScreen() {
        harness.logIn()
        harness.sessionProvider.setClientAccountId("30012345")
        runBlocking { harness.deviceUsers.store(DeviceUser("jvermeulen")) }
        val accounts = harness.accounts()
        val koerst = KoerstProvider(Dispatchers.IO, harness.handler)

        koerst.requestStatus(true)
        val before = harness.await { (koerst.stateFlow.value as? NetworkDataState.Success)?.data }
        assertTrue(before.boleroKoerstBannerStatus)
        assertFalse(before.clientHasTeam)

        val info = KoerstInfoViewModel(harness.handler, accounts, koerst, KoerstStorage(harness.app))
        info.fetchInfo()
        val infoData = harness.await { (info.state.value as? NetworkDataState.Success)?.data }
        assertEquals("Bolero Koerst", infoData.title)
        assertEquals(2, infoData.pageParts.size)

        val activity = Robolectric.buildActivity(DialogHostActivity::class.java).create().get()
        val nav = NavHostController(activity).apply { navigatorProvider.addNavigator(ComposeNavigator()) }
        nav.graph = nav.createGraph(startDestination = MainDestination.Koerst) {
            composable<MainDestination.Koerst> {}
            composable<MainDestination.Koerst.Team.Create> {}
            composable<MainDestination.Koerst.Team> {}
        }
        nav.navigate(MainDestination.Koerst.Team.Create)
        val controls = harness.controls(activity, nav)
        val create = CreateKoerstTeamViewModel(harness.handler, accounts, koerst, KoerstStorage(harness.app))
        create.init(controls, controls.resources)
        harness.waitFor("the stored draft") { create.dataState.value is NetworkDataState.Success }
        create.onTeamNameChange(TextFieldValue("De Lopers"))
        // One pick at a time, as in the sheet: each pick adds to the runners stored so far.
        create.onAddRunnerClicked(runner("360114899", "Brabant Chemicals"))
        harness.waitFor("one runner") { create.runnerCount == 1 }
        create.onAddRunnerClicked(runner("360015511", "Scheldt Bank"))
        harness.waitFor("two runners") { create.runnerCount == 2 && create.teamName.value.text == "De Lopers" }

        create.onConfirm()
        fun teamOnServer() = synchronized(harness.backend.state) { harness.backend.state.find("koerstTeams") { it.str("userId") == "jvermeulen" } }
        harness.waitFor("the team on the server") { teamOnServer() != null || controls.messageController.messages.isNotEmpty() }
        assertTrue("no team on the server", teamOnServer() != null)
        assertEquals(emptyList<String>(), controls.messageController.messages.map { it.description.toString() })
        harness.waitFor("the team screen") { nav.currentDestination?.hasRoute(MainDestination.Koerst.Team::class) == true }
        val team = teamOnServer()!!
        assertEquals("De Lopers", team.str("teamName"))
        assertEquals(setOf("360114899", "360015511"), (team["runners"] as JsonArray).map { (it as kotlinx.serialization.json.JsonObject).str("iwNotation") }.toSet())
        val after = harness.await { (koerst.stateFlow.value as? NetworkDataState.Success)?.data?.takeIf { it.clientHasTeam } }
        assertEquals("De Lopers", after.teamName)

        // The team screen's request, as KoerstTeamScreen starts it.
        val teamModel = KoerstTeamViewModel(harness.handler, accounts, koerst)
        val scope = teamModel.viewModelScope
        val handler = FetchInfoExceptionHandler(CoroutineExceptionHandler, scope, teamModel)
        scope.launch(handler) { fetchInfoRequest(teamModel.requestHandler, KoerstTeamRequest(), handler, this, teamModel) }
        val shown = harness.await { (teamModel.state.value as? NetworkDataState.Success)?.data }
        assertEquals("De Lopers", shown.teamName)
        assertEquals(1, shown.position)
        assertEquals(listOf("Brabant Chemicals", "Scheldt Bank"), shown.instrumentList.map { it.name }.sorted())

        // A user has one team: a second one is refused with the server's message.
        create.onTeamNameChange(TextFieldValue("Tweede"))
        create.onAddRunnerClicked(runner("360114899", "Brabant Chemicals"))
        harness.waitFor("the new draft") { create.runnerCount == 1 && create.teamName.value.text == "Tweede" }
        create.onConfirm()
        harness.waitFor("the error message") { controls.messageController.messages.any { it is BoleroMessage.Error } }
        assertTrue((controls.messageController.messages.single { it is BoleroMessage.Error } as BoleroMessage.Error).description.toString().contains("You already have a team."))
        assertEquals(1, synchronized(harness.backend.state) { harness.backend.state.all("koerstTeams").size })
    }

    /** The runner sheet's search, its list state as the sheet hands it over. */
    private fun runnerSearch() =
        KoerstAddRunnerViewModel(KoerstStorage(harness.app), harness.handler).apply { resultListState = LazyListState() }

    /** Lets the main looper's clock pass the search's 250 ms debounce (Robolectric's clock stands still otherwise). */
    private fun debounce() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))

    /** The runners shown for [query], once they are. */
    private fun KoerstAddRunnerViewModel.shown(query: String) = harness.await {
        (resultState.value as? SearchResultState.Results)?.takeIf { it.query == query }?.data?.map { it.name }
    }

    /** The runner search: a second query typed in the sheet's field shows its own runners, not those of the first. */
    @Test
    fun aSecondRunnerQueryShowsOnlyItsOwnRunners() {
        harness.logIn()
        val search = runnerSearch()
        QueryChangeHandler(search)(TextFieldValue("Brabant"))
        debounce()
        assertEquals(listOf("Brabant Chemicals"), search.shown("Brabant"))

        QueryChangeHandler(search)(TextFieldValue("Scheldt"))
        debounce()
        val second = harness.await { (search.resultState.value as? SearchResultState.Results)?.takeIf { "Scheldt Bank" in it.data.map { row -> row.name } } }
        assertEquals("Scheldt" to listOf("Scheldt Bank"), second.query to second.data.map { it.name })
    }

    /** A query typed while the next page of the last one is loading: that page is dropped, not shown for the new query. */
    @Test
    fun aRunnerQueryTypedWhileTheNextPageLoadsDropsThatPage() {
        harness.logIn()
        val state = harness.backend.state
        synchronized(state) {
            (1..25).forEach { state.insert("instruments", jsonOf("iwNotation" to "99$it", "name" to "Runner $it", "symbol" to "RUN$it", "type" to "SHARE", "exchange" to "Euronext Brussels")) }
        }
        val search = runnerSearch()
        QueryChangeHandler(search)(TextFieldValue("Runner"))
        debounce()
        assertEquals(20, search.shown("Runner").size)

        // The stand-in answers nothing while its state is held: the next page is asked for and stays in flight.
        synchronized(state) {
            // As the sheet asks for the next page at the end of the list.
            search.paginationState.value = PaginationState.Index(search.paginationState.value.page + 1, false, true)
            search.searchJob?.cancel()
            search.searchJob = search.viewModelScope.launch { search.requestNextPage() }
            debounce()
            QueryChangeHandler(search)(TextFieldValue("Scheldt"))
        }
        // The page's answer comes while the new query waits out its debounce: the new query's loading stays.
        val end = System.currentTimeMillis() + 2_000
        while (System.currentTimeMillis() < end && search.resultState.value == SearchResultState.Loading) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(SearchResultState.Loading, search.resultState.value)
        debounce()
        assertEquals(listOf("Scheldt Bank"), search.shown("Scheldt"))
    }
}
