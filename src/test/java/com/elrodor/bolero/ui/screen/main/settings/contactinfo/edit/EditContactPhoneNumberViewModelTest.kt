package com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit

import android.app.Application
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.toRoute
import backend.str
import com.elrodor.bolero.data.model.local.sign.AuthorizationType
import com.elrodor.bolero.data.provider.data.ContactInfoProvider
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.navigation.navigator.SignNavigator
import com.elrodor.bolero.ui.screen.shared.SharedDestination
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.AppHarness

/**
 * A changed mobile number is registered for signing (contact info) and the sign screen opens with it; a save that
 * fails leaves the loaded numbers as stored.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class EditContactPhoneNumberViewModelTest {
    private lateinit var harness: AppHarness

    @Before
    fun setUp() { harness = AppHarness() }

    @After
    fun tearDown() = harness.close()

    @Test
    fun changedMobileNumberIsRegisteredForSigning() {
        harness.logIn()
        harness.sessionProvider.setClientAccountId("30012345")
        val h = harness.handler
        val accounts = harness.accounts()

        val controls = harness.signFlow("editPhone")

        val nav = controls.navController
        val provider = ContactInfoProvider(Dispatchers.IO, h, accounts)
        val viewModel = EditContactPhoneNumberViewModel(provider)
        viewModel.controls = controls
        viewModel.navigator = SignNavigator(controls)

        viewModel.load()
        provider.refresh(true)
        // The stored mobile number (+32…) is shown in the app's 0032 form.
        harness.waitFor("the contact info") { provider.state.value is NetworkDataState.Success && viewModel.secondaryPhoneNumber.text != "0032" }
        assertEquals("0032470123456", viewModel.secondaryPhoneNumber.text)

        viewModel.secondaryPhoneNumber = TextFieldValue("0032475112233")
        assertTrue(viewModel.canSave)
        viewModel.onSaveButtonClicked()

        harness.waitFor("the sign screen") { nav.currentBackStackEntry?.destination?.route != "editPhone" }
        val sign = nav.currentBackStackEntry!!.toRoute<SharedDestination.Sign>()
        assertEquals(AuthorizationType.CONTACT_INFO, sign.authorizationType)
        val registration = synchronized(harness.backend.state) {
            harness.backend.state.find("registrations") { it.str("registrationId") == sign.registrationId }!!
        }
        assertEquals(listOf("CONTACT_INFO", "TO_SIGN"), listOf("type", "status").map { registration.str(it) })
        val mobile = ((registration["profile"] as JsonObject)["phoneNumbers"] as JsonArray)
            .map { it as JsonObject }.single { it.str("type") == "MOBI" }
        assertEquals("0032475112233", mobile.str("value"))
        // Nothing changes before it is signed.
        assertEquals("+32470123456", synchronized(harness.backend.state) { harness.backend.state.find("users") { it.str("userId") == "jvermeulen" }!!.str("phone") })
    }

    @Test
    fun failedSaveLeavesTheStoredNumberAsLoaded() {
        harness.logIn()
        harness.sessionProvider.setClientAccountId("30012345")
        val controls = harness.signFlow("editPhone")
        val provider = ContactInfoProvider(Dispatchers.IO, harness.handler, harness.accounts())
        val viewModel = EditContactPhoneNumberViewModel(provider)
        viewModel.controls = controls
        viewModel.navigator = SignNavigator(controls)

        viewModel.load()
        provider.refresh(true)
        harness.waitFor("the contact info") { provider.state.value is NetworkDataState.Success && viewModel.secondaryPhoneNumber.text != "0032" }

        viewModel.secondaryPhoneNumber = TextFieldValue("0032475112233")
        assertTrue(viewModel.canSave)
        // The backend goes into maintenance: the update fails and an error is shown.
        synchronized(harness.backend.state) { harness.backend.state.maintenance = true }
        viewModel.onSaveButtonClicked()
        harness.waitFor("the error") { controls.messageController.messages.isNotEmpty() }
        assertTrue(controls.messageController.messages.single() is BoleroMessage.Error)

        // The phone form opened again shows the stored number, not the one that was not saved.
        val again = EditContactPhoneNumberViewModel(provider)
        again.controls = controls
        again.load()
        harness.waitFor("the contact info again") { again.secondaryPhoneNumber.text != "0032" }
        assertEquals("0032470123456", again.secondaryPhoneNumber.text)
    }
}
