/*
 * Formats a fixed double amount as text for a composable slot. invoke receives the Composer and a
 * flags number, opens a replace group, and calls AmountFormatter.formatAmount$default with the
 * Count decimal configuration. It then closes the group and returns the resulting String.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.blocks;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.util.format.AmountFormatter;
import com.elrodor.bolero.ui.config.DecimalConfig;

import kotlin.jvm.functions.Function2;

public final class AmountText implements Function2 {
    public final double amount;

    public AmountText(double d) {
        this.amount = d;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        Composer composerImpl = (Composer) composer;
        composerImpl.startReplaceGroup(1340579591);
        String formatAmount$default = AmountFormatter.formatAmount$default(AmountFormatter.INSTANCE, this.amount, DecimalConfig.Count.INSTANCE, null, 28);
        composerImpl.endReplaceGroup();
        return formatAmount$default;
    }
}
