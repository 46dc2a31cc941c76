/*
 * Builds the header above the portfolio evolution graph. It has a right-aligned column with a
 * valuation label, the portfolio's total value and its return for the selected period, plus a
 * "more" action button. PortfolioGraphHeader reads state from the two view models and reduces it
 * to nullable response data and a loading flag. PortfolioGraphHeaderContent only renders those
 * values. The return shown comes from differenceFor, which picks a field of the performance
 * response by GraphPeriod.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.insights.evolution.component

import app.portfolio.evolution.OrderOverviewActions
import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.graph.GraphPeriod
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioPerformanceResponse
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioSummaryResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.pricedifference.PriceDifferenceColorMode
import com.elrodor.bolero.ui.component.common.pricedifference.PriceDifferenceColumn
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.ext.PlaceholderStyle
import com.elrodor.bolero.ui.ext.placeholder
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.HomeViewModel
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.evolution.PortfolioEvolutionViewModel
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * graphSelection is read inside derivedStateOf, so this function recomposes only when the boolean
 * result changes, not on every change to the state it reads.
 */
@Composable
fun PortfolioGraphHeader(
    modifier: Modifier,
    controls: ScreenControls,
    orderOverviewModel: HomeViewModel,
    model: PortfolioEvolutionViewModel,
    graphSelection: () -> Boolean
) {
    // True while the user is selecting a point on the graph
    val displayingTooltipData by remember { derivedStateOf { graphSelection() } }
    // Reading through the delegate subscribes this composable, so any new performance state
    // triggers a recomposition.
    val performanceState by model.performanceState
    // Only the Loading state counts here, so any other state, success or not, turns the loading
    // display off.
    val isInitialPerformanceLoading = performanceState is NetworkDataState.Loading
    // When asSuccess gives null, the data is null too, and the content treats null as "not loaded
    // yet".
    val summaryResponse = orderOverviewModel.summaryState.asSuccess()?.data
    val currentPerformanceData = performanceState.asSuccess()?.data
    PortfolioGraphHeaderContent(
        modifier = modifier,
        summaryResponse = summaryResponse,
        isInitialPerformanceLoading = isInitialPerformanceLoading,
        currentPerformanceData = currentPerformanceData,
        graphPeriod = model.selectedPeriod,
        displayingTooltipData = displayingTooltipData,
        orderOverviewActions = OrderOverviewActions(false, controls)
    )
}

/**
 * Takes only plain values and a callback, so it depends on neither view model.
 */
@Composable
fun PortfolioGraphHeaderContent(
    modifier: Modifier,
    summaryResponse: PortfolioSummaryResponse?,
    isInitialPerformanceLoading: Boolean,
    currentPerformanceData: PortfolioPerformanceResponse?,
    graphPeriod: GraphPeriod,
    displayingTooltipData: Boolean,
    orderOverviewActions: OrderOverviewActions
) {
    // Reading the orientation here makes the column's visibility follow rotation. With a summary
    // loaded and a tooltip showing, alpha is 1 in portrait and 0 in landscape.
    val configuration = LocalConfiguration.current
    Row(
        modifier = modifier
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Hidden (but still laid out) while there is no summary or while a tooltip is shown in landscape
        Column(
            modifier = Modifier
                .weight(1f)
                .alpha(
                    if (summaryResponse != null && !(displayingTooltipData &&
                                (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE))
                    ) 1f else 0f
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End,
        ) {
            // Shows a placeholder until the summary is present, and is exposed as a heading to
            // accessibility services.
            Text(
                modifier = Modifier
                    .placeholder(visible = summaryResponse == null)
                    .semantics { heading() },
                text = stringResource(id = R.string.f_eval_in_euro),
                style = BoleroTheme.typography.body,
            )
            Spacer(modifier = Modifier.height(4.dp))
            // Alpha hides the value instead of removing it, so the column keeps its size while the
            // tooltip is shown and the row does not shift. In portrait with a tooltip, only the
            // label above stays visible. The values are passed as lambdas and are read inside
            // PriceDifferenceColumn.
            PriceDifferenceColumn(
                modifier = Modifier.alpha(if (displayingTooltipData) 0f else 1f),
                loading = isInitialPerformanceLoading,
                placeholderStyle = PlaceholderStyle.DEFAULT,
                lastPrice = { summaryResponse?.totalValue?.value },
                symbol = { summaryResponse?.currency },
                dailyPctChange = { currentPerformanceData?.differenceFor(graphPeriod) },
                horizontalAlignment = Alignment.End,
                colorMode = PriceDifferenceColorMode.DARK,
                infoLabel = stringResource(id = graphPeriod.shortLabel)
            )
        }

        // The three-dots button calls orderOverviewActions as a function, using the instance built
        // by PortfolioGraphHeader.
        BoleroAction(
            type = BoleroActionType.IconWithBorder(
                iconRes = R.drawable.ic_three_dots,
                labelRes = R.string.more,
                false
            ),
            color = BoleroTheme.colors.primary,
            onClick = { orderOverviewActions() }
        )
    }
}

/**
 * The portfolio's return over the chosen period, in percent; null for periods the response has no
 * return for.
 */
private fun PortfolioPerformanceResponse.differenceFor(period: GraphPeriod): Double? = when (period) {
    // Each branch yields the period's value object, and returnPct is read from it through a safe
    // call. A null value or a period with no branch gives null.
    GraphPeriod.ONE_MONTH -> month.value
    GraphPeriod.THREE_MONTHS -> quarter.value
    GraphPeriod.SIX_MONTHS -> months6.value
    GraphPeriod.YEAR_TO_DATE -> ytd.value
    GraphPeriod.ONE_YEAR -> year.value
    GraphPeriod.THREE_YEARS -> years3.value
    GraphPeriod.FIVE_YEARS -> years5.value
    // These three periods all show the same since-inception return.
    GraphPeriod.MAX, GraphPeriod.SINCE_START, GraphPeriod.BASE_DATE -> sinceInception.value
    else -> null
}?.returnPct
