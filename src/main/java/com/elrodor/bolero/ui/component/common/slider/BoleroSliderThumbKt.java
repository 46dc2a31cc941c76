/*
 * Draws the slider thumb as a 24 by 24 box shaped by a remembered circle, with a theme shadow, the
 * theme background and a thin accent border. It takes no input besides $changed, so it is skipped
 * whenever $changed is 0 and the composer is skipping. For recomposition, the scope is given a
 * BlueprintPreviewLambda.
 */
package com.elrodor.bolero.ui.component.common.slider;

import app.compose.ValueClassBridge;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.BorderKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ShadowKt;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.unit.DpSize;

import com.elrodor.bolero.ui.component.blueprint.BlueprintPreviewLambda;
import com.elrodor.bolero.ui.theme.BoleroTheme;

public abstract class BoleroSliderThumbKt {
    public static final void drawSliderThumb(int $changed, Composer composer) {
        RoundedCornerShape thumbShape;
        Modifier modifier;
        Composer $composer = (Composer) composer;
        $composer.startRestartGroup(427946781);
        if ($changed != 0 || !$composer.getSkipping()) {
            // Remember the thumb shape across recompositions
            $composer.startReplaceGroup(-1301001781);
            // The first composition finds the empty marker and stores the circle shape; later
            // passes read the same instance back. The replace group keeps this slot in a fixed
            // place.
            Object cached = $composer.rememberedValue();
            if (cached == Composer.Companion.getEmpty()) {
                cached = RoundedCornerShapeKt.getCircleShape();
                $composer.updateRememberedValue(cached);
            }
            thumbShape = (RoundedCornerShape) cached;
            $composer.endReplaceGroup();
            float thumbSize = 24;
            // The same 24 is used for width and height, so the circle shape gives a round thumb 24
            // across.
            long size = ValueClassBridge.dpSize(thumbSize, thumbSize);
            modifier = ValueClassBridge.size(Modifier.Companion, ValueClassBridge.dpSizeWidth(size), ValueClassBridge.dpSizeHeight(size));
            // Each helper wraps the one inside it, so the chain runs size, then shadow, then
            // background, then a 0.5 border, all using the same remembered circle shape.
            BoxKt.Box(ValueClassBridge.border(ValueClassBridge.background(ValueClassBridge.shadow(modifier, 2, thumbShape, true, BoleroTheme.getColors($composer).getShadow(), BoleroTheme.getColors($composer).getShadow()), BoleroTheme.getColors($composer).getBackground(), thumbShape), (float) 0.5, BoleroTheme.getColors($composer).getAccent(), thumbShape), $composer, 0);
        } else {
            $composer.skipToGroupEnd();
        }
        RecomposeScopeImpl endRestartGroup = (RecomposeScopeImpl) $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new BlueprintPreviewLambda($changed, 2));
        }
    }
}
