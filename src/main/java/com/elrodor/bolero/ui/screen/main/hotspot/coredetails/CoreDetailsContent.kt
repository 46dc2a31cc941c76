/*
 * Renders the body of the hotspot core-details screen inside a box padded by the caller's content
 * padding. The box's content is picked by the current insights state: a loading view, an error
 * view, or, on success, a scrolling column. That column shows an optional description section,
 * then an optional ETF-strategy section, then the shared core-details block. Three view-model
 * states feed it: insights for the branch and the ETF text, description for the first section, and
 * report for supplemental data. Each optional section is drawn only when its text is non-null.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.coredetails

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.hotspot.HotspotIdentityCardResponse
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSupplementalDataResponse
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.ui.component.common.states.BoleroErrorStateComponent
import com.elrodor.bolero.ui.component.common.states.BoleroLoadingStateComponent
import com.elrodor.bolero.ui.component.common.text.Text as BoleroText
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun CoreDetailsContent(
    hotspotViewModel: HotspotViewModel,
    resources: BoleroResources,
    screenControls: ScreenControls,
    contentPadding: PaddingValues,
) {
    Box(
        modifier = Modifier
            .padding(contentPadding)
            .fillMaxSize(),
    ) {
        // Read before the branch so the success case can pass it on. It is null unless the report
        // state is a success, and a success whose data is not a HotspotSupplementalDataResponse
        // makes this cast throw.
        val supplementalData =
            hotspotViewModel.reportState.value.asSuccess()?.data as HotspotSupplementalDataResponse?

        when (val data = hotspotViewModel.insightsState) {
            is NetworkDataState.Loading -> {
                // The loading and error views fill the padded box, with a 16dp inset on every
                // side.
                BoleroLoadingStateComponent(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp),
                )
            }

            is NetworkDataState.Error -> {
                // The error view receives the error carried by the insights state, so it reflects
                // that request and not the report or description requests.
                BoleroErrorStateComponent(
                    error = data.error,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp),
                )
            }

            is NetworkDataState.Success -> {
                // The padding comes after verticalScroll, so the 16dp and 24dp insets sit inside
                // the scrolled content and move with it instead of staying fixed at the viewport
                // edges.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 16.dp, vertical = 24.dp),
                ) {
                    // This is null when the description state is not a success or has no
                    // description, and then the title, the text and both spacers are all skipped.
                    val descriptionData =
                        hotspotViewModel.descriptionState.value.asSuccess()?.data
                            ?.description

                    // Description
                    descriptionData?.let { descriptionValue ->
                        BoleroText(
                            text = stringResource(R.string.hotspot_detail_description),
                            style = BoleroTheme.typography.sectionTitle,
                        )

                        // There is 8dp between a section title and its body, and 32dp after the
                        // body before the next section.
                        Spacer(modifier = Modifier.height(8.dp))

                        // Wrapped so the user can select and copy the description text.
                        SelectionContainer {
                            BoleroText(text = descriptionValue, style = BoleroTheme.typography.textStyle)
                        }

                        Spacer(modifier = Modifier.height(32.dp))
                    }

                    // ETF strategy
                    val etfStrategyData =
                        (hotspotViewModel.insightsState.asSuccess()?.data as HotspotIdentityCardResponse?)
                            ?.etfStrategy
                            ?.value

                    // The insights data is read again from the view model and cast to
                    // HotspotIdentityCardResponse, so in this branch insights data of another type
                    // throws. A missing strategy or strategy value hides the whole section.
                    etfStrategyData?.let { etfStrategy ->
                        BoleroText(
                            text = stringResource(R.string.hotspot_detail_etf_strategy),
                            style = BoleroTheme.typography.sectionTitle,
                        )

                        Spacer(modifier = Modifier.height(8.dp))

                        SelectionContainer {
                            BoleroText(text = etfStrategy, style = BoleroTheme.typography.textStyle)
                        }

                        Spacer(modifier = Modifier.height(32.dp))
                    }

                    // The core-details block is always drawn in the success case, whatever the two
                    // optional sections showed, and its text is selectable.
                    SelectionContainer {
                        // It receives the whole success state, and supplementalData may still be
                        // null here when the report is not loaded.
                        HotspotCoreDetailsContent(
                            viewModel = hotspotViewModel,
                            dataState = data,
                            resources = resources,
                            supplementalData = supplementalData,
                            screenControls = screenControls,
                        )
                    }
                }
            }
        }
    }
}
