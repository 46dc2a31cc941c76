/*
 * Formats a portfolio position's quantity with the Count decimal configuration and returns it as
 * text for a composable slot. The flags number is ignored, and the formatting sits in one replace
 * group.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.blocks;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.model.responses.portfolio.PortfolioPositionsResponse;
import com.elrodor.bolero.data.util.format.AmountFormatter;
import com.elrodor.bolero.ui.config.DecimalConfig;

import kotlin.jvm.functions.Function2;

public final class PositionAmountText implements Function2 {
    public final PortfolioPositionsResponse.Row row;

    public PositionAmountText(PortfolioPositionsResponse.Row row) {
        this.row = row;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        Composer composerImpl = (Composer) composer;
        composerImpl.startReplaceGroup(1501624477);
        // quantity.getValue() is cast to Number and handed to formatAmount, not
        // formatAmount$default, so it is not unboxed to double here. A value that is not a Number
        // fails with ClassCastException at this cast.
        String formatAmount$default = AmountFormatter.formatAmount(AmountFormatter.INSTANCE, (Number) this.row.quantity.getValue(), DecimalConfig.Count.INSTANCE, null, 28);
        composerImpl.endReplaceGroup();
        return formatAmount$default;
    }
}
