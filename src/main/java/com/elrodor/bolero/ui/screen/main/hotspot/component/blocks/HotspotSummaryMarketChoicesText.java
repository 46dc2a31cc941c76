/*
 * Returns the market name from the summary's market choices as text for a composable slot. It
 * returns null when the summary has no market choices. The flags number is ignored, and the read
 * sits inside one replace group.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.blocks;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse;

import kotlin.jvm.functions.Function2;

public final class HotspotSummaryMarketChoicesText implements Function2 {
    public final HotspotSummaryResponse summary;

    public HotspotSummaryMarketChoicesText(HotspotSummaryResponse hotspotSummaryResponse) {
        this.summary = hotspotSummaryResponse;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        Composer composerImpl = (Composer) composer;
        composerImpl.startReplaceGroup(1302970363);
        HotspotSummaryResponse.MarketChoices marketChoices = this.summary.marketChoices;
        // A missing marketChoices gives null instead of throwing, so callers of this lambda must
        // accept a null text.
        String text = marketChoices != null ? marketChoices.marketName() : null;
        composerImpl.endReplaceGroup();
        return text;
    }
}
