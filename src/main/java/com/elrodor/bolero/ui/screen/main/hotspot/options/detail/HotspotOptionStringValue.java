/*
 * Returns the exercise style of a captured successful detail response as plain text, read inside
 * its own replaceable composer group on every call.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.options.detail;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.model.responses.hotspot.options.HotspotOptionDetailResponse;
import com.elrodor.bolero.data.state.NetworkDataState;

import kotlin.jvm.functions.Function2;

public final class HotspotOptionStringValue implements Function2 {
    /**
     * Only ever the Success from the constructor, so the cast in invoke holds.
     */
    public final NetworkDataState state;

    public HotspotOptionStringValue(NetworkDataState.Success success) {
        this.state = success;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Number) changedObject).intValue();
        ((Composer) composer).startReplaceGroup(184220476);
        // No formatting is applied. The string from getValue() goes to the caller unchanged, and a
        // null is returned as null.
        String str = ((HotspotOptionDetailResponse) ((NetworkDataState.Success) this.state).data).exerciseStyle.getValue();
        ((Composer) composer).endReplaceGroup();
        return str;
    }
}
