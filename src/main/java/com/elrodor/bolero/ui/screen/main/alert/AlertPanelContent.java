/*
 * Composable body that draws one BoleroPanelComponent whose content comes from
 * AlertFormsKt.createAlertHotspotSummary for the held view model. The view model is the only
 * state. The second argument carries the change flags that decide whether this pass is skipped.
 */
package com.elrodor.bolero.ui.screen.main.alert;

import app.compose.ValueClassBridge;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import com.elrodor.bolero.ui.component.common.container.BoleroPanelComponentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AlertPanelContent implements Function2 {
    public final CreateAlertViewModel viewModel;

    public AlertPanelContent(CreateAlertViewModel createAlertViewModel) {
        this.viewModel = createAlertViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Example: flags 2 give 2 & 11 = 2, so the panel is skipped when getSkipping() is true; flags 3 give
        // 3, so it is drawn.
        if ((((Number) obj2).intValue() & 11) == 2) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        Dp.Companion companion = Dp.Companion;
        // The modifier is built from the inside out: fillMaxWidth with fraction 1.0, then
        // defaultMinSize with NaN and 76, then padding with 16 and 0. The summary is cast to
        // ComposableLambda through Object, so a result of any other type fails at this cast. Every
        // other slot gets null, 0 or false.
        com.elrodor.bolero.ui.component.common.container.PanelComponentFormsKt.BoleroPanelComponent(ValueClassBridge.padding(ValueClassBridge.defaultMinSize(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), Float.NaN, 76), 16, 0.0f), null, 0L, 0L, false, false, null, null, null, (ComposableLambda) (Object) AlertFormsKt.createAlertHotspotSummary(this.viewModel), composer, 805306374, 510);
        return Unit.INSTANCE;
    }
}
