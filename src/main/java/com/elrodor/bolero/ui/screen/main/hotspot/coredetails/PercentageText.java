/*
 * Composable text producer for a Percentage core-details entry. It requires the stored type to be
 * HotspotCoreDetailsType.Percentage, formats its value through AmountFormatter.formatPercentage,
 * and returns null when the value is absent.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.coredetails;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.util.format.AmountFormatter;

import kotlin.jvm.functions.Function2;

public final class PercentageText implements Function2 {
    public final HotspotCoreDetailsType type;

    public PercentageText(HotspotCoreDetailsType hotspotCoreDetailsType) {
        this.type = hotspotCoreDetailsType;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        Composer composerImpl = (Composer) ((Composer) obj);
        composerImpl.startReplaceGroup(-1314348600);
        Number number = ((HotspotCoreDetailsType.Percentage) this.type).value;
        // The Number is converted with doubleValue() first, so integer and decimal values reach
        // the formatter in the same form.
        String formatPercentage$default = number != null ? AmountFormatter.formatPercentage(AmountFormatter.INSTANCE, number.doubleValue(), false, 4) : null;
        composerImpl.endReplaceGroup();
        return formatPercentage$default;
    }
}
