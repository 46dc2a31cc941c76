/*
 * Renders the risers and fallers block of a hotspot screen. A market fetch is started for the
 * summary's iwNotation, and the view model's profile state then decides between nothing, a loading
 * indicator, an overall empty state, or two change sections. Each section keeps its own saveable
 * toggle over the market change types and shows one of two row lists depending on the selected
 * type. When that list has no rows, the section shows a condensed empty message instead. Tapping a
 * row opens that row's hotspot, and a button under the sections opens the full constituents
 * listing of the summary.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.blocks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.markets.MarketChangeType
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.data.model.responses.market.MarketResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.button.BoleroButton
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType
import com.elrodor.bolero.ui.component.common.states.BoleroEmptyStateComponent
import com.elrodor.bolero.ui.component.common.states.BoleroEmptyStateComponentType
import com.elrodor.bolero.ui.component.common.states.BoleroLoadingStateComponent
import com.elrodor.bolero.ui.component.common.text.Text as BoleroText
import com.elrodor.bolero.ui.component.common.toggle.BoleroToggle
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel
import com.elrodor.bolero.ui.screen.main.hotspot.component.HotspotMarketRow
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun ChangeSectionContent(
    controls: ScreenControls,
    type: ChangeSectionType,
    title: String,
    risers: List<MarketResponse.Row>,
    fallers: List<MarketResponse.Row>,
) {
    // The selection starts at the first change type and, being saveable, survives recreation such
    // as rotation; each call of this composable keeps its own independent selection.
    val selectedChangeType = rememberSaveable { mutableStateOf(MarketChangeType.entries.first()) }
    // Each change type shows its own list of rows
    val rows = remember(risers, fallers) {
        // remember is keyed on the two lists, so new data rebuilds the derived state.
        // derivedStateOf reads the selection state, so toggling recomputes the shown list without
        // any key changing.
        derivedStateOf {
            // Only ordinal 0 picks the first list; every other change type shows the second list.
            if (selectedChangeType.value.ordinal == 0) risers else fallers
        }
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(24.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        BoleroText(Modifier.weight(1f), title, BoleroTheme.typography.title)
        BoleroToggle(
            Modifier,
            MarketChangeType.entries.map { stringResource(if (it == MarketChangeType.TODAY) R.string.data_position_period_today else R.string.data_graph_period_year_to_date_short) },
            selectedChangeType.value.ordinal,
        ) { index ->
            selectedChangeType.value = MarketChangeType.entries[index]
        }
    }
    Spacer(modifier = Modifier.height(12.dp))
    if (rows.value.isNotEmpty()) {
        rows.value.forEach { row ->
            HotspotMarketRow(row, selectedChangeType.value) {
                // A row whose iwNotation is null navigates with an empty string.
                controls.navController.navigate(MainDestination.Hotspot(iwNotation = row.iwNotation.orEmpty()))
            }
        }
    } else {
        // The message is chosen by ordinal and section type; for example, ordinal 1 in the FALLERS
        // section gives the fallers second-change-type text. Any other ordinal throws.
        val emptyText = when (selectedChangeType.value.ordinal) {
            0 -> when (type) {
                ChangeSectionType.RISERS -> stringResource(R.string.hotspot_risers_empty_first_change_type)
                ChangeSectionType.FALLERS -> stringResource(R.string.hotspot_fallers_empty_first_change_type)
            }

            1 -> when (type) {
                ChangeSectionType.RISERS -> stringResource(R.string.hotspot_risers_empty_second_change_type)
                ChangeSectionType.FALLERS -> stringResource(R.string.hotspot_fallers_empty_second_change_type)
            }

            else -> throw NoWhenBranchMatchedException()
        }
        BoleroEmptyStateComponent(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            type = BoleroEmptyStateComponentType.Condensed(description = AnnotatedString(emptyText))
        )
    }
}

@Composable
fun HotspotContentRisersFallersComponent(
    controls: ScreenControls,
    viewModel: HotspotViewModel,
    summary: HotspotSummaryResponse,
) {
    val context = LocalContext.current
    // Keyed only on viewModel, so the fetch runs when this enters composition with a given view
    // model. A new summary arriving with the same view model does not start another fetch.
    LaunchedEffect(key1 = viewModel) {
        viewModel.fetchMarket(summary.iwNotation)
    }
    // Reading profileState.value here subscribes this composable, so each state change recomposes
    // it into the matching branch.
    when (val profileState = viewModel.profileState.value) {
        is NetworkDataState.Error -> {
            // Nothing is shown when the market could not be loaded
        }

        is NetworkDataState.Loading -> {
            BoleroLoadingStateComponent(modifier = Modifier.padding(16.dp))
        }

        is NetworkDataState.Success -> {
            Column(
                modifier = Modifier.fillMaxWidth(),
            ) {
                val profile = profileState.data
                // The overall empty state appears only when all four lists are null or empty. If
                // even one has rows, both sections render, and any section list without rows shows
                // its condensed message.
                if (profile.winners?.rows?.value.isNullOrEmpty()
                    && profile.losers?.rows?.value.isNullOrEmpty()
                    && profile.topPerformers?.rows?.value.isNullOrEmpty()
                    && profile.worstPerformers?.rows?.value.isNullOrEmpty()
                ) {
                    BoleroEmptyStateComponent(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        type = BoleroEmptyStateComponentType.Default(
                            illustration = R.drawable.ic_hotspot,
                            title = stringResource(id = R.string.hotspot_risers_fallers_empty_state_title),
                            description = AnnotatedString(stringResource(id = R.string.hotspot_risers_fallers_empty_state_description))
                        )
                    )
                } else {
                    // In the risers section, winners are shown for the first change type and
                    // topPerformers for the others.
                    ChangeSectionContent(
                        controls = controls,
                        type = ChangeSectionType.RISERS,
                        title = stringResource(R.string.hotspot_risers),
                        risers = profile.winners?.rows?.value ?: emptyList(),
                        fallers = profile.topPerformers?.rows?.value ?: emptyList(),
                    )

                    Spacer(modifier = Modifier.height(48.dp))

                    // In the fallers section, losers are shown for the first change type and
                    // worstPerformers for the others.
                    ChangeSectionContent(
                        controls = controls,
                        type = ChangeSectionType.FALLERS,
                        title = stringResource(R.string.hotspot_fallers),
                        risers = profile.losers?.rows?.value ?: emptyList(),
                        fallers = profile.worstPerformers?.rows?.value ?: emptyList(),
                    )

                    Spacer(modifier = Modifier.height(32.dp))

                    BoleroButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 36.dp),
                        type = BoleroButtonType.SECONDARY,
                        text = stringResource(id = R.string.hotspot_see_full_listing, summary.name),
                        onClick = {
                            controls.navController.navigate(MainDestination.Hotspot.Constituents(iwNotation = summary.iwNotation))
                        }
                    )
                }
                // This spacer sits inside the Column, so it follows both the empty state and the
                // sections with their button.
                Spacer(modifier = Modifier.height(32.dp))
            }
        }
    }
}
