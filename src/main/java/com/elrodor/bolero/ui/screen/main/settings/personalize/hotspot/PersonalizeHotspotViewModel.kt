/*
 * Loads and saves which hotspot insights are chosen for the Shares or ETFs tab. fetchInsights maps
 * the tab to a storage insight type, resets insightsState to Loading and collects the storage flow
 * through PersonalizeHotspotOptionsCollector, which is given this view model. storeInsights saves
 * the selected options, tracks an analytics event for the tab and pops the back stack. controls is
 * lateinit and must be assigned before storeInsights runs.
 */
package com.elrodor.bolero.ui.screen.main.settings.personalize.hotspot

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.local.personalization.PersonalizationOption
import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsEventParameters
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.storage.PersonalizationStorage
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsight
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PersonalizeHotspotViewModel(
    private val personalizationStorage : PersonalizationStorage,
    accountProvider : AccountProvider,
) : ViewModel() {

    /**
     * Kept so that each new fetch cancels the previous collection; otherwise two flows for
     * different tabs could both feed insightsState.
     */
    private var fetchJob : Job? = null

    @JvmField internal val insightsState = mutableStateOf<NetworkDataState<List<PersonalizationOption<HotspotInsight>>>>(NetworkDataState.Loading)

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, which
     * storeInsights would hit.
     */
    internal lateinit var controls : ScreenControls

    fun fetchInsights(tab: PersonalizeHotspotTab) {
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            insightsState.value = NetworkDataState.Loading
            val type = when (tab) {
                PersonalizeHotspotTab.SHARES -> PersonalizationStorage.InsightType.Hotspot.Share
                PersonalizeHotspotTab.ETFS -> PersonalizationStorage.InsightType.Hotspot.ETF
            }
            // collect suspends while the flow keeps emitting, so this job stays active until the
            // next fetch cancels it or viewModelScope is cleared.
            personalizationStorage.getHotspotInsights(type).collect(PersonalizeHotspotOptionsCollector(type, this@PersonalizeHotspotViewModel))
        }
    }

    fun storeInsights(tab: PersonalizeHotspotTab, options: SnapshotStateList<PersonalizationOption<HotspotInsight>>) {
        viewModelScope.launch {
            // Keeps list order: options A (selected), B and C (selected) yield [A, C]. An empty
            // result is still stored.
            val selectedOptions = options.filter { it.selectedState.value }.map { it.value }
            val insightType = when (tab) {
                PersonalizeHotspotTab.SHARES -> PersonalizationStorage.InsightType.Hotspot.Share
                PersonalizeHotspotTab.ETFS -> PersonalizationStorage.InsightType.Hotspot.ETF
            }
            personalizationStorage.storeHotspotInsight(insightType, ArrayList(selectedOptions))
            when (insightType) {
                // The tracked value joins subTypeScreenName with dashes, e.g. "a-b" for two
                // selections and an empty string for none.
                PersonalizationStorage.InsightType.Hotspot.ETF -> controls.analyticsProvider.track(
                    AnalyticsEvent.HotspotInsightPersonaliseEtfEvent(
                        "insights_personalise_etf",
                        listOf(
                            AnalyticsEventParameters.HotspotInsightEtfSelectionParameter(
                                "insights_etf",
                                selectedOptions.joinToString("-") { it.subTypeScreenName },
                            ),
                        ),
                    ),
                )
                PersonalizationStorage.InsightType.Hotspot.Share -> controls.analyticsProvider.track(
                    AnalyticsEvent.HotspotInsightPersonaliseShareEvent(
                        "insights_personalise_share",
                        listOf(
                            AnalyticsEventParameters.HotspotInsightShareSelectionParameter(
                                "insights_share",
                                selectedOptions.joinToString("-") { it.subTypeScreenName },
                            ),
                        ),
                    )
                )
            }
            // Leaves the screen only after storing and tracking have run inside this coroutine.
            controls.navController.popBackStack()
        }
    }
}
