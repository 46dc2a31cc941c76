package com.elrodor.bolero.ui.screen.main.home.orderbook.detail

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
import start.registerWithDigipass
import start.startBackend

/**
 * An order's detail and its signed cancel, from the start: a new user registers, switches to the account with an
 * open order, opens it from the Orders tab and sees its detail as the stand-in keeps it; cancels it, confirms, signs
 * with the PIN; the stand-in's order is cancelled, the detail no longer offers to cancel and the order book is empty.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp-xxhdpi")
class OrderDetailJourneyTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend: BackendServer = startBackend(app)

    @After
    fun endProcess() {
        backend.stop()
        KatalogContainer.instance.definition = null
    }

    private fun order(id: String) = synchronized(backend.state) { backend.state.find("orders") { it.str("id") == id }!! }

    @Test
    fun anOpenOrdersDetailIsShownAndTheOrderIsCancelledOnceSigned() {
        val user = User(app)
        user.registerWithDigipass(backend)
        user.tap("Beleggingsclub De Leeuw")
        user.tap("Jan Vermeulen")
        val book = user.tap(app.getString(R.string.home_tab_orders))
        assertTrue(book.toString(), "Lithoptics" in book)

        val detail = user.tap("Lithoptics")
        val order = order("ord-1001")
        assertTrue(detail.toString(), detail.contains(app.getString(R.string.orderbook_order_detail_title)) &&
            order.str("id") in detail && "3" in detail && "590" in detail && "1.770,00 EUR" in detail)
        // The instrument's name heads the detail below the top bar (the header row that holds the title), not under it.
        fun shown(text: String) = nodes(user.activity).filter { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        val bar = user.drawn(generateSequence(shown(app.getString(R.string.orderbook_order_detail_title)).single()) { it.parent }
            .first { it.config.getOrNull(SemanticsProperties.IsTraversalGroup) == true })
        val name = user.drawn(shown("Lithoptics").minBy { it.boundsInWindow.top })
        assertTrue("$name under $bar", name.top >= bar.bottom)
        // The header's title reads on the header's gradient.
        val title = user.contrast(user.drawn(app.getString(R.string.orderbook_order_detail_title)))
        assertTrue("title at $title", title >= 3.0)

        val confirm = user.tap(app.getString(R.string.cancel_order))
        assertTrue(confirm.toString(), confirm.count { it == app.getString(R.string.order_delete_confirm) } == 2)
        val sign = user.tap(app.getString(R.string.order_delete_confirm))
        assertTrue(sign.toString(), app.getString(R.string.sign_text) in sign)
        assertEquals("OPEN", order("ord-1001").str("status"))

        val after = user.key("13579")
        assertEquals("CANCELLED", order("ord-1001").str("status"))
        assertTrue(after.toString(), "ord-1001" in after && app.getString(R.string.cancel_order) !in after)

        val emptyBook = user.back()
        assertFalse(emptyBook.toString(), "Lithoptics" in emptyBook)
        assertTrue(emptyBook.toString(), "0" in emptyBook)
    }
}
