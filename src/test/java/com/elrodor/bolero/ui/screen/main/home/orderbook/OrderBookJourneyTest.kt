package com.elrodor.bolero.ui.screen.main.home.orderbook

import backend.BackendServer
import backend.str
import com.elrodor.bolero.R
import org.junit.After
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
 * The live order book, from the program's start: a new user registers to the home screen and opens the
 * Orders tab; the order book the backend streams for the account in front is shown (here the account without
 * orders: the order book's empty state, and the tab's count 0); on the account with orders, the book's doormat opens
 * the order history and the history its filter.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp-xxhdpi")
class OrderBookJourneyTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private val backend = BackendServer()

    @After
    fun endProcess() {
        backend.stop()
        com.renratro.katalog.domain.KatalogContainer.instance.definition = null
    }

    @Test
    fun `the orders tab shows the order book of the account in front`() {
        startBackend(app, backend)
        val user = User(app)
        val home = user.registerWithDigipass(backend)
        val account = home[1]
        val orders = synchronized(backend.state) { backend.state.all("orders") { it.str("clientAccount") == account } }
        assertTrue(orders.isEmpty())

        val screen = user.tap(app.getString(R.string.home_tab_orders))
        assertTrue(screen.toString(), screen.contains(app.getString(R.string.bolero_empty_state_order_book_orders_title)))
        assertTrue(screen.toString(), screen.contains("${orders.size}"))
        assertTrue(screen.toString(), screen.contains(app.getString(R.string.order_book_doormat_title)))
    }

    /**
     * History and filter: on the account with an open order, the orders tab shows it under the book's title;
     * the doormat under the book opens the order history, which lists every order the stand-in keeps for the account
     * (the executed one too), and the history's filter button opens the filter.
     */
    @Test
    fun `the order history and its filter open from the order book's doormat`() {
        startBackend(app, backend)
        val user = User(app)
        user.registerWithDigipass(backend)
        user.tap("Beleggingsclub De Leeuw")
        user.tap("Jan Vermeulen")
        val names = synchronized(backend.state) {
            backend.state.all("orders") { it.str("clientAccount") == "30012345" }
                .map { order -> backend.state.find("instruments") { it.str("iwNotation") == order.str("iwNotation") }!!.str("name")!! }
        }
        assertTrue(names.toString(), names.size > 1)

        val book = user.tap(app.getString(R.string.home_tab_orders))
        assertTrue(book.toString(), app.getString(R.string.bolero_order_book) in book && "Lithoptics" in book)
        val history = user.tap(app.getString(R.string.order_book_doormat_orders_history))
        assertTrue(history.toString(), app.getString(R.string.screen_order_book_history_label) in history && history.containsAll(names))
        // The header's close button (the topmost button, at the header's end) reads on its circle.
        val close = nodes(user.activity).filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }.minBy { it.positionInWindow.y - it.positionInWindow.x }
        val closeShown = user.contrast(user.drawn(close))
        assertTrue("close at $closeShown", closeShown >= 3.0)
        val filter = user.tap(app.getString(R.string.btn_order_book_filter))
        assertTrue(filter.toString(), app.getString(R.string.orderbook_filter_status_label) in filter)

        // A transaction and a status chosen in the filter's dialogs: the history shows only the stand-in's matching orders;
        // reopened, the filter shows them; a reset clears them and a status chosen after it applies.
        val executed = app.getString(R.string.data_order_status_executed)
        fun choose(field: Int, option: String) {
            user.tap(app.getString(field))
            user.tap(option)
            user.tap(app.getString(R.string.button_save))
        }
        fun namesOf(status: String) = synchronized(backend.state) {
            backend.state.all("orders") { it.str("clientAccount") == "30012345" && it.str("side") == "BUY" && it.str("status") == status }
                .map { order -> backend.state.find("instruments") { it.str("iwNotation") == order.str("iwNotation") }!!.str("name")!! }
        }
        choose(R.string.orderbook_filter_transaction_label, app.getString(R.string.data_transaction_type_buy))
        choose(R.string.orderbook_filter_status_label, executed)
        val filtered = user.tap(app.getString(R.string.orderbook_filter_apply))
        assertTrue(filtered.toString(), filtered.containsAll(namesOf("EXECUTED")) && namesOf("OPEN").none { it in filtered })
        // The filter button's label and its count of the two chosen filters read on the button's fill.
        assertTrue(listOf(app.getString(R.string.btn_order_book_filter), "2").all { user.contrast(user.drawn(it)) >= 3.0 })
        val reopened = user.tap(app.getString(R.string.btn_order_book_filter))
        assertTrue(reopened.toString(), app.getString(R.string.data_transaction_type_buy) in reopened && executed in reopened)
        // The header's reset reads on the header's gradient.
        val resetShown = user.contrast(user.drawn(app.getString(R.string.general_reset)))
        assertTrue("reset at $resetShown", resetShown >= 3.0)
        val reset = user.tap(app.getString(R.string.general_reset))
        assertTrue(reset.toString(), app.getString(R.string.data_transaction_type_buy) !in reset && executed !in reset)
        choose(R.string.orderbook_filter_status_label, app.getString(R.string.data_order_status_open))
        val open = user.tap(app.getString(R.string.orderbook_filter_apply))
        assertTrue(open.toString(), open.containsAll(namesOf("OPEN")) && namesOf("EXECUTED").none { it in open })
    }
}
