/*
 * Sheet body for the options filters, with one class serving two selection sheets chosen by
 * variant. Variant 0 lists the response's expiry dates with date labels and the view model's
 * minStrike value. Any other variant lists the markets with text labels and the maxStrike value.
 * Each branch works out changed flags, may skip, loads its title from a string resource, and hands
 * selectionSheet a HotspotOptionsSheetCallback built with 0 or 1 to match the branch.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.options;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import com.elrodor.bolero.data.model.responses.hotspot.options.HotspotOptionsResponse;
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet;
import com.elrodor.bolero.ui.screen.shared.selection.dialog.SelectionSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import kotlinx.collections.immutable.ImmutableList;

public final class OptionsSheetContent implements Function4 {
    public final HotspotOptionsResponse response;
    public final HotspotOptionsViewModel viewModel;
    public final String accountNumber;
    /**
     * 0 picks the expiry-date sheet; every other value picks the markets sheet.
     */
    public final int variant;

    public OptionsSheetContent(HotspotOptionsResponse hotspotOptionsResponse, HotspotOptionsViewModel hotspotOptionsViewModel, String accountNumber, int variant) {
        this.variant = variant;
        this.response = hotspotOptionsResponse;
        this.viewModel = hotspotOptionsViewModel;
        this.accountNumber = accountNumber;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object scopeObject, Object sheetObject, Object composerObject, Object changedObject) {
        int i = this.variant;
        HotspotOptionsViewModel hotspotOptionsViewModel = this.viewModel;
        HotspotOptionsResponse hotspotOptionsResponse = this.response;
        switch (i) {
            case 0:
                ColumnScope columnScope = (ColumnScope) scopeObject;
                BoleroComposeSheet boleroComposeSheet = (BoleroComposeSheet) sheetObject;
                Composer composer = (Composer) composerObject;
                int computeChangedBits = com.esotericsoftware.kryo.serializers.SharedSteps.checkSheetReceivers((Number) changedObject, columnScope, "$this$showBottomSheet", boleroComposeSheet, "dialog");
                // When the sheet's flag bits (mask 112) are unset, they are filled from changed(sheet):
                // 32 when it returns true, 16 when it returns false.
                if ((computeChangedBits & 112) == 0) {
                    computeChangedBits |= ((Composer) composer).changed(boleroComposeSheet) ? 32 : 16;
                }
                // 144 = 128 + 16. The early return needs the sheet flag to be 16, not 32, plus bit
                // 128 set and every other masked bit clear, and getSkipping() must hold.
                if ((computeChangedBits & 721) == 144) {
                    Composer composerImpl = (Composer) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // The title string is looked up through the composer on each run of this body.
                String stringResource = StringResources_androidKt.stringResource(2131821500, composer, 0);
                ImmutableList immutableList = hotspotOptionsResponse.expiryDates;
                // (computeChangedBits >> 3) & 14 moves the sheet's flags into the slot of
                // selectionSheet's first argument, the sheet. Flag 16 shifts to 2 and flag 32
                // shifts to 4, while bit 128 shifts to 16 and is masked out. minStrike is cast to
                // Long, matching the date items.
                SelectionSheetKt.selectionSheet(boleroComposeSheet, stringResource, immutableList, OptionsValueLabel.dateValue, (Long) hotspotOptionsViewModel.getFilterBuilder().minStrike.getValue(), null, new HotspotOptionsSheetCallback(boleroComposeSheet, hotspotOptionsViewModel, this.accountNumber, 0), composer, (computeChangedBits >> 3) & 14, 32);
                break;
            default:
                // Reached for every variant other than 0, so a value of 2 or -1 would also show
                // the markets sheet.
                ColumnScope columnScope2 = (ColumnScope) scopeObject;
                BoleroComposeSheet boleroComposeSheet2 = (BoleroComposeSheet) sheetObject;
                Composer composer2 = (Composer) composerObject;
                int computeChangedBits2 = com.esotericsoftware.kryo.serializers.SharedSteps.checkSheetReceivers((Number) changedObject, columnScope2, "$this$showBottomSheet", boleroComposeSheet2, "dialog");
                if ((computeChangedBits2 & 112) == 0) {
                    // Same flag fill as the date branch: 32 when changed(sheet) is true, 16
                    // otherwise.
                    computeChangedBits2 |= ((Composer) composer2).changed(boleroComposeSheet2) ? 32 : 16;
                }
                if ((computeChangedBits2 & 721) == 144) {
                    Composer composerImpl2 = (Composer) composer2;
                    if (composerImpl2.getSkipping()) {
                        composerImpl2.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                String stringResource2 = StringResources_androidKt.stringResource(2131821613, composer2, 0);
                ImmutableList immutableList2 = hotspotOptionsResponse.markets;
                // maxStrike is cast to String, matching the market items, and the callback is
                // built with 1 whatever the variant value is.
                SelectionSheetKt.selectionSheet(boleroComposeSheet2, stringResource2, immutableList2, OptionsValueLabel.textValue, (String) hotspotOptionsViewModel.getFilterBuilder().maxStrike.getValue(), null, new HotspotOptionsSheetCallback(boleroComposeSheet2, hotspotOptionsViewModel, this.accountNumber, 1), composer2, (computeChangedBits2 >> 3) & 14, 32);
                break;
        }
        // Both branches end here unless they returned early by skipping.
        return Unit.INSTANCE;
    }
}
