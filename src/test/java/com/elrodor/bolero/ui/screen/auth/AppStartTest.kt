package com.elrodor.bolero.ui.screen.auth

import backend.BackendServer
import com.elrodor.bolero.R
import com.renratro.katalog.domain.KatalogContainer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.User
import start.launchFromLauncher
import start.startBackend
import start.waitForScreen

/**
 * From the program's start: the version check against the backend's aphone.json decides the first
 * screen after the splash, and neither an unreachable backend nor a version it can't read stops the start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AppStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private val backend = BackendServer()

    /** Each test starts the application anew in one JVM: drop the catalog the last start registered, as a new process would. */
    @After
    fun endProcess() {
        backend.stop()
        KatalogContainer.instance.definition = null
    }

    private fun firstScreen(): List<String> = waitForScreen(launchFromLauncher(app))

    private val languageSelection get() = app.getString(R.string.language_selection_description)

    @Test
    fun `a first start of an up-to-date app asks for the language`() {
        startBackend(app, backend)

        val screen = firstScreen()
        assertTrue(screen.toString(), screen.contains(languageSelection))
    }

    @Test
    fun `the backend's versions decide between the forced update and the normal start with an update message`() {
        startBackend(app, backend)

        backend.state.changeSettings("minVersion" to "3.2")
        val user = User(app)
        val forced = user.screen()
        assertTrue(forced.contains(app.getString(R.string.auth_dialog_update_available_title)))
        assertFalse(forced.contains(languageSelection))
        // The update button opens the app's page in the store.
        user.tap(app.getString(R.string.auth_dialog_update_available_button))
        assertEquals("market://details?id=${app.packageName}", user.otherApps.last().dataString)

        backend.state.changeSettings("minVersion" to "3.0", "currentVersion" to "3.2")
        val available = firstScreen()
        assertTrue(available.contains(languageSelection))
        assertTrue(available.contains(app.getString(R.string.lima_du_update_title)))
    }

    @Test
    fun `an unreachable backend or a version that can't be read leads to the normal start`() {
        assertTrue(firstScreen().contains(languageSelection))

        startBackend(app, backend)
        backend.state.changeSettings("minVersion" to "3.x")
        assertTrue(firstScreen().contains(languageSelection))
    }
}
