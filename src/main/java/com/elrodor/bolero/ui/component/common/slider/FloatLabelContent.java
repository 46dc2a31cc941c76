/*
 * Composable content that draws one fixed float as a centered slider label through
 * drawSliderLabel.
 */
package com.elrodor.bolero.ui.component.common.slider;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FloatLabelContent implements Function2 {
    public final float value;

    public FloatLabelContent(float value) {
        this.value = value;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The untyped entry casts its arguments, so the first must be a Composer and the second a
        // Number.
        return invoke((Composer) p1, ((Number) p2).intValue());
    }

    private Unit invoke(Composer $composer, int $changed) {
        if (($changed & 11) != 2 || !((Composer) $composer).getSkipping()) {
            // Passing 6 fills only the modifier slot, so drawSliderLabel skips its modifier check
            // but still asks the composer whether the value changed.
            BoleroSliderLabelKt.drawSliderLabel(SizeKt.wrapContentSize(Modifier.Companion, Alignment.Companion.getCenter(), false), this.value, $composer, 6);
        } else {
            ((Composer) $composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
