/*
 * Turns one field of an identity card response into display text, chosen by kind, and returns a
 * String or null. Each branch works inside its own replace group key. Kind 0 formats divYield, and
 * kind 1 and any value outside 0 to 3 format divYieldEst, all as percentages through
 * AmountFormatter. Kinds 2 and 3 format dividendPaymentDate and exDividendDate with DateFormatter.
 * A null field value skips formatting and yields null, so callers get no text for a missing value.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights.pages;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.model.responses.hotspot.HotspotIdentityCardResponse;
import com.elrodor.bolero.data.util.format.AmountFormatter;
import com.elrodor.bolero.data.util.format.DateFormatter;

import kotlin.jvm.functions.Function2;

public final class IdentityCardValueFormatter implements Function2 {
    /**
     * This is fixed at construction. For example, 2 selects dividendPaymentDate, and 7 falls to
     * the default branch, which reads divYieldEst like kind 1.
     */
    public final int kind;
    public final HotspotIdentityCardResponse response;

    public IdentityCardValueFormatter(HotspotIdentityCardResponse response, int i2) {
        this.kind = i2;
        this.response = response;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                Composer composerImpl = (Composer) composer;
                composerImpl.startReplaceGroup(1593488025);
                Double d = this.response.divYield.getValue();
                // formatPercentage gets the unboxed value, false and 4. A null divYield returns
                // null without calling the formatter.
                String strF = d == null ? null : AmountFormatter.formatPercentage(AmountFormatter.instance, d.doubleValue(), false, 4);
                composerImpl.endReplaceGroup();
                return strF;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                Composer composerImpl2 = (Composer) composer2;
                composerImpl2.startReplaceGroup(-357277758);
                Double d2 = this.response.divYieldEst.getValue();
                String strF2 = d2 == null ? null : AmountFormatter.formatPercentage(AmountFormatter.instance, d2.doubleValue(), false, 4);
                composerImpl2.endReplaceGroup();
                return strF2;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                Composer composerImpl3 = (Composer) composer3;
                composerImpl3.startReplaceGroup(61459295);
                Double d3 = this.response.dividendPaymentDate.getValue();
                // The date comes as a Double and goes to DateFormatter.formatDate with false; a
                // null date gives null.
                String strFormatDate = d3 != null ? DateFormatter.formatDate(d3, false) : null;
                composerImpl3.endReplaceGroup();
                return strFormatDate;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                Composer composerImpl4 = (Composer) composer4;
                composerImpl4.startReplaceGroup(1632694078);
                Double d4 = this.response.exDividendDate.getValue();
                String strFormatDate2 = d4 != null ? DateFormatter.formatDate(d4, false) : null;
                composerImpl4.endReplaceGroup();
                return strFormatDate2;
            // This gives the same result as kind 1, but under a different group key.
            default:
                Composer composer5 = (Composer) obj;
                ((Number) obj2).intValue();
                Composer composerImpl5 = (Composer) composer5;
                composerImpl5.startReplaceGroup(149496224);
                Double d5 = this.response.divYieldEst.getValue();
                String strF3 = d5 == null ? null : AmountFormatter.formatPercentage(AmountFormatter.instance, d5.doubleValue(), false, 4);
                composerImpl5.endReplaceGroup();
                return strF3;
        }
    }
}
