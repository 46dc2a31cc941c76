/*
 * Composable text producer for a Date core-details entry. It requires the stored type to be a
 * HotspotCoreDetailsType.Date, formats its numeric value with DateFormatter.formatDate, and
 * returns null when the value is missing. The work sits inside a replace group that is opened and
 * closed on every path.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.coredetails;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.util.format.DateFormatter;

import kotlin.jvm.functions.Function2;

public final class DateText implements Function2 {
    public final HotspotCoreDetailsType type;

    public DateText(HotspotCoreDetailsType hotspotCoreDetailsType) {
        this.type = hotspotCoreDetailsType;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        Composer composerImpl = (Composer) ((Composer) obj);
        composerImpl.startReplaceGroup(-458940891);
        Number number = ((HotspotCoreDetailsType.Date) this.type).value;
        String formatDate = number != null ? DateFormatter.formatDate(number, false) : null;
        composerImpl.endReplaceGroup();
        return formatDate;
    }
}
