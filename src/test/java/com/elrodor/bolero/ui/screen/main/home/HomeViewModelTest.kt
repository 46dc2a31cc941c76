package com.elrodor.bolero.ui.screen.main.home

import android.app.Application
import android.os.Looper
import android.provider.Settings
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.CashAccountProvider
import com.elrodor.bolero.data.provider.data.OrderProvider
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
 * Job 19: the home overview's live summary, streamed for the current account as RequestSummary and
 * PortfolioSummaryCollector start it, computed by the stand-in from the account's positions and cash.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class HomeViewModelTest {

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
    fun summaryStreamsTheAccountTotals() {
        harness.logIn()
        harness.sessionProvider.setClientAccountId("30012345")
        Settings.Secure.putString(harness.app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        val h = harness.handler
        val storage = DeviceUserStorage(SecureStorageProvider(harness.app, FingerprintProvider(harness.app)), Json)
        val accounts = AccountProvider(Dispatchers.IO, h, harness.sessionProvider, storage, harness.cookieManager)
        accounts.request(true)
        await { accounts.currentAccount.value }
        val model = HomeViewModel(
            h, accounts, CashAccountProvider(Dispatchers.IO, h, accounts),
            PortfolioProvider(Dispatchers.IO, h, accounts, SortStorage(harness.app)), OrderProvider(Dispatchers.IO, h, accounts),
        )
        assertTrue(model.summaryState is NetworkDataState.Loading)

        model.requestSummary()

        val summary = await { (model.summaryState as? NetworkDataState.Success)?.data }
        assertEquals("EUR", summary.currency)
        // The total is the positions' value plus the cash, as the stand-in computes it from its state.
        assertTrue(summary.securitiesValue.value > 0.0)
        assertEquals(summary.securitiesValue.value + summary.cashValue.value, summary.totalValue.value, 0.01)
    }
}
