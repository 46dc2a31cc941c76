/*
 * Turns a stored amount into display text inside a Compose composition, with the format chosen by
 * kind. Kinds 0 and 1 print the raw double; kind 2 and every other value round it to an int first.
 * Each branch opens its own replace group with a distinct key before building the text and closes
 * it right after.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.dialog;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;

public final class BalanceAmountText implements Function2 {
    public final int kind;
    public final double amount;

    public BalanceAmountText(double amount, int kind) {
        this.kind = kind;
        this.amount = amount;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        String text;
        // Kinds 0 and 1 differ only in group key. For example, amount 12.5 gives "12.5".
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                ((Composer) composer).startReplaceGroup(868711863);
                text = String.valueOf(this.amount);
                ((Composer) composer).endReplaceGroup();
                break;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                ((Composer) composer).startReplaceGroup(-1231357509);
                text = String.valueOf(this.amount);
                ((Composer) composer).endReplaceGroup();
                break;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                ((Composer) composer).startReplaceGroup(680309915);
                // MathKt.roundToInt rounds half up, so 12.5 gives "13" and -12.5 gives "-12". It
                // throws on NaN and clamps values outside the int range to the nearest int bound.
                text = String.valueOf(MathKt.roundToInt(this.amount));
                ((Composer) composer).endReplaceGroup();
                break;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                ((Composer) composer).startReplaceGroup(2093981568);
                text = String.valueOf(MathKt.roundToInt(this.amount));
                ((Composer) composer).endReplaceGroup();
                break;
            }
        }
        return text;
    }
}
