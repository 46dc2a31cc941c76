/*
 * Shows a percentage stamp in Compose by handing its arguments to BoleroStamp. The method records
 * which arguments changed in a dirty mask and skips the body when all checked arguments are
 * unchanged. Otherwise it fills in defaults: an empty Modifier, the theme's stamp text style, and
 * null for the stamp type, number and label. When no stamp type is given, a remembered derived
 * state built from percentage, stampVersion and label supplies it. The restart scope stores the
 * resolved arguments so a recomposition calls this method again with the same values.
 */
package com.elrodor.bolero.ui.component.common.stamp;

import app.compose.lambdas.ComposableContentLambda;
import app.compose.lambdas.ComposeLambdaDispatcher;
import app.compose.lambdas.ScreenActionFunction;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.elrodor.bolero.ui.theme.BoleroTheme;

public abstract class BoleroPercentageChangeStampKt {
    public static final void BoleroPercentageChangeStamp(Modifier modifier, Double percentage, TextStyle textStyle, Integer number, String label, BoleroStampType stampType, BoleroStampVersion stampVersion, Composer composer, final int changed, final int defaults) {
        int dirty;
        Object stampTypeState;
        TextStyle resolvedTextStyle;
        BoleroStampType resolvedStampType;
        Composer composerImpl = (Composer) composer;
        // The group key must stay constant so the composer can match this call's slots across
        // recompositions.
        composerImpl.startRestartGroup(-740781413);
        // Bit 1 of defaults means the caller omitted modifier; later checks use bit 4 for
        // textStyle, 8 for number, 16 for label and 32 for stampType.
        int modifierDefault = defaults & 1;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = changed | (composerImpl.changed(modifier) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 112) == 0) {
            dirty |= composerImpl.changed(percentage) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            // When textStyle is defaulted it is never compared, because the real value comes from
            // the theme further down.
            dirty |= (defaults & 4) == 0 && composerImpl.changed(textStyle) ? 256 : 128;
        }
        // 27648 fills the number and label slots without comparing them, so those two arguments do
        // not decide whether the body is skipped.
        int dirtyAll = dirty | 27648;
        if ((defaults & 32) != 0) {
            dirtyAll |= 196608;
        } else if ((458752 & changed) == 0) {
            dirtyAll |= composerImpl.changed(stampType) ? 131072 : 65536;
        }
        if ((3670016 & changed) == 0) {
            dirtyAll |= composerImpl.changed(stampVersion) ? 1048576 : 524288;
        }
        // Each argument has a three-bit slot in the mask, and the body is skipped only when every
        // slot under the mask shows unchanged and the composer allows skipping.
        if ((2995931 & dirtyAll) == 599186 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            resolvedTextStyle = textStyle;
            resolvedStampType = stampType;
        } else {
            composerImpl.startDefaults();
            // Defaults are set on the first call, or when the composer marks them invalid;
            // otherwise the earlier values are kept.
            if ((changed & 1) == 0 || composerImpl.getDefaultsInvalid()) {
                if (modifierDefault != 0) {
                    modifier = Modifier.Companion;
                }
                if ((defaults & 4) != 0) {
                    BoleroTheme.INSTANCE.getClass();
                    textStyle = BoleroTheme.getTypography(composerImpl).stamp.text;
                    // Clearing the textStyle slot (-897 is ~896) stops a theme-derived style from
                    // being reported to the child as caller-supplied.
                    dirtyAll &= -897;
                }
                // A null stamp type here means it will be taken from the remembered derived state
                // when BoleroStamp is called.
                BoleroStampType defaultedStampType = (defaults & 32) != 0 ? null : stampType;
                resolvedStampType = defaultedStampType;
                if ((defaults & 8) != 0) {
                    number = null;
                }
                if ((defaults & 16) != 0) {
                    label = null;
                }
            } else {
                composerImpl.skipToGroupEnd();
                if ((defaults & 4) != 0) {
                    dirtyAll &= -897;
                }
                resolvedStampType = stampType;
            }
            composerImpl.endDefaults();
            composerImpl.startReplaceGroup(1503952370);
            // The remembered state is rebuilt when percentage, stampVersion or label changes, or
            // on first use.
            boolean percentageChanged = (dirtyAll & 112) == 32 | (dirtyAll & 3670016) == 1048576 | composerImpl.changed(label);
            Object remembered = composerImpl.rememberedValue();
            if (percentageChanged || remembered == Composer.Companion.getEmpty()) {
                stampTypeState = SnapshotStateKt.derivedStateOf(new ScreenActionFunction(percentage, stampVersion, label, 0));
                composerImpl.updateRememberedValue(stampTypeState);
            } else {
                stampTypeState = remembered;
            }
            composerImpl.endReplaceGroup();
            // 910 keeps the modifier and textStyle slots. The number slot (7168) is shifted left
            // by 3 into the child's fifth slot (57344), for example 3072 << 3 = 24576.
            BoleroStampKt.BoleroStamp(modifier, new ComposeLambdaDispatcher(0, percentage), textStyle, resolvedStampType == null ? (BoleroStampType) ((State) stampTypeState).getValue() : resolvedStampType, number, composerImpl, dirtyAll & 910 | ((dirtyAll << 3) & 57344), 0);
            resolvedTextStyle = textStyle;
        }
        // endRestartGroup returns null when nothing read during this call can trigger a
        // recomposition, and in that case no restart lambda is stored.
        RecomposeScopeImpl scope = (RecomposeScopeImpl) composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposableContentLambda(modifier, percentage, resolvedTextStyle, number, label, resolvedStampType, stampVersion, changed, defaults, 0));
        }
    }
}
