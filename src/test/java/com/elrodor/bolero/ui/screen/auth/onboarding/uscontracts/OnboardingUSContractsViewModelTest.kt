package com.elrodor.bolero.ui.screen.auth.onboarding.uscontracts

import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.toRoute
import backend.str
import backend.strings
import com.elrodor.bolero.data.model.local.sign.AuthorizationType
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.navigation.navigator.SignNavigator
import com.elrodor.bolero.ui.screen.auth.AuthDestination
import com.elrodor.bolero.ui.screen.auth.AuthFlow
import com.elrodor.bolero.ui.screen.shared.SharedDestination
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.AppHarness
import testing.DialogHostApplication

/**
 * Job 13: the US tax contracts of the onboarding. The contract's documents load as intro, documents and confirmation
 * (their headers become the titles); signing registers the contract for the current client account and opens the
 * sign screen for that registration.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = DialogHostApplication::class)
class OnboardingUSContractsViewModelTest {
    private lateinit var harness: AppHarness

    @Before
    fun setUp() { harness = AppHarness() }

    @After
    fun tearDown() = harness.close()

    @Test
    fun contractLoadsAndSigningOpensTheSignScreen() {
        harness.logIn()
        harness.sessionProvider.setClientAccountId("30012345")
        val accounts = harness.accounts()
        val flow = AuthFlow(harness, AuthDestination.Onboarding.USContracts.Overview::class, SharedDestination.Sign::class)
        val model = OnboardingUSContractsViewModel(harness.handler, accounts)
        model.controls = flow.controls
        model.signNavigator = SignNavigator(flow.controls)

        model.fetchUSContracts()
        harness.waitFor("the contract") { model.networkState.value is NetworkDataState.Success }
        val config = (model.networkState.value as NetworkDataState.Success).data
        assertEquals("US securities", config.intro.title)
        assertEquals(listOf("W-8BEN form"), config.documents.map { it.title })
        assertEquals("Confirmation", config.confirmation.title)
        // The headers became the titles; only the other parts are shown.
        assertEquals(listOf("Text"), config.confirmation.pageParts.map { it.type })

        model.setAccepted(true)
        model.onSignButtonClicked()
        harness.waitFor("the sign screen") { flow.nav.currentDestination?.hasRoute(SharedDestination.Sign::class) == true }
        val sign = flow.nav.currentBackStackEntry!!.toRoute<SharedDestination.Sign>()
        assertEquals(AuthorizationType.CONTRACT, sign.authorizationType)
        val state = harness.backend.state
        val registration = synchronized(state) { state.find("registrations") { it.str("registrationId") == sign.registrationId }!! }
        assertEquals(listOf("CONTRACT", "30012345", "TO_SIGN"), listOf("type", "clientAccount", "status").map { registration.str(it) })
        assertEquals(listOf("us"), registration.strings("contractIds"))
    }
}
