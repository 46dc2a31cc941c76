/*
 * Lays out four label/value pairs for a hotspot summary inside a flow row: two text values, then
 * bid and offer price displays. Each pair passes a 0.5 fraction and 8.dp.value (8f) to
 * flowRowFillWidth.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.blocks

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.ui.component.common.text.BoleroLabelValue
import com.elrodor.bolero.ui.component.common.text.BoleroLabelValue as BoleroLabelValueLayout
import com.elrodor.bolero.ui.ext.flowRowFillWidth

@Composable
internal fun FlowRowScope.HotspotSummaryLabelsContent(summary: HotspotSummaryResponse) {
    //Motivatie
    BoleroLabelValue(
        modifier = Modifier.flowRowFillWidth(1 / 2f, 8.dp.value),
        label = stringResource(R.string.financial_hotspot_label_motivation),
        value = {
            HotspotSummaryMarketChoicesText(summary).invoke(currentComposer, 0) as String?
        }
    )
    //Population
    BoleroLabelValue(
        modifier = Modifier.flowRowFillWidth(1 / 2f, 8.dp.value),
        label = stringResource(R.string.risk_table_header_population),
        value = {
            HotspotSummaryVolumeText(summary).invoke(currentComposer, 0) as String?
        }
    )
    // BoleroLabelValueLayout is BoleroLabelValue imported under a second name, used here through
    // its content-slot overload.
    BoleroLabelValueLayout(
        modifier = Modifier.flowRowFillWidth(1 / 2f, 8.dp.value),
        label = stringResource(R.string.common_bid),
        content = summary.bid.value?.let {
            // Content is null when summary.bid.value is null; otherwise the bid is shown with
            // HotspotPriceDisplay.
            HotspotPriceDisplay(
                it,
                summary,
            ) as @Composable () -> Unit
        },
    )
    BoleroLabelValueLayout(
        modifier = Modifier.flowRowFillWidth(1 / 2f, 8.dp.value),
        label = stringResource(R.string.common_offer),
        content = summary.ask.value?.let {
            // The offer uses HotspotSecondaryPriceDisplay and is left null in the same way when
            // summary.ask.value is missing.
            HotspotSecondaryPriceDisplay(
                it,
                summary,
            ) as @Composable () -> Unit
        },
    )
}
