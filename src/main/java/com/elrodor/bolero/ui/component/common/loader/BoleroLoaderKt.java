/*
 * Draws a circular progress indicator whose diameter and stroke width follow the BoleroLoaderSize
 * ordinal and whose arc and track colors come from the theme according to the BoleroLoaderType
 * ordinal. The work runs inside a restart group: it folds per-parameter change flags, skips
 * everything when nothing changed and skipping is allowed, and otherwise computes size, stroke and
 * colors before handing them to ValueClassBridge.circularProgressIndicator. Closing the group
 * gives the recompose scope a lambda built from the same arguments.
 */
package com.elrodor.bolero.ui.component.common.loader;

import app.compose.ComposeHelpersKt;

import androidx.compose.foundation.layout.SizeKt;
import app.compose.ValueClassBridge;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.StrokeCap;
import androidx.compose.ui.unit.Dp;

import com.elrodor.bolero.ui.component.common.states.BoleroLoaderSize;
import com.elrodor.bolero.ui.component.common.states.BoleroLoaderType;
import com.elrodor.bolero.ui.screen.main.ipo.detail.ComposableLambdaDispatcher;
import com.elrodor.bolero.ui.theme.BoleroTheme;

import kotlin.NoWhenBranchMatchedException;

public abstract class BoleroLoaderKt {
    public static final void BoleroLoader(Modifier modifier, BoleroLoaderSize size, BoleroLoaderType type, Composer composer, int changed) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(-160017529);
        // Default stroke width of 4 dp, kept only for size ordinal 1; ordinal 0 lowers it to 3 and
        // ordinal 2 raises it to 5.
        int strokeWidthDp = 4;
        int changedFlags;
        // Each parameter owns three bits of the flags. When the caller left them at zero, the
        // composer is asked: 4 means the modifier changed and 2 means it did not, 32/16 do the
        // same for size and 256/128 for type.
        if ((changed & 0xe) == 0) {
            changedFlags = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        } else {
            changedFlags = changed;
        }
        if ((changed & 0x70) == 0) {
            changedFlags |= composerImpl.changed(size) ? 32 : 16;
        }
        // Skip when no parameter changed and the composer allows skipping
        if ((((changed & 0x380) == 0 ? changedFlags | (composerImpl.changed(type) ? 256 : 128) : changedFlags) & 0x2db) == 146 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            int sizeOrdinal = size.ordinal();
            // Diameter in dp: ordinal 0 gives 20, 1 gives 32 and 2 gives 40; any other ordinal
            // throws.
            float indicatorSize;
            if (sizeOrdinal != 0) {
                if (sizeOrdinal != 1) {
                    if (sizeOrdinal != 2) {
                        throw new NoWhenBranchMatchedException();
                    }
                    indicatorSize = 40;
                    Dp.Companion dpCompanion = Dp.Companion;
                } else {
                    indicatorSize = 32;
                    Dp.Companion dpCompanion = Dp.Companion;
                }
            } else {
                indicatorSize = 20;
                Dp.Companion dpCompanion = Dp.Companion;
            }
            Modifier sizedModifier = ValueClassBridge.size(modifier, indicatorSize);
            int strokeOrdinal = size.ordinal();
            if (strokeOrdinal != 0) {
                if (strokeOrdinal != 1) {
                    if (strokeOrdinal != 2) {
                        throw new NoWhenBranchMatchedException();
                    }
                    strokeWidthDp = 5;
                }
            } else {
                strokeWidthDp = 3;
            }
            float strokeWidth = strokeWidthDp;
            int colorTypeOrdinal = type.ordinal();
            // Arc color: ordinal 0 reads loaderColor and 1 reads loaderColorInverse, each theme
            // read inside its own replace group.
            long color;
            if (colorTypeOrdinal != 0) {
                if (colorTypeOrdinal != 1) {
                    throw ComposeHelpersKt.noWhenBranchException(2022929026, composerImpl, false);
                }
                composerImpl.startReplaceGroup(2022933480);
                BoleroTheme.INSTANCE.getClass();
                color = BoleroTheme.colors(composerImpl).loaderColorInverse;
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(2022931214);
                BoleroTheme.INSTANCE.getClass();
                color = BoleroTheme.colors(composerImpl).loaderColor;
                composerImpl.endReplaceGroup();
            }
            int trackTypeOrdinal = type.ordinal();
            // The track color follows the same type ordinal, choosing loaderTrackColor or
            // loaderTrackColorInverse.
            long trackColor;
            if (trackTypeOrdinal != 0) {
                if (trackTypeOrdinal != 1) {
                    throw ComposeHelpersKt.noWhenBranchException(2022934848, composerImpl, false);
                }
                composerImpl.startReplaceGroup(2022939178);
                BoleroTheme.INSTANCE.getClass();
                trackColor = BoleroTheme.colors(composerImpl).loaderTrackColorInverse;
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(2022937034);
                BoleroTheme.INSTANCE.getClass();
                trackColor = BoleroTheme.colors(composerImpl).loaderTrackColor;
                composerImpl.endReplaceGroup();
            }
            StrokeCap.Companion.getClass();
            // The stroke cap is butt in every case, and 0 is passed as the indicator's flags.
            ValueClassBridge.circularProgressIndicator(sizedModifier, color, strokeWidth, trackColor, ValueClassBridge.getStrokeCapButt(), composerImpl, 0);
        }
        // A non-null scope receives a lambda that carries the original arguments and flags, so
        // this call can be re-run on recomposition.
        RecomposeScopeImpl scope = (RecomposeScopeImpl) composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposableLambdaDispatcher(modifier, size, type, changed, 28));
        }
    }
}
