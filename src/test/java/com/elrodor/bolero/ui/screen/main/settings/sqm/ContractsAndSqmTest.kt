package com.elrodor.bolero.ui.screen.main.settings.sqm

import android.app.Application
import backend.str
import backend.with
import com.elrodor.bolero.data.provider.ContractsProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.screen.main.settings.optioncontract.OptionContractViewModel
import com.elrodor.bolero.ui.screen.main.sqm.SqmViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.AppHarness

/**
 * Job 52: the option contract shows as signed when the current account's contracts say so; the SQM intro loads the
 * questionnaire's contract text; the SQM screen gets a token for the current account (the one the server issued to
 * that account) with the account's person.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ContractsAndSqmTest {
    private val harness = AppHarness()
    private val backend = harness.backend

    @After
    fun tearDown() = harness.close()

    @Test
    fun optionContractSqmIntroAndToken() {
        synchronized(backend.state) {
            backend.state.update("clientAccounts", { it.str("id") == "30012345" }) { it.with("contracts" to mapOf("options" to "OK")) }
        }
        harness.logIn()
        harness.sessionProvider.setClientAccountId("30012345")
        val accounts = harness.accounts()

        val option = OptionContractViewModel(ContractsProvider(accounts))
        harness.waitFor("the signed option contract") { option.contractSigned.value }

        val intro = SqmIntroViewModel(harness.handler, accounts)
        val contract = harness.await { (intro.state.value as? NetworkDataState.Success)?.data }
        assertEquals("contract-mifidsqm", contract.contractId)
        assertEquals(listOf("Why we ask"), contract.steps.map { it.title })

        val sqm = SqmViewModel(harness.handler, accounts, harness.json)
        sqm.refreshCallback = {}
        val token = harness.await { (sqm.tokenRequestState.value as? NetworkDataState.Success)?.data }
        assertEquals("Jan Vermeulen", token.person)
        val issued = synchronized(backend.state) { backend.state.find("sqmTokens") { it.str("token") == token.token } }
        assertEquals("30012345", issued?.str("clientAccount"))
    }
}
