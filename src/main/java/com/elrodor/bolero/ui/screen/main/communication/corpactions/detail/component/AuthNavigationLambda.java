/*
 * Formats a captured value as a count during composition, with no suffix, inside a replace group
 * that is opened before the formatter call and closed after it.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.util.format.AmountFormatter;
import com.elrodor.bolero.ui.config.DecimalConfig;

import kotlin.jvm.functions.Function2;

public final class AuthNavigationLambda implements Function2 {
    /**
     * Fixed at construction, so repeated invocations always return text for the same value.
     */
    public final double $value;

    public AuthNavigationLambda(double d) {
        this.$value = d;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        Composer composerImpl = (Composer) composer;
        composerImpl.startReplaceGroup(1508024348);
        AmountFormatter amountFormatter = AmountFormatter.INSTANCE;
        DecimalConfig.Count count = DecimalConfig.Count.INSTANCE;
        // Null is passed where AmountLabelContent passes its suffix, so no unit text is supplied
        // here.
        String formatAmount$default = AmountFormatter.formatAmount$default(amountFormatter, this.$value, count, null, 28);
        composerImpl.endReplaceGroup();
        return formatAmount$default;
    }
}
