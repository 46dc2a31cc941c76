package com.elrodor.bolero.ui.screen.main.hotspot.insights.pages

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.elrodor.bolero.ui.component.common.progress.ProgressBarValue
import com.elrodor.bolero.ui.component.common.stackedbarchart.StackedBarChartSegment
import com.elrodor.bolero.util.namelookup.TranslationNameLookup
import com.elrodor.bolero.ui.component.common.progress.drawProgressBar as themedProgressBar
import com.elrodor.bolero.ui.component.common.stackedbarchart.stackedBarChart as themedStackedBarChart
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.model.responses.hotspot.HotspotAssetAllocationResponse
import com.elrodor.bolero.data.model.responses.hotspot.HotspotYieldResponse
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampVersion
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.theme.BoleroTheme
import kotlinx.collections.immutable.ImmutableList
import com.elrodor.bolero.ui.component.common.stamp.BoleroPercentageChangeStamp as ThemedPercentageStamp
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.TextStyle
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.local.hotspot.HotspotTechnicalAnalysisValue
import com.elrodor.bolero.data.model.responses.hotspot.HotspotAnalystsResponse
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.model.local.support.SupportTag
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.component.Orientation
import com.elrodor.bolero.ui.screen.main.hotspot.component.custom.iconRes
import com.elrodor.bolero.ui.screen.main.hotspot.component.custom.labelRes
import com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsightsController
import androidx.compose.ui.semantics.semantics as semanticsOf
import com.elrodor.bolero.data.state.zip as zipStates
import com.elrodor.bolero.ui.component.common.avatar.AvatarComponent as ThemedAvatar
import com.elrodor.bolero.ui.component.common.charts.gauge.GaugeChart as ThemedGaugeChart
import com.elrodor.bolero.ui.component.common.divider.BoleroDivider as ThemedDivider
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent as themedErrorState
import com.elrodor.bolero.ui.component.common.text.Text as ThemedText
import com.elrodor.bolero.ui.screen.main.hotspot.component.custom.HotspotAnalystsContent as AnalystsContent
import com.elrodor.bolero.ui.screen.main.hotspot.component.custom.HotspotPriceTargetComponent as PriceTargetComponent

// The forms in which the insight pages call shared components and the insights controller.

/** The error state of this error, as the pages call it on the error itself. */
@Composable
internal fun BoleroServiceError?.showErrorStateComponent(modifier: Modifier = Modifier) =
    themedErrorState(this, modifier)

/** The error state, for the pages that name the error `networkError`. */
@JvmName("showNetworkErrorState")
@Composable
internal fun showErrorStateComponent(networkError: BoleroServiceError?, modifier: Modifier = Modifier) =
    themedErrorState(networkError, modifier)

/** The error state, for the pages that name the error `boleroServiceError`. */
@Composable
internal fun showErrorStateComponent(modifier: Modifier = Modifier, boleroServiceError: BoleroServiceError?) =
    themedErrorState(boleroServiceError, modifier)

/** Both states at once: loading or failed while either is, the pair once both have loaded. */
internal infix fun <A, B> NetworkDataState<A>.zip(other: NetworkDataState<B>): NetworkDataState<Pair<A, B>> =
    zipStates(this, other)

/** Semantics set by one of the decompiled property lambdas (such as `CoreDetailsLambda(13)`). */
internal fun Modifier.semantics(properties: (Any?) -> Any?): Modifier =
    semanticsOf { properties(this as SemanticsPropertyReceiver) }

/** When the technical analysis was last brought up to date, in epoch milliseconds. */
internal val HotspotInsightsController.lastTechnicalAnalysisUpdate: MutableState<Long?>
    get() = technicalAnalysisLastUpdated

/** A string of the app's resources, for semantics blocks where stringResource can't be called. */
internal fun BoleroResources.str(id: Int): String = getString(id)

/** The icon of a technical analysis verdict. */
internal val HotspotTechnicalAnalysisValue.icon: Int get() = iconRes

/** The name of a technical analysis verdict. */
internal val HotspotTechnicalAnalysisValue.titleResId: Int get() = labelRes

