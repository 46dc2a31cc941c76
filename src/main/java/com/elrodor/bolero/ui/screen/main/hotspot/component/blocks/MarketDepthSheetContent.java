/*
 * Fills a bottom sheet with market depth for one instrument. invoke receives the column scope, the
 * sheet, the Composer and a flags number, then builds change flags for the sheet. It may skip;
 * otherwise it calls MarketDepthSheetKt.MarketDepthSheet with the sheet, the screen controls and
 * the instrument id. Both branches of the switch on classId run identical steps, so the value of
 * classId does not change the outcome.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.blocks;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import com.esotericsoftware.kryo.serializers.SharedSteps;
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.orders.marketdepth.MarketDepthSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class MarketDepthSheetContent implements Function4 {
    public final int classId;
    public final ScreenControls controls;
    public final String instrumentId;

    public MarketDepthSheetContent(int i, ScreenControls screenControls, String str) {
        this.classId = i;
        this.controls = screenControls;
        this.instrumentId = str;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.classId) {
            case 0:
                ColumnScope columnScope = (ColumnScope) obj;
                BoleroComposeSheet boleroComposeSheet = (BoleroComposeSheet) obj2;
                Composer composer = (Composer) obj3;
                // SharedSteps.checkSheetReceivers takes the raw flags number together with both
                // receivers and their names. Its int result is the starting value of the flags.
                int intValue = SharedSteps.checkSheetReceivers((Number) obj4, columnScope, "$this$showBottomSheet", boleroComposeSheet, "dialog");
                // If none of the bits in mask 112 (16, 32, 64) is set, 32 or 16 is added depending
                // on changed(sheet).
                if ((intValue & 112) == 0) {
                    // When the caller set none of bits 16, 32 or 64, the sheet's state is worked
                    // out here. A changed sheet gives 32 and an unchanged one gives 16.
                    intValue |= ((Composer) composer).changed(boleroComposeSheet) ? 32 : 16;
                }
                // Returns early only when the flags masked with 721 equal 144 and getSkipping() is true.
                if ((intValue & 721) == 144) {
                    Composer composerImpl = (Composer) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // The flags for MarketDepthSheet are the sheet bits shifted down by three and kept
                // with 14, plus 64. A changed sheet (32) gives 4 | 64 = 68; an unchanged sheet
                // (16) gives 2 | 64 = 66.
                MarketDepthSheetKt.MarketDepthSheet(boleroComposeSheet, this.controls, this.instrumentId, null, composer, (intValue >> 3) & 14 | 64);
                return Unit.INSTANCE;
            // Reached for every classId other than 0, and repeats the steps of case 0 exactly.
            default:
                ColumnScope columnScope2 = (ColumnScope) obj;
                BoleroComposeSheet boleroComposeSheet2 = (BoleroComposeSheet) obj2;
                Composer composer2 = (Composer) obj3;
                int intValue2 = SharedSteps.checkSheetReceivers((Number) obj4, columnScope2, "$this$showBottomSheet", boleroComposeSheet2, "dialog");
                if ((intValue2 & 112) == 0) {
                    intValue2 |= ((Composer) composer2).changed(boleroComposeSheet2) ? 32 : 16;
                }
                if ((intValue2 & 721) == 144) {
                    Composer composerImpl2 = (Composer) composer2;
                    if (composerImpl2.getSkipping()) {
                        composerImpl2.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                MarketDepthSheetKt.MarketDepthSheet(boleroComposeSheet2, this.controls, this.instrumentId, null, composer2, (intValue2 >> 3) & 14 | 64);
                return Unit.INSTANCE;
        }
    }
}
