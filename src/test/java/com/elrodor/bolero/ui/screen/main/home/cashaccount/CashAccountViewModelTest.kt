package com.elrodor.bolero.ui.screen.main.home.cashaccount

import android.app.Application
import android.os.Looper
import android.provider.Settings
import com.elrodor.bolero.data.provider.PermissionProvider
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.CashAccountProvider
import com.elrodor.bolero.data.provider.data.PortfolioProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.storage.SortStorage
import com.elrodor.bolero.onespan.data.DeviceUserStorage
import com.elrodor.bolero.onespan.provider.FingerprintProvider
import com.elrodor.bolero.onespan.provider.SecureStorageProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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

    private fun <T : Any> await(what: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun availableForTradingLeavesOutOpenBuyOrders() {
        harness.logIn()
        harness.sessionProvider.setClientAccountId("30012345")
        Settings.Secure.putString(harness.app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        val h = harness.handler
        val storage = DeviceUserStorage(SecureStorageProvider(harness.app, FingerprintProvider(harness.app)), Json)
        val accounts = AccountProvider(Dispatchers.IO, h, harness.sessionProvider, storage, harness.cookieManager)
        accounts.request(true)
        await { accounts.currentAccount.value }
        val model = CashAccountViewModel(
            h, accounts, PortfolioProvider(Dispatchers.IO, h, accounts, SortStorage(harness.app)),
            CashAccountProvider(Dispatchers.IO, h, accounts), PermissionProvider(accounts, harness.sessionProvider),
        )

        model.fetchAvailableForTrading()

        val available = await { (model.availableForTradingState.value as? NetworkDataState.Success)?.data }
        assertEquals("EUR", available.currency)
        // Seed: the open buy order ord-1001 (3 at a limit of 590.00) holds 1770.00 of the cash.
        assertEquals(1770.0, available.openBuyOrdersValue.value, 0.01)
        assertEquals(available.cashValue.value - 1770.0, available.totalValue.value, 0.01)
        assertTrue(available.totalValue.value < available.cashValue.value)
    }
}
