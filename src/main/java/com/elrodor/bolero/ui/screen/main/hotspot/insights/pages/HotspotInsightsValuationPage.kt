/*
 * Renders a scrollable valuation insights page with two gauge cards, one for price-earnings data
 * and one for book-value data, each followed by an inline view action. When the page enters
 * composition it asks the view model's insights controller to fetch both data sets. It then
 * combines the two controller states with zip and shows a loading view, an error view or the
 * content, depending on the combined result. Only the Success branch reads the controller's two
 * timestamps, and each card reads min, max and value from its own half of the combined data.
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
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R as LR
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.zip
import com.elrodor.bolero.data.util.format.DateFormatter
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.button.TextActionType
import com.elrodor.bolero.ui.component.common.charts.gauge.GaugeChart
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.PortfolioInsightsClickAction
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel
import com.elrodor.bolero.ui.screen.main.hotspot.coredetails.CoreDetailsLambda
import com.elrodor.bolero.ui.theme.BoleroTheme
import java.util.Locale

/**
 * The page uses the screen controls only to build the two view-action click handlers, and the view
 * model only for its insightsController.
 */
@Composable
fun HotspotInsightsValuationPage(
    controls: ScreenControls,
    model: HotspotViewModel,
) {
    // Remembered across recompositions, but only attached to the layout in the Success branch.
    val bottomScrollState = rememberScrollState()
    val controller = model.insightsController
    // Keyed on the controller, so both fetches run once when the page enters composition and again
    // only if a different controller instance is supplied; price-earnings is requested before book
    // value.
    LaunchedEffect(controller) {
        controller.fetchValuationPriceEarnings()
        controller.fetchValuationBookValue()
    }
    // The when below branches on this single zipped state rather than on each source, so the cards
    // are only drawn from a Success whose data holds both parts.
    val state = (controller.valuationPriceEarningsState.value zip controller.valuationBookValueState.value)

    when (state) {
        is NetworkDataState.Loading -> loadingState(modifier = Modifier.fillMaxSize().padding(16.dp))
        is NetworkDataState.Error -> showErrorStateComponent(state.error, Modifier.fillMaxSize().padding(16.dp))
        is NetworkDataState.Success -> {
            // The first component drives the first gauge card and the second component drives the
            // second.
            val (priceEarnings, bookValue) = state.data
            // Scroll is applied before padding, so the 24dp top and 48dp bottom insets scroll with
            // the content instead of staying fixed around it.
            Column(
                modifier = Modifier.fillMaxSize()
                    .verticalScroll(bottomScrollState)
                    .padding(top = 24.dp, bottom = 48.dp)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Only the section headings get semantics properties, each built from
                // CoreDetailsLambda with its own number (13, 14 and 15 on this page).
                Text(
                    modifier = Modifier.semantics(properties = CoreDetailsLambda(13)),
                    text = stringResource(LR.string.hotspot_insights_title),
                    style = BoleroTheme.typography.pageTitle
                )
                Spacer(Modifier.height(4.dp))
                // Latest of both update timestamps, empty when neither is known
                val timestamp = maxOf(
                    controller.valuationPriceEarningsTimestamp.value ?: 0L,
                    controller.valuationBookValueTimestamp.value ?: 0L
                ).let { if (it > 0) DateFormatter.formatDateTimeWithSeconds(it) else "" }
                // Example: a null price-earnings timestamp and a book-value timestamp of 5000 give
                // maxOf(0, 5000) = 5000, which is formatted with seconds; a zero or negative
                // result leaves the placeholder empty.
                Text(
                    text = stringResource(LR.string.portfolio_overview_insights_toplist_updated, timestamp),
                    style = BoleroTheme.typography.caption,
                )
                Spacer(Modifier.height(24.dp))

                Text(
                    modifier = Modifier.semantics(properties = CoreDetailsLambda(14)),
                    text = stringResource(LR.string.hotspot_insights_valuation_panel_one_title),
                    style = BoleroTheme.typography.sectionTitle
                )
                Spacer(Modifier.height(16.dp))
                // Background comes before padding, so the rounded card colour covers the 16dp
                // inset and the gauge sits inside it.
                Column(
                    modifier = Modifier.fillMaxWidth()
                        .background(BoleroTheme.colors.cardBackground, RoundedCornerShape(12.dp))
                        .padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The gauge gets the card colour as its own background so the two match.
                    // Labels are lowercased with Locale.ROOT, so the result does not change with
                    // the device language.
                    GaugeChart(
                        mainModifier = Modifier.fillMaxWidth(),
                        chartModifier = Modifier.size(132.dp),
                        backgroundColor = BoleroTheme.colors.cardBackground,
                        min = priceEarnings.min,
                        max = priceEarnings.max,
                        segmentValue = priceEarnings.value,
                        showHandle = true,
                        segmentLabel = stringResource(LR.string.current).lowercase(Locale.ROOT),
                        segmentUnit = null,
                        maxMinUnit = stringResource(LR.string.average).lowercase(Locale.ROOT),
                    )
                }

                Spacer(Modifier.height(16.dp))
                Text(
                    text = stringResource(LR.string.hotspot_insights_valuation_panel_view_more),
                    style = BoleroTheme.typography.body,
                )
                Spacer(Modifier.height(4.dp))
                // The click handler is built from the screen controls and the number 10; the
                // second card's action differs only in passing 11.
                BoleroAction(
                    type = BoleroActionType.Text(stringResource(LR.string.view), TextActionType.INLINE),
                    onClick = PortfolioInsightsClickAction(controls, 10),
                )

                Spacer(Modifier.height(32.dp))
                Text(
                    modifier = Modifier.semantics(properties = CoreDetailsLambda(15)),
                    text = stringResource(LR.string.hotspot_insights_valuation_panel_two_title),
                    style = BoleroTheme.typography.sectionTitle
                )
                Spacer(Modifier.height(24.dp))
                Column(
                    modifier = Modifier.fillMaxWidth()
                        .background(BoleroTheme.colors.cardBackground, RoundedCornerShape(12.dp))
                        .padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Same configuration as the first gauge, but min, max and value come from the
                    // book-value part of the data.
                    GaugeChart(
                        mainModifier = Modifier.fillMaxWidth(),
                        chartModifier = Modifier.size(132.dp),
                        backgroundColor = BoleroTheme.colors.cardBackground,
                        min = bookValue.min,
                        max = bookValue.max,
                        segmentValue = bookValue.value,
                        showHandle = true,
                        segmentLabel = stringResource(LR.string.current).lowercase(Locale.ROOT),
                        segmentUnit = null,
                        maxMinUnit = stringResource(LR.string.average).lowercase(Locale.ROOT),
                    )
                }
                Spacer(Modifier.height(16.dp))
                Text(
                    text = stringResource(
                        LR.string.hotspot_insights_valuation_panel_two_view_more
                    ),
                    style = BoleroTheme.typography.body,
                )
                Spacer(Modifier.height(4.dp))
                BoleroAction(
                    type = BoleroActionType.Text(stringResource(LR.string.view), TextActionType.INLINE),
                    onClick = PortfolioInsightsClickAction(controls, 11),
                )
                Spacer(Modifier.height(24.dp))
                // The closing info caption is the last item in the column, drawn after the second
                // card's action and a 24dp gap.
                Text(
                    text = stringResource(LR.string.hotspot_insights_info),
                    style = BoleroTheme.typography.caption,
                )
            }
        }
    }
}
