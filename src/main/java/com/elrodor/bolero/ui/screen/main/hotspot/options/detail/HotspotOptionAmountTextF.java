/*
 * Turns the ask size of a captured successful detail response into count text on each composer
 * call, or yields null when the ask size holds no value.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.options.detail;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.model.responses.hotspot.options.HotspotOptionDetailResponse;
import com.elrodor.bolero.data.state.NetworkDataState;
import com.elrodor.bolero.data.util.format.AmountFormatter;
import com.elrodor.bolero.ui.config.DecimalConfig;

import kotlin.jvm.functions.Function2;

public final class HotspotOptionAmountTextF implements Function2 {
    /**
     * Always the Success given to the constructor, which the cast in invoke depends on.
     */
    public final NetworkDataState state;

    public HotspotOptionAmountTextF(NetworkDataState.Success success) {
        this.state = success;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Number) changedObject).intValue();
        ((Composer) composer).startReplaceGroup(-591836870);
        // Only the formatter sits behind the null check, so the replaceable group is closed by
        // endReplaceGroup on both the value and the no-value path.
        Double value = ((HotspotOptionDetailResponse) ((NetworkDataState.Success) this.state).data).askSize.getValue();
        String formatted = null;
        if (value != null) {
            formatted = AmountFormatter.formatAmount$default(AmountFormatter.INSTANCE, value.doubleValue(), DecimalConfig.Count.INSTANCE, null, 28);
        }
        ((Composer) composer).endReplaceGroup();
        return formatted;
    }
}
