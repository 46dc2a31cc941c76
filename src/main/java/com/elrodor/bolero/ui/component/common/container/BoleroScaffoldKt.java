/*
 * Wraps the Material 3 Scaffold with project defaults. Omitted slot lambdas come from the scaffold
 * singletons, and omitted colors come from the theme background. The modifier gets a semantics
 * block, and content insets are zero on every side. It follows the Compose calling convention:
 * changed carries a 3-bit state per argument and defaults carries a bit per omitted argument. From
 * these it builds a flags mask and skips the call when nothing changed; otherwise it resolves
 * defaults, calls Scaffold and registers a restart block.
 */
package com.elrodor.bolero.ui.component.common.container;

import app.setup.SetupLambda;

import androidx.compose.foundation.layout.FixedDpInsets;
import androidx.compose.material3.FabPosition;
import androidx.compose.material3.ScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.unit.Dp;

import com.elrodor.bolero.ui.theme.BoleroTheme;

import app.ui.shadow.ScaffoldWrapper;

import kotlin.jvm.functions.Function2;

public abstract class BoleroScaffoldKt {
    /**
     * In changed, argument i uses bits 3i+1 to 3i+3 and bit 0 forces recomposition; in defaults,
     * bit i marks argument i as omitted, and bits 0, 1, 2, 4, 5 and 6 are the ones tested.
     */
    public static final void BoleroScaffold(Modifier modifier, Function2 firstSlot, Function2 secondSlot, Function2 thirdSlot,
            Function2 fourthSlot, int fabPosition, long firstColor, long secondColor, ComposableLambdaImpl content,
            Composer composer, int changed, int defaults) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(2089635858);
        int defaultModifier = defaults & 1;
        int dirty;
        // An omitted modifier gets 6 (binary 011 in bits 1 to 3, static); if the caller left the
        // slot at 0 the composer is asked, giving 4 (010, different) or 2 (001, same).
        if (defaultModifier != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int defaultFirst = defaults & 2;
        Function2 first;
        // Same scheme one slot up: 0x30 marks an omitted first slot static, while 32 or 16 mark a
        // supplied one as different or same.
        if (defaultFirst != 0) {
            dirty |= 0x30;
            first = firstSlot;
        } else if ((changed & 0x70) == 0) {
            first = firstSlot;
            dirty |= composerImpl.changedInstance(firstSlot) ? 32 : 16;
        } else {
            first = firstSlot;
        }
        int defaultSecond = defaults & 4;
        Function2 second;
        if (defaultSecond != 0) {
            dirty |= 0x180;
            second = secondSlot;
        } else if ((changed & 0x380) == 0) {
            second = secondSlot;
            dirty |= composerImpl.changedInstance(secondSlot) ? 256 : 128;
        } else {
            second = secondSlot;
        }
        // 0xc00 puts 011 (static) into bits 10 to 12 on every call, matching the third slot's
        // replacement below.
        int flags = dirty | 0xc00;
        int defaultFourth = defaults & 0x10;
        Function2 fourth;
        if (defaultFourth != 0) {
            flags = dirty | 0x6c00;
            fourth = fourthSlot;
        } else if ((0xe000 & changed) == 0) {
            fourth = fourthSlot;
            flags |= composerImpl.changedInstance(fourthSlot) ? 16384 : 8192;
        } else {
            fourth = fourthSlot;
        }
        if ((0x70000 & changed) == 0) {
            int positionFlag;
            // An omitted fabPosition reports 65536 (same) even if the composer saw a change,
            // because the default replaces it; only a supplied, changed value reports 131072.
            if ((defaults & 0x20) == 0 && composerImpl.changed(fabPosition)) {
                positionFlag = 131072;
            } else {
                positionFlag = 65536;
            }
            flags |= positionFlag;
        }
        if ((0x380000 & changed) == 0) {
            int colorFlag;
            if ((defaults & 0x40) == 0 && composerImpl.changed(firstColor)) {
                colorFlag = 1048576;
            } else {
                colorFlag = 524288;
            }
            flags |= colorFlag;
        }
        // The secondColor slot is set to same (0x400000) without asking the composer, and the
        // 0xfe3fffff masks clear it again before Scaffold is called.
        if ((0x1c00000 & changed) == 0) {
            flags |= 0x400000;
        }
        if ((0xe000000 & changed) == 0) {
            flags |= composerImpl.changedInstance(content) ? 67108864 : 33554432;
        }
        Modifier actualModifier;
        Function2 third;
        // 38347922 is 0x2492492, the low bit of each of the nine slots. Mask 0xb6db6db also takes
        // each slot's high bit and bit 0, so the call is skipped only when nothing forces it and
        // every argument is same (001) or static (011).
        if ((flags & 0xb6db6db) == 38347922 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            actualModifier = modifier;
            third = thirdSlot;
        } else {
            composerImpl.startDefaults();
            int resolvedFlags;
            // With bit 0 set and defaults still valid, the defaults group is skipped and the
            // arguments are used as passed. The slots of defaulted arguments are cleared to 0
            // (uncertain).
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                if ((defaults & 0x20) != 0) {
                    flags &= ~0x70000;
                }
                actualModifier = modifier;
                third = thirdSlot;
                resolvedFlags = ((defaults & 0x40) != 0 ? flags & ~0x380000 : flags) & 0xfe3fffff;
            } else {
                if (defaultModifier != 0) {
                    actualModifier = Modifier.Companion;
                } else {
                    actualModifier = modifier;
                }
                if (defaultFirst != 0) {
                    ComposableSingletons$BoleroScaffoldKt.instance.getClass();
                    first = ComposableSingletons$BoleroScaffoldKt.defaultFirstSlot;
                }
                if (defaultSecond != 0) {
                    ComposableSingletons$BoleroScaffoldKt.instance.getClass();
                    second = ComposableSingletons$BoleroScaffoldKt.defaultSecondSlot;
                }
                ComposableSingletons$BoleroScaffoldKt singletons = ComposableSingletons$BoleroScaffoldKt.instance;
                singletons.getClass();
                // the third slot always takes its default here
                third = ComposableSingletons$BoleroScaffoldKt.defaultThirdSlot;
                if (defaultFourth != 0) {
                    singletons.getClass();
                    fourth = ComposableSingletons$BoleroScaffoldKt.defaultFourthSlot;
                }
                if ((defaults & 0x20) != 0) {
                    FabPosition.Companion.getClass();
                    fabPosition = FabPosition.End;
                    flags &= ~0x70000;
                }
                if ((defaults & 0x40) != 0) {
                    BoleroTheme.INSTANCE.getClass();
                    firstColor = BoleroTheme.getColors(composerImpl).background;
                    flags &= ~0x380000;
                }
                BoleroTheme.INSTANCE.getClass();
                secondColor = BoleroTheme.getColors(composerImpl).background;
                resolvedFlags = flags & 0xfe3fffff;
            }
            composerImpl.endDefaults();
            Modifier semanticsModifier = SemanticsModifierKt.semantics(actualModifier, false, new SetupLambda(11));
            float f = 0;
            Dp.Companion dpCompanion = Dp.Companion;
            // Scaffold takes an insets argument after secondColor, so the flags are remapped.
            // 0x1fffff0 keeps the slots of first through secondColor, and the modifier slot is
            // dropped because the semantics modifier is new. The insets slot stays 0, and content
            // moves from bits 25 to 27 up to bits 28 to 30.
            ScaffoldKt.Scaffold(semanticsModifier, first, second, third, fourth, fabPosition, firstColor, secondColor,
                    new FixedDpInsets(f, f, f, f), content, composerImpl,
                    0x1fffff0 & resolvedFlags | resolvedFlags << 3 & 0x70000000, 0);
        }
        // A returned scope is given a ScaffoldWrapper holding this pass's resolved values plus the
        // original changed and defaults, for the composer to rerun the call.
        RecomposeScopeImpl scope = (RecomposeScopeImpl) composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ScaffoldWrapper(actualModifier, first, second, third, fourth, fabPosition, firstColor,
                    secondColor, content, changed, defaults));
        }
    }
}
