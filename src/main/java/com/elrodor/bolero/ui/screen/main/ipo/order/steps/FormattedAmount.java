/*
 * Formats a stored float as display text inside a composition. Invoke wraps one
 * AmountFormatter.formatAmount call in its own replace group and returns the resulting string; the
 * integer flags argument is unboxed but not used.
 */
package com.elrodor.bolero.ui.screen.main.ipo.order.steps;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.util.format.AmountFormatter;
import com.elrodor.bolero.ui.config.DecimalConfig;

import kotlin.jvm.functions.Function2;

public final class FormattedAmount implements Function2 {
    /**
     * Fixed at construction, so every invoke formats this same value.
     */
    public final float amount;

    public FormattedAmount(float amount) {
        this.amount = amount;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        Composer composerImpl = (Composer) composer;
        composerImpl.startReplaceGroup(193591571);
        String formatAmount = AmountFormatter.formatAmount(AmountFormatter.instance, this.amount, DecimalConfig.Count.INSTANCE, null, 28);
        composerImpl.endReplaceGroup();
        return formatAmount;
    }
}
