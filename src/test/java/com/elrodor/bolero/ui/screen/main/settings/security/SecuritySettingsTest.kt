package com.elrodor.bolero.ui.screen.main.settings.security

import androidx.lifecycle.viewModelScope
import backend.str
import com.elrodor.bolero.R
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.onespan.provider.BiometricsProvider
import com.elrodor.bolero.ui.screen.auth.AuthDestination
import com.elrodor.bolero.ui.screen.auth.AuthFlow
import com.elrodor.bolero.ui.screen.main.settings.changepincode.ChangePincodeViewModel
import com.elrodor.bolero.ui.screen.main.settings.changepincode.ChangePincodeViewModel.ChangePincodeState
import com.elrodor.bolero.ui.screen.main.settings.changepincode.PinEnteredHandler
import com.elrodor.bolero.ui.screen.shared.SharedDestination
import com.elrodor.bolero.ui.screen.shared.biometrics.BiometricsViewModel
import com.elrodor.bolero.ui.screen.shared.biometrics.unlinkUser
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.AppHarness
import testing.DialogHostApplication

/**
 * The security settings' PIN change (the walk from the start, and biometrics on/off: SecurityJourneyTest).
 * Changing the PIN (confirm the old one, enter and confirm a new one) is local: afterwards the device's digipass
 * takes the new PIN and no longer the old one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = DialogHostApplication::class)
class SecuritySettingsTest {
    private lateinit var harness: AppHarness

    @Before
    fun setUp() { harness = AppHarness() }

    @After
    fun tearDown() = harness.close()

    @Test
    fun changingThePinMakesTheDigipassTakeTheNewPin() {
        val flow = AuthFlow(harness, AuthDestination.Onboarding.Biometrics::class, SharedDestination.Sign::class)
        flow.registerWithDigipass("jvermeulen", "80531")
        val model = ChangePincodeViewModel(flow.accounts, flow.storage, flow.digipass)
        model.controls = flow.controls
        val enter = PinEnteredHandler(model)

        enter("80531")
        harness.waitFor("the new PIN step") { model.state.value == ChangePincodeState.EnterNewPincode }
        enter("27194")
        harness.waitFor("the confirmation step") { model.state.value == ChangePincodeState.ConfirmNewPincode }
        enter("27194")

        harness.waitFor("the success message") { flow.messages.messages.any { it is BoleroMessage.Success } }
        assertEquals(harness.app.getString(R.string.change_pincode_success), (flow.messages.messages.last() as BoleroMessage.Success).description)
        val user = runBlocking { flow.storage.getUser("jvermeulen") }!!
        assertTrue(runBlocking { model.validatePin(user, "27194") })
        assertFalse(runBlocking { model.validatePin(user, "80531") })
    }
}
