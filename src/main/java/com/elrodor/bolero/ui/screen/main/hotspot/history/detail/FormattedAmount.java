/*
 * Formats the amount as text with AmountFormatter and DecimalConfig.Count inside one replace
 * group. It returns that String rather than Unit, so the caller gets a value instead of emitted
 * UI.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.history.detail;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.util.format.AmountFormatter;
import com.elrodor.bolero.ui.config.DecimalConfig;

import kotlin.jvm.functions.Function2;

public final class FormattedAmount implements Function2 {
    public final double amount;

    public FormattedAmount(double amount) {
        this.amount = amount;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        Composer composerImpl = (Composer) composer;
        composerImpl.startReplaceGroup(629808023);
        // Nothing is remembered here, so the text is formatted anew on every call.
        String formatAmount = AmountFormatter.formatAmount(AmountFormatter.instance, amount, DecimalConfig.Count.INSTANCE, null, 28);
        composerImpl.endReplaceGroup();
        return formatAmount;
    }
}
