/*
 * Shows a hotspot's yield returns as horizontal bar charts that spread left and right from a
 * center line. The page composable starts two fetches on the view model's insights controller. It
 * zips the yield state with the market yield and branches on success, error or loading. On success
 * it shows a price section and a market section. Each appears only when it has returns, and an
 * empty state appears when neither does. YieldBars scales every bar against the largest absolute
 * return in its list and draws negative values left of a center divider and positive values right
 * of it. Each row ends with a percentage stamp.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.hotspot.HotspotYieldResponse
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.provider.rememberBoleroResources
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.zip
import com.elrodor.bolero.ui.component.Orientation
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.button.TextActionType
import com.elrodor.bolero.ui.component.common.divider.BoleroDivider
import com.elrodor.bolero.ui.component.common.stamp.BoleroPercentageChangeStamp
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampVersion
import com.elrodor.bolero.ui.component.common.states.BoleroEmptyStateComponentType
import com.elrodor.bolero.ui.component.common.states.showEmptyState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.ext.composedWith
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel
import com.elrodor.bolero.ui.screen.main.hotspot.insights.fetchProgressiveYield
import com.elrodor.bolero.ui.screen.main.hotspot.insights.marketYield
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*
import kotlinx.collections.immutable.ImmutableList
import kotlin.math.abs

@Composable
fun HotspotInsightsYieldPage(
    controller: ScreenControls,
    viewModel: HotspotViewModel
) {
    val context = LocalContext.current
    // Keyed on the context, so this object is rebuilt only when the context changes. It is used
    // only to turn market periods into labels.
    val resources = remember(context) { BoleroResources(context) }
    // Keyed on the view model, so both fetches run once when this page enters composition with a
    // given view model, not on every recomposition. They are called one after the other, yield
    // first.
    LaunchedEffect(viewModel) {
        viewModel.insightsController.fetchYield()
        viewModel.insightsController.fetchProgressiveYield()
    }
    val scrollState = rememberScrollState()
    // The zipped value is treated as Success holding a pair, Error carrying an error, or anything
    // else as still loading. The when branches below follow that split.
    val data = viewModel.insightsController.yieldState.value
        .zip(viewModel.insightsController.marketYield)
    when (data) {
        is NetworkDataState.Success -> {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .padding(top = 24.dp, bottom = 48.dp)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The pair is destructured in order: the hotspot's own yield response first, then
                // the market response.
                val (yieldResponse, marketResponse) = data.value
                Text(
                    text = stringResource(R.string.hotspot_insight_yield_header),
                    style = BoleroTheme.typography.headline
                )
                // Only the first item's returns are used. A null item list or an empty one gives
                // null here, which counts as no data.
                val returns = yieldResponse.items.value?.firstOrNull()?.returns
                val marketReturns = marketResponse.items.value?.firstOrNull()?.returns
                // The two sections are independent, so either can show alone. The empty state
                // appears only when both lists are null or empty.
                if (!returns.isNullOrEmpty() || !marketReturns.isNullOrEmpty()) {
                    if (!returns.isNullOrEmpty()) {
                        Spacer(modifier = Modifier.height(24.dp))
                        Text(
                            text = stringResource(R.string.hotspot_insight_yield_column_price_title),
                            style = BoleroTheme.typography.title
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = stringResource(R.string.hotspot_insight_yield_column_price_desc),
                            style = BoleroTheme.typography.body
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        BoleroAction(
                            type = BoleroActionType.Text(
                                text = stringResource(R.string.common_info),
                                type = TextActionType.INLINE
                            ), onClick = {
                                controller.openPriceYieldInfo()
                            })
                        Spacer(modifier = Modifier.height(24.dp))
                        // Price periods are shown exactly as the response provides them, with no
                        // label mapping.
                        YieldBars(returns) { period -> period }
                        Spacer(modifier = Modifier.height(8.dp))
                    }

                    if (!marketReturns.isNullOrEmpty()) {
                        Spacer(modifier = Modifier.height(24.dp))
                        Text(
                            text = stringResource(R.string.hotspot_insight_yield_column_market_title),
                            style = BoleroTheme.typography.title
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = stringResource(R.string.hotspot_insight_yield_column_market_desc),
                            style = BoleroTheme.typography.body
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        BoleroAction(
                            type = BoleroActionType.Text(
                                text = stringResource(R.string.common_info),
                                type = TextActionType.INLINE
                            ), onClick = {
                                controller.openMarketYieldInfo()
                            })
                        Spacer(modifier = Modifier.height(24.dp))
                        // Market periods, unlike price periods, go through yieldPeriodLabel before
                        // display.
                        YieldBars(marketReturns) { period -> resources.yieldPeriodLabel(period) }
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                } else {
                    // Placed with the column's weight so the empty state sits below the header
                    // inside the same scrolling column.
                    showEmptyState(
                        Modifier.weight(1f),
                        BoleroEmptyStateComponentType.Default(
                            R.drawable.ic_empty_state,
                            stringResource(R.string.hotspot_insight_yield_empty_title),
                            AnnotatedString(stringResource(R.string.hotspot_insight_yield_empty_description))
                        )
                    )
                }
            }
        }
        is NetworkDataState.Error -> {
            // Errors replace the whole page, header included, with the shared error component.
            showErrorStateComponent(
                boleroServiceError = data.error,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp)
            )
        }
        else -> {
            // Any state that is neither Success nor Error, such as one still fetching, shows the
            // loading indicator.
            loadingState(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp)
            )
        }
    }
}

/**
 * Draws a two-line header, a zero axis, then one row per return. Each row holds a label, a
 * negative half, a center divider, a positive half and a percentage stamp. The list must not be
 * empty, because maxOf throws on an empty list. Both callers check this before calling.
 */
