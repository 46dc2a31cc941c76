package com.elrodor.bolero.ui.screen.main.ideacenter

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.renratro.katalog.domain.KatalogContainer
import backend.BackendServer
import backend.double
import backend.jsonOf
import backend.str
import backend.with
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import com.elrodor.bolero.R
import com.github.barteksc.pdfviewer.PDFView
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import org.junit.After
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
 * From the start: from the search tab's "view all" the idea centre lists the stand-in's ideas; an idea's
 * detail shows its securities with their result since the idea (the stand-in's price now against the start price),
 * its updates tab the idea's publications (one opening its document in the PDF view), and a security there opens the
 * idea's motivation for it. A description longer than the list shows opens whole with "See more" in the information
 * sheet, which its close button closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp-xxhdpi")
class IdeaCentreJourneyTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend: BackendServer = startBackend(app)

    @After
    fun endProcess() {
        backend.stop()
        KatalogContainer.instance.definition = null
    }

    private fun JsonObject.objects(key: String) = (this[key] as JsonArray).map { it as JsonObject }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** The page the screen's web views show (articles and motivations are HTML page parts). */
    private fun page(view: View): String = when (view) {
        is WebView -> shadowOf(view).lastLoadDataWithBaseURL?.data.orEmpty()
        is ViewGroup -> (0 until view.childCount).joinToString("") { page(view.getChildAt(it)) }
        else -> ""
    }

    @Test
    fun ideaCentreListsIdeasAndOpensAnIdeasSecuritiesUpdatesAndMotivation() {
        val user = User(app)
        user.registerWithDigipass(backend)
        val ideas = synchronized(backend.state) { backend.state.all("ideas") { it.str("language") == "nl" }.sortedByDescending { it.str("date") } }

        user.tap(app.getString(R.string.nav_search))
        val overview = user.tap(app.getString(R.string.action_view_all))
        assertTrue(overview.toString(), ideas.all { it.str("title") in overview })
        // The header's search and settings icons read on the header's gradient.
        val icons = listOf(R.string.search_header, R.string.content_description_open_settings).map { user.contrast(user.drawn(app.getString(it))) }
        assertTrue("$icons", icons.all { it >= 3.0 })

        val idea = ideas.first()
        val description = "Onze selectie van dividendaandelen voor de lange termijn: bedrijven die hun dividend al jaren " +
            "betalen en laten groeien, met een gezonde balans en een stabiele kasstroom. We volgen de resultaten elk kwartaal " +
            "en passen de selectie aan wanneer een bedrijf zijn dividend verlaagt of zijn schulden sterk laat oplopen. " +
            "De aandelen noteren op Europese beurzen; koersen en dividenden kunnen schommelen."
        synchronized(backend.state) { backend.state.update("ideas", { it.str("uuid") == idea.str("uuid") }) { it.with("detailDescription" to description) } }
        val detail = user.tap(idea.str("title")!!)
        val percent = DecimalFormat("+0.##;-0.##", DecimalFormatSymbols(Locale.GERMANY))
        val securities = synchronized(backend.state) {
            idea.objects("securities").map { entry -> backend.state.find("instruments") { it.str("iwNotation") == entry.str("iwNotation") }!! to entry }
        }
        for ((security, entry) in securities) {
            val result = (security.double("price")!! - entry.double("startPrice")!!) / entry.double("startPrice")!! * 100
            assertTrue(detail.toString(), security.str("name") in detail && detail.any { it.startsWith(percent.format(result) + "%") })
        }
        // The result's "Since …" date, on its line, reads on the page.
        val sinceLabel = app.getString(R.string.since_x, "")
        val row = nodes(user.activity).first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { sinceLabel in it.text } }
        val layout = mutableListOf<TextLayoutResult>().also { row.config[SemanticsActions.GetTextLayoutResult].action!!(it) }.single()
        val sinceStart = layout.layoutInput.text.text.indexOf(sinceLabel)
        val line = layout.getLineForOffset(sinceStart)
        val since = user.contrast(Rect(layout.getBoundingBox(sinceStart).left, layout.getLineTop(line), layout.getLineRight(line), layout.getLineBottom(line)).translate(user.drawn(row).topLeft))
        assertTrue("since at $since", since >= 3.0)
        // "See more" shows the whole description under the idea's title in the information sheet, its close button drawn
        // inside the window; the button closes it.
        val close = app.getString(R.string.bolero_o11y_close_dialog)
        val sheet = user.tap(app.getString(R.string.common_see_more))
        assertTrue(sheet.toString(), sheet.count { it == idea.str("title") } > detail.count { it == idea.str("title") } && sheet.count { it == description } == 2)
        val bounds = nodes(user.activity).single { close in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }.boundsInWindow
        val window = user.activity.window.decorView
        assertTrue(bounds.toString(), bounds.width > 0 && bounds.height > 0 && bounds.left >= 0 && bounds.top >= 0 && bounds.right <= window.width && bounds.bottom <= window.height)
        val closed = user.tap(close)
        assertTrue(closed.toString(), closed.count { it == description } == 1 && nodes(user.activity).none { close in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() })

        val updates = user.tap(app.getString(R.string.idea_detail_tab_updates))
        assertTrue(updates.toString(), idea.objects("publications").all { it.str("title") in updates })
        // The newest publication opens its document, downloaded from the stand-in, in the app's PDF view.
        val publication = idea.objects("publications").maxBy { it.str("date")!! }.str("title")!!
        user.tap(publication)
        var file: java.io.File? = null
        repeat(30) { if (file == null) { file = app.cacheDir.listFiles()!!.firstOrNull { it.name.startsWith(publication + "_") && it.name.endsWith(".pdf") }; user.screen() } }
        val text = file!!.readBytes().toString(Charsets.ISO_8859_1)
        assertTrue(text, text.startsWith("%PDF") && "($publication)" in text)
        assertTrue(views(user.activity.window.decorView).any { it is PDFView })
        user.back()

        val (security, entry) = securities.first()
        val motivation = user.tap(security.str("name")!!)
        assertTrue(motivation.toString(), security.str("name") in motivation)
        assertTrue(page(user.activity.window.decorView), entry.str("motivation")!! in page(user.activity.window.decorView))

        // With more publications than a page, the end of "view all" brings the next page, each publication once.
        user.back()
        val more = (1..21).map { jsonOf("id" to "pub-x$it", "title" to "Update $it", "text" to "Update $it.", "date" to "2025-01-%02dT09:00:00Z".format(it)) }
        synchronized(backend.state) { backend.state.update("ideas", { it.str("uuid") == idea.str("uuid") }) { it.with("publications" to idea.objects("publications") + more) } }
        user.tap(app.getString(R.string.idea_detail_updates_action))
        user.swipe(publication, 100_000f)
        val end = user.swipe("Update 4", 100_000f)
        assertTrue(end.toString(), end.count { it == "Update 1" } == 1)
    }

    /**
     * The most traded stocks idea: the list opens with its header, the idea's text and the legend, drawn in the window,
     * over the shares the clients traded; the idea's text runs past its five lines, and "Action ideas" opens the sheet
     * with the whole text.
     */
    @Test
    fun mostTradedStocksShowTheIdeasHeaderOverTheRowsAndItsActionIdeasSheet() {
        val user = User(app)
        user.registerWithDigipass(backend)
        val (idea, shares) = synchronized(backend.state) {
            backend.state.find("ideas") { it.str("pageType") == "most-traded-stocks" }!! to backend.state.all("transactions").mapNotNull { tx ->
                backend.state.find("instruments") { it.str("iwNotation") == tx.str("iwNotation") && it.str("type") == "SHARE" }?.str("name")
            }.distinct()
        }

        user.tap(app.getString(R.string.nav_search))
        user.tap(app.getString(R.string.action_view_all))
        val screen = user.tap(idea.str("title")!!)
        val header = listOf(idea.str("description")!!, app.getString(R.string.most_traded_top_5_ideas), app.getString(R.string.most_traded_top_5_trade_orders))
        assertTrue(screen.toString(), shares.isNotEmpty() && screen.containsAll(header + shares))
        // The header's texts are drawn whole in the window, the legend's labels in a colour that shows.
        for (text in header + app.getString(R.string.action_view_ideas)) assertTrue(text, user.inked(user.drawn(text)))
        // The trade orders' dot, left of its label, shows on the page.
        val orders = user.drawn(app.getString(R.string.most_traded_top_5_trade_orders))
        val dp = app.resources.displayMetrics.density
        val dot = user.contrast(Rect(orders.left - 18 * dp, orders.center.y - 6 * dp, orders.left - 6 * dp, orders.center.y + 6 * dp))
        assertTrue("trade orders' dot at $dot", dot >= 3.0)

        val link = user.drawn(app.getString(R.string.action_view_ideas)).center
        val sheet = user.touch(link.x, link.y)
        assertTrue(sheet.toString(), sheet.count { it == app.getString(R.string.action_view_ideas) } == 2 && sheet.count { it == idea.str("description") } == 2)
    }
}
