/*
 * Composes the order-book filter destination. It finds the Orders History entry lower on the back
 * stack, obtains the order-book history view model from that entry's store and a filter view model
 * from the current entry, and renders the filter screen with both. The looked-up parent is
 * remembered across recompositions, so the history view model persists beyond a single visit to
 * the filter screen. Orders History must be on the back stack for the lookup by route to succeed.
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
import com.elrodor.bolero.ui.screen.main.home.orderbook.filter.OrderBookFilterScreenKt;
import com.elrodor.bolero.ui.screen.main.home.orderbook.filter.OrderBookFilterViewModel;
import com.elrodor.bolero.ui.screen.main.home.orderbook.history.OrderBookHistoryViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Used as a navigation destination's content, receiving animation scope, back stack entry,
 * composer and changed flags in that order.
 */
public final class OrderBookHistoryContent implements Function4 {
    public final ScreenControls screenControls;

    public OrderBookHistoryContent(ScreenControls screenControls) {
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
        MainDestination.Home.Orders.History history = MainDestination.Home.Orders.History.INSTANCE;
        Composer impl = (Composer) composer;
        // The parent history entry is remembered and only looked up again when the back stack entry changes
        boolean changed = com.esotericsoftware.kryo.serializers.SharedSteps.startRememberGroups(impl, 1675829854, -2013282741, entry);
        Object parent = impl.rememberedValue();
        lookup: {
            if (!changed) {
                Composer.Companion.getClass();
                // An unset slot holds the composer's empty marker, so the first composition always
                // performs the lookup.
                if (parent != Composer.Companion.getEmpty()) {
                    break lookup;
                }
            }
            try {
                history.getClass();
                // Picks the topmost entry whose route is Orders History, which sits beneath the
                // current filter entry.
                parent = navController.getBackStackEntry(history);
            } catch (Exception e) {
                parent = navController.getBackStackEntry(history);
            }
            // The cached entry spares later recompositions with the same back stack entry a fresh
            // navigation lookup.
            impl.updateRememberedValue(parent);
        }
        NavBackStackEntry parentEntry = (NavBackStackEntry) parent;
        com.esotericsoftware.kryo.serializers.SharedSteps.endRememberStartViewModelGroups(1445460791, 1890788296, impl, false);
        // The history view model is scoped to the parent history entry so the filter screen shares it
        HiltViewModelFactory factory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(parentEntry, impl, 0);
        impl.startReplaceableGroup(1729797275);
        // The parent entry's default extras are used when available, otherwise empty extras.
        CreationExtras extras = parentEntry instanceof HasDefaultViewModelProviderFactory ? parentEntry.getDefaultViewModelCreationExtras()
                : CreationExtras.Empty.INSTANCE;
        // Because the store owner is the parent entry, this instance is reused across
        // recompositions and across repeated visits to the filter screen until Orders History is
        // popped.
        ViewModel model = ViewModelKt.viewModel(OrderBookHistoryViewModel.class, parentEntry, null, factory, extras, impl, 0, 0);
        androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(impl, false, false, false, false);
        OrderBookHistoryViewModel historyViewModel = (OrderBookHistoryViewModel) model;
        com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(impl, -76742485, 1445460791, 1890788296);
        HiltViewModelFactory filterFactory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(entry, impl, 0);
        impl.startReplaceableGroup(1729797275);
        // Scoped to the current entry, the filter view model is created fresh for each filter
        // visit and cleared when that entry leaves the back stack.
        ViewModel filterModel = ViewModelKt.viewModel(OrderBookFilterViewModel.class, entry, null, filterFactory, entry.getDefaultViewModelCreationExtras(), impl, 0, 0);
        androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(impl, false, false, false, false);
        // The filter screen receives the shared history view model along with its own filter view
        // model.
        OrderBookFilterScreenKt.OrderBookFilterScreen(controls, historyViewModel,
                (OrderBookFilterViewModel) filterModel, impl, 584);
        return Unit.INSTANCE;
    }
}
