/*
 * Formats the summary's volume with the Count decimal configuration for a composable slot. When
 * volume.getValue() is null the result is null, not a formatted zero. Flags are ignored, and the
 * work sits in one replace group.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.blocks;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse;
import com.elrodor.bolero.data.util.format.AmountFormatter;
import com.elrodor.bolero.ui.config.DecimalConfig;

import kotlin.jvm.functions.Function2;

public final class HotspotSummaryVolumeText implements Function2 {
    public final HotspotSummaryResponse summary;

    public HotspotSummaryVolumeText(HotspotSummaryResponse hotspotSummaryResponse) {
        this.summary = hotspotSummaryResponse;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        Composer composerImpl = (Composer) composer;
        composerImpl.startReplaceGroup(-40585166);
        // The value is read once into d, so the null check and the formatting see the same value.
        // For example, 1500.0 is unboxed and formatted, while null skips AmountFormatter entirely.
        Double d = this.summary.volume.getValue();
        String formatAmount$default = d != null ? AmountFormatter.formatAmount$default(AmountFormatter.INSTANCE, d.doubleValue(), DecimalConfig.Count.INSTANCE, null, 28) : null;
        composerImpl.endReplaceGroup();
        return formatAmount$default;
    }
}
