package app.hotspot.header

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.ui.component.common.pricedisplay.PriceDisplay
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.ext.PlaceholderStyle
import com.elrodor.bolero.ui.ext.placeholder
import com.elrodor.bolero.ui.screen.main.hotspot.GraphState
import com.elrodor.bolero.ui.theme.PriceDisplayStyles
import com.elrodor.bolero.ui.theme.PriceDisplayWeights
import com.elrodor.bolero.ui.theme.typography.PriceDisplayStyle

/** The header of an instrument page for [hotspotSummary] (null while loading) in graph [state]. */
@Composable
internal fun HotspotHeaderContent(hotspotSummary: HotspotSummaryResponse?, state: GraphState) =
    HotspotHeaderContent(hotspotSummary)(state)

/** The loading placeholder, where a null [style] or [shape] takes the default. */
@Composable
internal fun Modifier.placeholder(visible: Boolean, style: PlaceholderStyle?, shape: Shape?): Modifier =
    if (shape == null) {
        placeholder(visible = visible, style = style ?: PlaceholderStyle.DEFAULT)
    } else {
        placeholder(visible = visible, style = style ?: PlaceholderStyle.DEFAULT, shape = shape)
    }

/** The last price of the instrument, streamed. */
internal val HotspotSummaryResponse.lastPrice: State<Double?> get() = price

/** The change of today in percent, streamed. */
internal val HotspotSummaryResponse.percentageChange: State<Double?> get() = dailyChangePct

/** The price styles of a page header: the large size. */
internal val PriceDisplayStyles.header: PriceDisplayWeights get() = large

/** A price read from [priceProvider] in the currency read from [currencyProvider]. */
@Composable
internal fun PriceDisplay(
    modifier: Modifier,
    style: PriceDisplayStyle,
    priceProvider: () -> Number?,
    currencyProvider: () -> String?,
    color: Color?,
    decimalConfig: DecimalConfig,
) = PriceDisplay(
    modifier = modifier,
    style = style,
    value = priceProvider,
    currencyProvider = currencyProvider,
    color = color,
    decimalConfig = decimalConfig,
)
