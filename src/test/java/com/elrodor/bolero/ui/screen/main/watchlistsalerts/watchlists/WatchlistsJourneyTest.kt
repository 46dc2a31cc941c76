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
 * new watchlist from the create button (its save stays disabled while the name is empty) (job 39).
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
    }
}
