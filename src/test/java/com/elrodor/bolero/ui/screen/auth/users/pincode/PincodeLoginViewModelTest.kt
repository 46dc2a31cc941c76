package com.elrodor.bolero.ui.screen.auth.users.pincode

import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.toRoute
import backend.long
import backend.str
import com.elrodor.bolero.data.model.local.sign.AuthorizationMethod
import com.elrodor.bolero.onespan.provider.BiometricsProvider
import com.elrodor.bolero.ui.screen.auth.AuthDestination
import com.elrodor.bolero.ui.screen.auth.AuthFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.AppHarness
import testing.DialogHostApplication

/**
 * Job 6: PIN login of a user registered on this device. The right PIN answers the stand-in's login challenge and
 * hands the user to the onboarding/main routing; a wrong PIN gives a wrong answer, which the stand-in counts, and
 * the app shows the blocked-PIN screen of that user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = DialogHostApplication::class)
class PincodeLoginViewModelTest {
    private lateinit var harness: AppHarness

    @Before
    fun setUp() { harness = AppHarness() }

    @After
    fun tearDown() = harness.close()

    @Test
    fun rightPinLogsInAndWrongPinShowsTheBlockedScreen() {
        val flow = AuthFlow(harness, AuthDestination.Landing::class, AuthDestination.Pincode.Blocked::class)
        flow.registerWithDigipass("jvermeulen", "80531")
        val registrationSession = runBlocking { harness.sessionProvider.refreshToken.first() }
        // Logged out, as the app starts: no session, no account.
        flow.authentication.logout()

        val model = PincodeLoginViewModel(harness.handler, flow.storage, flow.authentication, BiometricsProvider(harness.app), flow.fingerprints)
        model.controls = flow.controls
        model.authViewModel = flow.authViewModel
        model.init(flow.noNavigation, "jvermeulen")
        harness.waitFor("the user") { model.initJob?.isCompleted == true }

        model.authenticate("80531", AuthorizationMethod.PIN)
        harness.waitFor("the login") { flow.navigations.isNotEmpty() }
        assertEquals("jvermeulen", runBlocking { harness.sessionProvider.user.first() })
        assertNotEquals(registrationSession, runBlocking { harness.sessionProvider.refreshToken.first() })

        model.authenticate("11111", AuthorizationMethod.PIN)
        harness.waitFor("the blocked screen") { flow.nav.currentDestination?.hasRoute(AuthDestination.Pincode.Blocked::class) == true }
        assertEquals("jvermeulen", flow.nav.currentBackStackEntry!!.toRoute<AuthDestination.Pincode.Blocked>().userId)
        val state = harness.backend.state
        assertEquals(1L, synchronized(state) {
            state.find("activations") { it.str("userId") == "jvermeulen" && it.str("deviceCode") != null }!!.long("failedAttempts")
        })
    }
}
