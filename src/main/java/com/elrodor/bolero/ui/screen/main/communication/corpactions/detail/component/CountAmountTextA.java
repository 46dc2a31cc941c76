/*
 * Formats a fixed amount as a count string inside its own Compose replace group and returns that
 * string from invoke.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.util.format.AmountFormatter;
import com.elrodor.bolero.ui.config.DecimalConfig;

import kotlin.jvm.functions.Function2;

public final class CountAmountTextA implements Function2 {
    public final double $amount;

    public CountAmountTextA(double d) {
        this.$amount = d;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        Composer composerImpl = (Composer) composer;
        // The replace group opened here is closed before returning, so the composer's group
        // nesting stays balanced.
        composerImpl.startReplaceGroup(1395363249);
        // The result depends only on $amount; the changed flags play no part in it.
        String formatted = AmountFormatter.formatAmount$default(AmountFormatter.INSTANCE, this.$amount, DecimalConfig.Count.INSTANCE, null, 28);
        composerImpl.endReplaceGroup();
        return formatted;
    }
}
