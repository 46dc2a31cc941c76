/*
 * Composable function that formats a given amount with price decimals and appends a space plus the
 * currency of a dividend-earnings row.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights.tiles;

import androidx.compose.runtime.Composer;

import app.compose.ComposeHelpersKt;

import com.elrodor.bolero.data.model.responses.hotspot.HotspotDividendEarningsResponse;
import com.elrodor.bolero.data.util.format.AmountFormatter;
import com.elrodor.bolero.ui.config.DecimalConfig;

import kotlin.jvm.functions.Function2;

public final class DividendAmountText implements Function2 {
    public final HotspotDividendEarningsResponse.Row row;
    /**
     * Formatted in place of the row's own earnings, so the row supplies only the currency suffix.
     */
    public final float amount;

    public DividendAmountText(HotspotDividendEarningsResponse.Row row, float amount) {
        this.row = row;
        this.amount = amount;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Number) changedObject).intValue();
        Composer composerImpl = (Composer) composer;
        // Opens a fixed-key replace group that endReplaceGroup closes just before the result is
        // returned; the pair must stay balanced.
        composerImpl.startReplaceGroup(1703205306);
        AmountFormatter amountFormatter = AmountFormatter.instance;
        DecimalConfig.Price decimalConfig = DecimalConfig.Price.INSTANCE;
        // Yields a space then the currency, for example " USD".
        String stringPlus = ComposeHelpersKt.concat(" ", this.row.getCurrency());
        String formatted = AmountFormatter.formatAmount(amountFormatter, this.amount, decimalConfig, stringPlus, 12);
        composerImpl.endReplaceGroup();
        return formatted;
    }
}
