package com.elrodor.bolero.ui.screen.main.home.cashaccount.collateral

import android.app.Application
import android.os.Looper
import android.provider.Settings
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountCollateralResponse
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.onespan.data.DeviceUserStorage
import com.elrodor.bolero.onespan.provider.FingerprintProvider
import com.elrodor.bolero.onespan.provider.SecureStorageProvider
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

/** The collateral screen's model: cash held back by the account's open buy orders, as the backend computes it. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class CashAccountCollateralViewModelTest {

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
    fun collateralShowsCashBlockedByOpenBuyOrders() {
        harness.logIn()
        harness.sessionProvider.setClientAccountId("30012345")
        Settings.Secure.putString(harness.app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        val storage = DeviceUserStorage(SecureStorageProvider(harness.app, FingerprintProvider(harness.app)), Json)
        val accounts = AccountProvider(Dispatchers.IO, harness.handler, harness.sessionProvider, storage, harness.cookieManager)
        accounts.request(true)
        await { accounts.currentAccount.value }
        val model = CashAccountCollateralViewModel(harness.handler, accounts)

        model.fetchCollateral()

        val data = await { (model.state.value as? NetworkDataState.Success)?.data }
        // Seeded open BUY ord-1001: 3 x limit 590 EUR.
        assertEquals(listOf(CashAccountCollateralResponse.Row(1770.0, "EUR", "Euro")), data.rows)
        assertEquals(1770.0, data.totalBlockedCash, 0.001)
        assertEquals("EUR", data.defaultClientCurrency)
    }
}
