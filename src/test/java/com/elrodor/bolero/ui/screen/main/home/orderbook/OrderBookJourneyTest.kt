package com.elrodor.bolero.ui.screen.main.home.orderbook

import backend.BackendServer
import backend.str
import com.elrodor.bolero.R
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
 * Job 30 (order book, live), from the program's start: a new user registers to the home screen and opens the
 * Orders tab; the order book the backend streams for the account in front is shown (here the account without
 * orders: the order book's empty state, and the tab's count 0).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class OrderBookJourneyTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private val backend = BackendServer()

    @After
    fun endProcess() {
        backend.stop()
        com.renratro.katalog.domain.KatalogContainer.c.a = null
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
        assertTrue(screen.toString(), screen.contains(app.getString(R.string.bolero_order_book)))
        assertTrue(screen.toString(), screen.contains(app.getString(R.string.bolero_empty_state_order_book_orders_title)))
        assertTrue(screen.toString(), screen.contains("${orders.size}"))
    }
}
