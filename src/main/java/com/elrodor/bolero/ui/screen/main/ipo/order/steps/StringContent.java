/*
 * Stateless three-argument lambda, shared through INSTANCE, that returns its first argument as
 * text inside a replace group.
 */
package com.elrodor.bolero.ui.screen.main.ipo.order.steps;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class StringContent implements Function3 {
    public static final StringContent INSTANCE = new StringContent();

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        String str = (String) obj;
        Composer composer = (Composer) obj2;
        ((Number) obj3).intValue();
        Composer composerImpl = (Composer) composer;
        composerImpl.startReplaceGroup(-102353052);
        // String.valueOf turns a null argument into the text "null" rather than throwing.
        String valueOf = String.valueOf(str);
        composerImpl.endReplaceGroup();
        return valueOf;
    }
}
