/*
 * Renders the most-traded-stocks list destination of the ideas section. Each call decodes the back
 * stack entry's arguments into a MainDestination.Ideas.MostTradedStocks route using the
 * destination's argument types. It then gets a MostTradedStocksViewModel scoped to that entry
 * through Hilt and passes it, with the route's id and title, to MostTradedStocksScreen. Only the
 * ScreenControls from construction is kept between calls.
 */
package com.elrodor.bolero.ui.screen.main;

import android.os.Bundle;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.navigation.NavArgument;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.serialization.RouteDeserializerKt;

import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.mts.MostTradedStocksScreenKt;
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.mts.MostTradedStocksViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Called by the navigation host with scope, back stack entry, Composer and change mask in that
 * order, which the casts in invoke depend on.
 */
public final class MostTradedStocksComposable implements Function4 {
    public final ScreenControls screenControls;

    public MostTradedStocksComposable(ScreenControls screenControls) {
        this.screenControls = screenControls;
    }

    @Override
    public final Object invoke(Object scopeObject, Object entryObject, Object composerObject, Object changed) {
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) scopeObject;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) entryObject;
        Composer composer = (Composer) composerObject;
        Bundle bundle = com.esotericsoftware.kryo.serializers.SharedSteps.destinationArguments((Number) changed, animatedContentScope, "$this$composable",
                navBackStackEntry, "backStackEntry");
        // A null argument Bundle becomes an empty one, so decoding always has a source.
        if (bundle == null) {
            bundle = new Bundle();
        }
        // Maps every destination argument to its navigation type for route decoding
        Map destinationArguments = kotlin.collections.MapsKt.toMap(navBackStackEntry.getDestination().getArguments());
        // Capacity comes from the argument count, and insertion order follows the destination's
        // arguments.
        LinkedHashMap argumentTypes = new LinkedHashMap<>(kotlin.collections.MapsKt.mapCapacity(destinationArguments.size()));
        for (Map.Entry argument : (Set<Map.Entry>) destinationArguments.entrySet()) {
            argumentTypes.put(argument.getKey(), ((NavArgument) argument.getValue()).getType());
        }
        MainDestination.Ideas.MostTradedStocks stocks = (MainDestination.Ideas.MostTradedStocks) RouteDeserializerKt.decodeArguments(
                MainDestination.Ideas.MostTradedStocks.Companion.serializer(), bundle, argumentTypes);
        Composer composerImpl = (Composer) composer;
        // Opens groups that endViewModelGroups closes below. The pair must enclose the view model
        // lookup so the composer's groups match across compositions.
        com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl, -76742485, 1445460791, 1890788296);
        HiltViewModelFactory factory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(navBackStackEntry, composerImpl, 0);
        composerImpl.startReplaceableGroup(1729797275);
        // Keyed by class in the entry's ViewModelStore, so recompositions reuse one instance for
        // as long as that entry keeps its store.
        ViewModel model = ViewModelKt.viewModel(MostTradedStocksViewModel.class, navBackStackEntry, null, factory, navBackStackEntry.getDefaultViewModelCreationExtras(), composerImpl, 0, 0);
        androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);
        MostTradedStocksViewModel viewModel = (MostTradedStocksViewModel) model;
        String listId = stocks.id;
        String title = stocks.title;
        // The route's id is passed to the screen as the list id, followed by the title.
        MostTradedStocksScreenKt.MostTradedStocksScreen(this.screenControls, viewModel, listId, title, composerImpl, 72);
        return Unit.INSTANCE;
    }
}
