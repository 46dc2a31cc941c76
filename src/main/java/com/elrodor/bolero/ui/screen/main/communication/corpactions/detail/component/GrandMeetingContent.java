/*
 * Shows one of three fixed information sheets, each built from a pair of string resources and
 * chosen by classId; FIRST, SECOND and THIRD are the shared instances for ids 0, 1 and 2. Every
 * branch reads the same receivers and change flags and decides whether the sheet argument changed.
 * It then either calls informationSheet or skips to the group end. The default branch tests the
 * skip condition first but reaches the same decision for each flag value.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet;
import com.elrodor.bolero.ui.screen.shared.selection.dialog.InformationSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class GrandMeetingContent implements Function4 {
    /**
     * Shared instances with no other state, so callers can reuse them. Any classId other than 0 or
     * 1 behaves like THIRD.
     */
    public static final GrandMeetingContent FIRST = new GrandMeetingContent(0);
    public static final GrandMeetingContent SECOND = new GrandMeetingContent(1);
    public static final GrandMeetingContent THIRD = new GrandMeetingContent(2);
    public final int classId;

    public GrandMeetingContent(int i) {
        this.classId = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ColumnScope columnScope = (ColumnScope) obj;
        BoleroComposeSheet boleroComposeSheet = (BoleroComposeSheet) obj2;
        Composer composer = (Composer) obj3;
        switch (this.classId) {
            case 0:
                // checkSheetReceivers receives the scope and sheet together with their parameter
                // names and returns the flags word that the masks below test.
                int i = com.esotericsoftware.kryo.serializers.SharedSteps.checkSheetReceivers((Number) obj4, columnScope, "$this$showBottomSheet",
                        boleroComposeSheet, "dialog");
                // When bits 112 are zero the sheet's state is unknown, so the composer is asked;
                // 32 marks the sheet as changed and 16 as unchanged.
                if ((i & 112) == 0) {
                    i |= ((Composer) composer).changed(boleroComposeSheet) ? 32 : 16;
                }
                // Skip the sheet content when nothing changed and the composer can skip
                if ((i & 721) != 144 || !((Composer) composer).getSkipping()) {
                    // i >> 3 & 14 passes the sheet's state bits on to informationSheet; for
                    // example, i = 144 gives 18 & 14 = 2.
                    InformationSheetKt.informationSheet(boleroComposeSheet, StringResources_androidKt.stringResource(2131820867, composer, 0),
                            StringResources_androidKt.stringResource(2131820866, composer, 0), composer, i >> 3 & 14);
                    break;
                } else {
                    ((Composer) composer).skipToGroupEnd();
                    break;
                }
            case 1:
                int i2 = com.esotericsoftware.kryo.serializers.SharedSteps.checkSheetReceivers((Number) obj4, columnScope, "$this$showBottomSheet",
                        boleroComposeSheet, "dialog");
                if ((i2 & 112) == 0) {
                    i2 |= ((Composer) composer).changed(boleroComposeSheet) ? 32 : 16;
                }
                // This is the same test as in case 0. i2 = 144 gives 144 & 721 = 144 and skips
                // when the composer allows it, while i2 = 160 gives 128 and draws the sheet.
                if ((i2 & 721) != 144 || !((Composer) composer).getSkipping()) {
                    InformationSheetKt.informationSheet(boleroComposeSheet, StringResources_androidKt.stringResource(2131820907, composer, 0),
                            StringResources_androidKt.stringResource(2131820906, composer, 0), composer, i2 >> 3 & 14);
                    break;
                } else {
                    ((Composer) composer).skipToGroupEnd();
                    break;
                }
            default:
                int i3 = com.esotericsoftware.kryo.serializers.SharedSteps.checkSheetReceivers((Number) obj4, columnScope, "$this$showBottomSheet",
                        boleroComposeSheet, "dialog");
                if ((i3 & 112) == 0) {
                    i3 |= ((Composer) composer).changed(boleroComposeSheet) ? 32 : 16;
                }
                // The test is inverted and the skip path comes first, but each flag value still
                // leads to the same outcome as in the other branches.
                if ((i3 & 721) == 144 && ((Composer) composer).getSkipping()) {
                    ((Composer) composer).skipToGroupEnd();
                    break;
                } else {
                    InformationSheetKt.informationSheet(boleroComposeSheet, StringResources_androidKt.stringResource(2131820917, composer, 0),
                            StringResources_androidKt.stringResource(2131820916, composer, 0), composer, i3 >> 3 & 14);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
