/*
 * Renders the sector allocation page of the hotspot insights: it starts a load of the insights,
 * then shows a loading indicator, an error component or the content, depending on the network
 * state. On success it merges the categories of the cyclical, light cyclical and defensive groups,
 * keeps the largest ones, and pads them with an "other" share up to 100 percent. It draws those
 * categories as a progress bar with a valued legend. DistributionSection then draws each present
 * group as a stacked bar with its own legend. One TranslationNameLookup, kept across
 * recompositions, turns category ids into display names for both parts.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.hotspot.HotspotAssetAllocationResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.legend.BoleroLegendItem as LegendItem
import com.elrodor.bolero.ui.component.common.progress.ProgressBarValue
import com.elrodor.bolero.ui.component.common.progress.drawProgressBar
import com.elrodor.bolero.ui.component.common.stackedbarchart.StackedBarChartSegment
import com.elrodor.bolero.ui.component.common.stackedbarchart.stackedBarChart
import com.elrodor.bolero.ui.component.common.states.BoleroEmptyStateComponentType
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showEmptyState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.util.ext.applyIf
import com.elrodor.bolero.util.namelookup.TranslationNameLookup

@Composable
fun HotspotInsightsSectorAllocationPage(
    controls: ScreenControls,
    viewModel: HotspotViewModel,
) {
    // remember builds the lookup once for this composition, so recompositions reuse it; the key
    // prefix and the boolean flag are passed through unchanged.
    val lookup =
        remember { TranslationNameLookup(controls.resources, "hotspot.allocation.sector", true) }
    // Keyed on viewModel, so load() runs when the page enters composition and again only if a
    // different view model is passed; ordinary recompositions do not reload.
    LaunchedEffect(viewModel) {
        viewModel.insightsController.load()
    }
    val scrollState = rememberScrollState()
    val insightsState = viewModel.insightsController.getState()
    // Only Success and Error are matched explicitly; every other state falls to the loading branch
    // at the end.
    when (insightsState) {
        is NetworkDataState.Success -> {
            val insights = insightsState.data
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .padding(top = 24.dp, bottom = 48.dp)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
            ) {
                val allocation = insights.sectorAllocation
                // listOfNotNull drops absent groups, and a null allocation yields an empty list,
                // which ends in the empty state below.
                val allSectorDistribution = listOfNotNull(
                    allocation?.cyclical,
                    allocation?.lightCyclical,
                    allocation?.defensive
                )
                // Categories of all present groups are concatenated into one list, so an id
                // present in two groups appears twice.
                val allCategories =
                    allSectorDistribution.flatMap { it.getSortedCategories() }
                // With more than five categories only the four largest are kept, leaving room for
                // the "other" row, e.g. 7 categories give 4 kept plus "other"; with five or fewer,
                // all are kept in descending order.
                val displayCategoriesStaggered = allCategories
                    .sortedByDescending { it.value }
                    .applyIf(allCategories.size > 5) { take(4) }
                    .toMutableList()
                // Skipping the padding on an empty list keeps "other" from being added alone, so
                // displayCategories stays empty and the empty state is shown.
                if (displayCategoriesStaggered.isNotEmpty()) {
                    // Fill up the remainder to 100% with an "other" category
                    val allVisibleCategoriesPercentage = displayCategoriesStaggered.sumOf { it.value.toDouble() }.toFloat()
                    // Summed as Double and narrowed back to Float; e.g. kept values 30, 25, 20 and
                    // 10 sum to 85, leaving 15 for "other".
                    val remainingPercentage = 100.0f - allVisibleCategoriesPercentage
                    // When the kept values already reach or exceed 100, no "other" row is added
                    // and nothing is trimmed.
                    if (remainingPercentage > 0) {
                        // The localized "other" text is used as the category id, and it carries
                        // the remaining percentage as its value.
                        val other = HotspotAssetAllocationResponse.Distribution.Category(
                            controls.resources.getString(R.string.hotspot_insights_category_other),
                            remainingPercentage
                        )
                        displayCategoriesStaggered.add(other)

                    }
                }
                // Each category is paired with its color once, so the progress bar and the legend
                // below share the same color for it.
                val displayCategories = displayCategoriesStaggered.map { it to it.getColor() }
                Text(
                    text = stringResource(R.string.hotspot_insights_section_sector_allocation),
                    style = BoleroTheme.typography.heading,
                )
                Spacer(Modifier.height(24.dp))
                // An empty list routes to the else branch, whose weight(1f) lets the empty state
                // take the column's remaining height.
                if (displayCategories.isNotEmpty()) {
                    Text(
                        text = stringResource(R.string.hotspot_insights_section_sector_subtitle),
                        style = BoleroTheme.typography.subheading,
                    )
                    Spacer(Modifier.height(24.dp))
                    val modifier = Modifier
                        .size(148.dp)
                        .align(Alignment.CenterHorizontally)
                    // Categories with a value of zero or below are left out of the bar but still
                    // listed in the legend, which iterates displayCategories.
                    val progressBarValues = displayCategories
                        .filter { it.first.value > 0 }
                        .map { (category, color) ->
                            ProgressBarValue(
                                value = category.value,
                                color = color
                            )
                        }

                    drawProgressBar(
                        modifier = modifier,
                        values = progressBarValues,
                        thickness = 16.dp,
                    )
                    Spacer(Modifier.height(24.dp))
                    // Each legend row shows the translated name and the raw Float value with a
                    // percent sign, e.g. 15f prints as "15.0%".
                    displayCategories.forEach { (cat, color) ->
                        LegendItem(
                            modifier = Modifier.fillMaxWidth(),
                            color = color,
                            content = {
                                Row {
                                    Text(
                                        modifier = Modifier.weight(1f),
                                        text = lookup.getName(cat.id),
                                    )
                                    Text(
                                        text = "${cat.value}%",
                                    )
                                }
                            }
                        )
                        Spacer(Modifier.height(8.dp))
                    }
                    Spacer(Modifier.height(24.dp))
                    // Whenever categories exist, allocation is non-null, since they came only from
                    // it; the check also lets the calls below use it without safe calls.
                    if (allocation != null) {
                        Text(
                            text = stringResource(R.string.hotspot_insights_section_sector_distribution),
                            style = BoleroTheme.typography.subheading,
                        )
                        Spacer(Modifier.height(16.dp))
                        // Groups appear in a fixed order of cyclical, light cyclical and
                        // defensive, and an absent group is skipped.
                        allocation.cyclical?.let {
                            DistributionSection(
                                titleRes = R.string.hotspot_insights_section_cyclical,
                                distribution = it,
                                lookup = lookup
                            )
                        }
                        allocation.lightCyclical?.let {
                            DistributionSection(
                                titleRes = R.string.hotspot_insights_section_light_cyclical,
                                distribution = it,
                                lookup = lookup
                            )
                        }
                        allocation.defensive?.let {
                            DistributionSection(
                                titleRes = R.string.hotspot_insights_section_defensive,
                                distribution = it,
                                lookup = lookup
                            )
                        }
                    }
                } else {
                    showEmptyState(
                        modifier = Modifier.weight(1f),
                        type = BoleroEmptyStateComponentType.Default(
                            illustration = R.drawable.img_empty_state_finance_graph_placeholder,
                            title = stringResource(R.string.hotspot_allocation_empty_title),
                            description = AnnotatedString(stringResource(R.string.hotspot_allocation_empty_body)),
                        )
                    )
                }
            }
        }

        is NetworkDataState.Error<*> -> {
            // The error is handed over unchanged; the star projection is used because its type
            // argument is not needed here.
            showErrorStateComponent(
                error = insightsState.error,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp)
            )
        }

        else -> {
            loadingState(modifier = Modifier
                .fillMaxSize()
                .padding(16.dp))
        }
    }
}

/**
 * Draws one group as a stacked bar plus a legend of names. Unlike the top chart, it keeps the
 * categories in their given order and does not filter, cap or pad them. Its legend rows show no
 * values.
 */
@Composable
fun DistributionSection(
    lookup: TranslationNameLookup,
    titleRes: Int,
    distribution: HotspotAssetAllocationResponse.Distribution
) {
    // Every category becomes a segment, including zero values; how such segments are drawn is left
    // to stackedBarChart.
    stackedBarChart(
        modifier = Modifier.fillMaxWidth(),
        title = stringResource(titleRes),
        segments = distribution.categories.map { category ->
            StackedBarChartSegment(
                value = category.value,
                color = category.getColor()
            )
        }
    )

    Spacer(Modifier.height(12.dp))

    // getColor is called again here, so each legend swatch comes from the same source as its bar
    // segment.
    distribution.categories.forEach { category ->
        LegendItem(
            modifier = Modifier.fillMaxWidth(),
            color = category.getColor(),
            content = {
                Text(
                    text = lookup.getName(category.id),
                )
            }
        )
        Spacer(Modifier.height(8.dp))
    }

    // The trailing space separates one group's section from the next when several are shown.
    Spacer(Modifier.height(24.dp))
}
