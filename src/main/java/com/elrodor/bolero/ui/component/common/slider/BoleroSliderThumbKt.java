package com.elrodor.bolero.ui.component.common.slider;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.BorderKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ShadowKt;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.unit.DpSize;

import com.elrodor.bolero.ui.component.blueprint.BlueprintPreviewLambda;
import com.elrodor.bolero.ui.theme.BoleroTheme;

public abstract class BoleroSliderThumbKt {
    /**
     * Draws a square 24 dp thumb with a 2 dp shadow, a background fill and a 0.5 dp accent border.
     */
    public static final void drawSliderThumb(int $changed, Composer composer) {
        RoundedCornerShape thumbShape;
        Modifier modifier;
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.c0(427946781);
        // There are no parameters to compare, so the body is skipped only when $changed is 0 and
        // the composer allows skipping.
        if ($changed != 0 || !$composer.G()) {
            // Remember the thumb shape across recompositions
            $composer.a0(-1301001781);
            Object cached = $composer.P();
            if (cached == Composer.Companion.b) {
                cached = RoundedCornerShapeKt.a;
                $composer.k0(cached);
            }
            thumbShape = (RoundedCornerShape) cached;
            $composer.s(false);
            float thumbSize = 24;
            long size = DpKt.b(thumbSize, thumbSize);
            modifier = SizeKt.o(Modifier.Companion, DpSize.b(size), DpSize.a(size));
            // Modifier order matters: shadow, then background, then border. All three use the same
            // shape so their outlines match.
            BoxKt.a(BorderKt.b(BackgroundKt.b(ShadowKt.a(modifier, 2, thumbShape, true, BoleroTheme.getColors($composer).shadow, BoleroTheme.getColors($composer).shadow), BoleroTheme.getColors($composer).background, thumbShape), (float) 0.5, BoleroTheme.getColors($composer).accent, thumbShape), $composer, 0);
        } else {
            $composer.U();
        }
        RecomposeScopeImpl endRestartGroup = $composer.w();
        if (endRestartGroup != null) {
            endRestartGroup.d = new BlueprintPreviewLambda($changed, 2);
        }
    }
}
