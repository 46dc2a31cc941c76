/*
 * Draws the hotspot header in one of two forms, chosen by the GraphState passed to invoke. For
 * GRAPH it shows the last price and the percentage change side by side in a centred row. Each of
 * the two has a placeholder modifier that is switched on while its value is null. For any other
 * state it shows a single centred caption with the security type label. All data comes from the
 * summary given at construction, which may be null before it loads.
 */
package app.hotspot.header

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.ui.component.common.pricedisplay.PriceDisplay
import com.elrodor.bolero.ui.component.common.stamp.BoleroPercentageChangeStamp
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampVersion
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.ext.placeholder
import com.elrodor.bolero.ui.screen.main.hotspot.GraphState
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*

internal class HotspotHeaderContent(
    private val hotspotSummary: HotspotSummaryResponse?,
) {

    // The state is taken per call while the summary is fixed per instance, so switching state
    // needs no new object.
    @Composable
    operator fun invoke(state: GraphState) {
        when (state) {
            GraphState.GRAPH -> {
                // Read once only to decide the placeholder flag; the display itself reads the
                // value again through priceProvider.
                val price = hotspotSummary?.lastPrice?.value
                Row(Modifier.fillMaxWidth(), Arrangement.Center, Alignment.CenterVertically) {
                    // Both providers are lambdas over hotspotSummary with safe calls, so a null
                    // summary yields a null price and currency rather than an exception.
                    PriceDisplay(
                        modifier = Modifier.placeholder(price == null, null, null),
                        style = BoleroTheme.typography.priceDisplay.header.regular,
                        priceProvider = { hotspotSummary?.lastPrice?.value },
                        currencyProvider = { hotspotSummary?.currency },
                        color = BoleroTheme.colors.headerText,
                        decimalConfig = DecimalConfig.Price.Detailed,
                    )
                    // A fixed 8 dp gap between the price and the stamp inside the centred row.
                    Spacer(Modifier.width(8.dp))
                    val percentageChange = hotspotSummary?.percentageChange?.value
                    // The value falls back to 0.0 because the stamp needs a number; the
                    // placeholder flag is true in exactly the case where that fallback is used.
                    BoleroPercentageChangeStamp(
                        modifier = Modifier.placeholder(percentageChange == null, null, null),
                        value = hotspotSummary?.percentageChange?.value ?: 0.0,
                        version = BoleroStampVersion.DARK
                    )
                }
            }

            else -> {
                // The label becomes an empty string when the summary, its parsed type or that
                // type's labelRes is null, so the caption keeps its 4 dp vertical padding and
                // single line even with no text.
                Text(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                    text = hotspotSummary?.parsedSecurityType()?.labelRes?.let { stringResource(it) } ?: "",
                    style = BoleroTheme.typography.text.caption.copy(
                        color = BoleroTheme.colors.headerText,
                        textAlign = TextAlign.Center
                    ),
                    maxLines = 1
                )
            }
        }
    }
}
