/*
 * Returns the text for a captured value and suffix during composition. One AmountFormatter call is
 * wrapped in a replace group that is closed before the string is returned.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.util.format.AmountFormatter;
import com.elrodor.bolero.ui.config.DecimalConfig;

import kotlin.jvm.functions.Function2;

/**
 * Formats the captured value with price decimals and the given suffix. It is identical to
 * RatioLabelContent apart from the number passed to startReplaceGroup.
 */
public final class DecimalLabelContent implements Function2 {
    /**
     * Captured once, so repeated invocations format the same value.
     */
    public final double $value;
    public final String $suffix;

    public DecimalLabelContent(double d, String str) {
        this.$value = d;
        this.$suffix = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        Composer composerImpl = (Composer) composer;
        composerImpl.startReplaceGroup(-66269668);
        AmountFormatter amountFormatter = AmountFormatter.INSTANCE;
        DecimalConfig.Price price = DecimalConfig.Price.INSTANCE;
        // The suffix is passed through exactly as it was captured, so a null suffix reaches the
        // formatter unchanged.
        String formatAmount$default = AmountFormatter.formatAmount$default(amountFormatter, this.$value, price, this.$suffix, 12);
        composerImpl.endReplaceGroup();
        return formatAmount$default;
    }
}
