/*
 * Composable text producer for a Value core-details entry. It requires the stored type to be
 * HotspotCoreDetailsType.Value, formats its number with AmountFormatter.formatAmount using the
 * Count decimal setting, and returns the formatted text capitalized.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.coredetails;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.util.format.AmountFormatter;
import com.elrodor.bolero.ui.config.DecimalConfig;
import com.elrodor.bolero.util.ext.StringExtKt;

import kotlin.jvm.functions.Function2;

public final class ValueText implements Function2 {
    public final HotspotCoreDetailsType type;

    public ValueText(HotspotCoreDetailsType hotspotCoreDetailsType) {
        this.type = hotspotCoreDetailsType;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        Composer composerImpl = (Composer) ((Composer) obj);
        composerImpl.startReplaceGroup(-1599484503);
        Number number = ((HotspotCoreDetailsType.Value) this.type).value;
        String capitalize = null;
        if (number != null) {
            // Either a null number or a null result from formatAmount leaves capitalize null, so
            // callers see a single no-text case for both.
            String formatted = AmountFormatter.formatAmount(AmountFormatter.INSTANCE, number, DecimalConfig.Count.INSTANCE, null, 28);
            if (formatted != null) {
                capitalize = StringExtKt.capitalize(formatted);
            }
        }
        composerImpl.endReplaceGroup();
        return capitalize;
    }
}
