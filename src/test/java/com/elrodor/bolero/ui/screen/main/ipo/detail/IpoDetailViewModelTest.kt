package com.elrodor.bolero.ui.screen.main.ipo.detail

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.responses.ipo.IpoDetailResponse
import com.elrodor.bolero.data.provider.PermissionProvider
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.IpoProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.onespan.data.DeviceUserStorage
import com.elrodor.bolero.onespan.provider.FingerprintProvider
import com.elrodor.bolero.onespan.provider.SecureStorageProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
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

/** Job 33: an IPO's detail, requested as IpoDetailScreen requests it, lets the user subscribe while it is open. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class IpoDetailViewModelTest {
    private lateinit var harness: AppHarness

    @Before
    fun setUp() { harness = AppHarness()
        android.provider.Settings.Secure.putString(harness.app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718") }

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
    fun openIpoDetailLoadsAndCanBeOrdered() {
        harness.logIn()
        harness.sessionProvider.setClientAccountId("30012345")
        val h = harness.handler
        val storage = DeviceUserStorage(SecureStorageProvider(harness.app, FingerprintProvider(harness.app)), Json)
        val accounts = AccountProvider(Dispatchers.IO, h, harness.sessionProvider, storage, harness.cookieManager)
        accounts.request(true)
        waitFor("the current account") { accounts.currentAccount.value != null }
        val model = IpoDetailViewModel(IpoProvider(Dispatchers.IO, h, accounts), PermissionProvider(accounts, harness.sessionProvider))

        model.ipoDetailJob = model.viewModelScope.launch {
            model.ipoProvider.requestDetail("990001") { model.ipoDetailState.value = it }
        }

        waitFor("the detail") { model.ipoDetailState.value !is NetworkDataState.Loading }
        val detail = (model.ipoDetailState.value as NetworkDataState.Success).data
        assertEquals(IpoDetailResponse.SubscriptionState.OPEN, detail.state)
        waitFor("the order permission") { model.hasOrderPermission.value }
        assertTrue(model.canOrder.value)
    }
}
