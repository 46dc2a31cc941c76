/*
 * Renders the core-details block of a hotspot screen. It shows a title group, then content picked
 * from the view model's insights state: an error component, a loading skeleton, or the loaded
 * details. On first composition it starts fetches for the description and the identity card, plus
 * supplemental data for bonds, all keyed by the summary's iwNotation. When insights have loaded,
 * it shows optional description and ETF strategy paragraphs with read-more links. It then hands
 * the detail rows to HotspotCoreDetailsContent, together with the report data when that is
 * available.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.blocks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.security.SecurityType
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.button.TextActionType
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.component.groups.title.BoleroTitleGroup
import com.elrodor.bolero.ui.component.groups.title.TitleGroupAction
import com.elrodor.bolero.ui.ext.Placeholder
import com.elrodor.bolero.ui.ext.placeholder
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel
import com.elrodor.bolero.ui.screen.main.hotspot.coredetails.HotspotCoreDetailsContent
import com.elrodor.bolero.ui.screen.main.hotspot.coredetails.HotspotCoreDetailsRow
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun HotspotContentCoreDetailsComponent(
    controls: ScreenControls,
    viewModel: HotspotViewModel,
    summary: HotspotSummaryResponse
) {
    // The effect is keyed on the view model only. The fetches run once per view model while this
    // stays composed, and a different summary passed with the same view model does not start them
    // again.
    LaunchedEffect(viewModel) {
        viewModel.fetchDescription(summary.iwNotation)
        viewModel.fetchIdentityCard(summary.iwNotation)
        // Supplemental data is only needed for bonds
        if (summary.parsedSecurityType() == SecurityType.BOND) {
            viewModel.fetchSupplementalData(summary.iwNotation)
        }
    }

    BoleroTitleGroup(
        modifier = Modifier.padding(horizontal = 16.dp),
        title = stringResource(R.string.hotspot_core_details_title),
        style = BoleroTheme.typography.subtitle,
        action = TitleGroupAction(
            label = when (summary.parsedSecurityType()) {
                // Only shares, ETFs and bonds get a view-all label; every other security type
                // passes a null label.
                SecurityType.SHARE, SecurityType.ETF, SecurityType.BOND -> stringResource(R.string.action_view_all)
                else -> null
            },
            onClick = HotspotSummaryClickAction(controls, summary, 0)
        )
    )
    Spacer(Modifier.height(16.dp))
    // Only insightsState picks the branch. The description and report states are read on their own
    // inside the success branch, so if they are missing, only their sections are left out.
    when (val state = viewModel.insightsState) {
        is NetworkDataState.Error -> showErrorStateComponent(state.error, Modifier.fillMaxWidth().padding(16.dp))
        is NetworkDataState.Loading -> HotspotContentCoreDetailsLoading()
        is NetworkDataState.Success -> {
            // The three click actions in this block pass different indexes to
            // HotspotSummaryClickAction: 0 for the title action, 1 for the description link and 2
            // for the ETF strategy link.
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // A null anywhere along this chain skips the description, its read-more link and
                // the spacing that follows it.
                val desc = viewModel.descriptionState.value.asSuccess()?.data?.description
                if (desc != null) {
                    SelectionContainer {
                        Text(Modifier, desc, BoleroTheme.typography.body)
                    }
                    Spacer(Modifier.height(4.dp))
                    BoleroAction(
                        type = BoleroActionType.Text(stringResource(R.string.action_read_more), TextActionType.INLINE),
                        onClick = HotspotSummaryClickAction(controls, summary, 1)
                    )
                    Spacer(Modifier.height(16.dp))
                }

                // The ETF strategy comes from the insights data itself, not from a separate state,
                // so it can appear only in this success branch.
                val etfStrategy = state.data.etfStrategy.value
                if (etfStrategy != null) {
                    SelectionContainer {
                        Text(Modifier, etfStrategy, BoleroTheme.typography.body)
                    }
                    Spacer(Modifier.height(4.dp))
                    BoleroAction(
                        type = BoleroActionType.Text(stringResource(R.string.action_read_more), TextActionType.INLINE),
                        onClick = HotspotSummaryClickAction(controls, summary, 2)
                    )
                    Spacer(Modifier.height(16.dp))
                }

                // This value may be null and is passed through as is, so the detail rows are still
                // built before the report has loaded.
                val portfolioResponse = viewModel.reportState.value.asSuccess()?.data
                Spacer(Modifier.height(8.dp))
                Column(
                    modifier = Modifier.fillMaxWidth(1f),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Builds the detail rows that belong to the security type
                    HotspotCoreDetailsContent(viewModel, state, portfolioResponse, controls.resources, controls)
                }
            }
        }
    }
    // This spacer sits after the when, so the bottom gap is kept in the error, loading and success
    // cases alike.
    Spacer(Modifier.height(32.dp))
}

/**
 * Skeleton shown while insights are loading: a title-styled placeholder, then a row with two short
 * body placeholders.
 */
@Composable
fun HotspotContentCoreDetailsLoading() {
    Column(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The string of newlines gives the placeholder the height of several lines without showing
        // any characters.
        Text(
            Modifier.fillMaxWidth(1f).placeholder(),
            "\n\n",
            BoleroTheme.typography.title,
            2,
        )
        Spacer(Modifier.height(16.dp))
        Row(
            modifier = Modifier.fillMaxWidth(1f),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight makes this placeholder take the width left after the second one and the
            // 12dp gap, while the second keeps its own width.
            Text(
                Modifier.weight(1f).placeholder(),
                Placeholder.SHORT_PLACEHOLDER,
                BoleroTheme.typography.body
            )
            Text(
                Modifier.placeholder(),
                Placeholder.SHORT_PLACEHOLDER,
                BoleroTheme.typography.body
            )
        }
    }
}
