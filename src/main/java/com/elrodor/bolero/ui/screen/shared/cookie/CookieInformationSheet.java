/*
 * Supplies the content of three bottom-sheet variants, chosen by the index given at construction,
 * each showing a title and body from string resources through informationSheet. Every branch
 * follows the same steps: check the receivers, settle the change flag for the sheet argument, skip
 * when unchanged and the composer allows it, and otherwise compose the sheet content. The three
 * public static instances are what the composable singletons wrap.
 */
package com.elrodor.bolero.ui.screen.shared.cookie;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet;
import com.elrodor.bolero.ui.screen.shared.selection.dialog.InformationSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class CookieInformationSheet implements Function4 {
    public static final CookieInformationSheet firstSheet = new CookieInformationSheet(0);
    public static final CookieInformationSheet secondSheet = new CookieInformationSheet(1);
    public static final CookieInformationSheet thirdSheet = new CookieInformationSheet(2);
    /**
     * Selects the branch in invoke: 0 and 1 pick the first two variants, and any other value,
     * including 2, falls to the default branch.
     */
    public final int sheetIndex;

    public CookieInformationSheet(int i) {
        this.sheetIndex = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        Unit unit;
        int intValue;
        ColumnScope columnScope;
        String firstTitle;
        String firstBody;
        // The cases differ only in the string resources they load, and the flag handling is
        // repeated in each of them.
        switch (this.sheetIndex) {
            case 0:
                columnScope = (ColumnScope) obj;
                BoleroComposeSheet boleroComposeSheet = (BoleroComposeSheet) obj2;
                unit = Unit.INSTANCE;
                Composer composer = (Composer) obj3;
                intValue = com.esotericsoftware.kryo.serializers.SharedSteps.checkSheetReceivers((Number) obj4, columnScope, "$this$showBottomSheet",
                        boleroComposeSheet, "dialog");
                // When the sheet's slot bits under 112 are zero its change state is unknown, so
                // the composer decides, storing 32 if the sheet changed and 16 if not.
                if ((intValue & 112) == 0) {
                    intValue |= ((Composer) composer).changed(boleroComposeSheet) ? 32 : 16;
                }
                Composer composerImpl;
                // The assignment inside the condition runs only once the masked bits equal 144, so
                // the composer is cast and queried for skipping only in that case.
                if ((intValue & 721) == 144 && (composerImpl = (Composer) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    firstTitle = StringResources_androidKt.stringResource(2131822465, composer, 0);
                    firstBody = StringResources_androidKt.stringResource(2131822464, composer, 0);
                    // Shifting right by 3 and masking with 14 moves the sheet's slot into
                    // informationSheet's first parameter slot, so 32 becomes 4 and 16 becomes 2.
                    InformationSheetKt.informationSheet(boleroComposeSheet, firstTitle, firstBody, composer, intValue >> 3 & 14);
                }
                // Unit is returned whether the body was skipped or composed.
                return unit;
            case 1:
                columnScope = (ColumnScope) obj;
                BoleroComposeSheet boleroComposeSheet2 = (BoleroComposeSheet) obj2;
                unit = Unit.INSTANCE;
                Composer composer2 = (Composer) obj3;
                int intValue2 = com.esotericsoftware.kryo.serializers.SharedSteps.checkSheetReceivers((Number) obj4, columnScope, "$this$showBottomSheet",
                        boleroComposeSheet2, "dialog");
                if ((intValue2 & 112) == 0) {
                    intValue2 |= ((Composer) composer2).changed(boleroComposeSheet2) ? 32 : 16;
                }
                Composer composerImpl2;
                if ((intValue2 & 721) == 144 && (composerImpl2 = (Composer) composer2).getSkipping()) {
                    composerImpl2.skipToGroupEnd();
                } else {
                    String secondTitle = StringResources_androidKt.stringResource(2131822456, composer2, 0);
                    String secondBody = StringResources_androidKt.stringResource(2131822455, composer2, 0);
                    InformationSheetKt.informationSheet(boleroComposeSheet2, secondTitle, secondBody, composer2, intValue2 >> 3 & 14);
                }
                return unit;
            default:
                columnScope = (ColumnScope) obj;
                BoleroComposeSheet boleroComposeSheet3 = (BoleroComposeSheet) obj2;
                unit = Unit.INSTANCE;
                Composer composer3 = (Composer) obj3;
                int intValue3 = com.esotericsoftware.kryo.serializers.SharedSteps.checkSheetReceivers((Number) obj4, columnScope, "$this$showBottomSheet",
                        boleroComposeSheet3, "dialog");
                if ((intValue3 & 112) == 0) {
                    intValue3 |= ((Composer) composer3).changed(boleroComposeSheet3) ? 32 : 16;
                }
                Composer composerImpl3;
                if ((intValue3 & 721) == 144 && (composerImpl3 = (Composer) composer3).getSkipping()) {
                    composerImpl3.skipToGroupEnd();
                } else {
                    String thirdTitle = StringResources_androidKt.stringResource(2131822459, composer3, 0);
                    String thirdBody = StringResources_androidKt.stringResource(2131822458, composer3, 0);
                    InformationSheetKt.informationSheet(boleroComposeSheet3, thirdTitle, thirdBody, composer3, intValue3 >> 3 & 14);
                }
                return unit;
        }
    }
}
