package com.elrodor.bolero.ui.screen.main.home.cashaccount

import com.renratro.katalog.domain.KatalogContainer
import backend.BackendServer
import backend.convert
import backend.double
import backend.incomingOgm
import backend.round2
import backend.str
import com.elrodor.bolero.R
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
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
 * From the start, on the user's own client account (EUR and USD cash): from the cash accounts tab
 * the user converts EUR into USD, the amount typed to sell filling in the one bought, and signs it with the
 * PIN, after an amount above the balance is refused and, on the sign screen, a wrong PIN; and transfers money out to the linked account: the money-in tab shows the structured reference,
 * an amount above the transferable cash can't be sent, the signed transfer shows as pending.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp-xxhdpi")
class CashMoneyJourneyTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend: BackendServer = startBackend(app)

    @After
    fun endProcess() {
        backend.stop()
        KatalogContainer.instance.definition = null
    }

    private fun balance(currency: String) = synchronized(backend.state) {
        backend.state.find("cashAccounts") { it.str("clientAccount") == "30012345" && it.str("currency") == currency }!!.double("balance")!!
    }

    private fun User.toOwnCashAccounts(): List<String> {
        registerWithDigipass(backend)
        tap(synchronized(backend.state) { backend.state.find("clientAccounts") { it.str("id") == "30067890" }!!.str("name")!! })
        tap(synchronized(backend.state) { backend.state.find("clientAccounts") { it.str("id") == "30012345" }!!.str("name")!! })
        return tap(app.getString(R.string.home_tab_cash_accounts))
    }

    @Test
    fun convertsEurToUsdSignedWithThePin() {
        val user = User(app)
        user.toOwnCashAccounts()
        val eur = balance("EUR")
        val usd = balance("USD")
        user.tap(app.getString(R.string.buy_sell_action))
        // The empty amounts' "0" hint reads on the field.
        val hint = user.contrast(user.drawn("0"))
        assertTrue("hint at $hint", hint >= 3.0)

        user.type("9000", 0)
        val refused = user.tap(app.getString(R.string.cash_accounts_convert_action))
        assertTrue(refused.toString(), "Insufficient balance." in refused)

        // The buy field takes the amount the stand-in converts the typed one into.
        val typed = user.type("100", 0)
        val converted = DecimalFormat("#,##0.##", DecimalFormatSymbols(Locale.GERMANY)).format(synchronized(backend.state) { round2(backend.state.convert(100.0, "EUR", "USD")) })
        assertTrue(typed.toString(), converted in typed)
        user.tap(app.getString(R.string.cash_accounts_convert_action))
        // A wrong PIN is refused and nothing is converted; the right one on the same sign screen signs.
        val wrong = user.key("24680")
        assertTrue(wrong.toString(), app.getString(R.string.sign_text) in wrong && wrong.any { "(INCORRECT_PIN)" in it })
        // The close button above the message reads on the light sign screen, and below on the cash tab's gradient.
        val closeOnSign = user.contrast(user.drawn(app.getString(R.string.bolero_o11y_close_dialog)))
        assertTrue("close on the sign screen at $closeOnSign", closeOnSign >= 3.0)
        assertEquals(eur, balance("EUR"), 0.001)
        val cash = user.key("13579")
        val usdAfter = round2(usd + synchronized(backend.state) { backend.state.convert(100.0, "EUR", "USD") })
        assertEquals(round2(eur - 100), balance("EUR"), 0.001)
        assertEquals(usdAfter, balance("USD"), 0.001)
        assertTrue(cash.toString(), app.getString(R.string.cash_account_currency_convert_submitted) in cash)
        val closeOnTab = user.contrast(user.drawn(app.getString(R.string.bolero_o11y_close_dialog)))
        assertTrue("close on the cash tab at $closeOnTab", closeOnTab >= 3.0)
        assertTrue(cash.toString(), String.format(Locale.GERMANY, "%,.2f EUR", eur - 100) in cash)
        assertTrue(cash.toString(), String.format(Locale.GERMANY, "%,.2f USD", usdAfter) in cash)
    }

    @Test
    fun transfersMoneyOutSignedAndPending() {
        val user = User(app)
        user.toOwnCashAccounts()
        val eur = balance("EUR")
        val moneyIn = user.tap(app.getString(R.string.add_funds_action_title))
        val ogm = incomingOgm("30012345")
        assertTrue(moneyIn.toString(), "+++${ogm.take(3)}/${ogm.substring(3, 7)}/${ogm.substring(7)}+++" in moneyIn)

        user.tap(app.getString(R.string.cash_transfer_tab_money_out))
        // The amount's trailing currency reads on the field.
        val currency = user.contrast(user.drawn("EUR"))
        assertTrue("EUR at $currency", currency >= 3.0)
        val tooMuch = user.type("99999", 0)
        assertTrue(tooMuch.toString(), app.getString(R.string.cash_transfer_cash_out_amount_exceeds_validation) in tooMuch)
        assertTrue(runCatching { user.tap(app.getString(R.string.cta_continue)) }.isFailure)

        user.type("250", 0)
        user.type("Savings", 1)
        user.tap(app.getString(R.string.cta_continue))
        val signed = user.key("13579")
        assertEquals(round2(eur - 250), balance("EUR"), 0.001)
        val pending = synchronized(backend.state) { backend.state.all("cashTransfers") { it.str("clientAccount") == "30012345" && it.str("status") == "PENDING" } }
        assertEquals(listOf(250.0), pending.map { it.double("amount") })
        assertTrue(signed.toString(), app.getString(R.string.cash_account_portfolio_selection_details_message, pending.size.toString()) in signed)
    }
}
