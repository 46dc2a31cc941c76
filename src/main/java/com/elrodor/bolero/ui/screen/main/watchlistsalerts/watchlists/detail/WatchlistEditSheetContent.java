/*
 * Compose content for the bottom sheet that edits a selected watchlist item. invoke derives a flag
 * word from the incoming number and receivers, records whether the sheet instance changed, and
 * skips the body when nothing changed. Otherwise it builds a DeleteWatchlistAction bound to this
 * sheet and both shared states. It then calls WatchlistDetailEditSheet with the sheet, screen
 * controls, watchlist id, selected row and that action. The shared states are reset only when the
 * action is invoked, not while this content is composed.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.elrodor.bolero.data.model.responses.watchlists.WatchlistItemsResponse;
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.edit.WatchlistDetailEditSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class WatchlistEditSheetContent implements Function4 {
    public final ScreenControls $screenControls;
    public final String $watchlistId;
    public final WatchlistItemsResponse.Row $selectedRowValue;
    public final WatchlistDetailViewModel $viewModel;
    public final MutableState $sheetState;
    public final MutableState $selectedRowState;

    /**
     * The argument order matches the one EditWatchlistItemAction uses when it creates this
     * content.
     */
    public WatchlistEditSheetContent(MutableState mutableState, MutableState mutableState2, WatchlistItemsResponse.Row row, ScreenControls screenControls, WatchlistDetailViewModel watchlistDetailViewModel, String str) {
        this.$screenControls = screenControls;
        this.$watchlistId = str;
        this.$selectedRowValue = row;
        this.$viewModel = watchlistDetailViewModel;
        this.$sheetState = mutableState;
        this.$selectedRowState = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ColumnScope columnScope = (ColumnScope) obj;
        BoleroComposeSheet boleroComposeSheet = (BoleroComposeSheet) obj2;
        Composer composer = (Composer) obj3;
        // This is the same helper shape the dialog content uses, here with the bottom-sheet
        // receiver label. The returned int is the working flag word.
        int iIntValue = com.esotericsoftware.kryo.serializers.SharedSteps.checkSheetReceivers((Number) obj4, columnScope, "$this$showBottomSheet", boleroComposeSheet, "dialog");
        // Record whether the sheet argument changed
        if ((iIntValue & 112) == 0) {
            // The result is 32 when the composer reports a different sheet instance and 16 when it
            // is the same one. For example, 0 becomes 16 on an unchanged sheet.
            iIntValue |= ((Composer) composer).changed(boleroComposeSheet) ? 32 : 16;
        }
        // The body is skipped only when masking with 721 gives exactly 144, meaning 16 for an
        // unchanged sheet plus 128, with 1, 64 and 512 clear, and only if the composer is
        // skipping.
        if ((iIntValue & 721) == 144 && ((Composer) composer).getSkipping()) {
            ((Composer) composer).skipToGroupEnd();
        } else {
            MutableState mutableState = this.$sheetState;
            MutableState mutableState2 = this.$selectedRowState;
            WatchlistDetailViewModel watchlistDetailViewModel = this.$viewModel;
            String str = this.$watchlistId;
            DeleteWatchlistAction deleteWatchlistAction = new DeleteWatchlistAction(watchlistDetailViewModel, str, boleroComposeSheet, mutableState, mutableState2);
            // The shift iIntValue >> 3 & 14 moves the sheet bits down to the callee's first slot,
            // so 32 becomes 4 and 16 becomes 2, and then 64 is OR'd on. The trailing 16 is passed
            // as given.
            WatchlistDetailEditSheetKt.WatchlistDetailEditSheet(boleroComposeSheet, this.$screenControls, str, this.$selectedRowValue, null, deleteWatchlistAction, composer, iIntValue >> 3 & 14 | 64, 16);
        }
        return Unit.INSTANCE;
    }
}
