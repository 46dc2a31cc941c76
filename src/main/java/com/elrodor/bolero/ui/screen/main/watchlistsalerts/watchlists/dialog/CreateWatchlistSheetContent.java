/*
 * Supplies the body of a bottom sheet that creates or edits a watchlist, as a four-argument
 * function taking the column scope, the sheet, the composer and a flags number. The screen
 * controls, sheet type and action handler are fixed at construction and read on every call. Each
 * call either skips when the composer allows it or draws CreateOrEditWatchlistSheet with a
 * SheetCallback that wraps the handler, the controls and the sheet.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.dialog;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import callbacks.SheetCallback;

import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.create.CreateOrEditWatchlistSheetKt;
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.create.WatchlistSheetType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class CreateWatchlistSheetContent implements Function4 {
    public final ScreenControls screenControls;
    public final WatchlistSheetType sheetType;
    /**
     * Receives the user's action from the sheet; it reaches the sheet only through the
     * SheetCallback built in invoke.
     */
    public final Function1 onAction;

    public CreateWatchlistSheetContent(ScreenControls screenControls, WatchlistSheetType watchlistSheetType, Function1 function1) {
        this.screenControls = screenControls;
        this.sheetType = watchlistSheetType;
        this.onAction = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int intValue;
        ColumnScope columnScope = (ColumnScope) obj;
        BoleroComposeSheet boleroComposeSheet = (BoleroComposeSheet) obj2;
        Composer composer = (Composer) obj3;
        // The number returned here is the starting flag set that the checks below extend and test.
        int intValue2 = com.esotericsoftware.kryo.serializers.SharedSteps.checkSheetReceivers((Number) obj4, columnScope, "$this$showBottomSheet",
                boleroComposeSheet, "dialog");
        // If none of bits 112 are set, the flags gain 32 when the composer reports the sheet as
        // changed and 16 otherwise; if any are set, the flags stay as returned.
        if ((intValue2 & 112) == 0) {
            intValue = (((Composer) composer).changed(boleroComposeSheet) ? 32 : 16) | intValue2;
        } else {
            intValue = intValue2;
        }
        // Skip the content when nothing changed since the last composition
        if ((intValue & 721) == 144 && ((Composer) composer).getSkipping()) {
            ((Composer) composer).skipToGroupEnd();
        } else {
            ScreenControls screenControls2 = this.screenControls;
            // The sheet is passed both as the first argument and inside the callback. The flags
            // passed on are the current ones shifted right by three and masked with 14, combined
            // with 3136.
            CreateOrEditWatchlistSheetKt.CreateOrEditWatchlistSheet(boleroComposeSheet, screenControls2, null, null, this.sheetType, new SheetCallback(this.onAction, screenControls2, boleroComposeSheet, 13), composer, (intValue >> 3 & 14) | 3136);
        }
        return Unit.INSTANCE;
    }
}
