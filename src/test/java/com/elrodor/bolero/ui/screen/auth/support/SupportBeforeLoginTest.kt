package com.elrodor.bolero.ui.screen.auth.support

import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.toRoute
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.support.SupportTag
import com.elrodor.bolero.data.model.responses.support.SupportInfoResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.screen.auth.AuthDestination
import com.elrodor.bolero.ui.screen.auth.AuthFlow
import com.elrodor.bolero.ui.screen.auth.authentication.methods.cardreader.CardReaderActionHandler
import com.elrodor.bolero.ui.screen.main.support.SupportOverviewViewModel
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
 * Job 14: support before login. The card-reader screen's "why my user id" link opens the auth graph's support
 * screen with its tag; with no session yet, that tag's help is the app's own (offline) content.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = DialogHostApplication::class)
class SupportBeforeLoginTest {
    private lateinit var harness: AppHarness

    @Before
    fun setUp() { harness = AppHarness() }

    @After
    fun tearDown() = harness.close()

    @Test
    fun userIdHelpOpensWithoutASession() {
        val flow = AuthFlow(harness, AuthDestination.Authentication.Methods.CardReader::class, AuthDestination.Support::class)

        CardReaderActionHandler(flow.controls).invoke()

        harness.waitFor("the support screen") { flow.nav.currentDestination?.hasRoute(AuthDestination.Support::class) == true }
        val tags = flow.nav.currentBackStackEntry!!.toRoute<AuthDestination.Support>().tags!!.split(",").map { SupportTag.fromString(it)!! }
        assertEquals(listOf(SupportTag.AUTH_USER_ID), tags)
        val model = SupportOverviewViewModel(harness.handler)
        model.loadOverview(flow.controls, tags)
        val info = (model.state as NetworkDataState.Success<*>).data as SupportInfoResponse
        assertEquals(listOf(harness.app.getString(R.string.why_do_you_need_my_id_header)), info.faqs.map { it.title })
        assertTrue(info.lexicon.isEmpty())
    }
}
