package com.elrodor.bolero.ui.screen.main.settings.sqm

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.BackendServer
import backend.str
import com.renratro.katalog.domain.KatalogContainer
import com.elrodor.bolero.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.User
import start.nodes
import start.registerWithDigipass
import start.startBackend

/**
 * From the program's start: a registered user opens the option contract from the settings hub (its item
 * 17, labelled settings_web_publications_item) and starts signing it: after the external-link warning the signing
 * page goes to the browser. Then the suitability questionnaire's intro (item 16, settings_saved_articles_item) and
 * its start, which opens the SQM web page in the app's web view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp-xxhdpi")
class ContractsJourneyTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private lateinit var backend: BackendServer

    /** Each test starts the application anew in one JVM: drop the catalog the last start registered, as a new process would. */
    @After
    fun stop() {
        backend.stop()
        KatalogContainer.instance.definition = null
    }

    @Test
    fun optionContractSigningGoesToTheBrowserAndTheQuestionnaireOpens() {
        backend = startBackend(app)
        val user = User(app)
        user.registerWithDigipass(backend)
        user.tap(app.getString(R.string.component_header_action_cancel))

        user.tap(app.getString(R.string.settings_web_publications_item))
        // The contract's title lies below the top bar (the header row of the bar's title), not under it.
        fun shown(text: String) = nodes(user.activity).single { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        val bar = user.drawn(generateSequence(shown(app.getString(R.string.client_title_menu_bar))) { it.parent }.first { it.config.getOrNull(SemanticsProperties.IsTraversalGroup) == true })
        val title = user.drawn(shown(app.getString(R.string.option_contract_title)))
        assertTrue("$title under $bar", title.top >= bar.bottom)
        val warning = user.tap(app.getString(R.string.option_contract_sign))
        assertTrue(warning.toString(), warning.contains(app.getString(R.string.global_action_ok)))
        user.tap(app.getString(R.string.global_action_ok))
        val browser = user.otherApps.last()
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(app.getString(R.string.option_contract_sign_url), browser.dataString)

        user.back()
        val intro = user.tap(app.getString(R.string.settings_saved_articles_item))
        assertTrue(intro.toString(), intro.contains(app.getString(R.string.settings_enable_sqm)))
        user.tap(app.getString(R.string.settings_enable_sqm))
        val token = synchronized(backend.state) { backend.state.find("sqmTokens") { it.str("clientAccount") == "30067890" } }
        assertNotNull("no SQM token asked", token)
        val page = shadowOf(user.activity.window.decorView.webViews().single()).lastLoadDataWithBaseURL
        val sqmUrl = app.getString(R.string.sqm_base_url)
        assertEquals(sqmUrl, page.baseUrl)
        assertTrue(page.data, page.data.contains("src=\"$sqmUrl\""))
    }
}

private fun View.webViews(): List<WebView> = when (this) {
    is WebView -> listOf(this)
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).webViews() }
    else -> emptyList()
}
