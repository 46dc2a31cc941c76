package com.elrodor.bolero.ui.screen.auth.onboarding.biometrics

import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.toRoute
import backend.bool
import backend.str
import com.elrodor.bolero.data.model.local.sign.AuthorizationType
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.onespan.provider.BiometricsProvider
import com.elrodor.bolero.ui.screen.auth.AuthDestination
import com.elrodor.bolero.ui.screen.auth.AuthFlow
import com.elrodor.bolero.ui.screen.shared.SharedDestination
import com.elrodor.bolero.ui.screen.shared.biometrics.BiometricsViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.AppHarness
import testing.DialogHostApplication

/**
 * The onboarding's offer to use biometrics. Enabling it registers a biometric instance of the device's
 * digipass with a code of the PIN instance (no PIN asked); the activation opens the sign screen for its
 * confirmation, and once signed the device user logs in with biometrics.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = DialogHostApplication::class)
class OnboardingBiometricsTest {
    private lateinit var harness: AppHarness

    @Before
    fun setUp() { harness = AppHarness() }

    @After
    fun tearDown() = harness.close()

    @Test
    fun enablingBiometricsRegistersTheBiometricInstanceForSigning() {
        val flow = AuthFlow(harness, AuthDestination.Onboarding.Biometrics::class, SharedDestination.Sign::class)
        flow.registerWithDigipass("jvermeulen", "80531")
        val model = BiometricsViewModel(harness.handler, flow.accounts, flow.storage, BiometricsProvider(harness.app), flow.digipass, flow.fingerprints)
        model.init(flow.controls)
        // The offer as canRegister derives it: a derived state read while the IO coroutine writes its source can keep
        // the old value for good (seen once in 49 runs), so the wait reads the source.
        harness.waitFor("the offer") { model.loadState.value.asSuccess()?.data == true }

        model.updateBiometricActivation(true)

        harness.waitFor("the sign screen") { flow.nav.currentDestination?.hasRoute(SharedDestination.Sign::class) == true }
        val sign = flow.nav.currentBackStackEntry!!.toRoute<SharedDestination.Sign>()
        assertEquals(AuthorizationType.PROFILE, sign.authorizationType)
        assertEquals(101, sign.requestCode)
        val state = harness.backend.state
        val registration = synchronized(state) { state.find("registrations") { it.str("registrationId") == sign.registrationId } }
        assertEquals("BIOMETRICS", registration!!.str("type"))
        val stored = runBlocking { flow.storage.getUser("jvermeulen") }!!
        val activation = synchronized(state) { state.find("activations") { it.str("userId") == "jvermeulen" && it.str("method") == "BIOMETRIC" } }
        assertNotNull(activation)
        assertEquals(stored.biometrics.deviceCode, activation!!.str("deviceCode"))
        assertEquals(false, activation.bool("confirmed"))

        // The sign screen reports the signing back (request code 101).
        model.onBiometricActivationComplete()
        harness.waitFor("biometrics on") { model.biometricEnabled.value == true }
        assertTrue(runBlocking { flow.storage.getUser("jvermeulen") }!!.useBiometricAuthorization)
    }
}
