package com.elrodor.bolero.ui.screen.main.home.portfolio.history

import com.renratro.katalog.domain.KatalogContainer
import backend.BackendServer
import backend.double
import backend.historyRows
import backend.str
import com.elrodor.bolero.R
import java.text.NumberFormat
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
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
 * From the start: the portfolio tab's doormat opens the account's transaction history, which lists the stand-in's
 * transactions and cash movements of the account; the filter on buys keeps the buys alone, and a buy opens its detail
 * (quantity, price, gross amount and costs from the stand-in's transaction).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h1400dp-xxhdpi")
class PortfolioHistoryJourneyTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend: BackendServer = startBackend(app)

    @After
    fun endProcess() {
        backend.stop()
        KatalogContainer.instance.definition = null
    }

    /** A history row's amount as the list shows it. */
    private fun amount(value: Double, currency: String?) = String.format(Locale.GERMANY, if (value > 0) "%+,.2f %s" else "%,.2f %s", value, currency)

    @Test
    fun doormatOpensTheHistoryItsFilterAndADetail() {
        val user = User(app)
        user.registerWithDigipass(backend)
        val jan = synchronized(backend.state) { backend.state.find("clientAccounts") { it.str("id") == "30012345" }!! }
        user.tap(synchronized(backend.state) { backend.state.find("clientAccounts") { it.str("id") == "30067890" }!!.str("name")!! })
        user.tap(jan.str("name")!!)
        val rows = synchronized(backend.state) { historyRows(backend.state, jan) }
        val all = user.tap(app.getString(R.string.portfolio_doormat_transactions))
        assertTrue(all.toString(), rows.all { amount(it.double("value")!!, it.str("valueCurrency")) in all })

        user.tap(app.getString(R.string.portfolio_history_filter_txt))
        user.tap(app.getString(R.string.ia_portfolio_history_filter_general_transaction_type))
        user.tap(app.getString(R.string.data_transaction_type_buy))
        // The type choice's clear action, shown once a type is chosen, reads on the dialog header's gradient.
        val clear = user.contrast(user.drawn(app.getString(R.string.action_clear)))
        assertTrue("clear at $clear", clear >= 3.0)
        user.tap(app.getString(R.string.button_save))
        // The filter's reset action reads on the header's gradient.
        val reset = user.contrast(user.drawn(app.getString(R.string.generic_reset)))
        assertTrue("reset at $reset", reset >= 3.0)
        val buys = user.tap(app.getString(R.string.ia_portfolio_history_filter_apply_cta))
        for (row in rows) {
            assertEquals(buys.toString(), row.str("transactionType") == "BUY", amount(row.double("value")!!, row.str("valueCurrency")) in buys)
        }

        val tx = synchronized(backend.state) { backend.state.find("transactions") { it.str("id") == "tx-3" }!! }
        val row = rows.first { it.str("rowId") == "tx-3" }
        val detail = user.tap(amount(row.double("value")!!, row.str("valueCurrency")))
        val n = NumberFormat.getNumberInstance()
        val currency = tx.str("currency")
        val quantity = tx.double("quantity")!!
        val price = tx.double("price")!!
        val expected = listOf(row.str("details"), n.format(quantity), "${n.format(price)} $currency", "${n.format(quantity * price)} $currency",
            "${n.format(tx.double("fees")!!)} $currency", "${n.format(tx.double("taxes")!!)} $currency")
        assertTrue(detail.toString(), expected.all { it in detail })
    }
}
