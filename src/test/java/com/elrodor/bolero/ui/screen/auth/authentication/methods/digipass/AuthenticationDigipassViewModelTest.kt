package com.elrodor.bolero.ui.screen.auth.authentication.methods.digipass

import androidx.compose.ui.text.input.TextFieldValue
import backend.long
import backend.str
import com.elrodor.bolero.ui.screen.auth.AuthDestination
import com.elrodor.bolero.ui.screen.auth.AuthFlow
import com.elrodor.bolero.ui.screen.auth.authentication.AuthenticationStep
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.AppHarness
import testing.DialogHostApplication

/**
 * Registering this device with a hardware Digipass. The code the token shows activates the device's
 * digipass, the chosen PIN completes it and logs the user in; a code the token did not show is refused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = DialogHostApplication::class)
class AuthenticationDigipassViewModelTest {
    private lateinit var harness: AppHarness

    @Before
    fun setUp() { harness = AppHarness() }

    @After
    fun tearDown() = harness.close()

    @Test
    fun tokenCodeRegistersTheDeviceAndLogsIn() {
        val flow = AuthFlow(harness, AuthDestination.Landing::class)
        val state = harness.backend.state

        // A code the token did not show is refused; the screen stays on the details.
        val model = AuthenticationDigipassViewModel(harness.handler, flow.fingerprints, flow.digipass, flow.storage, flow.authentication)
        model.controls = flow.controls
        model.navigator = flow.noNavigation
        model.fieldValue.value = TextFieldValue("slambert")
        model.inputText.value = TextFieldValue("00000000")
        model.onContinue()
        harness.waitFor("the refusal") { flow.messages.messages.isNotEmpty() }
        assertEquals(AuthenticationStep.DETAILS, model.step)

        val user = flow.registerWithDigipass("slambert", "80531")

        assertEquals("slambert", user.userId)
        assertEquals(1L, synchronized(state) { state.find("hardwareTokens") { it.str("userId") == "slambert" }!!.long("counter") })
        val activation = synchronized(state) { state.find("activations") { it.str("userId") == "slambert" } }
        assertNotNull(activation)
        assertEquals(runBlocking { flow.storage.getUser("slambert") }!!.digipass.deviceCode, activation!!.str("deviceCode"))
        assertEquals("slambert", runBlocking { harness.sessionProvider.user.first() })
    }
}
