/*
 * Produces the formatted text for a fixed amount during composition. It formats the captured value
 * with the count decimal setting and the captured suffix, and wraps the formatter call in one
 * replace group.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.util.format.AmountFormatter;
import com.elrodor.bolero.ui.config.DecimalConfig;

import kotlin.jvm.functions.Function2;

public final class AmountLabelContent implements Function2 {
    /**
     * Captured once at construction, so every invocation formats the same value and suffix.
     */
    public final double $value;
    public final String $suffix;

    public AmountLabelContent(double d, String str) {
        this.$value = d;
        this.$suffix = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        Composer composerImpl = (Composer) composer;
        // The group opened here is closed right before returning, so the composer's groups stay
        // balanced around the formatter call.
        composerImpl.startReplaceGroup(693864571);
        AmountFormatter amountFormatter = AmountFormatter.INSTANCE;
        DecimalConfig.Count count = DecimalConfig.Count.INSTANCE;
        String formatAmount$default = AmountFormatter.formatAmount$default(amountFormatter, this.$value, count, this.$suffix, 12);
        composerImpl.endReplaceGroup();
        return formatAmount$default;
    }
}
