@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.screen.main.hotspot.history

import android.app.Application
import com.elrodor.bolero.data.model.responses.hotspot.HotspotHistoryResponse
import com.elrodor.bolero.data.provider.data.PortfolioProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.storage.SortStorage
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
 * The history of a position lists its transactions with their totals (price times quantity plus fees and
 * taxes); a position of another client account ends in the error state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class HotspotHistoryViewModelTest {
    private lateinit var harness: AppHarness

    @Before
    fun setUp() {
        harness = AppHarness()
    }

    @After
    fun tearDown() = harness.close()

    @Test
    fun positionHistoryListsItsTransactions() {
        harness.logIn()
        harness.sessionProvider.setClientAccountId("30012345")
        val h = harness.handler
        val accounts = harness.accounts(load = false)
        accounts.request(true)
        harness.waitFor("the account") { accounts.currentAccount.value != null }
        val portfolio = PortfolioProvider(Dispatchers.IO, h, accounts, SortStorage(harness.app))

        val history = HotspotHistoryViewModel(h, accounts, portfolio)
        history.fetchHistory("pos-1")
        harness.waitFor("the history") { history.networkState.value !is NetworkDataState.Loading }
        assertTrue(history.networkState.value is NetworkDataState.Success)
        val row = history.items.single() as HotspotHistoryResponse.Row
        assertEquals("tx-1", row.transactionId)
        assertEquals("BUY", row.action)
        assertEquals(3523.76f, row.totalValue, 0.001f)
        assertTrue(history.pagination.lastPageLoaded)

        val other = HotspotHistoryViewModel(h, accounts, portfolio)
        other.fetchHistory("pos-4")
        harness.waitFor("the error") { other.networkState.value !is NetworkDataState.Loading }
        assertTrue(other.networkState.value is NetworkDataState.Error)
        assertTrue(other.items.isEmpty())
    }
}
