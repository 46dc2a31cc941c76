/*
 * Supplies the hotspot sheet title to a composable slot. invoke ignores its flags and returns
 * whatever SharedSteps.groupedStringResource yields for the composer, passed twice, a group key
 * and a string resource id.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.blocks;

import androidx.compose.runtime.Composer;

import com.esotericsoftware.kryo.serializers.SharedSteps;

import kotlin.jvm.functions.Function2;

public final class HotspotSheetTitleText implements Function2 {
    /**
     * The class holds no state, so one shared instance serves every caller.
     */
    public static final HotspotSheetTitleText INSTANCE = new HotspotSheetTitleText();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        Composer composerImpl = (Composer) composer;
        return SharedSteps.groupedStringResource(composerImpl, 362045737, 2131821200, composerImpl, false);
    }
}
