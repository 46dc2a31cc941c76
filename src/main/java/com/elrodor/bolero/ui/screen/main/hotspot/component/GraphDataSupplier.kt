/*
 * Turns a successful network result into chart data, chosen by caseIndex. Index 0 gives hotspot
 * chart rows sorted by datetime, 1 turns those sorted rows into line chart entries, and any other
 * index gives portfolio points sorted by date. Each path casts state.data to the response type it
 * expects, so a caseIndex that does not match the payload throws ClassCastException.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component

import com.elrodor.bolero.data.model.responses.hotspot.HotspotChartResponse
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioEvolutionResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.charts.line.data.BoleroLineChartEntry

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

class GraphDataSupplier(
    private val successState: NetworkDataState.Success<*>,
    private val caseIndex: Int,
): Function0<Any?> {
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> sortedChartValues(successState)
            1 -> chartEntries(successState)
            else -> sortedPortfolioValues(successState)
        }
    }

    private fun sortedChartValues(
        state: NetworkDataState.Success<*>,
    ): List<HotspotChartResponse.Value> {
        val sorted = (state.data as HotspotChartResponse).rows.value.sortedBy { it.datetime }
        return sorted
    }

    private fun chartEntries(
        state: NetworkDataState.Success<*>,
    ): ImmutableList<BoleroLineChartEntry<*>> {
        val rows = (state.data as HotspotChartResponse).rows.value
        val sorted = rows.sortedBy { it.datetime }

        // Each row's position after sorting becomes x and its price becomes y, with the row kept
        // as entry data. The earliest row sits at x = 0, the next at x = 1, and so on.
        val mapIndexed = sorted.mapIndexed { index, value ->
            BoleroLineChartEntry(
                value,
                index.toFloat(),
                value.price.toFloat(),
            )
        }
        val immutableList = mapIndexed.toImmutableList()
        return immutableList
    }

    /**
     * Yields null, not an empty list, when the response has no portfolio list.
     */
    private fun sortedPortfolioValues(
        state: NetworkDataState.Success<*>,
    ) = (state.data as PortfolioEvolutionResponse).portfolio?.sortedBy { it.date }
}
