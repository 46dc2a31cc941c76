package com.elrodor.bolero.ui.screen.main.home.cashaccount

import com.renratro.katalog.domain.KatalogContainer
import backend.BackendServer
import backend.blockedCash
import backend.cashValue
import backend.convert
import backend.double
import backend.round2
import backend.str
import com.elrodor.bolero.R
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
 * From the start: on the user's other client account, the home's cash accounts tab shows the
 * account's cash total with what is available for trading (the cash less the open buy orders), a currency's
 * balance sheet whose collateral row opens the collateral overview, its free-brokerage credits, and
 * from it the user opens a cash account in a currency the account has none in yet; the stand-in then holds it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp-xxhdpi")
class CashAccountJourneyTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend: BackendServer = startBackend(app)

    @After
    fun endProcess() {
        backend.stop()
        KatalogContainer.instance.definition = null
    }

    private fun currencies(account: String) = synchronized(backend.state) {
        backend.state.all("cashAccounts") { it.str("clientAccount") == account }.map { it.str("currency") }
    }

    @Test
    fun cashTabShowsTheTotalTheFreeBrokerageAndOpensACashAccountInAnotherCurrency() {
        val user = User(app)
        user.registerWithDigipass(backend)
        val jan = synchronized(backend.state) { backend.state.find("clientAccounts") { it.str("id") == "30012345" }!! }
        user.tap(synchronized(backend.state) { backend.state.find("clientAccounts") { it.str("id") == "30067890" }!!.str("name")!! })
        user.tap(jan.str("name")!!)
        val total = String.format(Locale.GERMANY, "%,.2f EUR", synchronized(backend.state) { backend.state.cashValue(jan) })

        val cash = user.tap(app.getString(R.string.home_tab_cash_accounts))
        // The free-brokerage tile's total reads on the tile's gradient.
        val voucherTotal = cash[cash.indexOf(app.getString(R.string.cash_account_free_brokerage)) + 2]
        val totalShown = user.contrast(user.drawn(voucherTotal))
        assertTrue("$voucherTotal at $totalShown", totalShown >= 3.0)
        assertTrue(cash.toString(), total in cash)

        // Available for trading, as the stand-in computes it: the cash, what the open buy orders hold, the rest.
        val (cashValue, openBuys) = synchronized(backend.state) {
            backend.state.cashValue(jan) to currencies("30012345").sumOf { backend.state.convert(backend.state.blockedCash(jan, it), it, "EUR") }
        }
        fun eur(value: Double) = String.format(Locale.GERMANY, "%,.2f EUR", round2(value))
        val available = user.tap(app.getString(R.string.asset_value))
        assertTrue(available.toString(), openBuys > 0 && listOf(cashValue, openBuys, cashValue - openBuys).all { eur(it) in available })
        user.tap(app.getString(R.string.bolero_o11y_close_dialog))

        // The EUR tile's balance sheet; its collateral row (the cash the open buy orders block) opens the overview.
        val balance = synchronized(backend.state) { backend.state.find("cashAccounts") { it.str("id") == "ca-1" }!!.double("balance")!! }
        val sheet = user.tap(eur(balance))
        val accounting = app.getString(R.string.bolero_cash_account_detail_balance_sheet_accounting_balance)
        assertTrue(sheet.toString(), accounting in sheet && eur(openBuys) in sheet)
        val collateral = user.tap(app.getString(R.string.bolero_cash_account_detail_balance_sheet_cash_collateral_amount))
        assertTrue(collateral.toString(), app.getString(R.string.cash_account_collateral_title) in collateral && eur(openBuys) in collateral && accounting !in collateral)
        user.back()
        user.tap(app.getString(R.string.home_tab_cash_accounts))

        // The account's free-brokerage credits.
        val voucher = synchronized(backend.state) { backend.state.find("freeBrokerage") { it.str("clientAccount") == "30012345" }!! }
        val credits = user.tap(app.getString(R.string.category_cash_optimize_cash_action))
        assertTrue(credits.toString(), credits.any { voucher.str("description")!! in it })
        // The header's calculator icon reads on the header's gradient.
        val calculator = user.contrast(user.drawn(app.getString(R.string.a11y_calculator)))
        assertTrue("calculator at $calculator", calculator >= 3.0)
        user.back()

        val offered = user.tap(app.getString(R.string.category_cash_add_cash_action))
        assertEquals(listOf("EUR", "USD"), currencies("30012345"))
        assertTrue(offered.toString(), "GBP" in offered && "CHF" in offered && "USD" !in offered)
        user.tap("GBP")
        assertEquals(listOf("EUR", "USD", "GBP"), currencies("30012345"))
    }
}
