package com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage.detail;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import com.elrodor.bolero.ui.component.common.container.BoleroPanelComponentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Panel content for the alert detail screen. It builds a full-width panel and hands the view model
 * unchanged to ManageAlertsDetailPanelBody, so the panel itself reads no state.
 */
public final class ManageAlertsDetailPanelContent implements Function2 {
    public final ManageAlertsDetailViewModel $viewModel;

    public ManageAlertsDetailPanelContent(ManageAlertsDetailViewModel manageAlertsDetailViewModel) {
        this.$viewModel = manageAlertsDetailViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skip when nothing changed and the composer allows skipping
        if ((((Number) obj2).intValue() & 11) != 2 || !((ComposerImpl) composer).G()) {
            Modifier modifierH = PaddingKt.h(SizeKt.b(SizeKt.e(Modifier.B0, 1.0f), 0.0f, 76, 1), 16, 0.0f, 2);
            // Equal inset of 16 on all four sides around the panel body.
            PaddingValuesImpl paddingValuesImpl = new PaddingValuesImpl(16, 16, 16, 16);
            ManageAlertsDetailPanelBody panelBody = new ManageAlertsDetailPanelBody(this.$viewModel);
            BoleroPanelComponentKt.PanelComponent(modifierH, paddingValuesImpl, 0, 0, false, false, null, null, null, ComposableLambdaKt.d(798485257, panelBody, composer), composer, 805306422, 508);
        } else {
            ((ComposerImpl) composer).U();
        }
        return Unit.a;
    }
}
