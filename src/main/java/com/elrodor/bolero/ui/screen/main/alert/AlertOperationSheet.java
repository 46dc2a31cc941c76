/*
 * Draws an operation picker in a bottom sheet, with the variant fixed at construction choosing one
 * of two near-identical paths. Each path casts its four arguments, works out change flags for the
 * sheet, and may skip the pass. Otherwise it calls SelectionSheet with a title string, the
 * operations list, the view model's current choice for its slot, and a label function and result
 * handler built with slot index 0 or 1. Both paths fall through to the single return of Unit.
 */
package com.elrodor.bolero.ui.screen.main.alert;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import com.esotericsoftware.kryo.serializers.SharedSteps;
import com.elrodor.bolero.data.provider.BoleroResources;
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet;
import com.elrodor.bolero.ui.screen.shared.selection.dialog.SelectionSheetKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class AlertOperationSheet implements Function4 {
    /**
     * Only 0 selects the first path. Every other value, negative ones included, takes the default
     * branch.
     */
    public final int variant;
    /**
     * Passed unchanged as the sheet's items on both paths.
     */
    public final List operations;
    public final CreateAlertViewModel viewModel;
    public final BoleroResources resources;

    public AlertOperationSheet(List list, CreateAlertViewModel createAlertViewModel, BoleroResources boleroResources, int i) {
        this.variant = i;
        this.operations = list;
        this.viewModel = createAlertViewModel;
        this.resources = boleroResources;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Variant 0 edits the first operation, any other variant the second one
        switch (this.variant) {
            case 0:
                ColumnScope columnScope = (ColumnScope) obj;
                BoleroComposeSheet boleroComposeSheet = (BoleroComposeSheet) obj2;
                Composer composer2 = (Composer) obj3;
                int i = SharedSteps.checkSheetReceivers((Number) obj4, columnScope, "$this$showBottomSheet", boleroComposeSheet, "dialog");
                // If bits 112 are clear, the sheet's change state is added: 32 when the composer
                // reports the sheet changed, 16 otherwise. Bits that the caller already set are
                // kept.
                if ((i & 112) == 0) {
                    i |= ((Composer) composer2).changed(boleroComposeSheet) ? 32 : 16;
                }
                // When the masked flags equal 144 and getSkipping() is true, skipToGroupEnd() is called and the sheet is
                // not drawn on this pass.
                if ((i & 721) == 144) {
                    Composer composerImpl = (Composer) composer2;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        // This is a break rather than a return, so skipping and drawing both leave
                        // through the same return below.
                        break;
                    }
                }
                // The flags argument shifts the sheet's bits down by three, keeps the bits in 14,
                // then sets 512. For example, i = 32 gives 4 | 512 = 516, and i = 16 gives 2 | 512
                // = 514. The result handler receives the open sheet and the view model.
                SelectionSheetKt.SelectionSheet(boleroComposeSheet, StringResources_androidKt.stringResource(2131820584, composer2, 0), this.operations, (kotlin.jvm.functions.Function3) new CreateAlertComposeFunction(this.resources, 0), this.viewModel.getSelectedOperation(), null, new CreateAlertResultHandler(boleroComposeSheet, this.viewModel, 0), composer2, (i >> 3) & 14 | 512, 32);
                break;
            default:
                ColumnScope columnScope2 = (ColumnScope) obj;
                BoleroComposeSheet boleroComposeSheet2 = (BoleroComposeSheet) obj2;
                Composer composer3 = (Composer) obj3;
                int i2 = SharedSteps.checkSheetReceivers((Number) obj4, columnScope2, "$this$showBottomSheet", boleroComposeSheet2, "dialog");
                if ((i2 & 112) == 0) {
                    i2 |= ((Composer) composer3).changed(boleroComposeSheet2) ? 32 : 16;
                }
                // This is the same skip rule as on the first path, using its own flags variable
                // i2.
                if ((i2 & 721) == 144) {
                    Composer composerImpl2 = (Composer) composer3;
                    if (composerImpl2.getSkipping()) {
                        composerImpl2.skipToGroupEnd();
                        break;
                    }
                }
                // Keep this in step with case 0. Only slot index 1 and getFallbackOperation differ.
                SelectionSheetKt.SelectionSheet(boleroComposeSheet2, StringResources_androidKt.stringResource(2131820584, composer3, 0), this.operations, (kotlin.jvm.functions.Function3) new CreateAlertComposeFunction(this.resources, 1), this.viewModel.getFallbackOperation(), null, new CreateAlertResultHandler(boleroComposeSheet2, this.viewModel, 1), composer3, (i2 >> 3) & 14 | 512, 32);
                break;
        }
        return Unit.INSTANCE;
    }
}
