/*
 * Renders a ranked list of top positions from the hotspot view model's insights controller. It
 * picks a success layout, an error component or a loading indicator according to the type of the
 * asset-allocation state. The page asks the controller to fetch that data when it enters
 * composition, then reads the state on each composition. On success it shows a header, one
 * numbered row per ranking entry and a total row, or an empty state when the ranking has no
 * entries.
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
import androidx.compose.foundation.layout.width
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
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.common.avatar.AvatarComponent
import com.elrodor.bolero.ui.component.common.divider.BoleroDivider
import com.elrodor.bolero.ui.component.common.states.BoleroEmptyStateComponentType
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showEmptyState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*

@Composable
fun HotspotInsightsTopPositionsPage(
    viewModel: HotspotViewModel,
) {
    // Keyed on the view model, so the fetch runs when the page first composes and again only if a
    // different view model instance is passed, not on every recomposition.
    LaunchedEffect(viewModel) {
        viewModel.insightsController.fetchAssetAllocation()
    }

    val scrollState = rememberScrollState()
    // Held in a local val so the when branches below can smart-cast it to Success or Error and
    // read its data or error directly.
    val state = viewModel.insightsController.assetAllocation
    // One 24dp value drives the top padding, the header gap, the gap below the header and the
    // spacing between ranking rows, so changing it moves all of them together.
    val spacerSize = 24.dp
    when (state) {
        is NetworkDataState.Success -> {
            Column(
                modifier = Modifier.fillMaxSize()
                    .verticalScroll(scrollState)
                    .padding(top = spacerSize, bottom = 48.dp)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Weight 1f makes the title take whatever width the spacer and subtitle leave,
                    // which pushes the subtitle to the right edge.
                    Text(
                        modifier = Modifier.weight(1f),
                        text = stringResource(R.string.hotspot_top_positions_title),
                        style = BoleroTheme.typography.title,
                    )
                    Spacer(modifier = Modifier.width(spacerSize))
                    Text(
                        text = stringResource(R.string.hotspot_top_positions_subtitle),
                        style = BoleroTheme.typography.subtitle,
                    )
                }
                Spacer(modifier = Modifier.height(spacerSize))
                val data = state.data
                // An empty ranking list takes the else branch, so no divider or total row is drawn
                // for it.
                val containsData = data.top10Ranking.isNotEmpty()
                if (containsData) {
                    Column(
                        modifier = Modifier.fillMaxWidth(1f),
                        verticalArrangement = Arrangement.spacedBy(spacerSize),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The index is zero-based, so the first entry (index 0) is labelled "1"
                        // and the tenth (index 9) is labelled "10".
                        data.top10Ranking.forEachIndexed { index, position ->
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(12.dp),
                                verticalAlignment = Alignment.Top,
                            ) {
                                // The rank number is passed as the avatar's initials, so the
                                // avatar shows a position number rather than letters.
                                AvatarComponent(
                                    initialsOverride = (index + 1).toString(),
                                )
                                // Weighted so name and country fill the middle and the percentage
                                // keeps its natural width on the right. maxLines of 1 on both
                                // texts keeps each row two lines tall even for long names.
                                Column(
                                    modifier = Modifier.weight(1f),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start,
                                ) {
                                    Text(
                                        modifier = Modifier.fillMaxWidth(1f),
                                        text = position.name,
                                        style = BoleroTheme.typography.listItem.title,
                                        maxLines = 1,
                                    )
                                    Text(
                                        modifier = Modifier.fillMaxWidth(1f),
                                        text = position.country,
                                        style = BoleroTheme.typography.listItem.title.copy(color = BoleroTheme.colors.textSecondary),
                                        maxLines = 1,
                                    )
                                }
                                // Uses the same formatter call and the same false flag as the
                                // total below, so row values and the total render in one format.
                                Text(
                                    text = AmountFormatter.formatPercentage(position.percentage, false),
                                    style = BoleroTheme.typography.listItem.value,
                                )
                            }
                        }
                        // Sits inside the spacedBy column, so it gets the same 24dp gap above and
                        // below as the rows.
                        BoleroDivider(modifier = Modifier.fillMaxWidth(1f))
                        // The total is read back from the view model's state rather than from the
                        // local snapshot, a Float formatted the same way as each
                        // row's percentage.
                        val total = viewModel.insightsController.assetAllocationState?.asSuccess()?.data?.top10TotalPercentage
                            ?.let {
                                // If the state read here is not a success or carries no total, the
                                // elvis falls back to an empty string, and the total row shows its
                                // label with no value.
                                AmountFormatter.formatPercentage(it, false)
                            } ?: ""
                        Row(
                            modifier = Modifier.fillMaxWidth(1f),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // Weighted like the header title, so the label stretches and the total
                            // value is pinned to the right.
                            Text(
                                modifier = Modifier.weight(1f),
                                text = stringResource(R.string.hotspot_total),
                                style = BoleroTheme.typography.label,
                            )
                            Spacer(modifier = Modifier.width(spacerSize))
                            Text(
                                text = total,
                                style = BoleroTheme.typography.listItem.emphasizedValue,
                            )
                        }
                    }
                } else {
                    // Shown below the header when the ranking is empty. The description string is
                    // wrapped in AnnotatedString to match the empty-state type's description
                    // parameter.
                    showEmptyState(
                        Modifier.weight(1f),
                        BoleroEmptyStateComponentType.Default(
                            illustration = R.drawable.div_placeholder_empty,
                            title = stringResource(R.string.hotspot_empty_state_title),
                            description = AnnotatedString(stringResource(R.string.hotspot_empty_state_description)),
                        ),
                    )
                }
            }
        }

        is NetworkDataState.Error<*> -> {
            // The star projection matches an Error of any type argument. Its error goes to the
            // shared error component, which replaces the whole page, header included.
            showErrorStateComponent(
                networkError = state.error,
                modifier = Modifier.fillMaxSize().padding(16.dp),
            )
        }

        else -> {
            // Every state other than Success and Error lands here and shows the loading indicator
            // in place of the page.
            loadingState(
                modifier = Modifier.fillMaxSize().padding(16.dp),
            )
        }
    }
}
