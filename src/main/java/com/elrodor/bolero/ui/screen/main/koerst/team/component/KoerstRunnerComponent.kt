/*
 * Shows one runner of a team as a clickable row with a ripple. It builds a caption of the form
 * "price from date", and passes the logo, name, caption and profit to
 * FinancialAssetDisplayWithDefaults. The caption uses the runner's own startPriceDate when it is
 * set. Otherwise it uses the team's startDate, or a moment one day ahead of now once startDate has
 * passed.
 */
package com.elrodor.bolero.ui.screen.main.koerst.team.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.koerst.KoerstTeamResponse
import com.elrodor.bolero.data.util.format.DateFormatter
import com.elrodor.bolero.ui.component.common.financialassetdisplay.FinancialAssetDisplayType
import com.elrodor.bolero.ui.component.common.financialassetdisplay.FinancialAssetDisplayWithDefaults
import com.elrodor.bolero.ui.screen.main.hotspot.component.HotspotActionLambda
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun KoerstRunnerItem(
    runner: KoerstTeamResponse.Runner,
    startDate: Long,
    onClick: HotspotActionLambda,
) {
    // Remembered so the same interaction source, and the ripple state it drives, lasts across
    // recompositions.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // clickable comes before padding, so both the click area and the ripple cover the 8/16 dp
    // padding as well.
    val modifier = Modifier
        .fillMaxSize()
        .clickable(
            interactionSource = interactionSource,
            indication = ripple(
                color = BoleroTheme.colors.textSecondary,
            ),
            onClick = onClick,
        )
        .padding(
            vertical = 8.dp,
            horizontal = 16.dp,
        )
    // A set startPriceDate picks the start text; a null one picks the end text with a computed
    // date.
    val prize = stringResource(
        id = if (runner.startPriceDate != null) R.string.koerst_price_calculation_start else R.string.koerst_price_calculation_end,
        formatArgs = arrayOf(
            if (runner.startPriceDate != null) {
                DateFormatter.formatDate(runner.startPriceDate, false)
            } else {
                // Once the start date has passed, the price is taken a day from now
                if (startDate < System.currentTimeMillis()) {
                    // 24*60*60*1000 is 86,400,000 ms, which fits in an Int and is widened when
                    // added to the Long clock value.
                    DateFormatter.formatDate(System.currentTimeMillis() + (24 * 60 * 60 * 1000), false)
                } else {
                    DateFormatter.formatDate(startDate, false)
                }
            },
        ),
    )
    FinancialAssetDisplayWithDefaults(
        modifier,
        true,
        runner.logo,
        runner.name,
        prize,
        runner.profit,
        true,
        FinancialAssetDisplayType.DEFAULT,
    )
}
