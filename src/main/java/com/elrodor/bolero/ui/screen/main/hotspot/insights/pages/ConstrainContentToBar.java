/*
 * Resolves a text for the response's dividend frequency inside a replace group and returns the
 * String. The kind field picks the branch: 0 takes the first, and any other value takes the
 * second. Both branches build the same key and resolve it the same way, differing only in the
 * group key.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights.pages;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.model.responses.hotspot.HotspotIdentityCardResponse;
import com.elrodor.bolero.data.provider.BoleroResources;

import kotlin.jvm.functions.Function2;

public final class ConstrainContentToBar implements Function2 {
    /**
     * Only invoke's switch reads this field, and every value other than 0 falls to the default
     * branch.
     */
    public final int kind;
    public final BoleroResources resources;
    public final HotspotIdentityCardResponse response;

    public ConstrainContentToBar(BoleroResources boleroResources, HotspotIdentityCardResponse hotspotIdentityCardResponse, int i2) {
        this.kind = i2;
        this.resources = boleroResources;
        this.response = hotspotIdentityCardResponse;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                Composer composerImpl = (Composer) composer;
                composerImpl.startReplaceGroup(-1509775488);
                // The key is the prefix joined with the frequency value, so a value v gives
                // "hotspot.frequency.v". A null value gives "hotspot.frequency.null" through Java
                // string concatenation.
                String str = "hotspot.frequency." + this.response.dividendFrequency.getValue();
                // An empty array is passed, so resolveString receives no extra arguments.
                String[] strArr = new String[0];
                String strResolveString = this.resources.resolveString(str, true, strArr);
                composerImpl.endReplaceGroup();
                return strResolveString;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                Composer composerImpl2 = (Composer) composer2;
                composerImpl2.startReplaceGroup(-858654071);
                String str2 = "hotspot.frequency." + this.response.dividendFrequency.getValue();
                String[] strArr2 = new String[0];
                String strResolveString2 = this.resources.resolveString(str2, true, strArr2);
                composerImpl2.endReplaceGroup();
                return strResolveString2;
        }
    }
}
