package com.elrodor.bolero.ui.screen.main.home.cashaccount.history

import android.app.Application
import android.os.Looper
import android.provider.Settings
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.onespan.data.DeviceUserStorage
import com.elrodor.bolero.onespan.provider.FingerprintProvider
import com.elrodor.bolero.onespan.provider.SecureStorageProvider
import com.elrodor.bolero.ui.screen.main.home.cashaccount.history.filter.CashAccountHistoryFilterBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.AppHarness

/** The cash movements history with a filter applied: only the matching movements of the account come back. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class CashAccountHistoryViewModelTest {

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
    fun filteredHistoryKeepsOnlyMatchingMovements() {
        harness.logIn()
        harness.sessionProvider.setClientAccountId("30012345")
        Settings.Secure.putString(harness.app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        val storage = DeviceUserStorage(SecureStorageProvider(harness.app, FingerprintProvider(harness.app)), Json)
        val accounts = AccountProvider(Dispatchers.IO, harness.handler, harness.sessionProvider, storage, harness.cookieManager)
        accounts.request(true)
        await { accounts.currentAccount.value }
        val model = CashAccountHistoryViewModel(harness.handler, accounts)
        // The filter screen's transaction type field (FilterFieldSetter field 0); the seeded account has a
        // DEPOSIT (mv-1) and a BUY (mv-2).
        model.filterBuilder = CashAccountHistoryFilterBuilder().apply { counterpartyText.value = "DEPOSIT" }

        model.fetchHistory()

        val rows = await { (model.historyState.value as? NetworkDataState.Success)?.data }
        assertEquals(listOf("mv-1"), rows.map { it.movementId })
        assertEquals(2500.0, rows.single().amount.value, 0.001)
        assertEquals(true, model.paginationState.value.lastPageLoaded)
    }
}
