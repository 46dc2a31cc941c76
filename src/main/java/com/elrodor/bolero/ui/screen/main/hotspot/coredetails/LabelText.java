/*
 * Composable text producer for a Label core-details entry. It reads the label string and returns
 * it capitalized by StringExtKt.capitalize, or null when the label is null or empty. The work sits
 * in a replace group that is opened and closed on every path, so the composer's groups stay
 * balanced.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.coredetails;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.util.ext.StringExtKt;

import kotlin.jvm.functions.Function2;

public final class LabelText implements Function2 {
    public final HotspotCoreDetailsType type;

    public LabelText(HotspotCoreDetailsType hotspotCoreDetailsType) {
        this.type = hotspotCoreDetailsType;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        Composer composerImpl = (Composer) ((Composer) obj);
        composerImpl.startReplaceGroup(-1884620406);
        String str = ((HotspotCoreDetailsType.Label) this.type).data;
        String capitalize = null;
        if (str != null) {
            // Empty labels are treated as absent
            if (str.length() <= 0) {
                str = null;
            }
            if (str != null) {
                capitalize = StringExtKt.capitalize(str);
            }
        }
        composerImpl.endReplaceGroup();
        return capitalize;
    }
}
