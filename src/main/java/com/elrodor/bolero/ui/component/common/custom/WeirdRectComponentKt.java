/*
 * Draws on a Canvas with a remembered OutlineDrawLambda built from the color and the sizes 12 and
 * 55. The draw lambda is rebuilt only when color is reported changed or nothing is cached yet. The
 * restart block replays the call with the sizes as resolved.
 */
package com.elrodor.bolero.ui.component.common.custom;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import drawing.OutlineDrawLambda;
import drawing.BoleroComposeDialogContent;

import kotlin.jvm.functions.Function1;

public abstract class WeirdRectComponentKt {
    public static final void WeirdRectComponent(Modifier modifier, long color, float smallSize, float largeSize,
            Composer composer, int changed) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(1227886779);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = changed | (composerImpl.changed(modifier) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // Both size slots are set to static (0xd80), so only modifier and color can count as
        // changed; color reports 32 when changed and 16 when not.
        int flags = ((changed & 0x70) == 0 ? dirty | (composerImpl.changed(color) ? 32 : 16) : dirty) | 0xd80;
        // 1170 is 0x492, the low bit of each of the four slots; under mask 0x16db the call is
        // skipped only if bit 0 is clear and each argument is same or static.
        if ((flags & 0x16db) == 1170 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // both sizes are fixed here, whatever the caller passed
            smallSize = 12;
            Dp.Companion dpCompanion = Dp.Companion;
            composerImpl.startReplaceGroup(-1881170787);
            // With the size slots static, only the color term (slot value 32) can set invalid.
            int invalid = ((flags & 0x380) == 256 ? 1 : 0) | ((flags & 0x1c00) == 2048 ? 1 : 0)
                    | ((flags & 0x70) != 32 ? 0 : 1);
            Object cached = composerImpl.rememberedValue();
            reuse: {
                if (invalid == 0) {
                    Composer.Companion.getClass();
                    if (cached != Composer.Companion.getEmpty()) {
                        break reuse;
                    }
                }
                cached = new OutlineDrawLambda(smallSize, 55.0F, color);
                composerImpl.updateRememberedValue(cached);
            }
            Function1 onDraw = (Function1) cached;
            composerImpl.endReplaceGroup();
            CanvasKt.Canvas(modifier, onDraw, composerImpl, flags & 0xe);
            largeSize = 55.0F;
        }
        RecomposeScopeImpl scope = (RecomposeScopeImpl) composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new BoleroComposeDialogContent(modifier, color, smallSize, largeSize, changed));
        }
    }
}
