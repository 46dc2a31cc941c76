package com.elrodor.bolero.ui.screen.main.support

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.support.SupportTag
import com.elrodor.bolero.data.model.responses.support.SupportInfoResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.screen.ScreenControls
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.AppHarness

/**
 * The help of the places the app asks about (FAQ and lexicon) loads from the content service; a place with
 * offline help shows that help, also when it is asked for while an earlier fetch is still running.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class SupportOverviewViewModelTest {
    private lateinit var harness: AppHarness

    @Before
    fun setUp() { harness = AppHarness() }

    @After
    fun tearDown() = harness.close()

    /** The screen controls of a logged-in user, as a screen hands them to the view model. */
    private fun loggedInControls(): ScreenControls {
        harness.logIn()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val nav = NavHostController(activity).apply { navigatorProvider.addNavigator(ComposeNavigator()) }
        return harness.controls(activity, nav)
    }

    @Test
    fun theHelpOfTheAskedPlacesLoads() {
        val controls = loggedInControls()
        val viewModel = SupportOverviewViewModel(harness.handler)

        viewModel.loadOverview(controls, listOf(SupportTag.MARKET_DEPTH, SupportTag.ORDER_STEP_1))
        harness.waitFor("the help") { viewModel.state is NetworkDataState.Success<*> }
        val info = (viewModel.state as NetworkDataState.Success<*>).data as SupportInfoResponse
        // Only the seeded entries tagged with one of the two places come back.
        assertEquals(listOf("help-faq-2"), info.faqs.map { it.rowId })
        assertEquals(listOf("Orderboek"), info.lexicon.map { it.name })
        assertEquals(true, info.showAcademy)
    }

    @Test
    fun offlineHelpAskedDuringAFetchStays() {
        val controls = loggedInControls()
        val viewModel = SupportOverviewViewModel(harness.handler)

        viewModel.loadOverview(controls, listOf(SupportTag.MARKET_DEPTH))
        viewModel.loadOverview(controls, listOf(SupportTag.AUTH_USER_ID))
        val offline = (viewModel.state as NetworkDataState.Success<*>).data as SupportInfoResponse
        // The same online help asked for by a second screen: once it is shown, the first fetch has had its answer too.
        val other = SupportOverviewViewModel(harness.handler)
        other.loadOverview(controls, listOf(SupportTag.MARKET_DEPTH))
        harness.waitFor("the online help") { other.state is NetworkDataState.Success<*> }
        val end = System.currentTimeMillis() + 500
        harness.waitFor("half a second") { System.currentTimeMillis() > end }
        assertEquals(offline, (viewModel.state as? NetworkDataState.Success<*>)?.data)
        assertEquals(listOf(harness.app.getString(R.string.why_do_you_need_my_id_header)), offline.faqs.map { it.title })
    }
}
