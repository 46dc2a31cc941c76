/*
 * Composes the cash-account history filter destination. It finds the History entry lower on the
 * navigation back stack, gets the history view model from that entry's store and a filter view
 * model from the current entry's store, then renders the filter screen with both. The parent
 * lookup is cached in the composition, so the history view model outlives any single visit to the
 * filter screen. The History destination must be on the back stack when this runs, because looking
 * up an entry by route fails otherwise.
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
import com.elrodor.bolero.ui.screen.main.home.cashaccount.history.CashAccountHistoryViewModel;
import com.elrodor.bolero.ui.screen.main.home.cashaccount.history.filter.CashAccountHistoryFilterScreenKt;
import com.elrodor.bolero.ui.screen.main.home.cashaccount.history.filter.CashAccountHistoryFilterViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Invoked as the content of a navigation destination with the animation scope, the current back
 * stack entry, the composer and a changed-flags number, in that order.
 */
public final class CashAccountHistoryContent implements Function4 {
    public final ScreenControls screenControls;

    public CashAccountHistoryContent(ScreenControls screenControls) {
        this.screenControls = screenControls;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
        NavBackStackEntry entry = (NavBackStackEntry) entryArg;
        Composer composer = (Composer) composerArg;
        androidx.constraintlayout.compose.NavGraphSteps.checkDestinationReceivers((Number) changedArg, scope, "$this$composable", entry, "backStackEntry");
        ScreenControls controls = this.screenControls;
        NavController navController = controls.navController;
        Object navControllerRef = navController;
        MainDestination.Home.CashAccounts.History history = MainDestination.Home.CashAccounts.History.INSTANCE;
        Composer impl = (Composer) composer;
        // The parent history entry is remembered and only looked up again when the back stack entry changes
        boolean changed = com.esotericsoftware.kryo.serializers.SharedSteps.startRememberGroups(impl, 1675829854, -2013282741, entry);
        Object parent = impl.rememberedValue();
        lookup: {
            if (!changed) {
                Composer.Companion.getClass();
                // On first composition nothing has been stored in this slot yet, so it holds the
                // composer's empty marker and the lookup runs even when the entry has not changed.
                if (parent != Composer.Companion.getEmpty()) {
                    break lookup;
                }
            }
            try {
                history.getClass();
                // Returns the topmost back stack entry whose route matches History; this is the
                // entry below the filter screen, not the filter entry itself.
                parent = navController.getBackStackEntry(history);
            } catch (Exception e) {
                parent = navController.getBackStackEntry(history);
            }
            // Storing the entry lets later recompositions with the same back stack entry skip the
            // navigation lookup.
            impl.updateRememberedValue(parent);
        }
        NavBackStackEntry parentEntry = (NavBackStackEntry) parent;
        com.esotericsoftware.kryo.serializers.SharedSteps.endRememberStartViewModelGroups(1445460791, 1890788296, impl, false);
        // The history view model is scoped to the parent history entry so the filter screen shares it
        HiltViewModelFactory factory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(parentEntry, impl, 0);
        impl.startReplaceableGroup(1729797275);
        // Creation extras come from the parent entry when it supplies defaults, otherwise empty
        // extras are used.
        CreationExtras extras = parentEntry instanceof HasDefaultViewModelProviderFactory ? parentEntry.getDefaultViewModelCreationExtras()
                : CreationExtras.Empty.INSTANCE;
        // With the parent entry as store owner, every composition and every new visit to the
        // filter screen receives the same instance for as long as the History entry stays on the
        // back stack.
        ViewModel model = ViewModelKt.viewModel(CashAccountHistoryViewModel.class, parentEntry, null, factory, extras, impl, 0, 0);
        androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(impl, false, false, false, false);
        CashAccountHistoryViewModel historyViewModel = (CashAccountHistoryViewModel) model;
        com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(impl, -76742485, 1445460791, 1890788296);
        HiltViewModelFactory filterFactory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(entry, impl, 0);
        impl.startReplaceableGroup(1729797275);
        // This one is scoped to the current entry, so each visit to the filter destination gets a
        // fresh filter view model that is cleared when the entry is popped.
        ViewModel filterModel = ViewModelKt.viewModel(CashAccountHistoryFilterViewModel.class, entry, null, filterFactory, entry.getDefaultViewModelCreationExtras(), impl, 0, 0);
        androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(impl, false, false, false, false);
        // The filter screen gets both the shared history view model and its own filter view model.
        CashAccountHistoryFilterScreenKt.CashAccountHistoryFilterScreen(controls, historyViewModel,
                (CashAccountHistoryFilterViewModel) filterModel, impl, 584);
        return Unit.INSTANCE;
    }
}
