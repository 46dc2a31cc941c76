/*
 * Draws a banner as a tile whose content is a remembered composable lambda built from the message,
 * the call-to-action label and the click action. The function first records which arguments
 * changed. It skips its body when the composer allows and nothing changed; otherwise it fills in
 * defaults for a null modifier or action and renders the tile. It then registers a restart lambda
 * holding the resolved arguments so the runtime can rerun it.
 */
package com.elrodor.bolero.ui.component.common.banner;

import app.compose.ValueClassBridge;
import app.callbacks.ScreenContentLambda;

import app.preview.ActionClickHandler;

import app.tile.TileComponentLambda;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import com.elrodor.bolero.ui.component.common.container.BoleroTileComponentForms;

import kotlin.jvm.functions.Function0;

public abstract class BoleroBannerKt {
    public static final void BoleroBanner(Modifier modifier, String message, String ctaLabel, Function0 action, Composer composer, final int $changed) {
        int $dirty;
        Composer $composer = (Composer) composer;
        $composer.startRestartGroup(-5152741);
        // $dirty starts from the caller's flags, and each block below adds a changed or unchanged
        // bit for one argument only when the caller left that argument's bits at zero.
        $dirty = $changed | 6;
        if (($changed & 112) == 0) {
            $dirty |= $composer.changed(message) ? 32 : 16;
        }
        if (($changed & 896) == 0) {
            $dirty |= $composer.changed(ctaLabel) ? 256 : 128;
        }
        if (($changed & 7168) == 0) {
            $dirty |= $composer.changed("Button CTA") ? 2048 : 1024;
        }
        int ct = ($changed & 57344) == 0 ? $dirty | ($composer.changed((Object) null) ? 16384 : 8192) : $dirty;
        int $dirty2 = (196608 | ct) & 374491;
        Modifier modifier2;
        Function0 action2;
        // When the combined flags match the all-unchanged pattern and the composer is skipping,
        // the earlier output is kept and the passed modifier and action are reused for the restart
        // lambda.
        if ($dirty2 == 74898 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            modifier2 = modifier;
            action2 = action;
        } else {
            // This branch draws with the passed modifier and action, or the defaults for null ones.
            modifier2 = modifier != null ? modifier : Modifier.Companion;
            action2 = action != null ? action : new ActionClickHandler(28);
            $composer.startReplaceGroup(-1837951530);
            // The boxed Dp is stored in the composition on the first pass and read back on later
            // passes, so ss keeps one value across recompositions.
            Object rs = $composer.rememberedValue();
            if (rs == Composer.Companion.getEmpty()) {
                Object value = ValueClassBridge.boxedDp(148);
                $composer.updateRememberedValue(value);
                rs = value;
            }
            float ss = ValueClassBridge.dpValue(rs);
            $composer.endReplaceGroup();
            Modifier n = ValueClassBridge.heightIn(modifier2, 92, 152);
            BoleroTileComponentForms.BoleroTileComponent(n, null, 0.0f, false, null, null, (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(2109263824, true, new TileComponentLambda(ss, message, ctaLabel, action2), $composer, 54), $composer, 1572864, 62);
        }
        RecomposeScopeImpl updateScope = (RecomposeScopeImpl) $composer.endRestartGroup();
        if (updateScope != null) {
            // The restart lambda captures modifier2 and action2, so a rerun uses the resolved
            // defaults rather than the original nulls.
            updateScope.updateScope(new ScreenContentLambda(modifier2, message, ctaLabel, action2, $changed));
        }
    }
}
