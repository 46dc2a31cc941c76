/*
 * Renders one market index entry as a single row, with a labelled asset display on the left and a
 * price column on the right. The flag avatar comes from a fixed lookup on the entry's indexRic
 * code. The price column gets lambdas that read the entry's last price and daily percentage change
 * when they are called.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.markets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.market.MarketIndexesResponse
import com.elrodor.bolero.ui.component.common.financialassetdisplay.FinancialAssetDisplayWithDefaults
import com.elrodor.bolero.ui.component.common.pricedifference.PriceDifferenceColumn
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * Holds one entry fixed at construction, and invoke draws it again from that same entry on each
 * composition.
 */
class IndexTileContent(
    private val entry: MarketIndexesResponse.Entry,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Items are vertically centred and kept 16dp apart, so the price column keeps its natural
        // width next to the weighted display.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // weight(1f) gives the asset display all the row width the price column leaves over.
            // The avatar maps a known index code to a country or Europe flag, so ".DJI" and ".NDX"
            // both show the US flag. Any code not listed gives null.
            FinancialAssetDisplayWithDefaults(
                modifier = Modifier.weight(1f),
                true,
                label = entry.securityName,
                avatar =
                    when (entry.indexRic) {
                        ".GSPTSE" -> R.drawable.canada
                        ".AEX" -> R.drawable.netherlands
                        ".BFX" -> R.drawable.belgium
                        ".DJI" -> R.drawable.us
                        ".FCHI" -> R.drawable.france
                        ".GDAX" -> R.drawable.germany
                        ".IBEX" -> R.drawable.spain
                        ".N100" -> R.drawable.europe
                        ".NDX" -> R.drawable.us
                        ".OMXC20" -> R.drawable.denmark
                        ".OMXH25" -> R.drawable.finland
                        ".OMXS30" -> R.drawable.sweden
                        ".OBX" -> R.drawable.norway
                        ".PSI20" -> R.drawable.portugal
                        ".SSMI" -> R.drawable.switzerland
                        ".WIG20" -> R.drawable.poland
                        ".N150" -> R.drawable.europe
                        else -> null
                    },
            )
            // remember(entry) keeps the same lambda instances across recompositions until the
            // entry changes. The values are read only when the column calls the lambdas.
            PriceDifferenceColumn(
                valueStyle = BoleroTheme.typography.priceDisplay.lastPrice,
                lastPrice = remember(entry) { { entry.lastPrice.value } },
                dailyPctChange = remember(entry) { { entry.dailyChangePct.value } },
            )
        }
    }
}
