package com.elrodor.bolero.ui.screen.main.settings.personalize.portfolio

import android.app.Application
import androidx.compose.runtime.mutableStateListOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.elrodor.bolero.data.model.local.personalization.PersonalizationOption
import com.elrodor.bolero.data.storage.PersonalizationStorage
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.PortfolioInsight
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.AppHarness

/**
 * Personalisation: the portfolio insights the client keeps, in the order the list shows
 * them, are stored in the personalization DataStore and the screen closes back to the settings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class PersonalizePortfolioTest {

    private val harness = AppHarness()

    @After
    fun tearDown() = harness.close()

    @Test
    fun keptInsightsAreStoredInTheirOrder() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val nav = NavHostController(activity).apply { navigatorProvider.addNavigator(ComposeNavigator()) }
        nav.graph = nav.createGraph(startDestination = "settings") {
            composable("settings") {}
            composable("personalize") {}
        }
        nav.navigate("personalize")
        val storage = PersonalizationStorage(harness.app)
        val model = PersonalizePortfolioViewModel(storage, harness.accounts(load = false))
        model.controls = harness.controls(activity, nav)
        // The client dragged the heatmap to the top and switched the evolution off.
        val options = mutableStateListOf(
            PersonalizationOption(PortfolioInsight.HEATMAP, true),
            PersonalizationOption(PortfolioInsight.EVOLUTION, true),
            PersonalizationOption(PortfolioInsight.ASSET_ALLOCATION, true),
        )
        options[1].selectedState.value = false

        SaveInsightsAction(options, model, model.controls)()

        harness.waitFor("the screen to close") { nav.currentDestination?.route == "settings" }
        assertEquals(listOf(PortfolioInsight.HEATMAP, PortfolioInsight.ASSET_ALLOCATION), runBlocking { storage.portfolioInsightsFlow.first() })
    }
}
