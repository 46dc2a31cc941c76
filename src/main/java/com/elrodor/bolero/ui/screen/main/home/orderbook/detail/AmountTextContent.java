/*
 * Composable text supplier that formats the captured amount with the Count decimal configuration
 * through AmountFormatter. The formatting runs inside its own replace group, and the resulting
 * string is returned.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.detail;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.util.format.AmountFormatter;
import com.elrodor.bolero.ui.config.DecimalConfig;

import kotlin.jvm.functions.Function2;

public final class AmountTextContent implements Function2 {
    public final double $amount;

    public AmountTextContent(double d) {
        this.$amount = d;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        Composer composerImpl = (Composer) ((Composer) obj);
        composerImpl.startReplaceGroup(-927540833);
        AmountFormatter amountFormatter = AmountFormatter.INSTANCE;
        double d = this.$amount;
        DecimalConfig.Count count = DecimalConfig.Count.INSTANCE;
        // Nothing is remembered between passes, so the amount is formatted again on every call.
        String formatAmount = AmountFormatter.formatAmount$default(amountFormatter, d, count, null, 28);
        composerImpl.endReplaceGroup();
        return formatAmount;
    }
}