@Composable
fun ColumnScope.YieldBars(
    data: ImmutableList<HotspotYieldResponse.Year.Return>,
    labelFor: (String) -> String
) {
    val resources = rememberBoleroResources()
    // The largest absolute value sets full bar length on both sides, so positive and negative bars
    // share one scale.
    val maxValue = data.maxOf { abs(it.value) }

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            modifier = Modifier.semantics { heading() },
            text = stringResource(R.string.hotspot_insight_yield_column_bars_header_start),
            style = BoleroTheme.typography.caption.regular
        )
        Text(
            modifier = Modifier.semantics { heading() },
            text = stringResource(R.string.hotspot_insight_yield_column_bars_header_end),
            style = BoleroTheme.typography.caption.regular
        )
    }
    Spacer(modifier = Modifier.height(12.dp))
    // A full-width rule, then a short vertical tick centered under it. Together they mark the zero
    // line above the rows.
    BoleroDivider(modifier = Modifier.fillMaxWidth())
    BoleroDivider(
        modifier = Modifier
            .height(6.dp)
            .align(Alignment.CenterHorizontally),
        orientation = Orientation.VERTICAL
    )
    data.forEach {
        // Bar length relative to the largest absolute return
        val percentage = (abs(it.value) / maxValue).toFloat()
        // The intrinsic max height lets the center divider's fillMaxHeight stretch to the tallest
        // child in the row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The label comes from the caller's mapping, so the YTD check below compares the
            // mapped text, not the raw period.
            val label = labelFor(it.period)
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(8.dp)
                    .composedWith(label == "YTD") {
                        semantics {
                            contentDescription = resources.getString(R.string.hotspot_insight_yield_ytd_description)
                        }
                    },
                text = label,
                style = BoleroTheme.typography.caption.regular.copy(color = BoleroTheme.colors.textSecondary),
                maxLines = 1
            )
            // Label, negative half, positive half and stamp each take weight 1, so each half of
            // the chart gets about a quarter of the row width.
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A value of zero fails both this check and the positive one, so it draws no bar.
                // This also keeps weight(0) from being passed, which Compose rejects.
                if (it.value < 0) {
                    // The filler is skipped at full length because 1 minus 1 would be a zero
                    // weight. The bar then fills the whole half.
                    if (percentage != 1f) {
                        // The filler comes before the bar, pushing the bar against the center
                        // divider so it grows leftward. With fraction 0.5 both take half the
                        // space.
                        Box(modifier = Modifier.weight(1f - percentage))
                    }
                    Box(modifier = Modifier
                        .weight(percentage)
                        .height(8.dp)
                        .background(
                            BoleroTheme.colors.negative,
                            RoundedCornerShape(topStartPercent = 50, bottomStartPercent = 50)
                        )
                    )
                }
            }

            BoleroDivider(modifier = Modifier.fillMaxHeight(), orientation = Orientation.VERTICAL)

            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (it.value > 0) {
                    // On the positive side the bar comes first and the filler after, so the bar
                    // grows rightward from the divider. Only its outer, right end is rounded.
                    Box(modifier = Modifier
                        .weight(percentage)
                        .height(8.dp)
                        .background(
                            BoleroTheme.colors.positive,
                            RoundedCornerShape(topEndPercent = 50, bottomEndPercent = 50)
                        )
                    )
                    // Same guard as the negative side: at fraction 1 there is no room left, and a
                    // zero weight is not allowed.
                    if (percentage != 1f) {
                        Box(modifier = Modifier.weight(1f - percentage))
                    }
                }
            }

            // The semantics set the spoken description on the stamp's cell from the raw value,
            // while the stamp itself shows the change visually.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .semantics { contentDescription = resources.percentageChangeDescription(it.value) },
                horizontalArrangement = Arrangement.End
            ) {
                BoleroPercentageChangeStamp(
                    change = it.value,
                    version = BoleroStampVersion.LIGHT
                )
            }
        }
    }
}
