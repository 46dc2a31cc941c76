package com.elrodor.bolero.ui.screen.main.ipo.detail

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.responses.ipo.IpoDetailResponse
import com.elrodor.bolero.data.provider.PermissionProvider
import com.elrodor.bolero.data.provider.data.IpoProvider
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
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
    fun setUp() { harness = AppHarness() }

    @After
    fun tearDown() = harness.close()

    @Test
    fun openIpoDetailLoadsAndCanBeOrdered() {
        harness.logIn()
        harness.sessionProvider.setClientAccountId("30012345")
        val h = harness.handler
        val accounts = harness.accounts()
        val model = IpoDetailViewModel(IpoProvider(Dispatchers.IO, h, accounts), PermissionProvider(accounts, harness.sessionProvider))

        model.ipoDetailJob = model.viewModelScope.launch {
            model.ipoProvider.requestDetail("990001") { model.ipoDetailState.value = it }
        }

        harness.waitFor("the detail") { model.ipoDetailState.value !is NetworkDataState.Loading }
        val detail = (model.ipoDetailState.value as NetworkDataState.Success).data
        assertEquals(IpoDetailResponse.SubscriptionState.OPEN, detail.state)
        harness.waitFor("the order permission") { model.hasOrderPermission.value }
        assertTrue(model.canOrder.value)
    }
}
