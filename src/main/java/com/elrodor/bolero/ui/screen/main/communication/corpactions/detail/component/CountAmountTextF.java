/*
 * Formats the amount given at construction with the count decimal configuration and returns the
 * text from invoke, after opening and closing one replace group on the composer it receives.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.util.format.AmountFormatter;
import com.elrodor.bolero.ui.config.DecimalConfig;

import kotlin.jvm.functions.Function2;

/**
 * Same text as the other CountAmountText classes for the same amount; only the constant passed to
 * startReplaceGroup differs.
 */
public final class CountAmountTextF implements Function2 {
    public final double $amount;

    public CountAmountTextF(double d) {
        this.$amount = d;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // composerArg must be a Composer and changedArg a Number, or the casts fail; the flag
        // value itself never changes the text.
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        Composer composerImpl = (Composer) composer;
        composerImpl.startReplaceGroup(349533832);
        String formatted = AmountFormatter.formatAmount$default(AmountFormatter.INSTANCE, this.$amount, DecimalConfig.Count.INSTANCE, null, 28);
        composerImpl.endReplaceGroup();
        return formatted;
    }
}
