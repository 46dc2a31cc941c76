package com.elrodor.bolero.data.storage

import android.app.Application
import com.elrodor.bolero.data.model.local.personalization.PositionPersonalisation
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.PortfolioInsight
import com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsight
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testing.dropDataStores

/**
 * The personalised insights and position display live in the "personalization" DataStore file:
 * defaults until the client chooses, and an emptied choice stays empty.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class PersonalizationStorageTest {

    private val storage get() = PersonalizationStorage(RuntimeEnvironment.getApplication())

    @Before
    fun newProcess() = dropDataStores()

    @Test
    fun choicesDefaultUntilStoredAndAnEmptyChoiceStaysEmpty() = runBlocking {
        assertEquals(
            listOf(PortfolioInsight.EVOLUTION, PortfolioInsight.HEATMAP, PortfolioInsight.ASSET_ALLOCATION),
            storage.portfolioInsightsFlow.first(),
        )
        storage.storePortfolioInsights(arrayListOf(PortfolioInsight.HEATMAP))
        assertEquals(listOf(PortfolioInsight.HEATMAP), storage.portfolioInsightsFlow.first())

        val share = PersonalizationStorage.InsightType.Hotspot.Share
        storage.storeHotspotInsight(share, arrayListOf())
        assertEquals(emptyList<HotspotInsight>(), storage.getHotspotInsights(share).first())
        // the other hotspot type keeps its defaults
        assertEquals(
            PersonalizationStorage.InsightType.Hotspot.ETF.insights,
            storage.getHotspotInsights(PersonalizationStorage.InsightType.Hotspot.ETF).first(),
        )

        // position display: logos in the account currency until chosen, then stored whole
        assertEquals(
            PositionPersonalisation(showLogos = true, positionValueCurrency = PositionPersonalisation.Currency.DEFAULT),
            storage.positionPersonalisationFlow.first(),
        )
        val chosen = PositionPersonalisation(showLogos = false, positionValueCurrency = PositionPersonalisation.Currency.ASSET)
        storage.storePositionPersonalisation(chosen)
        assertEquals(chosen, PersonalizationStorage(RuntimeEnvironment.getApplication()).positionPersonalisationFlow.first())
    }
}
