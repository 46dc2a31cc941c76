package com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies

import android.os.Looper
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.toRoute
import backend.double
import backend.str
import com.elrodor.bolero.data.model.local.sign.AuthorizationType
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.screen.shared.SharedDestination
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import testing.AppHarness
import testing.DialogHostApplication
import testing.signFlowWithDialogs

/**
 * Job 25: converting money between two cash accounts. The form starts on EUR to USD with the current rate, an
 * amount typed on the from side is converted at that rate, and submitting registers the conversion for signing
 * and opens the sign screen (CASH_ACCOUNT); nothing moves before it is signed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = DialogHostApplication::class)
class CashAccountConvertViewModelTest {

    private val harness = AppHarness()

    @After
    fun tearDown() = harness.close()

    @Test
    fun aConversionIsPricedThenRegisteredForSigning() {
        harness.logIn()
        harness.sessionProvider.setClientAccountId("30012345")
        val accounts = harness.accounts()
        val controls = harness.signFlowWithDialogs("convert")
        val nav = controls.navController
        val model = CashAccountConvertViewModel(harness.handler, accounts)

        model.bindControls(controls)

        val rate = harness.await { (model.conversionState.value as? NetworkDataState.Success)?.data }
        assertEquals("EUR" to "USD", model.conversionBuilder.fromCurrency to model.conversionBuilder.toCurrency)
        // Seed: 1 USD is 0.9531 EUR.
        assertEquals(1 / 0.9531, rate.exchangeRate, 0.0001)

        model.onFromValueChanged(TextFieldValue("100"))
        // The user stops typing: the form waits half a second before it asks for the converted amount.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        val priced = harness.await { (model.conversionState.value as? NetworkDataState.Success)?.data?.takeIf { it.fromCurrency.value > 0 } }
        assertEquals(100.0, priced.fromCurrency.value, 0.001)
        assertEquals(104.92, priced.toCurrency.value, 0.01)

        model.submit()

        harness.waitFor("the sign screen") { nav.currentBackStackEntry?.destination?.route != "convert" }
        val sign = nav.currentBackStackEntry!!.toRoute<SharedDestination.Sign>()
        assertEquals(AuthorizationType.CASH_ACCOUNT, sign.authorizationType)
        val state = harness.backend.state
        val registration = synchronized(state) { state.find("registrations") { it.str("registrationId") == sign.registrationId }!! }
        assertEquals(listOf("exchange", "EUR", "USD", "TO_SIGN"), listOf("action", "fromCurrency", "toCurrency", "status").map { registration.str(it) })
        assertEquals(100.0, registration.double("fromCurrencyValue")!!, 0.001)
        assertEquals(4250.75, synchronized(state) { state.find("cashAccounts") { it.str("id") == "ca-1" }!!.double("balance")!! }, 0.001)
    }
}
