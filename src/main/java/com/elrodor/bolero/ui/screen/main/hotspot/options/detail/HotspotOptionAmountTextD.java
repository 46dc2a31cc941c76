/*
 * Supplies the volume as count text for the option detail screen, rereading the captured
 * successful response on every call. There is no skip branch, so the string is recomputed each
 * time.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.options.detail;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.model.responses.hotspot.options.HotspotOptionDetailResponse;
import com.elrodor.bolero.data.state.NetworkDataState;
import com.elrodor.bolero.data.util.format.AmountFormatter;
import com.elrodor.bolero.ui.config.DecimalConfig;

import kotlin.jvm.functions.Function2;

public final class HotspotOptionAmountTextD implements Function2 {
    /**
     * Holds only the Success from the constructor, which the cast in invoke relies on.
     */
    public final NetworkDataState state;

    public HotspotOptionAmountTextD(NetworkDataState.Success success) {
        this.state = success;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Number) changedObject).intValue();
        ((Composer) composer).startReplaceGroup(-1367894216);
        // Volume is unboxed through Number with no null branch, so its value must be present. A
        // null here throws NullPointerException.
        String formatted = AmountFormatter.formatAmount$default(AmountFormatter.INSTANCE, ((Number) ((HotspotOptionDetailResponse) ((NetworkDataState.Success) this.state).data).volume.getValue()).doubleValue(), DecimalConfig.Count.INSTANCE, null, 28);
        ((Composer) composer).endReplaceGroup();
        return formatted;
    }
}
