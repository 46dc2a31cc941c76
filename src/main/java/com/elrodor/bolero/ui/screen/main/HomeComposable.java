/*
 * Renders the portfolio evolution screen with two view models of different lifetimes. The
 * HomeViewModel comes from the Home back stack entry, while the PortfolioEvolutionViewModel is
 * scoped to this destination's own entry. The Home entry is found through the NavController in
 * ScreenControls and cached in composition, keyed on the current back stack entry. No route
 * arguments are decoded; the scope and changed flags are used only in the receiver check. Home
 * must be on the back stack, since getBackStackEntry throws when no entry matches.
 */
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
import com.elrodor.bolero.ui.screen.main.home.HomeViewModel;
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.evolution.PortfolioEvolutionScreenKt;
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.evolution.PortfolioEvolutionViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Keeps the ScreenControls given at setup. invoke runs as the destination's composable body each
 * time the host composes it.
 */
public final class HomeComposable implements Function4 {
    /**
     * Source of the NavController for the Home lookup, and passed unchanged to the evolution
     * screen.
     */
    public final ScreenControls screenControls;

    public HomeComposable(ScreenControls screenControls) {
        this.screenControls = screenControls;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object scopeObject, Object entryObject, Object composerObject, Object changed) {
        AnimatedContentScope NavHost = (AnimatedContentScope) scopeObject;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) entryObject;
        Composer composer = (Composer) composerObject;
        androidx.constraintlayout.compose.NavGraphSteps.checkDestinationReceivers((Number) changed, NavHost, "$this$composable", backStackEntry, "backStackEntry");
        ScreenControls screenControls = this.screenControls;
        NavController navController = screenControls.navController;
        Object navControllerRef = navController;
        // The Home route object, built with null as its only argument, is the key for the back
        // stack lookup.
        MainDestination.Home home = new MainDestination.Home(null);
        Composer composerImpl = (Composer) composer;
        // The flag is true when backStackEntry differs from the key used last time. Only then, or
        // on first composition, is Home looked up again.
        boolean entryChanged = com.esotericsoftware.kryo.serializers.SharedSteps.startRememberGroups(composerImpl, 1675829854, -2013282741, backStackEntry);
        Object remembered = composerImpl.rememberedValue();
        Composer.Companion.getClass();
        // Looks up the home entry again only when the back stack entry changed
        if (entryChanged || remembered == Composer.Companion.getEmpty()) {
            try {
                // If the lookup fails, the catch makes the same call once more, and an exception
                // from that second call leaves invoke.
                remembered = navController.getBackStackEntry(home);
            } catch (Exception e) {
                remembered = navController.getBackStackEntry(home);
            }
            // Keeping the entry in composition avoids a new search while the key stays the same.
            composerImpl.updateRememberedValue(remembered);
        }
        NavBackStackEntry homeEntry = (NavBackStackEntry) remembered;
        com.esotericsoftware.kryo.serializers.SharedSteps.endRememberStartViewModelGroups(1445460791, 1890788296, composerImpl, false);
        // Uses the Home entry as both factory source and owner, so this screen reads the
        // HomeViewModel kept by Home instead of creating its own.
        HiltViewModelFactory factory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(homeEntry, composerImpl, 0);
        composerImpl.startReplaceableGroup(1729797275);
        CreationExtras extras = homeEntry instanceof HasDefaultViewModelProviderFactory ? homeEntry.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        ViewModel model = ViewModelKt.viewModel(HomeViewModel.class, homeEntry, null, factory, extras, composerImpl, 0, 0);
        androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);
        HomeViewModel homeViewModel = (HomeViewModel) model;
        com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl, -76742485, 1445460791, 1890788296);
        // This factory and owner are backStackEntry, so the evolution view model is cleared when
        // this destination leaves the back stack.
        HiltViewModelFactory evolutionFactory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry, composerImpl, 0);
        composerImpl.startReplaceableGroup(1729797275);
        ViewModel evolutionModel = ViewModelKt.viewModel(PortfolioEvolutionViewModel.class, backStackEntry, null, evolutionFactory, backStackEntry.getDefaultViewModelCreationExtras(), composerImpl, 0, 0);
        androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);
        // Passes both view models to the screen; Home-scoped state and destination-scoped state
        // stay in separate objects.
        PortfolioEvolutionScreenKt.PortfolioEvolutionScreen(screenControls, homeViewModel, (PortfolioEvolutionViewModel) evolutionModel, composerImpl, 584);
        return Unit.INSTANCE;
    }
}
