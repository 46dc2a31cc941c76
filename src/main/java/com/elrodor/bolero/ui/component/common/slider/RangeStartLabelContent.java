/*
 * Composable content that draws the lower bound of a float range as a centered slider label,
 * skipping when the caller reports no change.
 */
package com.elrodor.bolero.ui.component.common.slider;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.ClosedFloatingPointRange;

import ranges.FloatRange;

public final class RangeStartLabelContent implements Function2 {
    public final ClosedFloatingPointRange<Float> range;

    public RangeStartLabelContent(ClosedFloatingPointRange<Float> range) {
        this.range = range;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return invoke((Composer) p1, ((Number) p2).intValue());
    }

    private Unit invoke(Composer $composer, int $changed) {
        // The masked result is 2 only when nothing is forced or changed, and then the draw is
        // skipped if the composer allows. The 6 passed on marks only the modifier slot, so
        // drawSliderLabel still checks the bound value itself.
        if (($changed & 11) != 2 || !((Composer) $composer).getSkipping()) {
            // The lower bound is read through the range interface, so any float range works here.
            BoleroSliderLabelKt.drawSliderLabel(SizeKt.wrapContentSize(Modifier.Companion, Alignment.Companion.getCenter(), false), this.range.getStart().floatValue(), $composer, 6);
        } else {
            ((Composer) $composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
