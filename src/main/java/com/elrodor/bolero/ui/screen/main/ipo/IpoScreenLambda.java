/*
 * Stateless composable body, shared through a single instance, that casts the composer argument
 * and delegates to the groupedStringResource helper with a fixed group key and resource id,
 * returning that helper's result.
 */
package com.elrodor.bolero.ui.screen.main.ipo;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class IpoScreenLambda implements Function2 {
    public static final IpoScreenLambda INSTANCE = new IpoScreenLambda();

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        Composer impl = (Composer) composer;
        return com.esotericsoftware.kryo.serializers.SharedSteps.groupedStringResource(impl, 423079598, 2131821200, impl, false);
    }
}
