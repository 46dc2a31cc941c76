/*
 * Renders the search filter destination with two view models of different scope. A SearchViewModel
 * is taken from the back stack entry of MainDestination.Search, so the filter works on the
 * instance held by that entry rather than a new one. A SearchFilterViewModel is scoped to the
 * filter's own entry. Both go, with ScreenControls, to SearchFilterScreen.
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
import com.elrodor.bolero.ui.screen.main.search.SearchViewModel;
import com.elrodor.bolero.ui.screen.main.search.filter.SearchFilterScreenKt;
import com.elrodor.bolero.ui.screen.main.search.filter.SearchFilterViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class SearchScreenContent implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    /**
     * Supplies the NavController used to find the search entry, and is passed on to
     * SearchFilterScreen.
     */
    public final ScreenControls $screenControls;

    public SearchScreenContent(ScreenControls screenControls) {
        this.$screenControls = screenControls;
    }

    @Override // kotlin.jvm.functions.Function4
    public Unit invoke(AnimatedContentScope animatedContentScope, NavBackStackEntry navBackStackEntry, Composer composer, Integer num) {
        invoke(animatedContentScope, navBackStackEntry, composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(AnimatedContentScope animatedContentScope, NavBackStackEntry navBackStackEntry, Composer composer, int i) {
        androidx.constraintlayout.compose.NavGraphSteps.checkDestinationReceivers(Integer.valueOf(i), animatedContentScope, "$this$composable", navBackStackEntry, "backStackEntry");
        ScreenControls screenControls = this.$screenControls;
        NavController navController = screenControls.navController;
        MainDestination.Search search = MainDestination.Search.INSTANCE;
        Composer composerImpl = (Composer) composer;
        // The returned flag forces a fresh lookup in the check below; otherwise the remembered
        // entry survives recompositions.
        boolean changed = com.esotericsoftware.kryo.serializers.SharedSteps.startRememberGroups(composerImpl, 1675829854, -2013282741, navBackStackEntry);
        Object cached = composerImpl.rememberedValue();
        // The search entry is looked up again only when the current entry changed or nothing is remembered yet
        if (changed || cached == Composer.Companion.getEmpty()) {
            // A failed lookup is tried once more
            try {
                cached = navController.getBackStackEntry(search);
            } catch (Exception e) {
                // If the second lookup also throws, the exception leaves this method and nothing
                // is remembered.
                cached = navController.getBackStackEntry(search);
            }
            // Storing the entry avoids scanning the back stack on each recomposition.
            composerImpl.updateRememberedValue(cached);
        }
        NavBackStackEntry searchEntry = (NavBackStackEntry) cached;
        // Closes the remember groups and opens the view-model groups in one step. The order must
        // match on every composition.
        com.esotericsoftware.kryo.serializers.SharedSteps.endRememberStartViewModelGroups(1445460791, 1890788296, composerImpl, false);
        // The factory is built for the search entry, not the current one, so the view model below
        // lives in that entry's store.
        HiltViewModelFactory searchFactory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(searchEntry, composerImpl, 0);
        composerImpl.startReplaceableGroup(1729797275);
        // Uses the search entry's own creation extras when it offers them, otherwise an empty set.
        CreationExtras extras = searchEntry instanceof HasDefaultViewModelProviderFactory ? searchEntry.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        // Owned by the search entry, so this returns whatever SearchViewModel that entry already
        // holds, or creates one there.
        ViewModel searchModel = ViewModelKt.viewModel(SearchViewModel.class, searchEntry, null, searchFactory, extras, composerImpl, 0, 0);
        androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);
        SearchViewModel searchViewModel = (SearchViewModel) searchModel;
        // A separate group sequence and factory follow for the filter view model, bound to the
        // current entry instead.
        com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl, -76742485, 1445460791, 1890788296);
        HiltViewModelFactory filterFactory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(navBackStackEntry, composerImpl, 0);
        composerImpl.startReplaceableGroup(1729797275);
        // Scoped to navBackStackEntry, so filter state lives only as long as this destination's
        // entry.
        ViewModel filterModel = ViewModelKt.viewModel(SearchFilterViewModel.class, navBackStackEntry, null, filterFactory, navBackStackEntry.getDefaultViewModelCreationExtras(), composerImpl, 0, 0);
        androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);
        // The same ScreenControls and both view models reach the filter screen together.
        SearchFilterScreenKt.SearchFilterScreen(screenControls, searchViewModel, (SearchFilterViewModel) filterModel, composerImpl, 584);
    }
}
