package com.elrodor.bolero.ui.screen.main.settings.sqm

import android.app.Application
import android.webkit.WebView
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import backend.str
import backend.with
import com.elrodor.bolero.data.model.responses.sqm.SqmTokenResponse
import com.elrodor.bolero.data.provider.ContractsProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.screen.main.settings.optioncontract.OptionContractViewModel
import com.elrodor.bolero.ui.screen.main.sqm.SqmJsHandler
import com.elrodor.bolero.ui.screen.main.sqm.SqmViewModel
import com.elrodor.bolero.ui.screen.main.sqm.SqmWebViewSetup
import kotlin.jvm.internal.Ref
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.AppHarness

/**
 * The option contract shows as signed when the current account's contracts say so; the SQM intro loads the
 * questionnaire's contract text; the SQM screen gets a token for the current account (the one the server issued to
 * that account) with the account's person; the page's bridge ignores plain string or number messages and answers a
 * bootstrap message.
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

        // The SQM web view as the screen sets it up. The page posts JSON.stringify(event.data), also for a plain string
        // or number: those are dropped without an exception escaping the bridge; a bootstrap message is answered.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val nav = NavHostController(activity).apply { navigatorProvider.addNavigator(ComposeNavigator()) }
        val controls = harness.controls(activity, nav)
        val webView = WebView(activity)
        SqmWebViewSetup(Ref.ObjectRef(), sqm, token, "30012345", null, controls, "sqm", mutableStateOf("sqm"), controls.resources)
            .invoke(webView)
        val bridge = shadowOf(webView).getJavascriptInterface("android") as SqmJsHandler
        bridge.onMessageReceived("\"hello\"")
        bridge.onMessageReceived("42")
        harness.waitFor("the main looper") { true }
        assertNull(shadowOf(webView).lastEvaluatedJavascript)
        bridge.onMessageReceived("""{"eventName":"bootstrap","subscriberId":"sub-1"}""")
        val answer = harness.await { shadowOf(webView).lastEvaluatedJavascript }
        assertTrue(answer, answer.contains("sub-1") && answer.contains(token.token))
    }

    /**
     * Closing the questionnaire of an order's SQM topics moves the page on to the next topic's order page; closing
     * the last one (or the only one) leaves the screen, back to where it was opened from.
     */
    @Test
    fun closeMovesOnToTheNextTopicAndLeavesAfterTheLast() {
        val sqm = SqmViewModel(harness.handler, harness.accounts(load = false), harness.json)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val nav = NavHostController(activity).apply { navigatorProvider.addNavigator(ComposeNavigator()) }
        nav.graph = nav.createGraph(startDestination = "order") {
            composable("order") {}
            composable("sqm") {}
        }
        nav.navigate("sqm")
        val controls = harness.controls(activity, nav)
        val webView = WebView(activity)
        val url = mutableStateOf("sqm/order/options")
        SqmWebViewSetup(Ref.ObjectRef(), sqm, SqmTokenResponse("sqm-token", "Jan Vermeulen"), "30012345",
            listOf("options", "futures"), controls, "sqm", url, controls.resources).invoke(webView)
        val bridge = shadowOf(webView).getJavascriptInterface("android") as SqmJsHandler

        bridge.onMessageReceived("""{"eventName":"close"}""")
        harness.waitFor("the next topic's page") { url.value == "sqm/order/futures" }
        assertEquals("sqm", nav.currentDestination?.route)
        bridge.onMessageReceived("""{"eventName":"confirmAndClose"}""")
        harness.waitFor("the screen to close") { nav.currentDestination?.route == "order" }
    }
}
