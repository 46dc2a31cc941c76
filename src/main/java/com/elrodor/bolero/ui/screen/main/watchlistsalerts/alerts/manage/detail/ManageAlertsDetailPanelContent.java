/*
 * Compose content that lays out the alert detail panel. When not skipped, invoke builds a
 * full-width modifier and padding of 16 on all four sides. It wraps a ManageAlertsDetailPanelBody
 * for the view model in a remembered composable lambda and hands all three to
 * BoleroPanelComponent.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage.detail;

import app.compose.ValueClassBridge;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import com.elrodor.bolero.ui.component.common.container.BoleroPanelComponentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ManageAlertsDetailPanelContent implements Function2 {
    public final ManageAlertsDetailViewModel $viewModel;

    public ManageAlertsDetailPanelContent(ManageAlertsDetailViewModel manageAlertsDetailViewModel) {
        this.$viewModel = manageAlertsDetailViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skip when nothing changed and the composer allows skipping
        if ((((Number) obj2).intValue() & 11) != 2 || !((Composer) composer).getSkipping()) {
            // This branch runs when flags & 11 is not 2 (for example 0 or 3) or the composer won't
            // skip. The modifier chain is built inside out: full width at fraction 1.0 first, then
            // the bridge's min-size call with NaN and 76, then its padding call with 16 and 0.
            Modifier modifierH = ValueClassBridge.padding(ValueClassBridge.defaultMinSize(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), Float.NaN, 76), 16, 0.0f);
            PaddingValuesImpl paddingValuesImpl = (PaddingValuesImpl) ValueClassBridge.paddingValues(16, 16, 16, 16);
            ManageAlertsDetailPanelBody panelBody = new ManageAlertsDetailPanelBody(this.$viewModel);
            // rememberComposableLambda keeps one lambda instance for this group across
            // recompositions and updates it with the new panelBody. Because of this, the panel is
            // not handed a fresh lambda every time.
            com.elrodor.bolero.ui.component.common.container.PanelComponentFormsKt.BoleroPanelComponent(modifierH, paddingValuesImpl, 0, 0, false, false, null, null, null, ComposableLambdaKt.rememberComposableLambda(798485257, true, panelBody, composer, 54), composer, 805306422, 508);
        } else {
            ((Composer) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
