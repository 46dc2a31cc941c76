package com.elrodor.bolero.ui.screen.main.home.portfolio.insights.pages;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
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
    /**
     * Renders the heatmap state as one of four views: the heatmap (loaded, with rows), an empty
     * state (loaded, no rows), a loading view, or an error view.
     */
    public static final void PortfolioInsightsHeatmapContent(final ScreenControls controls, final PortfolioViewModel viewModel, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.c0(1611153799);
        // The current value of the view model's heatmap state flow decides which branch below
        // runs.
        NetworkDataState networkDataState = (NetworkDataState) SnapshotStateKt.b(viewModel.insightsController.heatmapSource.portfolioHeatmapStateFlow, composerImpl, 8).getValue();
        if (networkDataState instanceof NetworkDataState.Success) {
            composerImpl.a0(-1369699632);
            final NetworkDataState.Success success = (NetworkDataState.Success) networkDataState;
            // An empty rows list shows the empty state, not an empty heatmap.
            boolean hasRows = !((Collection) ((PortfolioPositionsResponse) success.data).rows.getValue()).isEmpty();
            if (hasRows) {
                composerImpl.a0(-1369672476);
                Modifier.Companion.then(SizeKt.c);
                BoleroHeatmapComponentKt.BoleroHeatmapComponent(SizeKt.c, (PortfolioPositionsResponse) success.data, true, 30, new OverviewActionHandler(controls, 4), composerImpl, 3462, 0);
                composerImpl.s(false);
            } else {
                if (hasRows) {
                    throw ComposeHelpersKt.noWhenBranchException(1202742130, composerImpl, false);
                }
                composerImpl.a0(-1369271336);
                Modifier.Companion companion = Modifier.Companion;
                companion.then(SizeKt.c);
                Dp.Companion companion2 = Dp.Companion;
                // The empty, loading and error views all use the same 16 dp padding, so the inset
                // stays the same across states.
                final Modifier paddedModifier = PaddingKt.f(SizeKt.c, 16);
                // The empty state is built from one drawable and three string resources, with a
                // click action bound to the screen controls.
                BoleroEmptyStateComponentType.Default emptyStateType = new BoleroEmptyStateComponentType.Default(Integer.valueOf(2131231068), StringResources_androidKt.a(2131822220, composerImpl), new AnnotatedString(6, StringResources_androidKt.a(2131822219, composerImpl), null), StringResources_androidKt.a(2131822218, composerImpl), new PortfolioInsightsClickAction(controls, 1), null, 32);
                BoleroEmptyStateComponentKt.showEmptyState(paddedModifier, emptyStateType, composerImpl, 6);
                composerImpl.s(false);
            }
            composerImpl.s(false);
        } else if (networkDataState instanceof NetworkDataState.Loading) {
            composerImpl.a0(1202791036);
            Modifier.Companion.then(SizeKt.c);
            Dp.Companion companion3 = Dp.Companion;
            Modifier loadingModifier = PaddingKt.f(SizeKt.c, 16);
            BoleroLoadingStateComponentKt.loadingState(loadingModifier, null, null, composerImpl, 6, 6);
            composerImpl.s(false);
        } else {
            // Any state other than Success, Loading or Error throws here, so a new
            // NetworkDataState subtype needs its own branch.
            if (!(networkDataState instanceof NetworkDataState.Error)) {
                throw ComposeHelpersKt.noWhenBranchException(1202738328, composerImpl, false);
            }
            composerImpl.a0(-1368011961);
            Modifier.Companion.then(SizeKt.c);
            Dp.Companion companion4 = Dp.Companion;
            Modifier errorModifier = PaddingKt.f(SizeKt.c, 16);
            // The error view gets the error carried by the state itself.
            BoleroErrorStateComponentKt.showErrorStateComponent(((NetworkDataState.Error) networkDataState).error, errorModifier, null, composerImpl, 56, 4);
            composerImpl.s(false);
        }
        // When a recompose scope exists, it keeps a PortfolioInsightsPageContent holding this
        // call's controls, view model and flags.
        RecomposeScopeImpl recomposeScope = composerImpl.w();
        if (recomposeScope != null) {
            recomposeScope.d = new PortfolioInsightsPageContent(controls, viewModel, i, 2);
        }
    }
}
