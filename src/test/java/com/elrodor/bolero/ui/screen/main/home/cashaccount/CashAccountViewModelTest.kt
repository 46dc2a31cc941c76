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
 * Job 23: the cash account overview's "available for trading", streamed for the current account as
 * AvailableForTradingCollector starts it: the cash less what the open buy orders hold.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class CashAccountViewModelTest {

    private val harness = AppHarness()

    @After
    fun tearDown() = harness.close()

    @Test
    fun availableForTradingLeavesOutOpenBuyOrders() {
        harness.logIn()
        harness.sessionProvider.setClientAccountId("30012345")
        val h = harness.handler
        val accounts = harness.accounts()
        val model = CashAccountViewModel(
            h, accounts, PortfolioProvider(Dispatchers.IO, h, accounts, SortStorage(harness.app)),
            CashAccountProvider(Dispatchers.IO, h, accounts), PermissionProvider(accounts, harness.sessionProvider),
        )

        model.fetchAvailableForTrading()

        val available = harness.await { (model.availableForTradingState.value as? NetworkDataState.Success)?.data }
        assertEquals("EUR", available.currency)
        // Seed: the open buy order ord-1001 (3 at a limit of 590.00) holds 1770.00 of the cash.
        assertEquals(1770.0, available.openBuyOrdersValue.value, 0.01)
        assertEquals(available.cashValue.value - 1770.0, available.totalValue.value, 0.01)
        assertTrue(available.totalValue.value < available.cashValue.value)
    }
}
