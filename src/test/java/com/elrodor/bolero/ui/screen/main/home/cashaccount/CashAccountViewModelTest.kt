package com.elrodor.bolero.ui.screen.main.home.cashaccount

import android.app.Application
import com.elrodor.bolero.data.provider.PermissionProvider
import com.elrodor.bolero.data.provider.data.CashAccountProvider
import com.elrodor.bolero.data.provider.data.PortfolioProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.storage.SortStorage
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.AppHarness

/**
 * The cash account overview's "available for trading", streamed for the current account as
 * AvailableForTradingCollector starts it: the cash less what the open buy orders hold.
 * The free-brokerage credits the screen's refresh loads for the current account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class CashAccountViewModelTest {

    private val harness = AppHarness()

    @After
    fun tearDown() = harness.close()

    private fun model(): CashAccountViewModel {
        harness.logIn()
        harness.sessionProvider.setClientAccountId("30012345")
        val h = harness.handler
        val accounts = harness.accounts()
        return CashAccountViewModel(
            h, accounts, PortfolioProvider(Dispatchers.IO, h, accounts, SortStorage(harness.app)),
            CashAccountProvider(Dispatchers.IO, h, accounts), PermissionProvider(accounts, harness.sessionProvider),
        )
    }

    @Test
    fun availableForTradingLeavesOutOpenBuyOrders() {
        val model = model()

        model.fetchAvailableForTrading()

        val available = harness.await { (model.availableForTradingState.value as? NetworkDataState.Success)?.data }
        assertEquals("EUR", available.currency)
        // Seed: the open buy order ord-1001 (3 at a limit of 590.00) holds 1770.00 of the cash.
        assertEquals(1770.0, available.openBuyOrdersValue.value, 0.01)
        assertEquals(available.cashValue.value - 1770.0, available.totalValue.value, 0.01)
        assertTrue(available.totalValue.value < available.cashValue.value)
    }

    @Test
    fun freeBrokerageListsTheCreditsLeft() {
        val model = model()

        model.refresh(harness.signFlow("freeBrokerage"))

        val credits = harness.await { (model.freeBrokerageState.value as? NetworkDataState.Success)?.data }
        // Seed: one welcome voucher of 50.00 EUR of which 42.50 is left.
        assertEquals(listOf("fb-1"), credits.rows.map { it.rowId })
        assertEquals(42.5, credits.rows.single().remainingAmount, 0.001)
        assertEquals(42.5, credits.totalAmount, 0.001)
        assertEquals("EUR", credits.defaultClientCurrency)
    }
}
