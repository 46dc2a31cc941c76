package com.elrodor.bolero.ui.screen.auth.users

import backend.str
import com.elrodor.bolero.data.model.local.sso.SsoDestination
import com.elrodor.bolero.ui.screen.auth.AuthDestination
import com.elrodor.bolero.ui.screen.auth.AuthFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.AppHarness
import testing.DialogHostApplication

/**
 * Job 5: SSO login from the device users overview. An SSO link's token names the logins linked to it; the one
 * registered on this device is switched to and logged in without a PIN, on to the link's destination.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = DialogHostApplication::class)
class UserOverviewSsoTest {
    private lateinit var harness: AppHarness

    @Before
    fun setUp() { harness = AppHarness() }

    @After
    fun tearDown() = harness.close()

    @Test
    fun ssoLinkLogsInTheOneLinkedDeviceUser() {
        AuthFlow(harness, AuthDestination.Landing::class).registerWithDigipass("jvermeulen", "80531")
        // The app started again from the SSO link.
        val flow = AuthFlow(harness, AuthDestination.Users::class, AuthDestination.Landing::class, AuthDestination.Pincode::class)
        val model = UserOverviewViewModel(harness.handler, flow.storage, flow.fingerprints, flow.authentication, harness.analytics)
        model.controls = flow.controls
        model.message = "sso-7c1e9a54"
        model.ssoDestination = SsoDestination.CASH_ACCOUNTS
        model.authViewModel = flow.authViewModel

        model.loadUsers()

        harness.waitFor("the login") { flow.navigations.isNotEmpty() }
        assertTrue(flow.navigations.single(), flow.navigations.single().startsWith("sso CASH_ACCOUNTS "))
        assertEquals(listOf("jvermeulen"), model.localUsers.map { it.userId })
        assertEquals("jvermeulen", runBlocking { harness.sessionProvider.user.first() })
        val state = harness.backend.state
        assertEquals(true, synchronized(state) { state.find("ssoTokens") { it.str("token") == "sso-7c1e9a54" }!!["used"].toString().toBoolean() })
    }
}
