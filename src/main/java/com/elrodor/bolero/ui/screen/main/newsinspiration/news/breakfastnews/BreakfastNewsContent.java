/*
 * Stateless composable body shared through INSTANCE: it takes the composer and a changed-flags
 * integer, reads the integer without using it, and returns whatever
 * SharedSteps.groupedStringResource yields for the composer, a fixed group key and a resource id.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.news.breakfastnews;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class BreakfastNewsContent implements Function2 {
    public static final BreakfastNewsContent INSTANCE = new BreakfastNewsContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        Composer composerImpl = (Composer) composer;
        return com.esotericsoftware.kryo.serializers.SharedSteps.groupedStringResource(composerImpl, -628799916, 2131821937, composerImpl,
                false);
    }
}
