package com.elrodor.bolero.ui.screen.main.search

import backend.BackendServer
import backend.str
import com.elrodor.bolero.R
import com.renratro.katalog.domain.KatalogContainer
import org.junit.After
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
 * Job 38 (discover) from the program's start: a registered user opens Search from the bottom bar and the discover
 * screen shows the idea centre's ideas the backend keeps.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp-xxhdpi")
class SearchJourneyTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private val backend = BackendServer()

    @After
    fun endProcess() {
        backend.stop()
        KatalogContainer.c.a = null
    }

    @Test
    fun `the search tab's discover screen shows the ideas`() {
        startBackend(app, backend)
        val user = User(app)
        user.registerWithDigipass(backend)

        val discover = user.tap(app.getString(R.string.nav_search))
        val ideas = synchronized(backend.state) { backend.state.all("ideas").map { it.str("title")!! } }
        assertTrue(discover.toString(), ideas.isNotEmpty() && discover.containsAll(ideas))
    }
}
