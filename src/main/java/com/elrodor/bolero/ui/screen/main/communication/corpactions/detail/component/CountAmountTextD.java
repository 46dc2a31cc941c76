/*
 * Produces the amount, formatted with the count decimal configuration, as a String from an invoke
 * that wraps the work in one replace group.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.util.format.AmountFormatter;
import com.elrodor.bolero.ui.config.DecimalConfig;

import kotlin.jvm.functions.Function2;

public final class CountAmountTextD implements Function2 {
    public final double $amount;

    public CountAmountTextD(double d) {
        this.$amount = d;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        Composer composerImpl = (Composer) composer;
        // The group key here differs from those in the other CountAmountText classes.
        composerImpl.startReplaceGroup(-579211144);
        // Formatting goes through AmountFormatter with DecimalConfig.Count, and invoke returns
        // this String rather than Unit.
        String formatted = AmountFormatter.formatAmount$default(AmountFormatter.INSTANCE, this.$amount, DecimalConfig.Count.INSTANCE, null, 28);
        composerImpl.endReplaceGroup();
        return formatted;
    }
}
