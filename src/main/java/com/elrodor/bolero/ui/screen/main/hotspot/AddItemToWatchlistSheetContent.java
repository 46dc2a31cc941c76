/*
 * Supplies bottom-sheet content that draws the add-to-watchlist sheet for one item, using the
 * screen controls, watchlists view model and item name captured at construction. The column scope,
 * sheet, composer and incoming change flags arrive as the four invoke arguments. The code works
 * out whether the sheet argument changed, then either calls AddItemToWatchlistSheet with the
 * captured values or lets the composer skip the group. Every variant branch performs the same
 * steps, so the chosen variant does not change what is shown.
 */
package com.elrodor.bolero.ui.screen.main.hotspot;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.WatchlistsViewModel;
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.add.AddItemToWatchlistSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class AddItemToWatchlistSheetContent implements Function4 {
    /**
     * Selects the switch branch in invoke. Any value, including ones outside 0 to 3, ends up in
     * code with the same steps.
     */
    public final int variant;
    public final ScreenControls $controls;
    public final String $itemName;
    public final WatchlistsViewModel $viewModel;

    /**
     * The parameters arrive as variant, controls, view model and item name. invoke forwards them
     * to the sheet in the order controls, view model, item name.
     */
    public AddItemToWatchlistSheetContent(int i, ScreenControls screenControls, WatchlistsViewModel watchlistsViewModel, String str) {
        this.variant = i;
        this.$itemName = str;
        this.$controls = screenControls;
        this.$viewModel = watchlistsViewModel;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.variant) {
            case 0:
                ColumnScope columnScope = (ColumnScope) obj;
                BoleroComposeSheet boleroComposeSheet = (BoleroComposeSheet) obj2;
                Composer composer = (Composer) obj3;
                // The starting flags come from a helper that receives the fourth argument together
                // with both receivers and their parameter names.
                int flags = com.esotericsoftware.kryo.serializers.SharedSteps.checkSheetReceivers((Number) obj4, columnScope, "$this$showBottomSheet", boleroComposeSheet, "dialog");
                // Bits under mask 112 describe the sheet argument. When the caller left them at 0,
                // the composer is asked whether the sheet changed since the last run, and 32
                // (different) or 16 (same) is recorded.
                if ((flags & 112) == 0) {
                    flags |= ((Composer) composer).changed(boleroComposeSheet) ? 32 : 16;
                }
                // Drawing is skipped only when the flags masked by 721 equal 144 and the composer
                // is skipping. For example, incoming 128 with an unchanged sheet gives 144, so a
                // skipping composer jumps to the group end. Incoming 0 becomes 16 or 32, never
                // 144, so the sheet is drawn.
                if ((flags & 721) != 144 || !((Composer) composer).getSkipping()) {
                    // The sheet's bits under 112 are passed on with 4608 added, followed by the
                    // composer, the sheet and the captured values.
                    AddItemToWatchlistSheetKt.AddItemToWatchlistSheet(flags & 112 | 4608, composer, boleroComposeSheet, this.$controls, this.$viewModel, this.$itemName);
                } else {
                    ((Composer) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                ColumnScope columnScope2 = (ColumnScope) obj;
                BoleroComposeSheet boleroComposeSheet2 = (BoleroComposeSheet) obj2;
                Composer composer2 = (Composer) obj3;
                int flags2 = com.esotericsoftware.kryo.serializers.SharedSteps.checkSheetReceivers((Number) obj4, columnScope2, "$this$showBottomSheet", boleroComposeSheet2, "dialog");
                if ((flags2 & 112) == 0) {
                    flags2 |= ((Composer) composer2).changed(boleroComposeSheet2) ? 32 : 16;
                }
                if ((flags2 & 721) != 144 || !((Composer) composer2).getSkipping()) {
                    AddItemToWatchlistSheetKt.AddItemToWatchlistSheet(flags2 & 112 | 4608, composer2, boleroComposeSheet2, this.$controls, this.$viewModel, this.$itemName);
                } else {
                    ((Composer) composer2).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                ColumnScope columnScope3 = (ColumnScope) obj;
                BoleroComposeSheet boleroComposeSheet3 = (BoleroComposeSheet) obj2;
                Composer composer3 = (Composer) obj3;
                int flags3 = com.esotericsoftware.kryo.serializers.SharedSteps.checkSheetReceivers((Number) obj4, columnScope3, "$this$showBottomSheet", boleroComposeSheet3, "dialog");
                if ((flags3 & 112) == 0) {
                    flags3 |= ((Composer) composer3).changed(boleroComposeSheet3) ? 32 : 16;
                }
                if ((flags3 & 721) != 144 || !((Composer) composer3).getSkipping()) {
                    AddItemToWatchlistSheetKt.AddItemToWatchlistSheet(flags3 & 112 | 4608, composer3, boleroComposeSheet3, this.$controls, this.$viewModel, this.$itemName);
                } else {
                    ((Composer) composer3).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                ColumnScope columnScope4 = (ColumnScope) obj;
                BoleroComposeSheet boleroComposeSheet4 = (BoleroComposeSheet) obj2;
                Composer composer4 = (Composer) obj3;
                int flags4 = com.esotericsoftware.kryo.serializers.SharedSteps.checkSheetReceivers((Number) obj4, columnScope4, "$this$showBottomSheet", boleroComposeSheet4, "dialog");
                if ((flags4 & 112) == 0) {
                    flags4 |= ((Composer) composer4).changed(boleroComposeSheet4) ? 32 : 16;
                }
                if ((flags4 & 721) != 144 || !((Composer) composer4).getSkipping()) {
                    AddItemToWatchlistSheetKt.AddItemToWatchlistSheet(flags4 & 112 | 4608, composer4, boleroComposeSheet4, this.$controls, this.$viewModel, this.$itemName);
                } else {
                    ((Composer) composer4).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Any variant not matched above, such as 4 or -1, lands here and runs the same steps
            // as cases 0 to 3.
            default:
                ColumnScope columnScope5 = (ColumnScope) obj;
                BoleroComposeSheet boleroComposeSheet5 = (BoleroComposeSheet) obj2;
                Composer composer5 = (Composer) obj3;
                int flags5 = com.esotericsoftware.kryo.serializers.SharedSteps.checkSheetReceivers((Number) obj4, columnScope5, "$this$showBottomSheet", boleroComposeSheet5, "dialog");
                if ((flags5 & 112) == 0) {
                    flags5 |= ((Composer) composer5).changed(boleroComposeSheet5) ? 32 : 16;
                }
                if ((flags5 & 721) != 144 || !((Composer) composer5).getSkipping()) {
                    AddItemToWatchlistSheetKt.AddItemToWatchlistSheet(flags5 & 112 | 4608, composer5, boleroComposeSheet5, this.$controls, this.$viewModel, this.$itemName);
                } else {
                    ((Composer) composer5).skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
