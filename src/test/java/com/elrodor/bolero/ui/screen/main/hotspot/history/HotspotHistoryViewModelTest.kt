@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.screen.main.hotspot.history

import android.app.Application
import android.os.Looper
import android.provider.Settings
import com.elrodor.bolero.data.model.responses.hotspot.HotspotHistoryResponse
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.PortfolioProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.storage.SortStorage
import com.elrodor.bolero.onespan.data.DeviceUserStorage
import com.elrodor.bolero.onespan.provider.FingerprintProvider
import com.elrodor.bolero.onespan.provider.SecureStorageProvider
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.AppHarness

/**
 * Job 36: the history of a position lists its transactions with their totals (price times quantity plus fees and
 * taxes); a position of another client account ends in the error state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class HotspotHistoryViewModelTest {
    private lateinit var harness: AppHarness

    @Before
    fun setUp() {
        harness = AppHarness()
        Settings.Secure.putString(harness.app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
    }

    @After
    fun tearDown() = harness.close()

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
    }

    @Test
    fun positionHistoryListsItsTransactions() {
        harness.logIn()
        harness.sessionProvider.setClientAccountId("30012345")
        val h = harness.handler
        val storage = DeviceUserStorage(SecureStorageProvider(harness.app, FingerprintProvider(harness.app)), harness.json)
        val accounts = AccountProvider(Dispatchers.IO, h, harness.sessionProvider, storage, harness.cookieManager)
        accounts.request(true)
        waitFor("the account") { accounts.currentAccount.value != null }
        val portfolio = PortfolioProvider(Dispatchers.IO, h, accounts, SortStorage(harness.app))

        val history = HotspotHistoryViewModel(h, accounts, portfolio)
        history.fetchHistory("pos-1")
        waitFor("the history") { history.networkState.value !is NetworkDataState.Loading }
        assertTrue(history.networkState.value is NetworkDataState.Success)
        val row = history.items.single() as HotspotHistoryResponse.Row
        assertEquals("tx-1", row.transactionId)
        assertEquals("BUY", row.action)
        assertEquals(3523.76f, row.totalValue, 0.001f)
        assertTrue(history.pagination.lastPageLoaded)

        val other = HotspotHistoryViewModel(h, accounts, portfolio)
        other.fetchHistory("pos-4")
        waitFor("the error") { other.networkState.value !is NetworkDataState.Loading }
        assertTrue(other.networkState.value is NetworkDataState.Error)
        assertTrue(other.items.isEmpty())
    }
}
