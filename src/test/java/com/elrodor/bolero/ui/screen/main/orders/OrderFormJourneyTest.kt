package com.elrodor.bolero.ui.screen.main.orders

import android.net.Uri
import backend.BackendServer
import backend.double
import backend.str
import backend.with
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import androidx.fragment.app.FragmentActivity
import com.elrodor.bolero.R
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.renratro.katalog.domain.KatalogContainer
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.Calendar
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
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
 * Placing a buy order, from the start: a registered user switches to the account holding Brabant Chemicals,
 * opens the instrument from the portfolio and starts a buy order from the page's footer; the form loads (first
 * step), a quantity of 0 is refused at the overview, a quantity of 10 goes through the second step to the overview,
 * which is signed with the PIN; the stand-in's order book then holds the account's buy order of 10. The other walks:
 * amending an open order, the instrument's market depth, the overview's cost document and the warning step.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp-xxhdpi")
class OrderFormJourneyTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend: BackendServer = startBackend(app)

    @After
    fun endProcess() {
        backend.stop()
        KatalogContainer.instance.definition = null
    }

    private fun orders(account: String) = synchronized(backend.state) { backend.state.all("orders") { it.str("clientAccount") == account } }

    @Test
    fun aBuyOrderIsPlacedThroughTheThreeStepsAndSigned() {
        val user = User(app)
        user.registerWithDigipass(backend)
        val account = "30012345"
        val iw = synchronized(backend.state) { backend.state.find("instruments") { it.str("name") == "Brabant Chemicals" }!!.str("iwNotation")!! }
        val before = orders(account).mapNotNull { it.str("id") }
        user.tap(backend.state.find("clientAccounts") { it.str("id") == "30067890" }!!.str("name")!!)
        user.tap(backend.state.find("clientAccounts") { it.str("id") == account }!!.str("name")!!)
        user.tap("Brabant Chemicals")
        user.tap(app.getString(R.string.hotspot_cta_summary))

        val form = user.tap(app.getString(R.string.hotspot_detail_hotspot_cta_buy_button))
        assertTrue(form.toString(), app.getString(R.string.quantity) in form && app.getString(R.string.global_please_wait) !in form)
        // The header's support and close icons read on the header's gradient.
        val icons = listOf(R.string.a11y_open_support, R.string.label_close).map { user.contrast(user.drawn(app.getString(it))) }
        assertTrue("$icons", icons.all { it >= 3.0 })
        // The header card's row: the bid, the action and the ask side by side, the ask's label and price each on one line.
        val shown = nodes(user.activity)
        val askLabel = shown.last { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == app.getString(R.string.amount_double_market) } == true }
        val ask = shown[shown.indexOf(askLabel) + 1]
        val action = user.drawn(app.getString(R.string.prices_action_submit))
        assertTrue("${ask.config} beside $action", listOf(askLabel, ask).all { it.layout().lineCount == 1 } &&
            user.drawn(askLabel).left >= action.right && user.drawn(ask).left >= user.drawn(askLabel).right)
        // The form estimates the order as soon as it loads, before a quantity is typed: the stand-in estimates nothing.
        assertTrue(form.toString(), "Field 'orderQuantity' is missing." !in form)

        // A quantity of 0 passes the first two steps; the overview is refused and the form stays on its second step.
        user.type("0")
        user.tap(app.getString(R.string.confirm))
        val refused = user.tap(app.getString(R.string.confirm))
        assertTrue(refused.toString(), app.getString(R.string.order_summary) !in refused && app.getString(R.string.order_form_validity) in refused)
        assertTrue(synchronized(backend.state) { backend.state.all("registrations") { it.str("action") == "place" } }.isEmpty())
        user.back()
        user.type("10")
        user.tap(app.getString(R.string.confirm))
        val overview = user.tap(app.getString(R.string.confirm))
        assertTrue(overview.toString(), app.getString(R.string.order_summary) in overview)
        val sign = user.tap(app.getString(R.string.order_form_overview_submit_action))
        assertTrue(sign.toString(), app.getString(R.string.sign_text) in sign)
        assertEquals(before, orders(account).mapNotNull { it.str("id") })
        user.key("13579")

        val placed = orders(account).single { it.str("id") !in before }
        assertEquals(listOf(iw, "BUY", "MARKET"), listOf("iwNotation", "side", "type").map { placed.str(it) })
        assertEquals(10.0, placed.double("quantity")!!, 0.001)
    }

    /** Modifying: the open limit order of 3 is amended to 5 from its detail, signed, and the stand-in's order changes. */
    @Test
    fun anOpenOrderIsAmendedFromItsDetailAndSigned() {
        val user = User(app)
        user.registerWithDigipass(backend)
        user.tap("Beleggingsclub De Leeuw")
        user.tap("Jan Vermeulen")
        user.tap(app.getString(R.string.home_tab_orders))
        user.tap("Lithoptics")
        val form = user.tap(app.getString(R.string.amend_order__cta))
        assertTrue(form.toString(), "590" in form && "3" in form)
        user.type("5", 1)
        user.tap(app.getString(R.string.confirm))
        val overview = user.tap(app.getString(R.string.confirm))
        assertTrue(overview.toString(), app.getString(R.string.order_summary) in overview)
        user.tap(app.getString(R.string.order_form_overview_submit_action))
        user.key("13579")

        val order = orders("30012345").single { it.str("id") == "ord-1001" }
        assertEquals(listOf("1929512", "BUY", "LIMIT"), listOf("iwNotation", "side", "type").map { order.str(it) })
        assertEquals(5.0, order.double("quantity")!!, 0.001)
        assertEquals(590.0, order.double("limit")!!, 0.001)
    }
    /** Validity: a DATE order's picker offers the weekdays up to the last day of next year, that day included. */
    @Test
    fun theDatePickerOffersTheLastDayOfNextYear() {
        val user = User(app)
        user.registerWithDigipass(backend)
        user.toBrabantChemicals()
        user.tap(app.getString(R.string.hotspot_cta_summary))
        user.tap(app.getString(R.string.hotspot_detail_hotspot_cta_buy_button))
        user.type("10")
        user.tap(app.getString(R.string.confirm))
        user.tap("DATE")
        // The date field shows no date until one is picked.
        val field = nodes(user.activity).last { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf("") }
        generateSequence(field) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        user.screen()
        val picker = (user.activity as FragmentActivity).supportFragmentManager.findFragmentByTag("datePicker") as MaterialDatePicker<*>
        @Suppress("DEPRECATION")
        val constraints = picker.requireArguments().getParcelable<CalendarConstraints>("CALENDAR_CONSTRAINTS_KEY")!!
        val last = Calendar.getInstance().apply { add(Calendar.YEAR, 1); set(Calendar.MONTH, Calendar.DECEMBER); set(Calendar.DAY_OF_MONTH, 31) }
        while (last.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || last.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) last.add(Calendar.DAY_OF_MONTH, -1)
        assertTrue(last.time.toString(), constraints.dateValidator.isValid(last.timeInMillis))
    }

    /** From home to Brabant Chemicals' page, through the accounts as the first walk goes: [account] holds it. */
    private fun User.toBrabantChemicals(account: String = "30012345"): List<String> {
        tap(backend.state.find("clientAccounts") { it.str("id") == "30067890" }!!.str("name")!!)
        tap(backend.state.find("clientAccounts") { it.str("id") == account }!!.str("name")!!)
        return tap("Brabant Chemicals")
    }

    /** The new buy order of [quantity] from the instrument page's footer to its overview (third step). */
    private fun User.toOverview(quantity: String): List<String> {
        tap(app.getString(R.string.hotspot_cta_summary))
        tap(app.getString(R.string.hotspot_detail_hotspot_cta_buy_button))
        type(quantity)
        tap(app.getString(R.string.confirm))
        return tap(app.getString(R.string.confirm)).also { assertTrue(it.toString(), app.getString(R.string.order_summary) in it) }
    }

    /** Selling: Sell on the page of an instrument the account holds opens the form on Sell; the order it registers is a sell. */
    @Test
    fun sellOnTheInstrumentPageOpensTheFormOnSell() {
        val user = User(app)
        user.registerWithDigipass(backend)
        user.toBrabantChemicals()
        user.tap(app.getString(R.string.hotspot_cta_summary))
        val form = user.tap(app.getString(R.string.hotspot_detail_hotspot_cta_sell_button))
        assertTrue(form.toString(), app.getString(R.string.data_transaction_type_sell) in form && app.getString(R.string.data_transaction_type_buy) !in form)
        user.type("10")
        user.tap(app.getString(R.string.confirm))
        val overview = user.tap(app.getString(R.string.confirm))
        assertTrue(overview.toString(), app.getString(R.string.order_summary) in overview)
        val registration = synchronized(backend.state) { backend.state.find("registrations") { it.str("type") == "ORDER" }!! }
        assertEquals(listOf("place", "SELL"), listOf("action", "side").map { registration.str(it) })
    }

    /** The market depth: the page's details action opens the order book, five levels either side of the stand-in's price. */
    @Test
    fun theInstrumentPageOpensItsMarketDepth() {
        val user = User(app)
        user.registerWithDigipass(backend)
        user.toBrabantChemicals()
        val depth = user.tap(app.getString(R.string.hotspot_watchlist__title_details))
        val price = synchronized(backend.state) { backend.state.find("instruments") { it.str("name") == "Brabant Chemicals" }!!.double("price")!! }
        fun shown(value: Double) = String.format(Locale.GERMANY, "%.2f", value)
        assertTrue(depth.toString(), app.getString(R.string.title_orderbook) in depth && "${shown(price - 0.02)} EUR" in depth && "${shown(price + 0.02)} EUR" in depth)
        assertTrue(depth.toString(), (1..5).all { shown(price - 0.02 * it) in depth && shown(price + 0.02 * it) in depth })
        // The header heads the rows' columns: the sizes at the outer edges, the prices either side of the middle.
        val prices = nodes(user.activity).filter { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == app.getString(R.string.common_price) } == true }.map { user.drawn(it) }
        assertTrue("$prices", user.drawn(app.getString(R.string.trade_pc_size).uppercase()).right <= prices.first().left &&
            user.drawn(app.getString(R.string.common_total).uppercase()).left >= prices.last().right)
    }

    /** The cost document: the overview's MiFID action downloads the registered order's ex-ante costs from the stand-in into Downloads. */
    @Test
    fun theOverviewDownloadsTheOrdersCostDocument() {
        val user = User(app)
        user.registerWithDigipass(backend)
        user.toBrabantChemicals()
        user.toOverview("10")
        // The system's part: MediaStore (absent under Robolectric) keeps the file of the new download row (one of its first) and hands it back.
        val downloads = shadowOf(app.contentResolver)
        val file = ByteArrayOutputStream()
        (1..9).map { Uri.parse("content://media/external/downloads/$it") }.forEach { row ->
            downloads.registerOutputStream(row, file)
            downloads.registerInputStreamSupplier(row) { ByteArrayInputStream(file.toByteArray()) }
        }
        val document = user.tap(app.getString(R.string.orderMifidAction))
        println("document: $document")
        val registration = synchronized(backend.state) { backend.state.find("registrations") { it.str("type") == "ORDER" }!! }
        assertEquals(listOf("place", "TO_SIGN", "10.0"), listOf("action", "status", "quantity").map { registration[it].toString().trim('"') })
        val row = downloads.insertStatements.single().contentValues
        assertTrue(row.toString(), row.getAsString("_display_name").startsWith("Mifid_order_BRCH_") && row.getAsString("relative_path") == "Download")
        // The stand-in's document of the registered order: 10 at 64,18 = 641,80 EUR, fees 4,75 EUR, as the overview said.
        val text = file.toByteArray().toString(Charsets.ISO_8859_1)
        assertTrue(text, text.startsWith("%PDF") && "BUY 10.0 Brabant Chemicals: gross 641.8 EUR, fees 4.75 EUR" in text)
    }

    /** The warning step: with less available cash than one share costs, the stand-in's form warns of the buy; acknowledged, it is signed. */
    @Test
    fun aBuyTheCashCantPayIsWarnedOfAndAcknowledged() {
        synchronized(backend.state) { backend.state.update("cashAccounts", { it.str("id") == "ca-1" }) { it.with("balance" to 40.0) } }
        val user = User(app)
        user.registerWithDigipass(backend)
        val before = orders("30012345").mapNotNull { it.str("id") }
        user.toBrabantChemicals()
        user.toOverview("1")
        val warning = user.tap(app.getString(R.string.order_form_overview_submit_action))
        // The app has no text of its own for the stand-in's INSUFFICIENT_CASH: it shows its fallback.
        assertTrue(warning.toString(), app.getString(R.string.placed_order_warning_title) in warning &&
            app.getString(R.string.commons_exceptions_errorCodes_fallbackMessage) in warning && app.getString(R.string.sign_text) !in warning)
        user.tick()
        val sign = user.tap(app.getString(R.string.submit_order_submit))
        assertTrue(sign.toString(), app.getString(R.string.sign_text) in sign)
        user.key("13579")
        val placed = orders("30012345").single { it.str("id") !in before }
        assertEquals(listOf("360114899", "BUY", "MARKET"), listOf("iwNotation", "side", "type").map { placed.str(it) })
        assertEquals(1.0, placed.double("quantity")!!, 0.001)
    }
}

/** The layout of the text this node shows, as the screen drew it. */
private fun SemanticsNode.layout(): TextLayoutResult =
    mutableListOf<TextLayoutResult>().also { config[SemanticsActions.GetTextLayoutResult].action!!(it) }.single()
