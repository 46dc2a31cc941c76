package com.elrodor.bolero.ui.screen.main.settings

import backend.BackendServer
import com.renratro.katalog.domain.KatalogContainer
import com.elrodor.bolero.R
import com.mikepenz.aboutlibraries.Libs
import com.mikepenz.aboutlibraries.util.withContext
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
 * Job 47, from the program's start: a registered user opens the settings hub from the home screen's header, the
 * language settings from the hub and, back on the hub, the app info: the libraries the app is built with, each with
 * its version and licence.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp-xxhdpi")
class SettingsJourneyTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private lateinit var backend: BackendServer

    /** Each test starts the application anew in one JVM: drop the catalog the last start registered, as a new process would. */
    @After
    fun stop() {
        backend.stop()
        KatalogContainer.c.a = null
    }

    @Test
    fun settingsHubAppInfoAndLanguage() {
        backend = startBackend(app)
        val user = User(app)
        user.registerWithDigipass(backend)

        val hub = user.tap(app.getString(R.string.component_header_action_cancel))
        assertTrue(hub.toString(), hub.contains(app.getString(R.string.Menu_AppInfo)))
        assertTrue(hub.toString(), hub.contains(app.getString(R.string.AboutThisApp_Version, "3.1.1699")))

        val language = user.tap(app.getString(R.string.settings_latest_news_item))
        println("language: $language")
        assertTrue(language.toString(), language.contains(app.getString(R.string.settings_language_picker_title)))

        user.back()
        val about = user.tap(app.getString(R.string.Menu_AppInfo))
        println("about: $about")
        assertTrue(about.toString(), about.contains(app.getString(R.string.about_libraries_intro)))
        val libraries = Libs.Builder().withContext(app).build().libraries
        assertTrue(about.toString(), libraries.take(3).all { listOf(it.name, it.artifactVersion, it.licenses.single().name).all { shown -> shown in about } })
    }
}
