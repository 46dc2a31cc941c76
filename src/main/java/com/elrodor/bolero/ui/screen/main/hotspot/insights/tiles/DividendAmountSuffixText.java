/*
 * Composable function that formats one dividend-earnings row as text: the row's earnings with
 * price decimals, followed by a space and the row's currency.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights.tiles;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.model.responses.hotspot.HotspotDividendEarningsResponse;
import com.elrodor.bolero.data.util.format.AmountFormatter;
import com.elrodor.bolero.ui.config.DecimalConfig;

import kotlin.jvm.functions.Function2;

public final class DividendAmountSuffixText implements Function2 {
    public final HotspotDividendEarningsResponse.Row row;

    public DividendAmountSuffixText(HotspotDividendEarningsResponse.Row row) {
        this.row = row;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Number) changedObject).intValue();
        Composer composerImpl = (Composer) composer;
        // The fixed-key replace group opened here must be closed by endReplaceGroup before
        // returning, or the composer's group nesting breaks.
        composerImpl.startReplaceGroup(378744483);
        AmountFormatter amountFormatter = AmountFormatter.instance;
        HotspotDividendEarningsResponse.Row row = this.row;
        float amount = row.getEarnings();
        // For a currency of EUR the suffix is " EUR", so the result reads as the formatted
        // earnings followed by " EUR".
        String stringPlus = " " + row.getCurrency();
        DecimalConfig.Price decimalConfig = DecimalConfig.Price.INSTANCE;
        String formatted = AmountFormatter.formatAmount(amountFormatter, amount, decimalConfig, stringPlus, 12);
        composerImpl.endReplaceGroup();
        return formatted;
    }
}
