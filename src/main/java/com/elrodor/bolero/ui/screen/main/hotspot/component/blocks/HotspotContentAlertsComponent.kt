/*
 * Renders the price-alert section of the hotspot screen as three sibling nodes (a titled header, a
 * horizontally scrolling chip row and a trailing spacer), so how they stack depends on the parent
 * that calls it. The four preset chips each pass their percentage, the screen controls and the
 * notation to an AlertShortcutClick handler. The last chip forwards its checked value to a
 * MultiLambda built from the same controls and notation.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.blocks

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.lambdas.MultiLambda
import com.elrodor.bolero.R
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.common.chip.BoleroChip
import com.elrodor.bolero.ui.component.groups.title.BoleroTitleGroup
import com.elrodor.bolero.ui.component.groups.title.TitleGroupAction
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.PortfolioInsightsClickAction
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
internal fun HotspotContentAlertsComponent(
    controls: ScreenControls,
    hotspotViewModel: HotspotViewModel,
    iwNotation: String,
) {
    // The header's see-more action is a PortfolioInsightsClickAction built from the controls and
    // the fixed argument 3.
    BoleroTitleGroup(
        modifier = Modifier.padding(horizontal = 16.dp),
        title = stringResource(R.string.hotspot__alert_title),
        style = BoleroTheme.typography.SectionTitle,
        action = TitleGroupAction(
            label = stringResource(R.string.common__see_more),
            onClick = PortfolioInsightsClickAction(controls, 3)
        ),
    )

    Spacer(modifier = Modifier.height(16.dp))

    // The padding comes after horizontalScroll, so the 16 dp inset sits inside the scrollable
    // content and scrolls away with the chips instead of staying as a fixed margin.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The list order sets the chip order, left to right: -5, -10, 5, 10. Each value is used
        // both for the label and for the handler, so the text shown and the percentage passed
        // always match; for example -5 is formatted by AmountFormatter.formatPercentage(-5) and
        // also sent as percentage = -5.
        listOf(-5, -10, 5, 10).forEach {
            BoleroChip(
                text = AmountFormatter.formatPercentage(it),
                selected = false,
                onClick = AlertShortcutClick(
                    percentage = it,
                    controls = controls,
                    iwNotation = iwNotation
                )
            )
        }
        // A new MultiLambda is built on every click and called at once with the chip's checked
        // value.
        BoleroChip(
            text = stringResource(R.string.hotspot__alert_custom),
            selected = false,
            onClick = { checked -> MultiLambda(controls, 22, iwNotation)(checked) }
        )
    }

    // The wider 32 dp gap ends the section and separates it from whatever the caller places next.
    Spacer(modifier = Modifier.height(32.dp))
}
