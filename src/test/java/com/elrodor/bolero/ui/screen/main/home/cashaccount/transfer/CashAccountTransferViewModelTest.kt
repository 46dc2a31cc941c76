package com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer

import androidx.navigation.toRoute
import backend.double
import backend.str
import com.elrodor.bolero.data.model.local.sign.AuthorizationType
import com.elrodor.bolero.data.provider.PermissionProvider
import com.elrodor.bolero.data.provider.data.PortfolioProvider
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.storage.SortStorage
import com.elrodor.bolero.ui.navigation.navigator.SignNavigator
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.shared.SharedDestination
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
 * Job 26: the transfer screen. Cash in shows the structured communication to quote; cash out lists the linked
 * external accounts, the transferable balance and the pending transfers, and a transfer out is registered for
 * signing and opens the sign screen (CASH_ACCOUNT); one above the cash that can leave the account is refused with a
 * message and the form stays open.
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
    fun aTransferOutIsRegisteredForSigning() {
        harness.logIn()
        harness.sessionProvider.setClientAccountId("30012345")
        val controls = harness.signFlowWithDialogs("transfer")
        val nav = controls.navController
        val model = model(controls)

        model.fetchExternal(false)
        model.initCashOut()

        // Account 30012345: ten digits 0030012345 and their check 60 (30012345 mod 97).
        assertEquals("+++003/0012/34560+++", harness.await { (model.externalState.value as? NetworkDataState.Success)?.data })
        val external = harness.await { (model.cashOutState.value as? NetworkDataState.Success)?.data }
        assertEquals(listOf("BE43068999999501"), external.map { it.account })
        assertEquals(0, harness.await { (model.portfolioState.value as? NetworkDataState.Success)?.data }.rows.size)
        val balance = harness.await { (model.balanceState.value as? NetworkDataState.Success)?.data }
        assertEquals("EUR", balance.defaultClientCurrency)

        model.prepareCashOut(external.single(), "250", "savings")

        harness.waitFor("the sign screen") { nav.currentBackStackEntry?.destination?.route != "transfer" }
        val sign = nav.currentBackStackEntry!!.toRoute<SharedDestination.Sign>()
        assertEquals(AuthorizationType.CASH_ACCOUNT, sign.authorizationType)
        val state = harness.backend.state
        val registration = synchronized(state) { state.find("registrations") { it.str("registrationId") == sign.registrationId }!! }
        assertEquals(listOf("transfer", "BE43068999999501", "EUR", "savings", "TO_SIGN"),
            listOf("action", "externalAccount", "currency", "comment", "status").map { registration.str(it) })
        assertEquals(250.0, registration.double("amount")!!, 0.001)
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
