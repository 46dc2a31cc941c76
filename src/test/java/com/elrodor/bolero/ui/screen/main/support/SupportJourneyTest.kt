package com.elrodor.bolero.ui.screen.main.support

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import backend.BackendServer
import backend.str
import backend.strings
import com.elrodor.bolero.R
import com.renratro.katalog.domain.KatalogContainer
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.User
import start.registerWithDigipass
import start.startBackend

/**
 * From the start: help inside the app. The free-brokerage screen's help action (from the cash accounts tab)
 * opens the support overview with the FAQ and lexicon entries the stand-in holds for that screen's tag (and none of
 * other tags); each entry opens its detail, whose page parts go to its web view as HTML. The detail's footer waits
 * for the web view to report the page loaded, which Robolectric's web view never does: the test reports it as the
 * device's web engine would. The order-type explanations open from the order form's order type sheet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp-xxhdpi")
class SupportJourneyTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = BackendServer()

    @After
    fun end() {
        backend.stop()
        KatalogContainer.instance.definition = null
    }

    @Test
    fun helpByTagsAndItsDetail() {
        startBackend(app, backend)
        val user = User(app)
        user.registerWithDigipass(backend)
        val entries = synchronized(backend.state) { backend.state.all("helpEntries") { it.str("language") == "nl" } }
        val (tagged, others) = entries.partition { "CASH_ACCOUNTS_FREE_BROKERAGE" in it.strings("tags") }
        val faq = tagged.first { it.str("kind") == "faq" }
        val lexicon = tagged.first { it.str("kind") == "lexicon" }

        user.tap(app.getString(R.string.home_tab_cash_accounts))
        user.tap(app.getString(R.string.category_cash_optimize_cash_action))
        // The help opens once the screen's screenshot (for a later contact message) is taken.
        var overview = user.tap(app.getString(R.string.a11y_calculator))
        repeat(5) { if (faq.str("title")!! !in overview) overview = user.screen() }
        assertTrue(overview.toString(), faq.str("title")!! in overview && lexicon.str("title")!! in overview)
        assertFalse(overview.toString(), others.any { it.str("title") in overview })

        val detail = user.tap(faq.str("title")!!)
        assertTrue(detail.toString(), faq.str("title")!! in detail && lexicon.str("title")!! !in detail)
        val page = webViews(user.activity.window.decorView).single()
        val html = shadowOf(page).lastLoadDataWithBaseURL
        assertTrue(html.data, faq.str("text")!! in html.data)
        val footer = app.getString(R.string.screen_support_contact_title)
        assertFalse(detail.toString(), footer in detail)
        page.webViewClient.onPageStarted(page, html.baseUrl, null)
        page.webViewClient.onPageFinished(page, html.baseUrl)
        assertTrue(footer in user.screen())
        user.back()
        val term = user.tap(lexicon.str("title")!!)
        assertTrue(term.toString(), lexicon.str("title")!! in term && faq.str("title")!! !in term)
    }

    /**
     * The order-type explanations: a buy order's form -> its order type -> the sheet's order type overview opens
     * the explanations on the market order, and the limit tab explains the limit order.
     */
    @Test
    fun orderTypeExplanationsFromTheOrderForm() {
        startBackend(app, backend)
        val user = User(app)
        user.registerWithDigipass(backend)
        user.tap(backend.state.find("clientAccounts") { it.str("id") == "30067890" }!!.str("name")!!)
        user.tap(backend.state.find("clientAccounts") { it.str("id") == "30012345" }!!.str("name")!!)
        user.tap("Brabant Chemicals")
        user.tap(app.getString(R.string.hotspot_cta_summary))
        user.tap(app.getString(R.string.hotspot_detail_hotspot_cta_buy_button))

        val sheet = user.tap(app.getString(R.string.order_type))
        assertTrue(sheet.toString(), app.getString(R.string.orderTypeOverviewTitle) in sheet && app.getString(R.string.data_order_type_limit) in sheet)
        val market = user.tap(app.getString(R.string.orderTypeOverviewButton))
        assertTrue(market.toString(), app.getString(R.string.support_order_type_details_market_order_title) in market)
        val limit = user.tap(app.getString(R.string.data_order_type_limit))
        assertTrue(limit.toString(), app.getString(R.string.support_order_type_details_limit_order_how_does_it_work) in limit)
        assertFalse(limit.toString(), app.getString(R.string.support_order_type_details_market_order_title) in limit)
    }
}

private fun webViews(view: View): List<WebView> = when (view) {
    is WebView -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
    else -> emptyList()
}
