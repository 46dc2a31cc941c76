/*
 * Shows the portfolio's asset allocation: a fetch is started through the view model's insights
 * controller, and the page then draws whatever assetAllocationState holds. A successful result
 * with rows draws a progress bar and, for each row, a legend entry with name and share followed by
 * its amount. The color of each row comes from its index, so a bar segment and its legend dot
 * match. A successful result with no rows shows an empty state, an error shows the error
 * component, and every other state shows loading.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.insights.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.security.SecurityType
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.common.legend.LegendItem
import com.elrodor.bolero.ui.component.common.pricedisplay.PriceDisplay
import com.elrodor.bolero.ui.component.common.progress.drawProgressBar
import com.elrodor.bolero.ui.component.common.progress.ProgressBarValue
import com.elrodor.bolero.ui.component.common.states.BoleroEmptyStateComponentType
import com.elrodor.bolero.ui.component.common.states.showEmptyState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.portfolio.PortfolioViewModel
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*
import com.elrodor.bolero.util.ChartColorUtil
import com.elrodor.bolero.util.ext.percentOf

@Composable
fun PortfolioInsightsAssetAllocationPage(controls: ScreenControls, viewModel: PortfolioViewModel) {
    // Keyed on viewModel, so the fetch runs when the page enters composition and again only if a
    // different view model is passed in. Recompositions caused by state updates do not fetch
    // again.
    LaunchedEffect(viewModel) {
        viewModel.insightsController.fetchAssetAllocation()
    }

    // Remembered above the when so the column keeps its scroll position across recompositions of
    // this page.
    val scroll = rememberScrollState()

    // The state is copied into a local val so that the when below can smart-cast it to Success or
    // Error.
    val stateValue = viewModel.insightsController.assetAllocationState.value

    // Only Success and Error are matched by name. Any other state falls through to the loading
    // component.
    when (val state = stateValue) {
        is NetworkDataState.Success -> {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scroll)
                    .padding(top = 24.dp, bottom = 48.dp)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The page takes the row list and the totals (totalValue, currency) from the same
                // Success payload.
                val allocation = state.data.rows.value
                // Colors depend on list position, so reordering the rows changes which color each
                // asset gets. The chart color is turned into a ULong and passed to the Color
                // constructor that takes a ULong.
                val allocationWithColor = allocation.mapIndexed { index, data ->
                    val color = Color(ChartColorUtil.getChartColor(index, currentComposer).toULong())
                    Pair(data, color)
                }

                if (allocationWithColor.isNotEmpty()) {
                    // Each segment gets the row's actual value percentOf the payload's totalValue.
                    // The legend label below uses the same expression, so a segment and its text
                    // show the same share.
                    val progressValues = allocationWithColor.map { (data, color) ->
                        ProgressBarValue(
                            data.actualValue.value.toFloat().percentOf(state.data.totalValue),
                            color,
                        )
                    }
                    // A fixed 148dp square, centered even though the column aligns its children to
                    // the start.
                    drawProgressBar(
                        modifier = Modifier
                            .size(148.dp)
                            .align(Alignment.CenterHorizontally),
                        values = progressValues,
                        strokeWidth = 16.dp,
                    )

                    Spacer(modifier = Modifier.height(24.dp))

                    allocationWithColor.forEach {
                        val (data, color) = it
                        // If the type code has no SecurityType, or the type has no labelRes, the
                        // name falls back to an empty string and nothing fails.
                        val assetName = SecurityType.fromValue(data.type)?.labelRes?.let { stringResource(it) } ?: ""
                        val amountLabel = AmountFormatter.formatPercentage(data.actualValue.value.toFloat().percentOf(state.data.totalValue), false)

                        LegendItem(
                            modifier = Modifier
                                .fillMaxWidth()
                                .semantics(mergeDescendants = true) {
                                    // Merged semantics let screen readers read the asset name and
                                    // its percentage as a single description.
                                    contentDescription = "$assetName $amountLabel"
                                },
                            color = color,
                        ) {
                            // With weight 1f the name takes the width left in the row and is cut
                            // to one line, so the percentage stays visible at the end.
                            Text(
                                modifier = Modifier.weight(1f),
                                text = assetName,
                                style = BoleroTheme.typography.body.emphasized,
                                maxLines = 1,
                            )

                            Spacer(modifier = Modifier.width(8.dp))

                            Text(
                                text = amountLabel,
                                style = BoleroTheme.typography.body.regular,
                            )
                        }

                        Spacer(modifier = Modifier.height(2.dp))

                        // clearAndSetSemantics with an empty block removes the amount from the
                        // accessibility tree, so screen readers hear only the legend's name and
                        // percentage. The value and the currency are passed as lambdas that read
                        // the current row and payload.
                        PriceDisplay(
                            modifier = Modifier
                                .align(Alignment.End)
                                .clearAndSetSemantics { },
                            style = BoleroTheme.typography.priceDisplay.small.regular,
                            color = BoleroTheme.colors.primary,
                            value = { data.actualValue.value },
                            currency = { state.data.currency },
                        )

                        Spacer(modifier = Modifier.height(8.dp))
                    }

                    Spacer(modifier = Modifier.height(24.dp))

                    // The disclaimer appears only when there is allocation data, never in the
                    // empty state.
                    Text(
                        text = stringResource(R.string.Portfolio_AssetAllocation_Disclaimer),
                        style = BoleroTheme.typography.caption,
                    )
                } else {
                    // A successful but empty result still renders inside the scrolling, padded
                    // column. The empty state is drawn below that padding and not in place of it.
                    showEmptyState(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(16.dp),
                        type = BoleroEmptyStateComponentType.Default(
                            illustration = R.drawable.ic_trending_public,
                            title = stringResource(R.string.EmptyState_Portfolio_NoSuchInsightsData_title),
                            description = AnnotatedString(stringResource(R.string.EmptyState_Portfolio_NoSuchInsightsData_body)),
                        ),
                    )
                }
            }
        }

        is NetworkDataState.Error -> showErrorStateComponent(state.error, modifier = Modifier
            .fillMaxSize()
            .padding(16.dp))

        else -> loadingState(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
        )
    }
}
