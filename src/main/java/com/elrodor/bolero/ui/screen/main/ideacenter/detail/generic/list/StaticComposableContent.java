/*
 * Composable content that returns the result of SharedSteps.groupedStringResource for a fixed
 * string resource and group key. The change flags are read but never tested, so this content never
 * skips.
 */
package com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.list;

import androidx.compose.runtime.Composer;

import com.esotericsoftware.kryo.serializers.SharedSteps;

import kotlin.jvm.functions.Function2;

public final class StaticComposableContent implements Function2 {
    public static final StaticComposableContent INSTANCE = new StaticComposableContent();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        Composer composerImpl = (Composer) composer;
        return SharedSteps.groupedStringResource(composerImpl, -1891047195, 2131822238, composerImpl, false);
    }
}
