package com.elrodor.bolero.ui.screen.main.home.cashaccount

import com.renratro.katalog.domain.KatalogContainer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.BackendServer
import backend.double
import backend.str
import backend.with
import com.elrodor.bolero.R
import java.util.Locale
import kotlinx.serialization.json.JsonObject
import org.junit.After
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
 * From the start: on an account whose cash has all gone out (moved on the website, say), the cash tab shows the
 * cash account at zero; tapping it opens the account's movements; the list's filter button opens the filter, where a
 * transaction type from the stand-in's filter form narrows the list to its movements, and a movement opens its detail.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp-xxhdpi")
class CashHistoryJourneyTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend: BackendServer = startBackend(app)

    @After
    fun endProcess() {
        backend.stop()
        KatalogContainer.instance.definition = null
    }

    @Test
    fun theEmptiedCashAccountOpensItsMovementsTheirFilterAndAMovementsDetail() {
        val user = User(app)
        user.registerWithDigipass(backend)
        user.tap(synchronized(backend.state) { backend.state.find("clientAccounts") { it.str("id") == "30067890" }!!.str("name")!! })
        user.tap(synchronized(backend.state) { backend.state.find("clientAccounts") { it.str("id") == "30012345" }!!.str("name")!! })
        val movements = synchronized(backend.state) {
            val ids = backend.state.all("cashAccounts") { it.str("clientAccount") == "30012345" }.mapNotNull { it.str("id") }
            ids.forEach { id -> backend.state.update("cashAccounts", { it.str("id") == id }) { it.with("balance" to 0.0) } }
            backend.state.all("cashMovements") { it.str("cashAccount") in ids }
        }
        backend.publish()

        val cash = user.tap(app.getString(R.string.home_tab_cash_accounts))
        assertTrue(cash.toString(), "0,00" in cash)
        val history = user.tap("EUR", 0)
        val amounts = movements.map { String.format(Locale.GERMANY, "%,.2f", Math.abs(it.double("amount")!!)) }
        assertTrue(history.toString(), app.getString(R.string.cash_account_history_header_title) in history && amounts.all { a -> history.any { a in it } })
        // Every movement's row lies below the top bar (the header row that holds the title), the newest too.
        fun rowsBelowTheBar(shown: List<JsonObject>) {
            fun says(text: String) = nodes(user.activity).filter { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text in it.text } }
            val bar = user.drawn(generateSequence(says(app.getString(R.string.cash_account_history_header_title)).last()) { it.parent }
                .first { it.config.getOrNull(SemanticsProperties.IsTraversalGroup) == true })
            shown.map { String.format(Locale.GERMANY, "%,.2f", Math.abs(it.double("amount")!!)) }.forEach { amount ->
                says(amount).forEach { n -> val row = user.drawn(generateSequence(n) { it.parent }.first { SemanticsActions.OnClick in it.config }); assertTrue("$amount at $row under $bar", row.top >= bar.bottom) }
            }
        }
        rowsBelowTheBar(movements)

        // The list's filter button: the transaction type BUY, one of the stand-in's filter form, leaves the buy alone.
        user.tap(app.getString(R.string.filters))
        // An amount brings up the filter's reset, which reads on the header's gradient (and clears the amount again).
        user.type("1", 0)
        val reset = user.contrast(user.drawn(app.getString(R.string.reset)))
        assertTrue("reset at $reset", reset >= 3.0)
        user.tap(app.getString(R.string.reset))
        user.tap(app.getString(R.string.cash_account_history_filter_reference))
        user.tap(app.getString(R.string.data_transaction_type_buy))
        // A type alone, with no amount, brings up the reset too.
        val typed = user.tap(app.getString(R.string.button_save))
        assertTrue(typed.toString(), app.getString(R.string.reset) in typed)
        val filtered = user.tap(app.getString(R.string.cash_account_history_filter_title))
        val (buys, others) = movements.partition { it.str("transactionId") != null }
        fun shown(m: JsonObject) = filtered.any { String.format(Locale.GERMANY, "%,.2f", Math.abs(m.double("amount")!!)) in it }
        assertTrue(filtered.toString(), buys.isNotEmpty() && others.isNotEmpty() && buys.all(::shown) && others.none(::shown))
        rowsBelowTheBar(buys)

        // The buy's movement opens its detail, the transaction the stand-in holds behind it.
        val buy = synchronized(backend.state) { backend.state.find("transactions") { it.str("id") == movements.first { m -> m.str("transactionId") != null }.str("transactionId") }!! }
        val detail = user.tap(buy.str("type")!!)
        val paid = listOf("price", "fees", "taxes").map { String.format(Locale.GERMANY, "%,.2f %s", buy.double(it)!!, buy.str("currency")) }
        assertTrue(detail.toString(), app.getString(R.string.delta_common_details) in detail && paid.all { it in detail })
        // The transaction's value date is captioned as such.
        assertTrue(detail.toString(), app.getString(R.string.value_date) in detail && app.getString(R.string.delta_order_amount) !in detail)
    }
}
