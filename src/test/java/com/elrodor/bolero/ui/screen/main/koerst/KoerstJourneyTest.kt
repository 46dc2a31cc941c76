package com.elrodor.bolero.ui.screen.main.koerst

import backend.BackendServer
import backend.str
import com.elrodor.bolero.R
import com.renratro.katalog.domain.KatalogContainer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.User
import start.registerWithDigipass
import start.startBackend

/**
 * From the program's start: the trading competition's banner above the watchlists opens its info (the
 * stand-in's competition), from which the user creates a team: a name (one with a character the rules refuse keeps
 * the confirm disabled) and a runner found by the runner search; the stand-in then holds the team and the team
 * overview shows it with its runner.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp-xxhdpi")
class KoerstJourneyTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = BackendServer()

    @After
    fun end() {
        backend.stop()
        KatalogContainer.instance.definition = null
    }

    @Test
    fun infoThenATeamWithARunner() {
        startBackend(app, backend)
        val user = User(app)
        user.registerWithDigipass(backend)
        val competition = synchronized(backend.state) { backend.state.find("koerstCompetitions") { true }!! }
        val runner = synchronized(backend.state) { backend.state.find("instruments") { it.str("name") == "Brabant Chemicals" }!! }

        user.tap(app.getString(R.string.nav_watchlists))
        val info = user.tap(app.getString(R.string.highlight_tile_button_title_base))
        println("info: $info")
        assertTrue(info.toString(), competition.str("title")!! in info)

        user.tap(app.getString(R.string.CTA_Shared_PubConf))
        val confirm = app.getString(R.string.common_confirm)
        user.type("De Lopers!", 0)
        assertTrue("confirm with an invalid name", runCatching { user.tap(confirm) }.exceptionOrNull() is IllegalStateException)
        user.type("De Lopers", 0)

        user.tap(app.getString(R.string.koerst_new_team_add_runners_check_action))
        val found = user.type("Brabant", 1)
        println("found: $found")
        val team = user.tap(runner.str("name")!!)
        assertTrue(team.toString(), runner.str("name")!! in team)

        user.tap(confirm)
        val overview = user.tap(app.getString(R.string.koerst_team_create_confirm))
        println("overview: $overview")
        val saved = synchronized(backend.state) { backend.state.find("koerstTeams") { it.str("userId") == "jvermeulen" }!! }
        assertEquals("De Lopers", saved.str("teamName"))
        assertEquals(listOf(runner.str("iwNotation")), (saved["runners"] as JsonArray).map { (it as JsonObject).str("iwNotation") })
        assertTrue(overview.toString(), overview.any { "De Lopers" in it } && runner.str("name")!! in overview)
    }
}
