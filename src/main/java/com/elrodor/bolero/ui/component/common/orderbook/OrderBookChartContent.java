/*
 * Restart lambda that re-invokes MarketDepthPrices with the minimum, maximum and label captured at
 * construction.
 */
package com.elrodor.bolero.ui.component.common.orderbook;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OrderBookChartContent implements Function2 {
    public final double minValue;
    public final double maxValue;
    public final String label;
    public final int changed;

    public OrderBookChartContent(double minValue, double maxValue, String label, int changed) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.label = label;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerParam, Object changedParam) {
        Composer composer = (Composer) composerParam;
        ((Integer) changedParam).intValue();
        // The flags passed to invoke are ignored; the captured flags get their lowest bit set and
        // pass through updateChangedFlags before the call.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        OrderBookChartKt.MarketDepthPrices(minValue, maxValue, label, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
