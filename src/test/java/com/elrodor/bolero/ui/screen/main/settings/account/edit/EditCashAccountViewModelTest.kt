package com.elrodor.bolero.ui.screen.main.settings.account.edit

import android.app.Application
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.toRoute
import backend.str
import com.elrodor.bolero.data.model.local.sign.AuthorizationType
import com.elrodor.bolero.data.provider.data.CashAccountSettingsProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.navigation.navigator.SignNavigator
import com.elrodor.bolero.ui.screen.shared.SharedDestination
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.AppHarness

/** A changed linked external account is registered for signing (profile) and the sign screen opens with it. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class EditCashAccountViewModelTest {
    private lateinit var harness: AppHarness

    @Before
    fun setUp() { harness = AppHarness() }

    @After
    fun tearDown() = harness.close()

    @Test
    fun changedExternalAccountIsRegisteredForSigning() {
        harness.logIn()
        harness.sessionProvider.setClientAccountId("30012345")
        val h = harness.handler
        val accounts = harness.accounts()

        val controls = harness.signFlow("editCash")

        val nav = controls.navController
        val provider = CashAccountSettingsProvider(Dispatchers.IO, h, accounts)
        val viewModel = EditCashAccountViewModel(provider)
        viewModel.controls = controls
        viewModel.navigator = SignNavigator(controls)

        viewModel.load()
        provider.requestSettings(true)
        // The linked account of the seed fills the first field.
        harness.waitFor("the settings") { viewModel.dataState.value is NetworkDataState.Success && viewModel.firstAccountField.value.text.isNotEmpty() }
        assertEquals("BE43068999999501", viewModel.firstAccountField.value.text)

        viewModel.firstAccountField.value = TextFieldValue("BE71096123456769")
        viewModel.onSaveButtonClicked()

        harness.waitFor("the sign screen") { nav.currentBackStackEntry?.destination?.route != "editCash" }
        val sign = nav.currentBackStackEntry!!.toRoute<SharedDestination.Sign>()
        assertEquals(AuthorizationType.PROFILE, sign.authorizationType)
        val registration = synchronized(harness.backend.state) {
            harness.backend.state.find("registrations") { it.str("registrationId") == sign.registrationId }!!
        }
        assertEquals(listOf("PROFILE", "TO_SIGN"), listOf("type", "status").map { registration.str(it) })
        val external = ((registration["settings"] as JsonObject)["externalCashAccounts"] as kotlinx.serialization.json.JsonArray)
        assertEquals("BE71096123456769", (external[0] as JsonObject).str("value"))
        // The linked account only changes once it is signed.
        assertEquals("BE43068999999501", synchronized(harness.backend.state) {
            harness.backend.state.find("externalAccounts") { it.str("clientAccount") == "30012345" }!!.str("iban")
        })
    }
}
