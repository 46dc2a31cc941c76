/*
 * Captures one amount and, when invoked as a two-argument composable function, returns that amount
 * as a string formatted by AmountFormatter with DecimalConfig.Count, inside a replace group opened
 * and closed around the call.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.dialog;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.util.format.AmountFormatter;
import com.elrodor.bolero.ui.config.DecimalConfig;

import kotlin.jvm.functions.Function2;

public final class AmountLabelContent implements Function2 {
    public final double amount;

    public AmountLabelContent(double d) {
        this.amount = d;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The Composer cast and the unboxing of the second argument throw on wrong types, but the
        // int's value itself is never used.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        Composer composerImpl = (Composer) composer;
        composerImpl.startReplaceGroup(-127702393);
        String formatAmount$default = AmountFormatter.formatAmount$default(AmountFormatter.instance, this.amount, DecimalConfig.Count.INSTANCE, null, 28);
        composerImpl.endReplaceGroup();
        return formatAmount$default;
    }
}
