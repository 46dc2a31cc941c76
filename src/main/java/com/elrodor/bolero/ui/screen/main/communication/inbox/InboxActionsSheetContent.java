/*
 * Supplies the body of the inbox row actions bottom sheet as a Function4 that receives a column
 * scope, the sheet, a Composer and change flags. It first completes the change flags for the sheet
 * argument. Then, unless Compose may skip, it renders InboxMenuSheet with the sheet, the captured
 * row's id and read flag, the view model, and the analytics provider taken from the screen
 * controls.
 */
package com.elrodor.bolero.ui.screen.main.communication.inbox;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.model.responses.inbox.InboxResponse;
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.communication.CommunicationViewModel;
import com.elrodor.bolero.ui.screen.main.communication.inbox.dialog.InboxMenuSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class InboxActionsSheetContent implements Function4 {
    public final InboxResponse.Row row;
    public final CommunicationViewModel viewModel;
    public final ScreenControls controls;

    public InboxActionsSheetContent(InboxResponse.Row row, ScreenControls screenControls, CommunicationViewModel communicationViewModel) {
        this.row = row;
        this.viewModel = communicationViewModel;
        this.controls = screenControls;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int i;
        ColumnScope columnScope = (ColumnScope) obj;
        BoleroComposeSheet boleroComposeSheet = (BoleroComposeSheet) obj2;
        Composer composer = (Composer) obj3;
        // The int returned here, computed from the incoming flags and both receivers with their
        // parameter names, is the starting set of flags that the rest of invoke tests.
        int intValue = com.esotericsoftware.kryo.serializers.SharedSteps.checkSheetReceivers((Number) obj4, columnScope, "$this$showBottomSheet",
                boleroComposeSheet, "dialog");
        // Mask 112 covers the sheet's bits. When none of them is set, the composer is asked
        // whether the sheet changed, and the result is recorded as 32 if it did or 16 if it did
        // not.
        if ((intValue & 112) == 0) {
            if (((Composer) composer).changed(boleroComposeSheet)) {
                i = 32;
            } else {
                i = 16;
            }
            intValue |= i;
        }
        // Renders unless the masked flags equal 144 and getSkipping() is true.
        if ((intValue & 721) != 144 || !((Composer) composer).getSkipping()) {
            InboxResponse.Row row = this.row;
            // Shifting right by 3 and masking with 14 moves the sheet's bits 16 to 64 down to 2 to
            // 8 for InboxMenuSheet. 36864 is ORed in as is.
            InboxMenuSheetKt.InboxMenuSheet(boleroComposeSheet, row.id, row.read, this.viewModel, this.controls.analyticsProvider, composer, ((intValue >> 3) & 14) | 36864);
        } else {
            ((Composer) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
