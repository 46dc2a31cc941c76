/*
 * Renders bottom sheet content that delegates to WatchlistDetailTransferSheet with transfer type
 * COPY. invoke skips the body when the sheet argument is unchanged and the composer can skip.
 * Otherwise it hands the sheet the transfer view model, the controls, the sheet, the watchlist id
 * and the view model's live items list. It also passes a WatchlistDeleteConfirmAction built with
 * flag 1 and a remembered SheetDismissAction. MoveSheetContent follows the same flow with MOVE and
 * flag 0.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.elrodor.bolero.data.model.requests.normal.watchlists.TransferWatchlistRowsRequest;
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.transfer.WatchlistDetailTransferSheetKt;
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.transfer.WatchlistDetailTransferViewModel;

import app.ui.callbacks.SheetDismissAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class CopySheetContent implements Function4 {
    public final WatchlistDetailViewModel viewModel;
    public final WatchlistDetailTransferViewModel transferViewModel;
    public final ScreenControls controls;
    public final String watchlistId;
    /**
     * These two state holders are passed unchanged to WatchlistDeleteConfirmAction; this class
     * never reads or writes their values.
     */
    public final MutableState dialogVisible;
    public final MutableState selectedItem;

    public CopySheetContent(MutableState mutableState, MutableState mutableState2, ScreenControls screenControls, WatchlistDetailViewModel watchlistDetailViewModel, WatchlistDetailTransferViewModel watchlistDetailTransferViewModel, String str) {
        this.viewModel = watchlistDetailViewModel;
        this.transferViewModel = watchlistDetailTransferViewModel;
        this.controls = screenControls;
        this.watchlistId = str;
        this.dialogVisible = mutableState;
        this.selectedItem = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ColumnScope columnScope = (ColumnScope) obj;
        BoleroComposeSheet boleroComposeSheet = (BoleroComposeSheet) obj2;
        Composer composer = (Composer) obj3;
        int i = com.esotericsoftware.kryo.serializers.SharedSteps.checkSheetReceivers((Number) obj4, columnScope, "$this$showBottomSheet", boleroComposeSheet, "dialog");
        // The sheet's field under mask 0x70 is filled only when it is still 0. It then holds 32 or
        // 16 from changed(sheet), the only values tested below.
        if ((i & 0x70) == 0) {
            i |= ((Composer) composer).changed(boleroComposeSheet) ? 32 : 16;
        }
        Composer composerImpl;
        // Only an exact 144 under mask 0x2d1 takes the skipToGroupEnd() path. With a field of 32, bit 16 is
        // clear, so the content is always rebuilt.
        if ((i & 0x2d1) == 144 && (composerImpl = (Composer) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            TransferWatchlistRowsRequest.Type type = TransferWatchlistRowsRequest.Type.COPY;
            WatchlistDetailViewModel watchlistDetailViewModel = this.viewModel;
            // The view model's own list object is passed along. The transfer sheet therefore works
            // on the same list that AccountRowCollector clears and RowSelectedAction appends to.
            SnapshotStateList items = watchlistDetailViewModel.items;
            String str = this.watchlistId;
            // The trailing 1 is what sets this apart from the move sheet's
            // WatchlistDeleteConfirmAction, which passes 0. It is created anew on every run of
            // this branch.
            WatchlistDeleteConfirmAction confirmAction = new WatchlistDeleteConfirmAction(watchlistDetailViewModel, str, boleroComposeSheet, this.dialogVisible, this.selectedItem, 1);
            Composer composerImpl2 = (Composer) composer;
            // The replace group keeps the remembered dismiss callback at a stable slot across
            // recompositions.
            composerImpl2.startReplaceGroup(1557738442);
            boolean sheetChanged = (i & 0x70) == 32;
            Object remembered = composerImpl2.rememberedValue();
            // Remembered dismiss callback, recreated when the sheet changes
            remember: {
                if (!sheetChanged) {
                    Composer.Companion.getClass();
                    // On first composition the slot holds Empty, so a callback is created even
                    // when sheetChanged is false.
                    if (remembered != Composer.Companion.getEmpty()) {
                        break remember;
                    }
                }
                remembered = new SheetDismissAction(boleroComposeSheet, 15);
                composerImpl2.updateRememberedValue(remembered);
            }
            Function0 dismissAction = (Function0) remembered;
            composerImpl2.endReplaceGroup();
            // The sheet's 0x70 field is shifted left by three into 0x380, the slot of the sheet as
            // third argument, and ORed with the fixed bits 0xc48. For a field of 16 the flags are
            // 0x80 | 0xc48 = 0xcc8; for 32 they are 0x100 | 0xc48 = 0xd48.
            WatchlistDetailTransferSheetKt.WatchlistDetailTransferSheet(this.transferViewModel, this.controls, boleroComposeSheet, type, str, items, confirmAction, dismissAction, composerImpl2, i << 3 & 0x380 | 0xc48);
        }
        return Unit.INSTANCE;
    }
}