/** What a technical analysis verdict tells the investor. */
internal val HotspotTechnicalAnalysisValue.descriptionResId: Int
    get() = when (this) {
        HotspotTechnicalAnalysisValue.BUY -> R.string.hotspot_insights_technical_analysis_buy_description
        HotspotTechnicalAnalysisValue.HOLD -> R.string.hotspot_insights_technical_analysis_hold_description
        HotspotTechnicalAnalysisValue.SELL -> R.string.hotspot_insights_technical_analysis_sell_description
    }

/** A text with its string first. */
@Composable
internal fun Text(text: String, style: TextStyle) = ThemedText(text = text, style = style)

/** A divider drawn with [painter] as its icon. */
@Composable
internal fun BoleroDivider(modifier: Modifier = Modifier, orientation: Orientation, painter: Painter) =
    ThemedDivider(modifier = modifier, orientation = orientation, icon = painter)

/** A text avatar of the [initialsOverride] (such as a rank). */
@Composable
internal fun AvatarComponent(initialsOverride: String) = ThemedAvatar(stringResource = initialsOverride)

/** The analysts' recommendation bars; the legend form also shows the analysis label above them. */
@Composable
internal fun HotspotAnalystsContent(modifier: Modifier, recommendations: HotspotAnalystsResponse, showLegend: Boolean) =
    AnalystsContent(modifier = modifier, analysts = recommendations, overviewModeEnabled = showLegend)

/** The price targets of the analysts ([summary]) against the security's quote ([profile]). */
@Composable
internal fun HotspotPriceTargetComponent(modifier: Modifier, summary: HotspotAnalystsResponse, profile: HotspotSummaryResponse?) =
    PriceTargetComponent(modifier = modifier, analysis = summary, summary = profile)

/**
 * A valuation gauge: [segmentValue] on the range [min]..[max], the pointer shown with
 * [showHandle], labelled [segmentLabel] (with its [segmentUnit]) and the ends in [maxMinUnit].
 */
@Composable
internal fun GaugeChart(
    mainModifier: Modifier,
    chartModifier: Modifier,
    backgroundColor: Color,
    min: Float,
    max: Float,
    segmentValue: Float?,
    showHandle: Boolean,
    segmentLabel: String?,
    segmentUnit: String?,
    maxMinUnit: String?,
) = ThemedGaugeChart(
    modifier = mainModifier,
    modifierAmountIcon = chartModifier,
    gaugeColor = backgroundColor,
    min = min,
    max = max,
    valueInPoints = segmentValue,
    doShowValue = showHandle,
    minLabel = listOfNotNull(AmountFormatter.formatAmount(min, DecimalConfig.Count), maxMinUnit).joinToString(" "),
    valueLabel = listOfNotNull(segmentLabel, segmentUnit).joinToString(" ").ifEmpty { null },
    maxLabel = listOfNotNull(AmountFormatter.formatAmount(max, DecimalConfig.Count), maxMinUnit).joinToString(" "),
)

/** Loads the asset allocation of the security, unless it has loaded already. */
internal fun HotspotInsightsController.refresh() = fetchAssetAllocation()

/** The asset allocation as it stands: loading until a fetch has started. */
internal fun HotspotInsightsController.currentState(): NetworkDataState<HotspotAssetAllocationResponse> =
    assetAllocation ?: NetworkDataState.Loading

/** The categories from the largest share to the smallest, near-zero ones left out. */
internal val HotspotAssetAllocationResponse.Distribution.sortedCategories: List<HotspotAssetAllocationResponse.Distribution.Category>
    get() = getEntries()

/** A legend row of the asset allocation: the allocation type's name and the category's share. */
@Composable
internal fun RowScope.AllocationCategoryLegendItem(category: HotspotAssetAllocationResponse.Distribution.Category) {
    val labelRes = category.toAllocationType()?.labelRes
    ThemedText(
        modifier = Modifier.weight(1f),
        text = labelRes?.let { stringResource(it) } ?: "",
        style = BoleroTheme.typography.labelStyle,
        maxLines = 1,
    )
    Spacer(Modifier.size(8.dp))
    ThemedText(
        text = AmountFormatter.formatPercentage(category.value, false),
        style = BoleroTheme.typography.valueStyle,
    )
}

