/*
 * Renders the analyst insights page for a hotspot. On entering composition it asks the view
 * model's insights controller to fetch analyst recommendations, then draws whatever state that
 * controller currently holds. Success shows a scrollable column with a header, a last-updated
 * caption, a recommendation card with a colour legend, an optional price-target block and a
 * footer. Error shows an empty-state message, and loading shows a loading indicator. The
 * price-target block also reads the view model's separate summary state, so its current-price
 * parts depend on that summary having loaded as well.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.hotspot.HotspotAnalystsResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.data.util.format.DateFormatter
import com.elrodor.bolero.ui.component.common.legend.BoleroLegendItem as LegendItem
import com.elrodor.bolero.ui.component.common.states.BoleroEmptyStateComponentType
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showEmptyState
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel
import com.elrodor.bolero.ui.screen.main.hotspot.component.custom.HotspotAnalystsContent
import com.elrodor.bolero.ui.screen.main.hotspot.component.custom.HotspotPriceTargetComponent
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun HotspotInsightsAnalystsPage(model: HotspotViewModel) {
    // Keyed on the model, so the fetch runs once when the page enters composition and again only
    // if a different view model instance is passed in, not on every recomposition.
    LaunchedEffect(model) {
        model.insightsController.fetchAnalystRecommendations()
    }

    // Remembered above the when, so the scroll position survives recompositions for as long as the
    // page stays in composition.
    val scrollState = rememberScrollState()

    // The branch chosen below follows this value: Success draws the content, Error draws the empty
    // state, Loading draws the indicator.
    val result = model.insightsController.analystRecommendationsState.value
    when (result) {
        is NetworkDataState.Success<HotspotAnalystsResponse> -> {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .padding(top = 24.dp, bottom = 48.dp)
                    .padding(horizontal = 16.dp),
            ) {
                // Both this header and the last-updated caption carry heading semantics, so
                // accessibility services can jump between them.
                Text(
                    modifier = Modifier.semantics { heading() },
                    text = stringResource(R.string.hotspot_insights_analysts_header),
                    style = BoleroTheme.typography.headline,
                )
                Spacer(Modifier.height(4.dp))
                Text(
                    modifier = Modifier.semantics { heading() },
                    text = stringResource(
                        R.string.hotspot_common_analyst_last_updated,
                        model.insightsController.analystsLastUpdated.value?.let {
                            // When no last-updated time is available, an empty string fills the
                            // placeholder, so the caption still shows its label but with no time.
                            DateFormatter.formatDateTimeWithSeconds(it)
                        } ?: "",
                    ),
                    style = BoleroTheme.typography.caption,
                )

                Spacer(Modifier.height(24.dp))
                // Rounded card that wraps the recommendations chart; the 16dp inner padding keeps
                // the content off the card edge.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(BoleroTheme.colors.cardBackground, RoundedCornerShape(12.dp))
                        .padding(16.dp),
                ) {
                    // The full response is passed in, and the legend is turned on for this
                    // full-page view.
                    HotspotAnalystsContent(
                        modifier = Modifier.fillMaxWidth(),
                        recommendations = result.data,
                        showLegend = true,
                    )
                }

                Spacer(Modifier.height(16.dp))

                // The legend wraps onto extra rows on narrow screens, with 16dp between items and
                // 8dp between rows.
                FlowRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Absolute.spacedBy(16.dp),
                    verticalArrangement = Arrangement.Absolute.spacedBy(8.dp),
                ) {
                    // Items run in order from strong bullish to strong bearish, each pairing a
                    // theme colour with its label.
                    RecommendationItem(
                        color = BoleroTheme.colors.strongBullish,
                        label = stringResource(R.string.common_analyst_strong_bullish),
                    )
                    RecommendationItem(
                        color = BoleroTheme.colors.bullish,
                        label = stringResource(R.string.common_analyst_bullish),
                    )
                    RecommendationItem(
                        color = BoleroTheme.colors.hold,
                        label = stringResource(R.string.common_analyst_hold),
                    )
                    RecommendationItem(
                        color = BoleroTheme.colors.bearish,
                        label = stringResource(R.string.common_analyst_bearish),
                    )
                    RecommendationItem(
                        color = BoleroTheme.colors.strongBearish,
                        label = stringResource(R.string.common_analyst_strong_bearish),
                    )
                }

                Spacer(Modifier.height(32.dp))

                // The whole price-target section needs all three of low, mean and high. If any is
                // null, for example low = 90 with mean = null, the page goes straight from the
                // legend to the footer.
                if (result.data.targetPriceLow != null && result.data.targetPriceMean != null && result.data.targetPriceHigh != null) {
                    Text(
                        modifier = Modifier.semantics { heading() },
                        text = stringResource(R.string.hotspot_common_analyst_analyst_price_target_header),
                        style = BoleroTheme.typography.title,
                    )

                    Spacer(Modifier.height(24.dp))
                    // The profile is null until the summary state is a success; the price-target
                    // component gets it either way.
                    HotspotPriceTargetComponent(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(BoleroTheme.colors.cardBackground, RoundedCornerShape(12.dp))
                            .padding(16.dp),
                        summary = result.data,
                        profile = model.summaryState.asSuccess()?.data,
                    )

                    Spacer(Modifier.height(16.dp))

                    // The target legend entry appears only when a target price exists and its
                    // currency equals the response currency. With EUR against USD it is hidden,
                    // and with both currencies null the == check passes.
                    if (result.data.kbcTargetPrice != null && result.data.kbcCurrency == result.data.currency) {
                        LegendItem(
                            modifier = Modifier.fillMaxWidth(),
                            color = BoleroTheme.colors.kbcTarget,
                            content = {
                                Text(
                                    text = stringResource(R.string.hotspot_common_analyst_analyst_kbc_target),
                                    style = BoleroTheme.typography.label,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis,
                                )
                            },
                        )
                        Spacer(Modifier.height(8.dp))
                    }

                    // The current-price legend entry needs a loaded summary whose currency matches
                    // the response. A missing summary or a different currency drops only this
                    // entry, not the rest of the section.
                    model.summaryState.asSuccess()?.data?.let { profile ->
                        if (profile.currency == result.data.currency) {
                            LegendItem(
                                modifier = Modifier.fillMaxWidth(),
                                color = BoleroTheme.colors.currentPrice,
                                content = {
                                    Text(
                                        text = stringResource(R.string.hotspot_common_analyst_analyst_current_price),
                                        style = BoleroTheme.typography.label,
                                        maxLines = 1,
                                        overflow = TextOverflow.Ellipsis,
                                    )
                                },
                            )
                            Spacer(Modifier.height(8.dp))
                        }
                    }

                    // The extra 8dp spacer sits after whichever legend entries were drawn, so the
                    // gap before the sub-header stays the same even when both entries are skipped.
                    Spacer(Modifier.height(8.dp))

                    Text(
                        modifier = Modifier.semantics { heading() },
                        text = stringResource(R.string.hotspot_common_analyst_target_price_header),
                        style = BoleroTheme.typography.body,
                    )

                    Spacer(Modifier.height(24.dp))
                }

                // The footer caption is outside the price-target condition, so it appears on every
                // successful load.
                Text(
                    modifier = Modifier.semantics { heading() },
                    text = stringResource(R.string.hotspot_insights_analysts_footer),
                    style = BoleroTheme.typography.caption,
                )
            }
        }

        is NetworkDataState.Error -> {
            // Any error shows the same generic data-unavailable illustration, title and
            // description. No details from the error itself are shown.
            showEmptyState(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                type = BoleroEmptyStateComponentType.Default(
                    illustration = R.drawable.component_empty_state_connect_to_base_illustration,
                    title = stringResource(R.string.common_error_data_unavailable_title),
                    description = AnnotatedString(stringResource(R.string.common_error_data_unavailable_description)),
                ),
            )
        }

        is NetworkDataState.Loading -> {
            // Fills the page area with a loading placeholder until the state moves to Success or
            // Error.
            loadingState(Modifier.fillMaxSize().padding(16.dp))
        }
    }
}
