/*
 * Supplies the body of a home-screen bottom sheet, with variant choosing which sheet is shown.
 * Each branch casts the four arguments to a ColumnScope, the BoleroComposeSheet, a Composer and a
 * flag number. It then builds a change-flag word, skips when nothing changed, and otherwise calls
 * one sheet composable with controls and the dialog. Variant 0 shows AccountSwitcherSheet and
 * variant 4 shows KoerstInfoDialog, while 1, 2, 3 and every other value show ShowOfflineSheet.
 */
package com.elrodor.bolero.ui.screen.main.home;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.home.dialog.account.AccountSwitcherSheetKt;
import com.elrodor.bolero.ui.screen.main.home.portfolio.dialog.PortfolioOfflineSheetKt;
import com.elrodor.bolero.ui.screen.main.koerst.team.dialog.KoerstInfoDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class HomeSheetContent implements Function4 {
    /**
     * Only 0 and 4 differ from the rest. Variants 1, 2, 3 and any value outside 0 to 4 all make
     * the same ShowOfflineSheet call.
     */
    public final int variant;
    public final ScreenControls controls;

    /**
     * The int is the second parameter here, after controls, which differs from the field order.
     */
    public HomeSheetContent(ScreenControls screenControls, int i) {
        this.variant = i;
        this.controls = screenControls;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        BoleroComposeSheet dialog;
        int i = this.variant;
        if (i == 0) {
            BoleroComposeSheet dialog2 = (BoleroComposeSheet) obj2;
            Composer composer = (Composer) obj3;
            // The returned int is the flag word. Bits 16 and 32 describe the dialog, the second
            // receiver-side argument.
            int intValue = com.esotericsoftware.kryo.serializers.SharedSteps.checkSheetReceivers((Number) obj4, (ColumnScope) obj, "$this$showBottomSheet", dialog2, "dialog");
            // When bits 112 are clear, bit 32 is set if changed(dialog) is true, otherwise 16; every
            // branch repeats this.
            if ((intValue & 112) == 0) {
                intValue |= ((Composer) composer).changed(dialog2) ? 32 : 16;
            }
            // With 721 masked to 144 and getSkipping() true, skipToGroupEnd() runs and nothing is drawn.
            if ((intValue & 721) == 144) {
                Composer composerImpl = (Composer) composer;
                if (composerImpl.getSkipping()) {
                    composerImpl.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
            }
            // Masking with 112 keeps only the dialog's bits, and 8 is ORed on. The result is 8 |
            // 32 = 40 when the dialog changed and 8 | 16 = 24 when it did not.
            int i2 = intValue & 112;
            dialog = dialog2;
            // The dialog is AccountSwitcherSheet's second parameter, the same slot the 112 mask
            // covers, so its bits need no shift.
            AccountSwitcherSheetKt.AccountSwitcherSheet(this.controls, dialog, null, composer, 8 | i2);
        } else if (i == 1) {
            BoleroComposeSheet dialog3 = (BoleroComposeSheet) obj2;
            Composer composer2 = (Composer) obj3;
            int intValue2 = com.esotericsoftware.kryo.serializers.SharedSteps.checkSheetReceivers((Number) obj4, (ColumnScope) obj, "$this$showBottomSheet", dialog3, "dialog");
            if ((intValue2 & 112) == 0) {
                intValue2 |= ((Composer) composer2).changed(dialog3) ? 32 : 16;
            }
            if ((intValue2 & 721) == 144) {
                Composer composerImpl2 = (Composer) composer2;
                if (composerImpl2.getSkipping()) {
                    composerImpl2.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
            }
            int i3 = intValue2 & 112;
            dialog = dialog3;
            // Variant 1 uses the same flag handling as variant 0, but calls ShowOfflineSheet,
            // which takes controls, dialog and composer with no null slot.
            PortfolioOfflineSheetKt.ShowOfflineSheet(this.controls, dialog, composer2, 8 | i3);
        } else if (i == 2) {
            BoleroComposeSheet dialog4 = (BoleroComposeSheet) obj2;
            Composer composer3 = (Composer) obj3;
            int intValue3 = com.esotericsoftware.kryo.serializers.SharedSteps.checkSheetReceivers((Number) obj4, (ColumnScope) obj, "$this$showBottomSheet", dialog4, "dialog");
            if ((intValue3 & 112) == 0) {
                intValue3 |= ((Composer) composer3).changed(dialog4) ? 32 : 16;
            }
            if ((intValue3 & 721) == 144) {
                Composer composerImpl3 = (Composer) composer3;
                if (composerImpl3.getSkipping()) {
                    composerImpl3.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
            }
            int i4 = intValue3 & 112;
            dialog = dialog4;
            // Variant 2 does exactly what variant 1 does: the same masking, the same 8 | bits flag
            // and the same offline sheet.
            PortfolioOfflineSheetKt.ShowOfflineSheet(this.controls, dialog, composer3, 8 | i4);
        } else if (i == 3) {
            BoleroComposeSheet dialog5 = (BoleroComposeSheet) obj2;
            Composer composer4 = (Composer) obj3;
            int intValue4 = com.esotericsoftware.kryo.serializers.SharedSteps.checkSheetReceivers((Number) obj4, (ColumnScope) obj, "$this$showBottomSheet", dialog5, "dialog");
            if ((intValue4 & 112) == 0) {
                intValue4 |= ((Composer) composer4).changed(dialog5) ? 32 : 16;
            }
            if ((intValue4 & 721) == 144) {
                Composer composerImpl4 = (Composer) composer4;
                if (composerImpl4.getSkipping()) {
                    composerImpl4.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
            }
            int i5 = intValue4 & 112;
            dialog = dialog5;
            // Variant 3 is again identical to variant 1.
            PortfolioOfflineSheetKt.ShowOfflineSheet(this.controls, dialog, composer4, 8 | i5);
        } else if (i == 4) {
            BoleroComposeSheet dialog6 = (BoleroComposeSheet) obj2;
            Composer composer5 = (Composer) obj3;
            int intValue5 = com.esotericsoftware.kryo.serializers.SharedSteps.checkSheetReceivers((Number) obj4, (ColumnScope) obj, "$this$showBottomSheet", dialog6, "dialog");
            if ((intValue5 & 112) == 0) {
                intValue5 |= ((Composer) composer5).changed(dialog6) ? 32 : 16;
            }
            if ((intValue5 & 721) == 144) {
                Composer composerImpl5 = (Composer) composer5;
                if (composerImpl5.getSkipping()) {
                    composerImpl5.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
            }
            // KoerstInfoDialog takes the dialog first, so its bits move down by 3 into the 14
            // slot: 32 >> 3 = 4 and 16 >> 3 = 2. With 64 ORed on, the flag is 68 or 66.
            int i6 = (intValue5 >> 3) & 14;
            dialog = dialog6;
            // The argument order here is dialog first and controls second, the reverse of the
            // other branches.
            KoerstInfoDialogKt.KoerstInfoDialog(dialog, this.controls, null, composer5, 64 | i6);
        } else {
            BoleroComposeSheet dialog7 = (BoleroComposeSheet) obj2;
            Composer composer6 = (Composer) obj3;
            int intValue6 = com.esotericsoftware.kryo.serializers.SharedSteps.checkSheetReceivers((Number) obj4, (ColumnScope) obj, "$this$showBottomSheet", dialog7, "dialog");
            if ((intValue6 & 112) == 0) {
                intValue6 |= ((Composer) composer6).changed(dialog7) ? 32 : 16;
            }
            if ((intValue6 & 721) == 144) {
                Composer composerImpl6 = (Composer) composer6;
                if (composerImpl6.getSkipping()) {
                    composerImpl6.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
            }
            int i7 = intValue6 & 112;
            dialog = dialog7;
            // This fallback is shared by any variant outside 0 to 4 and shows the same offline
            // sheet as variants 1 to 3, with the same 40 or 24 flag values.
            PortfolioOfflineSheetKt.ShowOfflineSheet(this.controls, dialog, composer6, 8 | i7);
        }
        return Unit.INSTANCE;
    }
}
