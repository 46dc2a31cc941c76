/*
 * Composable body for the header of the IPO order screen. It reads the view model's current UI
 * state and, when that state is a success with a form, takes the form's current step. The step
 * that the switch map sends to case 1 gets a header with start content built from the view model,
 * an extra slot holding the IPO detail tile and a trailing action bound to the view model. Every
 * other case, including a non-success state or a missing form, gets a plainer header whose
 * trailing action goes through the screen controls.
 */
package com.elrodor.bolero.ui.screen.main.ipo.order;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.elrodor.bolero.data.model.local.ipo.IpoOrderFormStep;
import com.elrodor.bolero.data.model.responses.ipo.IpoDetailResponse;
import com.elrodor.bolero.data.state.NetworkDataState;
import com.elrodor.bolero.data.state.NetworkDataStateKt;
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderKt;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.settings.biometrics.ScreenControlsAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class IpoOrderHeader implements Function2 {
    public final IpoOrderViewModel viewModel;
    public final ScreenControls screenControls;

    public IpoOrderHeader(IpoOrderViewModel viewModel, ScreenControls screenControls) {
        this.viewModel = viewModel;
        this.screenControls = screenControls;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        Composer impl;
        if ((((Number) changed).intValue() & 0xb) == 2 && (impl = (Composer) composer).getSkipping()) {
            impl.skipToGroupEnd();
        } else {
            IpoOrderViewModel viewModel = this.viewModel;
            // successOrNull yields null for any state that is not a success, and each later link
            // of the chain can be null too: no success, no UI state data or no form all leave the
            // step null.
            NetworkDataState.Success success = NetworkDataStateKt.successOrNull((NetworkDataState) viewModel.uiState.getValue());
            IpoDetailResponse ipoDetail = null;
            IpoOrderUiState uiState;
            IpoOrderFormBuilder formBuilder;
            IpoOrderFormStep step;
            if (success != null && (uiState = (IpoOrderUiState) success.data) != null
                    && (formBuilder = uiState.getForm()) != null) {
                step = formBuilder.getStep();
            } else {
                step = null;
            }
            // A null step maps to -1, so it can never reach case 1; otherwise the step's ordinal
            // is translated through the switch map, and only the entry equal to 1 picks the detail
            // header.
            if ((step == null ? -1
                    : IpoOrderScreenKt$IpoOrderScreen$3$WhenMappings.$SwitchMap$com$icapps$bolero$data$model$local$ipo$IpoOrderFormStep[step.ordinal()])
                    == 1) {
                // This step also shows the IPO detail tile in the header.
                Composer composerImpl = (Composer) composer;
                // The two branches open replace groups with different keys, so when the step
                // changes the runtime replaces one header with the other instead of reusing its
                // slots.
                composerImpl.startReplaceGroup(-2035946970);
                String title = StringResources_androidKt.stringResource(2131821739, composerImpl, 0);
                ComposableLambdaImpl startContent = (ComposableLambdaImpl) ComposableLambdaKt.rememberComposableLambda(20638554, true,
                        new IpoOrderStepHeaderContent(viewModel), composerImpl, 54);
                // An inner group wraps the detail lookup and tile; it is closed before the header
                // call, and the outer group after it.
                composerImpl.startReplaceGroup(-2035926129);
                // The IPO detail stays null unless the state is a success with data, and the tile
                // receives that null as is.
                NetworkDataState.Success detailSuccess = NetworkDataStateKt.successOrNull((NetworkDataState) viewModel.uiState.getValue());
                if (detailSuccess != null) {
                    IpoOrderUiState detailState = (IpoOrderUiState) detailSuccess.data;
                    if (detailState != null) {
                        ipoDetail = detailState.getIpo();
                    }
                }
                ComposableLambdaImpl detailTile = (ComposableLambdaImpl) ComposableLambdaKt.rememberComposableLambda(150481289, true, new IpoOrderDetailTile2(ipoDetail),
                        composerImpl, 54);
                composerImpl.endReplaceGroup();
                // Here the trailing action is bound to the view model with the number 0, while the
                // other branch binds it to the screen controls, so the two headers act
                // differently.
                BoleroHeaderKt.BoleroHeader(null, false, false, false, false, title, null, null, null, 0.0F, 0,
                        (Function3) startContent, null, (Function2) detailTile, null, new IpoOrderNavigationAction(viewModel, 0), composerImpl, 0,
                        48, 22495);
                composerImpl.endReplaceGroup();
            } else {
                Composer composerImpl = (Composer) composer;
                composerImpl.startReplaceGroup(-2035903143);
                // This mask, 30687, is 22495 plus 8192 (bit 13): the only difference is that the
                // detail-tile argument, index 13, takes its default here because this branch
                // passes no tile.
                BoleroHeaderKt.BoleroHeader(null, false, false, false, false,
                        StringResources_androidKt.stringResource(2131821739, composerImpl, 0), null, null, null, 0.0F, 0,
                        (Function3) ComposableLambdaKt.rememberComposableLambda(1419415715, true, new IpoOrderHeaderContent(viewModel), composerImpl, 54), null, null,
                        null, new ScreenControlsAction(screenControls, 25), composerImpl, 0, 48, 30687);
                composerImpl.endReplaceGroup();
            }
        }
        return Unit.INSTANCE;
    }
}
