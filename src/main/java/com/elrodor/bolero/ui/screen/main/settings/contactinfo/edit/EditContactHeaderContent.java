/*
 * Supplies the header for an edit contact screen: invoke takes a Composer and its changed flags
 * and draws a BoleroHeader whose title string and NavigateBackAction are both chosen by variant.
 * The three branches differ only in the string resource and in the number handed to
 * NavigateBackAction, so each title stays paired with its own back action. The ScreenControls
 * given at construction is passed unchanged to every back action.
 */
package com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderKt;
import com.elrodor.bolero.ui.screen.ScreenControls;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EditContactHeaderContent implements Function2 {
    /**
     * Selects the branch in invoke: 0 and 1 have their own branches, and every other value,
     * negative ones included, falls to the default branch.
     */
    public final int variant;
    public final ScreenControls controls;

    public EditContactHeaderContent(ScreenControls screenControls, int i) {
        this.variant = i;
        this.controls = screenControls;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                // When the changed flags masked with 11 equal 2 and the composer reports it is
                // skipping, the group is skipped and Unit returned without drawing; otherwise the
                // header is emitted again.
                if ((((Number) obj2).intValue() & 11) == 2) {
                    Composer composerImpl = (Composer) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Only the title and the back action are set here; every other argument is passed
                // as null, false or zero, and a new NavigateBackAction carrying 0 is built on each
                // composition.
                BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.stringResource(2131822567, composer, 0), null, null, null, 0.0f, 0, null, null, null, null, new NavigateBackAction(this.controls, 0), composer, 0, 0, 32735);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2) {
                    Composer composerImpl2 = (Composer) composer2;
                    if (composerImpl2.getSkipping()) {
                        composerImpl2.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.stringResource(2131822568, composer2, 0), null, null, null, 0.0f, 0, null, null, null, null, new NavigateBackAction(this.controls, 1), composer2, 0, 0, 32735);
                return Unit.INSTANCE;
            // Covers variant 2 and any other value; its back action always gets 2, so for example
            // a variant of 7 still behaves like variant 2.
            default:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2) {
                    Composer composerImpl3 = (Composer) composer3;
                    if (composerImpl3.getSkipping()) {
                        composerImpl3.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.stringResource(2131822569, composer3, 0), null, null, null, 0.0f, 0, null, null, null, null, new NavigateBackAction(this.controls, 2), composer3, 0, 0, 32735);
                return Unit.INSTANCE;
        }
    }
}
