package com.elrodor.bolero.ui.screen.main;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.home.portfolio.history.PortfolioHistoryViewModel;
import com.elrodor.bolero.ui.screen.main.home.portfolio.history.filter.PortfolioHistoryFilterScreenKt;
import com.elrodor.bolero.ui.screen.main.home.portfolio.history.filter.PortfolioHistoryFilterViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Filter screen for portfolio history. It uses two view models: the history one, shared with the
 * History destination, and a filter one of its own.
 */
public final class PortfolioHistoryRoute implements Function4 {
    public final ScreenControls screenControls;

    public PortfolioHistoryRoute(ScreenControls screenControls) {
        this.screenControls = screenControls;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object scopeObject, Object entryObject, Object composerObject, Object changedFlags) {
        AnimatedContentScope composable = (AnimatedContentScope) scopeObject;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) entryObject;
        Composer composer = (Composer) composerObject;
        androidx.constraintlayout.compose.NavGraphSteps.checkDestinationReceivers((Number) changedFlags, composable, "$this$composable", backStackEntry, "backStackEntry");
        ScreenControls screenControls = this.screenControls;
        NavController navController = screenControls.navController;
        MainDestination.Home.Portfolio.History history = MainDestination.Home.Portfolio.History.INSTANCE;
        Composer composerImpl = (Composer) composer;
        boolean changed = com.esotericsoftware.kryo.serializers.SharedSteps.startRememberGroups(composerImpl, 1675829854, -2013282741, backStackEntry);
        Object remembered = composerImpl.rememberedValue();
        // The parent route's entry is remembered so the history view model is shared with it
        if (changed || remembered == Composer.Companion.getEmpty()) {
            try {
                // getClass() throws NullPointerException if INSTANCE is null, before the lookup
                // runs. The catch then tries once more with the same argument.
                history.getClass();
                remembered = navController.getBackStackEntry(history);
            } catch (Exception e) {
                // A failure here is not caught again and leaves invoke.
                remembered = navController.getBackStackEntry(history);
            }
            composerImpl.updateRememberedValue(remembered);
        }
        NavBackStackEntry parentEntry = (NavBackStackEntry) remembered;
        com.esotericsoftware.kryo.serializers.SharedSteps.endRememberStartViewModelGroups(1445460791, 1890788296, composerImpl, false);
        HiltViewModelFactory factory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(parentEntry, composerImpl, 0);
        composerImpl.startReplaceableGroup(1729797275);
        // Owned by the History entry, so this instance outlives the filter screen and is the one
        // the history screen uses.
        ViewModel viewModel = ViewModelKt.viewModel(PortfolioHistoryViewModel.class, parentEntry, null, factory, parentEntry instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) parentEntry).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE, composerImpl, 0, 0);
        androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);
        PortfolioHistoryViewModel portfolioHistoryViewModel = (PortfolioHistoryViewModel) viewModel;
        com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl, -76742485, 1445460791, 1890788296);
        HiltViewModelFactory filterFactory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry, composerImpl, 0);
        composerImpl.startReplaceableGroup(1729797275);
        // Scoped to this screen's own entry. It is cleared when the filter screen leaves the back
        // stack, independently of the history view model.
        ViewModel filterViewModel = ViewModelKt.viewModel(PortfolioHistoryFilterViewModel.class, backStackEntry, null, filterFactory, backStackEntry.getDefaultViewModelCreationExtras(), composerImpl, 0, 0);
        androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);
        PortfolioHistoryFilterScreenKt.PortfolioHistoryFilterScreen(screenControls, portfolioHistoryViewModel, (PortfolioHistoryFilterViewModel) filterViewModel, composerImpl, 584);
        return Unit.INSTANCE;
    }
}
