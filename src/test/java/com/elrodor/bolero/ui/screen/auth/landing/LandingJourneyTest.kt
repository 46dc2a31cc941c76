package com.elrodor.bolero.ui.screen.auth.landing

import android.content.Intent
import android.provider.Settings
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import backend.BackendServer
import backend.str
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
import start.nodes
import start.startBackend

/**
 * From the program's start: the first start asks for the language; the landing shows its tour, whose pages turn by hand, and its "become customer" button opens the bank's page in a browser; logging in goes
 * through the cookies to the terms, whose link opens the conditions document in the PDF viewer and whose accept button
 * works only once they are ticked, and on to the registration methods. A second start remembers the language and the cookies.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LandingJourneyTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = BackendServer()

    @After
    fun end() {
        backend.stop()
        KatalogContainer.instance.definition = null
    }

    @Test
    fun languageTourBecomeCustomerCookiesAndTerms() {
        startBackend(app, backend)
        // A device with transition animations on, where the tour turns its pages.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.TRANSITION_ANIMATION_SCALE, 1f)
        var user = User(app)
        assertTrue(user.screen().contains(app.getString(R.string.language_selection_description)))

        var landing = user.tap(app.getString(R.string.lang_dutch))
        // The choice is applied on the main thread after it is stored, which a loaded machine may do after the landing settles.
        val deadline = System.currentTimeMillis() + 60_000
        while (AppCompatDelegate.getApplicationLocales().isEmpty && System.currentTimeMillis() < deadline) landing = user.screen()
        assertEquals("nl", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        val pages = LandingHint.entries.map { app.getString(it.titleRes) }
        assertTrue(landing.toString(), pages.any { it in landing })
        user.tap(app.getString(R.string.screen_welcome_demo_button))
        val browser = user.otherApps.single().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(app.getString(R.string.app_externallink_becomecustomer), browser.dataString)

        user.tap(app.getString(R.string.screen_welcome_login_button))
        val terms = user.tap(app.getString(R.string.cookie_accept_all))
        assertTrue(terms.contains(app.getString(R.string.terms_conditions_title)))
        // The terms' link opens the conditions the stand-in serves, downloaded into the PDF viewer.
        val conditions = synchronized(backend.state) { backend.state.find("legalDocuments") { it.str("path") == "conditions" }!! }
        val viewer = user.touchLink(app.getString(R.string.terms_conditions))
        val pdf = app.cacheDir.listFiles()!!.single { it.name.endsWith(".pdf") }.readBytes().toString(Charsets.ISO_8859_1)
        assertTrue(viewer.toString(), pdf.startsWith("%PDF") && "${conditions.str("title")} ${conditions.str("version")}" in pdf)
        // The viewer's back button reads on the light screen (3:1 or more).
        assertTrue(user.contrast(user.drawn(app.getString(R.string.a11y_back))) >= 3.0)
        user.back()
        val accept = app.getString(R.string.main_actionAccept)
        assertEquals("\"$accept\" is disabled", runCatching { user.tap(accept) }.exceptionOrNull()?.message)
        user.tap(app.getString(R.string.terms_conditions_accessibility_checkbox, app.getString(R.string.terms_conditions)))
        assertTrue(user.tap(accept).contains(app.getString(R.string.greet_user_method_digipass_title)))

        // A second start, on a device with transition animations off: straight to the landing, whose tour stays on its
        // page until the user turns it on and back by hand, and the stored cookie choice skips the cookie screen.
        user.activity.finish()
        Settings.Global.putFloat(app.contentResolver, Settings.Global.TRANSITION_ANIMATION_SCALE, 0f)
        user = User(app)
        val first = user.screen()
        assertFalse(first.contains(app.getString(R.string.language_selection_description)))
        assertTrue(first.toString(), first.count { it == pages[0] } == 1 && pages[1] !in first)
        // Both buttons and the tour's halves are drawn whole in the window, and a finger on a half turns the page.
        val (left, right) = listOf(R.string.screen_welcome_login_button, R.string.screen_welcome_demo_button, R.string.a11y_previous_page, R.string.a11y_next_page)
            .map { user.drawn(app.getString(it)) }.drop(2)
        // "Back" reads on the backdrop, and each page draws its art over the tour's halves (loaded from the assets as it shows).
        assertTrue(user.contrast(user.drawn(app.getString(R.string.landing_back))) >= 3.0)
        val tour = Rect(left.topLeft, right.bottomRight)
        fun art() = generateSequence { user.inked(tour) || run { user.screen(); false } }.take(10).any { it }
        assertTrue(art())
        // The step bar's segments (16 dp in from the window's sides, 4 dp apart, above Back) each read on the band, and the
        // filled ones (the pages before this one) on the empty ones: both are lighter than the band, so the one's contrast
        // on the band over the other's is their contrast.
        fun bar(filled: Int): Boolean {
            val dp = app.resources.displayMetrics.density
            val (width, bottom) = (user.activity.window.decorView.width - 40 * dp) / 3 to user.drawn(app.getString(R.string.landing_back)).top - 24 * dp
            val segments = (0..2).map { 16 * dp + it * (width + 4 * dp) }.map { user.contrast(Rect(it + width / 3, 0f, it + 2 * width / 3, bottom)) }
            return segments.all { it >= 3.0 } && segments.take(filled).min() / segments.drop(filled).max() >= 3.0
        }
        val turned = user.touch(right.center.x, right.center.y)
        assertTrue(turned.toString(), pages[1] in turned && pages[0] !in turned && art())
        assertTrue(bar(1))
        val back = user.touch(left.center.x, left.center.y)
        assertTrue(back.toString(), pages[0] in back && pages[1] !in back)
        assertTrue(pages.last() in user.tap(app.getString(R.string.a11y_previous_page)) && art() && bar(2))
        val next = user.tap(app.getString(R.string.screen_welcome_login_button))
        assertFalse(next.toString(), next.contains(app.getString(R.string.cookie_accept_all)))
    }
}

/** Touches the link of the text that shows [text] with a finger, at the link's middle, as the screen hears a press and release. */
private fun User.touchLink(text: String): List<String> {
    val node = nodes(activity).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
    val link = node.config[SemanticsProperties.Text].single().getStringAnnotations(0, text.length).single()
    val layout = mutableListOf<TextLayoutResult>().also { node.config[SemanticsActions.GetTextLayoutResult].action!!(it) }.single()
    val box = layout.getBoundingBox((link.start + link.end) / 2)
    return touch(node.positionInWindow.x + box.center.x, node.positionInWindow.y + box.center.y)
}
