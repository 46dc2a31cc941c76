/*
 * Composable function object that returns the decimal text of a fixed index, so 7 gives "7" and -3
 * gives "-3". It reads the changed-flags argument, but that argument has no effect on the result.
 */
package com.elrodor.bolero.ui.screen.main.orders.steps;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class IntToStringLambda implements Function2 {
    public final int index;

    public IntToStringLambda(int index) {
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        Composer composerImpl = (Composer) composer;
        composerImpl.startReplaceGroup(159852229);
        String text = String.valueOf(this.index);
        composerImpl.endReplaceGroup();
        return text;
    }
}
