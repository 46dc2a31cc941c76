/*
 * Returns the isin of a captured successful detail response, read inside its own replaceable
 * composer group on every call.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.options.detail;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.model.responses.hotspot.options.HotspotOptionDetailResponse;
import com.elrodor.bolero.data.state.NetworkDataState;

import kotlin.jvm.functions.Function2;

public final class HotspotOptionText implements Function2 {
    /**
     * Only ever the Success from the constructor, so the cast in invoke holds.
     */
    public final NetworkDataState state;

    public HotspotOptionText(NetworkDataState.Success success) {
        this.state = success;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Number) changedObject).intValue();
        ((Composer) composer).startReplaceGroup(-1575234499);
        // isin is a plain field rather than a getValue() wrapper, and it is returned with no
        // formatting or null check.
        String str = ((HotspotOptionDetailResponse) ((NetworkDataState.Success) this.state).data).isin;
        ((Composer) composer).endReplaceGroup();
        return str;
    }
}
