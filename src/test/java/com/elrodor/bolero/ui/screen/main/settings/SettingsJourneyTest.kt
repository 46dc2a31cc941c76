package com.elrodor.bolero.ui.screen.main.settings

import backend.BackendServer
import com.renratro.katalog.domain.KatalogContainer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.TextLayoutResult
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.personalization.PositionPersonalisation
import com.elrodor.bolero.data.storage.PersonalizationStorage
import com.mikepenz.aboutlibraries.Libs
import com.mikepenz.aboutlibraries.util.withContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
import start.nodes
import start.registerWithDigipass
import start.startBackend

/**
 * From the program's start: a registered user opens the settings hub from the home screen's header (the
 * account's name and number shown whole), the language settings from the hub and, back on the hub, the app info: the
 * libraries the app is built with, each with its version and licence, and a library's licence sheet; back on the hub,
 * the positions' personalisation, where the multi-currency switch stores the asset's currency.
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
        KatalogContainer.instance.definition = null
    }

    @Test
    fun settingsHubAppInfoAndLanguage() {
        backend = startBackend(app)
        val user = User(app)
        user.registerWithDigipass(backend)

        val hub = user.tap(app.getString(R.string.component_header_action_cancel))
        // The header's title reads on the header's gradient.
        val title = user.contrast(user.drawn(app.getString(R.string.settings_header_title)))
        assertTrue("title at $title", title >= 3.0)
        assertTrue(hub.toString(), hub.contains(app.getString(R.string.Menu_AppInfo)))
        assertTrue(hub.toString(), hub.contains(app.getString(R.string.AboutThisApp_Version, "3.1.1699")))
        // The header shows the account's name whole and its number on one line beside the change button.
        val shown = nodes(user.activity)
        val number = shown.single { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("IBAN") }
        val name = shown[shown.indexOf(number) - 1]
        assertFalse(name.config.toString(), name.layout().hasVisualOverflow)
        assertEquals(number.config.toString(), 1, number.layout().lineCount)

        val language = user.tap(app.getString(R.string.settings_latest_news_item))
        println("language: $language")
        assertTrue(language.toString(), language.contains(app.getString(R.string.settings_language_picker_title)))

        user.back()
        val about = user.tap(app.getString(R.string.Menu_AppInfo))
        println("about: $about")
        assertTrue(about.toString(), about.contains(app.getString(R.string.about_libraries_intro)))
        val libraries = Libs.Builder().withContext(app).build().libraries
        assertTrue(about.toString(), libraries.take(3).all { listOf(it.name, it.artifactVersion, it.licenses.single().name).all { shown -> shown in about } })
        // A library of the list opens its licence in a sheet under its name, which the close button shuts.
        val library = libraries.first()
        val sheet = user.tap(library.name)
        println("sheet: $sheet")
        assertTrue(sheet.toString(), sheet.count { it == library.name } > about.count { it == library.name } && library.licenses.single().name in sheet)
        assertEquals(about.count { it == library.name }, user.tap(app.getString(R.string.bolero_o11y_close_dialog)).count { it == library.name })

        // Back on the hub, the positions' personalisation: its multi-currency label is a switch, drawn inside the
        // window, that shows the positions' values in their asset's currency once saved.
        user.back()
        user.tap(app.getString(R.string.settings_gdpr_management_item))
        val multiCurrency = app.getString(R.string.settings_page_multi_currency_warning_label)
        val label = nodes(user.activity).last { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { shown -> shown.text == multiCurrency } }
        val switch = generateSequence(label) { it.parent }.firstOrNull { SemanticsProperties.ToggleableState in it.config }
        assertEquals("the switch of \"$multiCurrency\"", ToggleableState.Off, switch?.config?.getOrNull(SemanticsProperties.ToggleableState))
        user.drawn(switch!!)
        user.tap(multiCurrency)
        // Saving stores the settings, then goes back to the hub.
        val saved = user.tap(app.getString(R.string.generic_save_settings_button))
        assertTrue(saved.toString(), saved.contains(app.getString(R.string.Menu_AppInfo)))
        assertEquals(PositionPersonalisation.Currency.ASSET, runBlocking { PersonalizationStorage(app).positionPersonalisationFlow.first() }.positionValueCurrency)
    }
}

/** The layout of the text this node shows, as the screen drew it. */
private fun SemanticsNode.layout(): TextLayoutResult =
    mutableListOf<TextLayoutResult>().also { config[SemanticsActions.GetTextLayoutResult].action!!(it) }.single()
