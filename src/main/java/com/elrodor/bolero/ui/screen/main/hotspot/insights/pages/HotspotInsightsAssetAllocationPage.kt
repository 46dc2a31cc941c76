/*
 * Shows the asset allocation insights page from the state held by the view model's insights
 * controller. A successful load shows a title, a chart of the categories with positive values, a
 * colour legend for every category and a disclaimer. If there are no categories, an empty state
 * appears instead. Error and every other state take the whole page. The colour is picked once per
 * category, so each chart segment and its legend row always match.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.legend.BoleroLegendItem as LegendItem
import com.elrodor.bolero.ui.component.common.progress.drawProgressBar
import com.elrodor.bolero.ui.component.common.progress.ProgressBarValue
import com.elrodor.bolero.ui.component.common.states.showEmptyState
import com.elrodor.bolero.ui.component.common.states.BoleroEmptyStateComponentType
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun HotspotInsightsAssetAllocationPage(viewModel: HotspotViewModel) {
    // Keyed on the view model, so the refresh runs when the page enters composition and again only
    // if a different view model is passed. Ordinary recompositions do not refetch.
    LaunchedEffect(viewModel) {
        viewModel.insightsController.refresh()
    }
    // Created before the branch, so the scroll position is remembered whichever state is shown.
    val scrollState = rememberScrollState()
    val state = viewModel.insightsController.currentState()
    when (state) {
        is NetworkDataState.Success -> {
            // Each category paired with its type colour, or the neutral theme colour when it has no type
            val allocations = state.data.assetDistribution?.sortedCategories.orEmpty()
                .map { it to (it.toAllocationType()?.color() ?: BoleroTheme.colors.neutral) }
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .padding(top = 24.dp, bottom = 48.dp)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.hotspot_insights_asset_allocation),
                    style = BoleroTheme.typography.title
                )
                Spacer(modifier = Modifier.height(24.dp))
                // A null distribution becomes an empty list through orEmpty. That case, and a
                // distribution with no categories, shows the empty state in place of the chart,
                // legend and disclaimer.
                if (allocations.isNotEmpty()) {
                    // Only categories whose value is above zero become segments. For example,
                    // values 60, 40 and 0 give two segments, while the legend below still lists
                    // all three. Each segment reuses the colour paired with its category.
                    drawProgressBar(
                        modifier = Modifier
                            .size(148.dp)
                            .align(Alignment.CenterHorizontally),
                        values = allocations
                            .filter { (category, _) -> category.value > 0f }
                            .map { (category, color) ->
                                ProgressBarValue(
                                    value = category.value,
                                    color = color
                                )
                            },
                        strokeWidth = 16.dp
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    // Iterates the full unfiltered list in sortedCategories order. Each row is
                    // followed by 8dp, so the last row's spacer plus the next 24dp leaves 32dp
                    // before the disclaimer.
                    allocations.forEach { (category, color) ->
                        LegendItem(
                            color = color,
                            content = { AllocationCategoryLegendItem(category = category) },
                            modifier = Modifier.fillMaxWidth(),
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                    Spacer(modifier = Modifier.height(24.dp))
                    Text(
                        text = stringResource(R.string.hotspot_insights_asset_allocation_disclaimer),
                        style = BoleroTheme.typography.body
                    )
                } else {
                    // Takes the remaining height of the column below the title and its spacer.
                    showEmptyState(
                        modifier = Modifier.weight(1f),
                        type = BoleroEmptyStateComponentType.Default(
                            illustration = R.drawable.ic_wallet,
                            title = stringResource(R.string.hotspot_insights_asset_allocation_empty_title),
                            description = AnnotatedString(stringResource(R.string.hotspot_insights_asset_allocation_empty_description))
                        )
                    )
                }
            }
        }
        is NetworkDataState.Error<*> -> {
            // Replaces the whole page, title included, and receives the error carried by the
            // state.
            showErrorStateComponent(
                error = state.error,
                modifier = Modifier.fillMaxSize().padding(16.dp)
            )
        }
        else -> {
            // Any state other than Success or Error falls through to here, so loading is the
            // default view.
            loadingState(modifier = Modifier.fillMaxSize().padding(16.dp))
        }
    }
}
