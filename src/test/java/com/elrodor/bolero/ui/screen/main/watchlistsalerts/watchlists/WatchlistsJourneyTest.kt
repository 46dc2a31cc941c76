package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists

import backend.BackendServer
import backend.str
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import com.elrodor.bolero.R
import com.renratro.katalog.domain.KatalogContainer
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
 * Jobs 39 and 40 from the program's start: a registered user opens the Watchlists tab (reached through the bottom
 * bar) and sees the watchlists the backend keeps for them, opens one and sees its live rows (job 40), and creates a
 * new watchlist from the create button (its save stays disabled while the name is empty) (job 39), renames another
 * from its options (job 39), and copies and then moves a watchlist's rows to the other two (job 40).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp-xxhdpi")
class WatchlistsJourneyTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private val backend = BackendServer()

    @After
    fun endProcess() {
        backend.stop()
        KatalogContainer.c.a = null
    }

    private fun watchlists() = synchronized(backend.state) { backend.state.all("watchlists") { it.str("userId") == "jvermeulen" }.map { it.str("name") } }

    @Test
    fun `the user sees their watchlists and creates one`() {
        startBackend(app, backend)
        val user = User(app)
        user.registerWithDigipass(backend)

        val list = user.tap(app.getString(R.string.nav_watchlists))
        val before = watchlists()
        assertTrue(list.toString(), before.isNotEmpty() && list.containsAll(before))

        val tech = synchronized(backend.state) { backend.state.find("watchlists") { it.str("id") == "wl-1" }!! }
        val rows = user.tap(tech.str("name")!!)
        val names = synchronized(backend.state) {
            tech["items"]!!.jsonArray.map { item -> backend.state.find("instruments") { it.str("iwNotation") == item.jsonObject.str("iwNotation") }!!.str("name")!! }
        }
        assertTrue(rows.toString(), names.all { it.uppercase() in rows })
        user.back()

        user.tap(app.getString(R.string.a11y_create_watchlist))
        val save = app.getString(R.string.watchlist_new_title)
        assertTrue("save with an empty name", runCatching { user.tap(save) }.exceptionOrNull() is IllegalStateException)
        user.type("Dividends", 0)
        val after = user.tap(save)

        assertEquals(before + "Dividends", watchlists())
        assertTrue(after.toString(), after.contains("Dividends"))

        // Job 39, rename: the options of Belgium (its row's trailing icon), its name edited and saved.
        val belgium = after.filter { it in watchlists() }.indexOf("Belgium")
        user.tap(app.getString(R.string.watchlist_title_options), belgium)
        user.tap(app.getString(R.string.watchlist_edit_name))
        user.type("Belgian shares", 0)
        user.tap(app.getString(R.string.watchlist_edit_title))
        assertEquals("Belgian shares", synchronized(backend.state) { backend.state.find("watchlists") { it.str("id") == "wl-2" }!!.str("name") })

        // Job 40, copy and move: in Tech's edit mode all rows are selected (the top bar's select-all; a row's own
        // accessibility click opens its instrument), copied to Dividends, then selected again and moved to Belgian shares.
        fun items(id: String) = synchronized(backend.state) {
            backend.state.find("watchlists") { it.str("id") == id }!!["items"]!!.jsonArray.map { it.jsonObject.str("iwNotation")!! }
        }
        val techRows = items("wl-1")
        val dividends = synchronized(backend.state) { backend.state.find("watchlists") { it.str("name") == "Dividends" }!!.str("id")!! }
        user.tap(tech.str("name")!!)
        user.tap(app.getString(R.string.watchlist_done))
        user.tap(app.getString(R.string.watchlist_edit))
        user.tap(app.getString(R.string.watchlist_sort))
        user.tap("Dividends")
        assertEquals(techRows.toSet(), items(dividends).toSet())
        assertEquals(techRows, items("wl-1"))
        user.tap(app.getString(R.string.watchlist_done))
        user.tap(app.getString(R.string.watchlist_edit))
        user.tap(app.getString(R.string.watchlist_add_security))
        user.tap("Belgian shares")
        assertEquals(setOf("360015511") + techRows, items("wl-2").toSet())
        assertEquals(emptyList<String>(), items("wl-1"))
    }
}
