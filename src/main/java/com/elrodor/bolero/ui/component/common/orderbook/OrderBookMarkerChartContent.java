/*
 * Restart lambda that re-invokes MarketDepthRow with the captured minimum, maximum, current and
 * target values and the nullable marker.
 */
package com.elrodor.bolero.ui.component.common.orderbook;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OrderBookMarkerChartContent implements Function2 {
    public final double minValue;
    public final double maxValue;
    public final double currentValue;
    public final double targetValue;
    /**
     * Nullable: it is passed through to MarketDepthRow as given.
     */
    public final Float marker;
    public final int changed;

    public OrderBookMarkerChartContent(double minValue, double maxValue, double currentValue, double targetValue, Float marker, int changed) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.currentValue = currentValue;
        this.targetValue = targetValue;
        this.marker = marker;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerParam, Object changedParam) {
        Composer composer = (Composer) composerParam;
        ((Integer) changedParam).intValue();
        // The flags passed to invoke are ignored; the captured flags, with the lowest bit set, are
        // run through updateChangedFlags instead.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        OrderBookChartKt.MarketDepthRow(minValue, maxValue, currentValue, targetValue, marker, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
