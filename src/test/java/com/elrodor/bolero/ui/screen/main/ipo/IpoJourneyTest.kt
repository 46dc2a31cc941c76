package com.elrodor.bolero.ui.screen.main.ipo

import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import backend.BackendServer
import backend.double
import backend.str
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.ipo.IpoOverviewResponse
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.renratro.katalog.domain.KatalogContainer
import kotlinx.coroutines.CancellationException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.User
import start.nodes
import start.registerWithDigipass
import start.startBackend
import start.waitForScreen
import testing.AppHarness

/**
 * Subscribing to an IPO (overview, detail, order) from the start: a new user registers, opens the Inbox, whose
 * banner tells of the IPOs the stand-in keeps, and opens their overview; taps the open one and sees its detail;
 * accepts the disclaimer, places an order, enters a quantity, goes on to the overview, places it and signs with
 * the PIN (after the sign screen's issue dialog is opened and cancelled): the stand-in's order book then holds
 * the subscription (open: IPO subscriptions do not execute there).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp-xxhdpi")
class IpoJourneyTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend: BackendServer = startBackend(app)

    @OptIn(InternalComposeUiApi::class)
    @After
    fun endProcess() {
        backend.stop()
        KatalogContainer.instance.definition = null
        WindowRecomposerPolicy.setFactory(WindowRecomposerFactory.LifecycleAware)
    }

    @Test
    fun theInboxBannerLeadsToTheIposAndTheOpenOneIsSubscribed() {
        val user = User(app)
        user.registerWithDigipass(backend)
        user.tap(app.getString(R.string.nav_communication))
        val overview = user.tap(app.getString(R.string.inbox_banner_ipo_ipo_node))
        val ipos = synchronized(backend.state) { backend.state.all("ipos") }
        assertTrue(overview.toString(), ipos.all { it.str("name") in overview })
        // The first IPO's name lies below the top bar (the header row that holds the title), not under it.
        fun shown(text: String) = nodes(user.activity).last { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        val bar = user.drawn(generateSequence(shown(app.getString(R.string.ipo_screen_title))) { it.parent }.first { it.config.getOrNull(SemanticsProperties.IsTraversalGroup) == true })
        val first = user.drawn(shown(ipos[0].str("name")!!))
        assertTrue("$first under $bar", first.top >= bar.bottom)

        val detail = user.touch("Kempen Wind Energy")
        assertTrue(detail.toString(), ipos[0].str("description") in detail && "21.5" in detail)
        // The header's title, the screen's topmost text, reads on the header's gradient.
        val title = user.contrast(user.drawn(nodes(user.activity).filter { SemanticsProperties.Text in it.config }.minBy { it.positionInWindow.y }))
        assertTrue("title at $title", title >= 3.0)
        user.tick(0)
        user.tap(app.getString(R.string.place_order))
        // The order's header close icon reads on the header's gradient.
        val close = user.contrast(user.drawn(app.getString(R.string.eom_button_close)))
        assertTrue("close at $close", close >= 3.0)
        user.type("100", 0)
        // The overview: 100 at the top of the price range, with the stand-in's brokerage (0.15 %) and no tax.
        val overviewStep = user.tap(app.getString(R.string.core_action_next))
        assertTrue(overviewStep.toString(), "2.150,00 EUR" in overviewStep && "3,23 EUR" in overviewStep)
        // The overview step's header close icon reads on the header's gradient.
        val overviewClose = user.contrast(user.drawn(app.getString(R.string.eom_button_close)))
        assertTrue("close at $overviewClose", overviewClose >= 3.0)
        val sign = user.tap(app.getString(R.string.transaction_place_order))
        assertTrue(sign.toString(), app.getString(R.string.sign_text) in sign)
        // The sign screen's issue action opens its dialog (accept the signing or cancel); cancel goes back to the PIN.
        val issue = user.tap(app.getString(R.string.sign_issue_btn_text))
        assertTrue(issue.toString(), app.getString(R.string.authorize_accept_signing_title) in issue && app.getString(R.string.authorize_accept_signing_validate) in issue)
        user.tap(app.getString(R.string.cancel))
        // The sign screen's keys read on the screen.
        assertTrue(user.contrast(user.drawn("5")) >= 3.0)
        val sent = user.key("13579")
        assertTrue(sent.toString(), app.getString(R.string.order_sent_title) in sent && "Kempen Wind Energy" in sent)
        val placed = synchronized(backend.state) { backend.state.all("orders") { it.str("iwNotation") == "990001" } }
        assertEquals(1, placed.size)
        assertEquals(listOf("OPEN", "30067890"), listOf(placed[0].str("status"), placed[0].str("clientAccount")))
        assertEquals(100.0, placed[0].double("quantity")!!, 0.001)
    }

    /** The IPO list's items in the form the list builder hands to the lazy list draw the loader, the placeholder text and a row. */
    @OptIn(InternalComposeUiApi::class)
    @Test
    fun theListItemsDrawTheLoaderThePlaceholderAndARow() {
        // The loader's spinner ends at once, as under Compose's test clock: one that turns without end keeps the looper busy.
        WindowRecomposerPolicy.setFactory { it.createLifecycleAwareWindowRecomposer(object : InfiniteAnimationPolicy {
            override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = throw CancellationException("infinite animation")
        }) }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val controls = AppHarness(backend).controls(activity, NavHostController(activity))
        val row = IpoOverviewResponse.Row("990001", null, "Kempen Wind Energy", null, null, null, "20.0 - 21.5 EUR", null, null, null, true, null, null, null)
        activity.setContent {
            BoleroTheme {
                LazyColumn {
                    item { IpoLoadingItem(this, currentComposer, 0) }
                    item { IpoPlaceholderTextItem(this, currentComposer, 0) }
                    item { IpoItem(controls, listOf(row))(this, 0, currentComposer, 0) }
                }
            }
        }
        val shown = waitForScreen(activity)
        assertTrue(shown.toString(), app.getString(R.string.ipo_screen_column_placeholder) in shown)
        assertTrue(nodes(activity).any { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) != null })
        assertTrue(nodes(activity).any { n -> n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { "Kempen Wind Energy" in it } })
    }
}

/**
 * Taps with a finger at the middle of the element described by a text containing [description], as on the device:
 * the IPO rows merge their texts into one description and leave their tap to the touch, not to a semantics action.
 */
private fun User.touch(description: String): List<String> =
    nodes(activity).first { n -> n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { description in it } }
        .boundsInWindow.center.let { touch(it.x, it.y) }
