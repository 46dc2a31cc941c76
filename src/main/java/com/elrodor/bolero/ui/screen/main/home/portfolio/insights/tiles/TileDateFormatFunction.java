/*
 * Turns a float value into a month label after adding a fixed offset kept from construction.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.insights.tiles;

import com.elrodor.bolero.data.util.format.DateFormatter;

import kotlin.jvm.functions.Function1;

public final class TileDateFormatFunction implements Function1 {
    public final long offsetMillis;

    public TileDateFormatFunction(long offsetMillis) {
        this.offsetMillis = offsetMillis;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The long offset is added in float arithmetic, so the formatter receives a float sum.
        float value = (Float) obj + this.offsetMillis;
        return DateFormatter.INSTANCE.formatMonth(Float.valueOf(value));
    }
}
