/*
 * Defines two fixed two-color gradients for composables. The color lists are built once, when the
 * class loads. Each function wraps its list in a new LinearGradient inside its own replace group.
 */
package com.elrodor.bolero.ui.component.common.gradient;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import app.compose.ValueClassBridge;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class BoleroGradientKt {
    public static final List primaryGradientColors;
    public static final List secondaryGradientColors;

    static {
        Color color = ValueClassBridge.boxedColor(ColorKt.Color(4285927066L));
        Color color2 = ValueClassBridge.boxedColor(ColorKt.Color(4288628604L));
        // Each list holds two boxed colors and cannot be changed; both gradient functions read
        // these lists, so the order decides which color sits at which stop.
        primaryGradientColors = CollectionsKt.listOf(new Color[]{color, color2});
        Color color3 = ValueClassBridge.boxedColor(ColorKt.Color(4285271436L));
        Color color4 = ValueClassBridge.boxedColor(ColorKt.Color(4287511668L));
        secondaryGradientColors = CollectionsKt.listOf(new Color[]{color3, color4});
    }

    public static final LinearGradient primaryGradient(Composer composer) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startReplaceGroup(-898562275);
        // Both gradients share the stops 0.1192 and 0.8674; only the color list and the last
        // argument (31.3 here, 17.99 below) differ. A new object is made on every call, because
        // nothing is remembered.
        LinearGradient linearGradient = new LinearGradient(primaryGradientColors, CollectionsKt.listOf(new Float[]{Float.valueOf(0.1192f), Float.valueOf(0.8674f)}), 31.3f);
        composerImpl.endReplaceGroup();
        return linearGradient;
    }

    public static final LinearGradient secondaryGradient(Composer composer) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startReplaceGroup(-2058309837);
        LinearGradient linearGradient = new LinearGradient(secondaryGradientColors, CollectionsKt.listOf(new Float[]{Float.valueOf(0.1192f), Float.valueOf(0.8674f)}), 17.99f);
        composerImpl.endReplaceGroup();
        return linearGradient;
    }
}