/** The value of a loaded state. */
internal val <T> NetworkDataState.Success<T>.value: T get() = data

/** The yearly rows of the yield. */
internal val HotspotYieldResponse.items: State<ImmutableList<HotspotYieldResponse.Year>?> get() = rows

/** The period a return covers (a year, or a span such as `1Y` or `YTD`). */
internal val HotspotYieldResponse.Year.Return.period: String get() = label

/** Opens the support page on the yearly (price) yield. */
internal fun ScreenControls.openPriceYieldInfo() =
    inAppSupportNavigationController.navigateToSupport(SupportTag.HOTSPOT_INSIGHT_YIELD_YEAR)

/** Opens the support page on the progressive (market) yield. */
internal fun ScreenControls.openMarketYieldInfo() =
    inAppSupportNavigationController.navigateToSupport(SupportTag.HOTSPOT_INSIGHT_YIELD_PROGRESSIVE)

/**
 * The name of a market yield period: `YTD` as it is (the bars describe it themselves), a span
 * such as `3M` or `5Y` in months or years, anything else (a calendar year) unchanged.
 */
internal fun BoleroResources.yieldPeriodLabel(period: String): String {
    val span = Regex("(\\d+)([MY])").matchEntire(period.trim().uppercase()) ?: return period
    val count = span.groupValues[1].toInt()
    val plural = if (span.groupValues[2] == "M") R.plurals.hotspot_insight_yield_months else R.plurals.hotspot_insight_yield_years
    return context.resources.getQuantityString(plural, count, count)
}

/** What a screen reader says for a percentage change, such as "up 2.5 percent". */
internal fun BoleroResources.percentageChangeDescription(value: Double): String = when {
    value > 0 -> getString(R.string.hotspot_insight_yield_change_up, AmountFormatter.formatPercentage(value, false))
    value < 0 -> getString(R.string.hotspot_insight_yield_change_down, AmountFormatter.formatPercentage(-value, false))
    else -> getString(R.string.hotspot_insight_yield_change_none)
}

/** The percentage change stamp, for the callers that name the value `change`. */
@Composable
internal fun BoleroPercentageChangeStamp(change: Double?, version: BoleroStampVersion) =
    ThemedPercentageStamp(value = change, version = version)

/** Loads the allocation of the security (sectors, asset classes, top positions), unless it has loaded already. */
internal fun HotspotInsightsController.load() = fetchAssetAllocation()

/** The allocation of the security as it stands: loading until a fetch has started. */
internal fun HotspotInsightsController.getState(): NetworkDataState<HotspotAssetAllocationResponse> = currentState()

/** The categories from the largest share to the smallest, near-zero ones left out. */
@JvmName("sortedCategoriesOf")
internal fun HotspotAssetAllocationResponse.Distribution.getSortedCategories() = getEntries()

/** The category's colour in the sector allocation ring, bars and legends. */
@Composable
internal fun HotspotAssetAllocationResponse.Distribution.Category.getColor(): Color = Color(color())

/** The category's key in the translations: its name. */
internal val HotspotAssetAllocationResponse.Distribution.Category.id: String get() = name

/** The translated name of a category; a name without translation stands as it is. */
internal fun TranslationNameLookup.getName(id: String): String = lookup(id)

/** The allocation ring, for the callers that name its stroke `thickness`. */
@Composable
internal fun drawProgressBar(modifier: Modifier, values: List<ProgressBarValue>, thickness: Dp) =
    themedProgressBar(modifier = modifier, values = values, strokeWidth = thickness)

/** A stacked bar headed by [title]. */
@Composable
internal fun stackedBarChart(modifier: Modifier = Modifier, title: String, segments: List<StackedBarChartSegment>) =
    themedStackedBarChart(modifier = modifier, text = title, segments = segments)

/** The loaded value of a state holder of network data, or null while it is empty, loading or failed. */
internal fun <T> State<NetworkDataState<T>?>.asSuccess(): NetworkDataState.Success<T>? = value?.asSuccess()
