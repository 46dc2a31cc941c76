/*
 * Renders the hotspot option history destination of a navigation graph. invoke decodes the typed
 * MainDestination.Hotspot.Options.Detail.History route from the current back stack entry's
 * arguments. It then obtains a HotspotHistoryViewModel and a WatchlistsViewModel, both scoped to
 * that same entry, and calls HotspotHistoryScreen with them and the route's underlyingIwNotation
 * and positionId. Each pair of start and end group calls on the composer must stay in order.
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
import com.elrodor.bolero.ui.screen.main.hotspot.history.HotspotHistoryScreenKt;
import com.elrodor.bolero.ui.screen.main.hotspot.history.HotspotHistoryViewModel;
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.WatchlistsViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Navigation content for the history destination; invoke receives the animation scope, the back
 * stack entry, the composer and a numeric fourth argument.
 */
public final class HotspotHistoryRoute implements Function4 {
    public final ScreenControls $screenControls;

    public HotspotHistoryRoute(ScreenControls screenControls) {
        this.$screenControls = screenControls;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope composable = (AnimatedContentScope) obj;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        Bundle arguments = com.esotericsoftware.kryo.serializers.SharedSteps.destinationArguments((Number) obj4, composable, "$this$composable", backStackEntry,
                "backStackEntry");
        // A null bundle becomes an empty one so decodeArguments is never handed null.
        if (arguments == null) {
            arguments = new Bundle();
        }
        // Collects each argument's NavType by name so decodeArguments can read the route's fields
        // from the bundle in their declared types.
        Map destinationArguments = kotlin.collections.MapsKt.toMap(backStackEntry.getDestination().getArguments());
        LinkedHashMap linkedHashMap = new LinkedHashMap<>(kotlin.collections.MapsKt.mapCapacity(destinationArguments.size()));
        for (Map.Entry entry : (Set<Map.Entry>) destinationArguments.entrySet()) {
            linkedHashMap.put(entry.getKey(), ((NavArgument) entry.getValue()).getType());
        }
        MainDestination.Hotspot.Options.Detail.History history = (MainDestination.Hotspot.Options.Detail.History) RouteDeserializerKt.decodeArguments(MainDestination.Hotspot.Options.Detail.History.Companion.serializer(), arguments, linkedHashMap);
        Composer composerImpl = (Composer) composer;
        // Opens the groups that the endViewModelGroups call after the view model lookup closes;
        // the same pairing repeats for the second view model.
        com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl, -76742485, 1445460791, 1890788296);
        HiltViewModelFactory historyFactory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry, composerImpl, 0);
        composerImpl.startReplaceableGroup(1729797275);
        // Stored in the current entry's ViewModelStore and found again there on recomposition, so
        // it lasts as long as this destination stays on the back stack.
        ViewModel historyModel = ViewModelKt.viewModel(HotspotHistoryViewModel.class, backStackEntry, null, historyFactory, backStackEntry.getDefaultViewModelCreationExtras(), composerImpl, 0, 0);
        androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);
        HotspotHistoryViewModel hotspotHistoryViewModel = (HotspotHistoryViewModel) historyModel;
        com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl, -76742485, 1445460791, 1890788296);
        // A second factory for the same entry; both view models share that entry's store but are
        // kept under different class keys.
        HiltViewModelFactory watchlistsFactory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry, composerImpl, 0);
        composerImpl.startReplaceableGroup(1729797275);
        ViewModel watchlistsModel = ViewModelKt.viewModel(WatchlistsViewModel.class, backStackEntry, null, watchlistsFactory, backStackEntry.getDefaultViewModelCreationExtras(), composerImpl, 0, 0);
        androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);
        // The second argument is passed as null; positionId and underlyingIwNotation come straight
        // from the decoded route.
        HotspotHistoryScreenKt.HotspotHistoryScreen(this.$screenControls, null, (WatchlistsViewModel) watchlistsModel, hotspotHistoryViewModel, history.underlyingIwNotation, history.positionId, composerImpl, 4664);
        return Unit.INSTANCE;
    }
}
