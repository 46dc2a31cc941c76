/*
 * Lays out one financial asset row. On the left, a FinancialAssetDisplay shows the label, the
 * optional value and the loading state. On the right, a PriceDifferenceColumn is fed by
 * valueBLabel, valueB and valueC.
 */
package com.elrodor.bolero.ui.component.blueprint

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.financialassetdisplay.FinancialAssetDisplay
import com.elrodor.bolero.ui.component.common.financialassetdisplay.FinancialAssetDisplayType
import com.elrodor.bolero.ui.component.common.pricedifference.PriceDifferenceColumn
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun FinancialAssetItem(
    modifier: Modifier,
    label: String,
    value: AnnotatedString? = null,
    valueA: Double? = null,
    valueB: Double?,
    valueBLabel: String,
    valueC: Double?,
    isLoading: Boolean = false,
    suffix: String,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    type: FinancialAssetDisplayType = FinancialAssetDisplayType.DEFAULT,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = verticalAlignment,
    ) {
        // Weight 1f gives the display all the width left after the price column and the 8dp gap.
        // The positional null fills the parameter after value, which Kotlin accepts only because
        // it sits in its declared position.
        FinancialAssetDisplay(
            modifier = Modifier.weight(1f),
            loading = isLoading,
            suffix = suffix,
            label = label,
            value = value,
            null,
            type = type,
        )
        // Each value is wrapped in a lambda remembered on that value. The same lambda instance is
        // therefore reused across recompositions until the value changes.
        PriceDifferenceColumn(
            symbol = remember(valueBLabel) { { valueBLabel } },
            lastPrice = remember(valueB) { { valueB } },
            dailyPctChange = remember(valueC) { { valueC } },
            valueStyle = BoleroTheme.typography.priceDisplay.lastPrice,
        )
    }
}
