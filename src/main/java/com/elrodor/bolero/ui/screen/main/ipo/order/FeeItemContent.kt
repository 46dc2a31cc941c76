/*
 * Renders a full-width display row, padded by 16 dp, labelled with the IPO detail's name, and
 * passes false as the second positional argument.
 */
package com.elrodor.bolero.ui.screen.main.ipo.order

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.model.responses.ipo.IpoDetailResponse
import com.elrodor.bolero.ui.component.common.financialassetdisplay.FinancialAssetDisplayWithDefaults

@Composable
fun ColumnScope.FeeItemContent(
    asset: IpoDetailResponse?
) {
    // A null asset gives an empty label, and the row is still drawn.
    FinancialAssetDisplayWithDefaults(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        false,
        label = asset?.name ?: "",
    )
}
