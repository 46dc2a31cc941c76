package com.elrodor.bolero.ui.screen.main.settings.sqm;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import com.elrodor.bolero.R;
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType;
import com.elrodor.bolero.ui.component.common.button.BoleroFabKt;
import com.elrodor.bolero.ui.component.common.button.BoleroFabType;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.settings.biometrics.ScreenControlsAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Floating action button content for the SQM settings screen; it keeps the screen controls that
 * its click action uses.
 */
public final class SqmFabContent implements Function2 {
    public final ScreenControls controls;

    public SqmFabContent(ScreenControls screenControls) {
        this.controls = screenControls;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skip recomposition when nothing changed
        if ((((Number) obj2).intValue() & 11) == 2) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        // A primary text button labelled from settings_enable_sqm; its action is a
        // ScreenControlsAction built from these controls and the value 15.
        BoleroFabKt.BoleroFloatingActionButton(null, new BoleroFabType.Text(BoleroButtonType.PRIMARY, StringResources_androidKt.stringResource(R.string.settings_enable_sqm, composer, 0), null), false, null, new ScreenControlsAction(this.controls, 15), composer, 0, 13);
        return Unit.INSTANCE;
    }
}
