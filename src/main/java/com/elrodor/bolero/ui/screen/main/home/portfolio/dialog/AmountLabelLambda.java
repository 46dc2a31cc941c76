/*
 * A composable that returns the captured amount as a string, formatted with the count decimal
 * setting, the flag true and two empty strings.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.dialog;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.util.format.AmountFormatter;
import com.elrodor.bolero.ui.config.DecimalConfig;

import kotlin.jvm.functions.Function2;

public final class AmountLabelLambda implements Function2 {
    public final double $amount;

    public AmountLabelLambda(double d) {
        this.$amount = d;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return invoke((Composer) obj, ((Number) obj2).intValue());
    }

    public final String invoke(Composer composer, int i) {
        Composer composerImpl = (Composer) composer;
        // This keyed replace group wraps the formatting call, and the start and end calls must
        // stay paired.
        composerImpl.startReplaceGroup(1833815691);
        String formatAmount = AmountFormatter.INSTANCE.formatAmount(this.$amount, DecimalConfig.Count.INSTANCE, true, "", "");
        composerImpl.endReplaceGroup();
        return formatAmount;
    }
}
