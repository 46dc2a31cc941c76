/*
 * Bottom-sheet content that shows the detail sheet for one hotspot history row together with its
 * summary. invoke receives the sheet's ColumnScope, the BoleroComposeSheet, the Composer and the
 * change flags. It works out whether the sheet argument changed, then either skips or composes
 * HotspotHistoryDetailSheet with the screen controls, sheet, row and summary.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.history;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.model.responses.hotspot.HotspotHistoryResponse;
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse;
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.hotspot.history.detail.HotspotHistoryDetailSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class HistoryDetailSheetContent implements Function4 {
    public final ScreenControls screenControls;
    public final HotspotHistoryResponse.Row row;
    public final HotspotSummaryResponse summary;

    public HistoryDetailSheetContent(ScreenControls screenControls, HotspotHistoryResponse.Row row, HotspotSummaryResponse hotspotSummaryResponse) {
        this.screenControls = screenControls;
        this.row = row;
        this.summary = hotspotSummaryResponse;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ColumnScope showBottomSheet = (ColumnScope) obj;
        BoleroComposeSheet it = (BoleroComposeSheet) obj2;
        Composer composer = (Composer) obj3;
        // Null-checks the receivers and returns the changed flags.
        int i = com.esotericsoftware.kryo.serializers.SharedSteps.checkSheetReceivers((Number) obj4, showBottomSheet, "$this$showBottomSheet", it, "dialog");
        // When the caller left the sheet's flag bits under mask 112 empty, the composer is asked
        // instead: 32 if the sheet changed, 16 if not.
        if ((i & 112) == 0) {
            i |= ((Composer) composer).changed(it) ? 32 : 16;
        }
        Composer composerImpl;
        // Example: flags 144 (16 for an unchanged sheet, plus 128) with a skipping composer skip
        // the sheet, while a changed sheet gives 160, which masks to 128, so the sheet is composed
        // again.
        if ((i & 721) == 144 && (composerImpl = (Composer) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            HotspotHistoryResponse.Row row = this.row;
            HotspotSummaryResponse hotspotSummaryResponse = this.summary;
            // Forwards only the sheet's change bits, with 8 added, as the callee's flags.
            int i2 = (i & 112) | 8;
            HotspotHistoryDetailSheetKt.HotspotHistoryDetailSheet(this.screenControls, it, row, hotspotSummaryResponse, null, composer, i2, 16);
        }
        return Unit.INSTANCE;
    }
}
