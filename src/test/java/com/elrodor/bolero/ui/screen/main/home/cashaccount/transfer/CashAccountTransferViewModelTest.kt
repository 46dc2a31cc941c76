package com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer

import backend.str
import com.elrodor.bolero.data.provider.PermissionProvider
import com.elrodor.bolero.data.provider.data.PortfolioProvider
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.storage.SortStorage
import com.elrodor.bolero.ui.navigation.navigator.SignNavigator
import com.elrodor.bolero.ui.screen.ScreenControls
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.AppHarness
import testing.DialogHostApplication
import testing.signFlowWithDialogs

/**
 * A transfer out above the cash that can leave the account is refused by the server with a message and the
 * form stays open (the signed transfer itself is walked from the start in CashMoneyJourneyTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = DialogHostApplication::class)
class CashAccountTransferViewModelTest {

    private val harness = AppHarness()

    @After
    fun tearDown() = harness.close()

    private fun model(controls: ScreenControls): CashAccountTransferViewModel {
        val h = harness.handler
        val accounts = harness.accounts()
        return CashAccountTransferViewModel(
            h, PermissionProvider(accounts, harness.sessionProvider), accounts,
            PortfolioProvider(Dispatchers.IO, h, accounts, SortStorage(harness.app)),
        ).apply {
            screenControls = controls
            navigator = SignNavigator(controls)
        }
    }

    @Test
    fun aTransferAboveTheTransferableCashIsRefusedWithAMessage() {
        harness.logIn()
        harness.sessionProvider.setClientAccountId("30012345")
        val controls = harness.signFlowWithDialogs("transfer")
        val model = model(controls)
        model.fetchExternal(false)
        model.initCashOut()
        val external = harness.await { (model.cashOutState.value as? NetworkDataState.Success)?.data }
        harness.await { (model.balanceState.value as? NetworkDataState.Success)?.data }

        // Seed: 4250.75 EUR, of which the open buy order ord-1001 holds 1770.00.
        model.prepareCashOut(external.single(), "4000", "")

        harness.waitFor("the error message") { controls.messageController.messages.any { it is BoleroMessage.Error } }
        assertEquals("transfer", controls.navController.currentBackStackEntry?.destination?.route)
        assertEquals(0, synchronized(harness.backend.state) { harness.backend.state.all("registrations") { it.str("action") == "transfer" }.size })
    }
}
