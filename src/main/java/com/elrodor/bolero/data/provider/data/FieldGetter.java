package com.elrodor.bolero.data.provider.data;

import com.elrodor.bolero.data.model.responses.alerts.PrivateServiceAnnouncementsResponse;
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse;

import kotlin.jvm.functions.Function0;

/** Reads a field of the source response; kind selects the response type */
public final class FieldGetter implements Function0 {
    public final int kind;
    public final Object source;

    public FieldGetter(int i, Object obj) {
        this.kind = i;
        this.source = obj;
    }


    @Override
    public final Object invoke() {
        PrivateServiceAnnouncementsResponse privateServiceAnnouncementsResponse;
        HotspotSummaryResponse hotspotSummaryResponse;
        // Kind 0 reads rows and throws on a null source; any other kind reads the currency and returns
        // null for a null source. A source of the wrong type throws ClassCastException.
        switch (this.kind) {
            case 0:
                privateServiceAnnouncementsResponse = (PrivateServiceAnnouncementsResponse) this.source;
                return privateServiceAnnouncementsResponse.rows;
            default:
                hotspotSummaryResponse = (HotspotSummaryResponse) this.source;
                return hotspotSummaryResponse != null ? hotspotSummaryResponse.getCurrency() : null;
        }
    }
}
