/*
 * Holds the Compose states of the portfolio insights screen and launches, in the injected scope,
 * the coroutines that fill them. init copies the stored insights list into insightsState and
 * filteredInsightsState. fetchAssetAllocation and fetchEvolution each launch a job that collects
 * accountProvider.currentAccount, passing a collector built around this controller. The stream,
 * request, timeout and exception-handler classes in this package write their results into
 * assetAllocationState and evolutionState.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.insights

import androidx.compose.runtime.mutableStateOf
import com.elrodor.bolero.data.model.local.graph.GraphPeriod
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.PortfolioProvider
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioAssetAllocationResponse
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioEvolutionResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.storage.PersonalizationStorage
import com.elrodor.bolero.ui.ext.collectFlow
import com.elrodor.bolero.ui.screen.ScreenControls
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Calendar

class PortfolioInsightsController(
    private val scope: CoroutineScope,
    @JvmField val serviceRequestHandler: ServiceRequestHandler,
    private val accountProvider: AccountProvider,
    private val personalizationStorage: PersonalizationStorage,
    val portfolioProvider: PortfolioProvider,
) {
    val insightsState = mutableStateOf<NetworkDataState<List<PortfolioInsight>>>(NetworkDataState.Loading)
    val filteredInsightsState = mutableStateOf<NetworkDataState<List<PortfolioInsight>>>(NetworkDataState.Loading)

    val evolutionState = mutableStateOf<NetworkDataState<PortfolioEvolutionResponse>>(NetworkDataState.Loading)
    private var evolutionJob: Job? = null

    /**
     * null means the asset allocation was never requested; fetchAssetAllocation lets null through
     * just as it does Error.
     */
    val assetAllocationState = mutableStateOf<NetworkDataState<PortfolioAssetAllocationResponse>?>(null)
    private var assetAllocationJob: Job? = null

    fun init(controls: ScreenControls) {
        scope.launch {
            insightsState.value = NetworkDataState.Loading
            filteredInsightsState.value = NetworkDataState.Loading
            // This collection lasts as long as scope does, so each new insights list replaces both
            // states.
            personalizationStorage.portfolioInsightsFlow.collect {
                insightsState.value = NetworkDataState.Success(it)
                // Only EVOLUTION is removed; for example, a stored list of EVOLUTION plus two
                // others yields just those two.
                filteredInsightsState.value = NetworkDataState.Success(it.filterNot { insight -> insight == PortfolioInsight.EVOLUTION })
            }
        }
    }

    fun fetchAssetAllocation() {
        // Only a null or Error state passes this guard, so a failed load can be retried, while a
        // loaded or still-loading one is left alone.
        if (assetAllocationState.value is NetworkDataState.Success || assetAllocationState.value is NetworkDataState.Loading) return
        if (assetAllocationJob?.isActive == true) return

        assetAllocationJob?.cancel()
        assetAllocationJob = scope.launch {
            accountProvider.currentAccount.collectFlow(
                this,
                PortfolioAssetAllocationCollector(
                    this,
                    this@PortfolioInsightsController,
                ),
            )
        }
    }

    fun fetchEvolution() {
        // Unlike fetchAssetAllocation, this guard does not stop on Loading, so a call made during
        // a load cancels the running job and starts a new one.
        if (evolutionState.value is NetworkDataState.Success) return

        evolutionJob?.cancel()
        evolutionJob = scope.launch {
            // Both dates are fixed once per launch, so every account emission collected below uses
            // the same window, which ends at launch time.
            val startDate = Calendar.getInstance().also { GraphPeriod.SIX_MONTHS.applyTo(it) }
            val endDate = Calendar.getInstance()

            accountProvider.currentAccount.collectFlow(
                this,
                PortfolioEvolutionCollector(
                    this,
                    startDate,
                    endDate,
                    this@PortfolioInsightsController,
                ),
            )
        }
    }
}
