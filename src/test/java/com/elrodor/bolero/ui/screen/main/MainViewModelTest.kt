package com.elrodor.bolero.ui.screen.main

import android.app.Application
import backend.str
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.AlertNotificationsProvider
import com.elrodor.bolero.data.provider.data.AnnouncementsProvider
import com.elrodor.bolero.data.provider.data.CashAccountProvider
import com.elrodor.bolero.data.provider.data.CommunicationProvider
import com.elrodor.bolero.data.provider.data.IpoProvider
import com.elrodor.bolero.data.provider.data.KoerstProvider
import com.elrodor.bolero.data.provider.data.OrderExecutionProvider
import com.elrodor.bolero.data.provider.data.OrderProvider
import com.elrodor.bolero.data.provider.data.PortfolioProvider
import com.elrodor.bolero.data.storage.GlobalStorage
import com.elrodor.bolero.data.storage.SortStorage
import com.elrodor.bolero.onespan.provider.FingerprintProvider
import com.google.android.gms.tasks.Tasks
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.AppHarness

/**
 * The main container's view model registers the device's push token for the current
 * account (the started app has no Firebase token to send; the auto-logout runs from the start
 * in AutoLogoutJourneyTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class MainViewModelTest {

    private val harness = AppHarness()

    @After
    fun tearDown() = harness.close()

    private fun mainViewModel(accounts: AccountProvider): MainViewModel {
        val h = harness.handler
        val io = Dispatchers.IO
        return MainViewModel(
            h, GlobalStorage(harness.app), harness.sessionProvider, accounts,
            CommunicationProvider(io, h, accounts), AnnouncementsProvider(io, h, accounts), OrderProvider(io, h, accounts),
            OrderExecutionProvider(io, h, accounts), CashAccountProvider(io, h, accounts), AlertNotificationsProvider(io, h, accounts),
            harness.analytics, FingerprintProvider(harness.app), IpoProvider(io, h, accounts),
            PortfolioProvider(io, h, accounts, SortStorage(harness.app)), KoerstProvider(io, h),
        )
    }

    @Test
    fun pushTokenIsRegisteredForTheAccount() {
        harness.logIn()
        harness.sessionProvider.setClientAccountId("30012345")
        val model = mainViewModel(harness.accounts())

        model.sendPushToken(Tasks.forResult("fcm-token-1"), "30012345")

        val registered = harness.await {
            synchronized(harness.backend.state) { harness.backend.state.find("pushTokens") { it.str("clientAccount") == "30012345" } }
        }
        assertEquals("fcm-token-1", registered.str("token"))
        assertEquals(FingerprintProvider(harness.app).fingerprint("#9Ugi+=r-JuwVYOGCrDJBS+5!PBbX19IceWJY)USv(+=dgjuZVHkEdRU0JSKZ!f8"), registered.str("fingerprint"))
    }
}
