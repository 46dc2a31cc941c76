package com.elrodor.bolero.ui.screen.main.koerst.team.create;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import com.esotericsoftware.kryo.serializers.SharedSteps;
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.koerst.team.create.dialog.KoerstAddRunnerSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Bottom-sheet body that opens the add-runner sheet, with input handled by the view model.
 */
public final class CreateKoerstTeamSheet implements Function4 {
    public final ScreenControls screenControls;
    public final CreateKoerstTeamViewModel viewModel;

    public CreateKoerstTeamSheet(ScreenControls screenControls, CreateKoerstTeamViewModel createKoerstTeamViewModel) {
        this.screenControls = screenControls;
        this.viewModel = createKoerstTeamViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ColumnScope columnScope = (ColumnScope) obj;
        BoleroComposeSheet boleroComposeSheet = (BoleroComposeSheet) obj2;
        Composer composer = (Composer) obj3;
        String str = "$this$showBottomSheet";
        int intValue = SharedSteps.checkSheetReceivers((Number) obj4, columnScope, str, boleroComposeSheet, "dialog");
        // When the caller left the sheet's bits (mask 112) clear, 32 or 16 is filled in here
        // before the skip check reads them.
        if ((intValue & 112) == 0) {
            intValue |= ((Composer) composer).changed(boleroComposeSheet) ? 32 : 16;
        }
        // Compose only when something changed or the composer cannot skip
        if ((intValue & 721) != 144 || !((Composer) composer).getSkipping()) {
            // Shifting right by 3 and masking with 14 moves the sheet's bits into the callee's
            // first slot. For example, 32 >> 3 gives 4. The flag 64 is added alongside; the last 4
            // marks the view model (third parameter) as left to its default.
            KoerstAddRunnerSheetKt.KoerstAddRunnerSheet(boleroComposeSheet, this.screenControls, null, new CreateKoerstTeamInputHandler(this.viewModel, 1), composer, ((intValue >> 3) & 14) | 64, 4);
            return Unit.INSTANCE;
        }
        ((Composer) composer).skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
