package com.elrodor.bolero.ui.screen.main.home.dialog.account

import android.app.Application
import com.elrodor.bolero.onespan.model.DeviceUser
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.AppHarness

/** Switching to another client account makes it the current one and keeps it as the device user's default. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class AccountSwitcherViewModelTest {
    private val harness = AppHarness()

    @After
    fun tearDown() = harness.close()

    @Test
    fun switchedAccountBecomesCurrentAndIsStoredAsDefault() {
        val storage = harness.deviceUsers
        runBlocking { storage.store(DeviceUser("jvermeulen", defaultAccountId = "30012345")) }
        harness.logIn()
        harness.sessionProvider.setClientAccountId("30012345")
        val model = AccountSwitcherViewModel(harness.accounts())
        val club = harness.await {
            (model.accountProvider.state.value as? NetworkDataState.Success)?.data?.firstOrNull { it.rowId == "30067890" }
        }

        model.accountProvider.switchAccount(club)

        harness.waitFor("the club account as the current one") { model.accountProvider.currentAccount.value?.rowId == "30067890" }
        val stored = runBlocking { storage.getUser("jvermeulen") }!!
        assertEquals("30067890", stored.defaultAccountId)
        assertEquals("Beleggingsclub De Leeuw", stored.userName)
    }
}
