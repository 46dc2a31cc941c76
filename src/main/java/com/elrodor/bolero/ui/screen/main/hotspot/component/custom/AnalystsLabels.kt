package com.elrodor.bolero.ui.screen.main.hotspot.component.custom

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.model.local.hotspot.HotspotAnalystRecommendationType
import com.elrodor.bolero.data.model.responses.hotspot.HotspotAnalystsResponse
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.util.ext.findEntryByName

/** The bank's own analysis of the security: the name of a recommendation, e.g. "OUTPERFORM". */
internal val HotspotAnalystsResponse.analysis: String? get() = kbcAnalysis

/** The analysts' consensus target price: the mean of their targets. */
internal val HotspotAnalystsResponse.targetPrice: Double? get() = targetPriceMean

/** What the target price is given in: the response's currency. */
internal val HotspotAnalystsResponse.targetPriceLabel: String? get() = currency

/** [id] formatted with [values], each as its string form. */
internal fun BoleroResources.getStringWithValues(id: Int, values: List<Any?>): String =
    getFormattedString(id, *values.map { it.toString() }.toTypedArray())

/** One step up from the style's size, as the analysts' verdict is shown. */
internal val TextStyle.large: TextStyle get() = copy(fontSize = fontSize * 1.25f, lineHeight = lineHeight * 1.25f)

/** The colour of the recommendation's bar. */
@Composable
internal fun HotspotAnalystRecommendationType.barColor(): Color = when (this) {
    HotspotAnalystRecommendationType.BUY -> BoleroTheme.colors.buy
    HotspotAnalystRecommendationType.OUTPERFORM -> BoleroTheme.colors.outperform
    HotspotAnalystRecommendationType.HOLD -> BoleroTheme.colors.hold
    HotspotAnalystRecommendationType.UNDERPERFORM -> BoleroTheme.colors.underperform
    HotspotAnalystRecommendationType.SELL -> BoleroTheme.colors.sell
}

/**
 * The bank's [analysis] above the analysts' bar: the recommendation's name in its bar colour, at
 * least as wide as the bar of the dominant recommendation ([barWidth]) and at most the row
 * ([availableWidth]). An analysis that names no known recommendation is shown as it comes.
 */
@Composable
internal fun AnalysisLabel(analysis: String, barWidth: Dp, availableWidth: Dp) {
    val type = HotspotAnalystRecommendationType.entries.findEntryByName(analysis) as HotspotAnalystRecommendationType?
    Text(
        modifier = Modifier.widthIn(min = minOf(barWidth, availableWidth), max = availableWidth),
        text = type?.let { stringResource(it.labelRes) } ?: analysis,
        style = BoleroTheme.typography.body.copy(
            color = type?.barColor() ?: BoleroTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
        ),
        maxLines = 1,
    )
}

/**
 * The target [price] in [label] (its currency) over the bar of the dominant recommendation
 * [analystType], [width] wide (at most [availableWidth]), with a tick down to the bar in the
 * recommendation's colour.
 */
@Composable
internal fun TargetPriceLine(
    analystType: HotspotAnalystRecommendationType,
    price: Double,
    label: String,
    width: Dp,
    availableWidth: Dp,
    resources: BoleroResources,
) {
    val text = AmountFormatter.formatAmount(price, DecimalConfig.Price, suffix = " $label")
    Column(
        modifier = Modifier
            .width(minOf(width, availableWidth))
            .semantics { contentDescription = "${resources.getString(analystType.labelRes)} $text" },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = text,
            style = BoleroTheme.typography.body.copy(color = BoleroTheme.colors.textPrimary, textAlign = TextAlign.Center),
            maxLines = 1,
        )
        Box(
            modifier = Modifier
                .width(2.dp)
                .height(8.dp)
                .background(analystType.barColor()),
        )
    }
}
