/*
 * Supplies the currency of a HotspotAnalystsResponse as a no-argument Kotlin Function0, so it can
 * be passed wherever such a supplier is expected. The variant set at construction picks a switch
 * branch, but every branch returns the same currency field, so the variant never changes the
 * result.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.custom;

import com.elrodor.bolero.data.model.responses.hotspot.HotspotAnalystsResponse;

import kotlin.jvm.functions.Function0;

public final class AnalystsFieldSupplier implements Function0 {
    public final int variant;
    public final HotspotAnalystsResponse response;

    public AnalystsFieldSupplier(HotspotAnalystsResponse hotspotAnalystsResponse, int i) {
        this.variant = i;
        this.response = hotspotAnalystsResponse;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return this.response.currency;
            case 1:
                return this.response.currency;
            default:
                return this.response.currency;
        }
    }
}
