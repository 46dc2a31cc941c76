/*
 * Renders the heatmap page of portfolio insights by observing the portfolio provider's network
 * state and choosing one of four outcomes: the positions heatmap when the loaded response has
 * rows, an empty state with a click action when it has none, a loading indicator, or an error
 * view. Each outcome sits in its own replace group, so the composer keeps their slot contents
 * apart when the state switches. After the body, the restart scope gets a lambda built from the
 * same controls and view model, so recomposition re-enters this function with those arguments.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.insights.pages;

import app.compose.ValueClassBridge;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.unit.Dp;

import app.compose.ComposeHelpersKt;

import com.elrodor.bolero.data.model.responses.portfolio.PortfolioPositionsResponse;
import com.elrodor.bolero.data.state.NetworkDataState;
import com.elrodor.bolero.ui.component.common.heatmap.BoleroHeatmapComponentKt;
import com.elrodor.bolero.ui.component.common.states.BoleroEmptyStateComponentKt;
import com.elrodor.bolero.ui.component.common.states.BoleroEmptyStateComponentType;
import com.elrodor.bolero.ui.component.common.states.BoleroErrorStateComponentKt;
import com.elrodor.bolero.ui.component.common.states.BoleroLoadingStateComponentKt;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.auth.onboarding.uscontracts.overview.OverviewActionHandler;
import com.elrodor.bolero.ui.screen.main.home.portfolio.PortfolioViewModel;
import com.elrodor.bolero.ui.screen.main.home.portfolio.component.PortfolioInsightsPageContent;
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.PortfolioInsightsClickAction;

import java.util.Collection;

public abstract class PortfolioInsightsHeatmapPageKt {
    public static final void PortfolioInsightsHeatmapContent(final ScreenControls controls, final PortfolioViewModel viewModel, Composer composer, int i) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(1611153799);
        // Collecting the provider's read-only state ties this composable to it. Each new value
        // triggers recomposition, and the branch choice below is redone from the current value.
        NetworkDataState networkDataState = (NetworkDataState) SnapshotStateKt.collectAsState(viewModel.insightsController.getPortfolioProvider().getReadOnlyNetworkState(), null, composerImpl, 8, 1).getValue();
        if (networkDataState instanceof NetworkDataState.Success) {
            composerImpl.startReplaceGroup(-1369699632);
            final NetworkDataState.Success success = (NetworkDataState.Success) networkDataState;
            // The success payload's rows are read as a collection. An empty list sends the page to
            // the empty state instead of drawing a heatmap with nothing in it.
            boolean hasRows = !((Collection) ((PortfolioPositionsResponse) success.data).rows.getValue()).isEmpty();
            if (hasRows) {
                // Each startReplaceGroup must be closed by its own endReplaceGroup before the
                // outer group ends, or the composer's group structure no longer matches between
                // runs.
                composerImpl.startReplaceGroup(-1369672476);
                Modifier.Companion.then(SizeKt.fillMaxSize(Modifier.Companion, 1.0f));
                // The heatmap fills the page and receives the whole response, with true and 30 as
                // fixed arguments. Clicks go through an OverviewActionHandler that holds the
                // screen controls and selector 4.
                BoleroHeatmapComponentKt.BoleroHeatmapComponent(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), (PortfolioPositionsResponse) success.data, true, 30, new OverviewActionHandler(controls, 4), composerImpl, 3462, 0);
                composerImpl.endReplaceGroup();
            } else {
                if (hasRows) {
                    throw ComposeHelpersKt.noWhenBranchMatched(1202742130, composerImpl, false);
                }
                composerImpl.startReplaceGroup(-1369271336);
                Modifier.Companion companion = Modifier.Companion;
                companion.then(SizeKt.fillMaxSize(Modifier.Companion, 1.0f));
                Dp.Companion companion2 = Dp.Companion;
                // The empty, loading and error views all use the same layout: a padding of 16
                // applied to a full-size modifier.
                final Modifier paddedModifier = ValueClassBridge.padding(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), 16);
                // The empty-state content comes from app resources: an image id, a title string, a
                // body wrapped as an AnnotatedString with no span or paragraph styles, and a third
                // string. Clicks run PortfolioInsightsClickAction with the controls and selector
                // 1.
                BoleroEmptyStateComponentType.Default emptyStateType = new BoleroEmptyStateComponentType.Default(Integer.valueOf(2131231068), StringResources_androidKt.stringResource(2131822220, composerImpl, 0), new AnnotatedString(StringResources_androidKt.stringResource(2131822219, composerImpl, 0), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList()), StringResources_androidKt.stringResource(2131822218, composerImpl, 0), new PortfolioInsightsClickAction(controls, 1), null);
                BoleroEmptyStateComponentKt.showEmptyState(paddedModifier, emptyStateType, composerImpl, 6);
                composerImpl.endReplaceGroup();
            }
            composerImpl.endReplaceGroup();
        } else if (networkDataState instanceof NetworkDataState.Loading) {
            composerImpl.startReplaceGroup(1202791036);
            Modifier.Companion.then(SizeKt.fillMaxSize(Modifier.Companion, 1.0f));
            Dp.Companion companion3 = Dp.Companion;
            Modifier loadingModifier = ValueClassBridge.padding(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), 16);
            BoleroLoadingStateComponentKt.loadingState(loadingModifier, null, null, composerImpl, 6, 6);
            composerImpl.endReplaceGroup();
        } else {
            if (!(networkDataState instanceof NetworkDataState.Error)) {
                // Any state that is not Success, Loading or Error reaches this throw, so a new
                // NetworkDataState subtype needs its own branch here.
                throw ComposeHelpersKt.noWhenBranchMatched(1202738328, composerImpl, false);
            }
            composerImpl.startReplaceGroup(-1368011961);
            Modifier.Companion.then(SizeKt.fillMaxSize(Modifier.Companion, 1.0f));
            Dp.Companion companion4 = Dp.Companion;
            Modifier errorModifier = ValueClassBridge.padding(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), 16);
            // The error object carried by the state is handed to the shared error component, which
            // draws inside the padded full-size modifier.
            BoleroErrorStateComponentKt.showErrorStateComponent(((NetworkDataState.Error) networkDataState).error, errorModifier, null, composerImpl, 56, 4);
            composerImpl.endReplaceGroup();
        }
        // endRestartGroup returns null when this call read nothing that could invalidate it.
        // Otherwise the scope stores how to rerun the function.
        RecomposeScopeImpl recomposeScope = (RecomposeScopeImpl) composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope(new PortfolioInsightsPageContent(controls, viewModel, 2));
        }
    }
}
