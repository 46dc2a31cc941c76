/*
 * Builds the body of the hotspot-history navigation destination: it decodes the typed History
 * route from the entry's argument Bundle, then gathers the ViewModels the history screen needs.
 * The history and watchlists ViewModels belong to this destination's own back stack entry. The
 * hotspot ViewModel belongs to the parent Hotspot entry, looked up on the nav controller's back
 * stack by the route's hotspot id and kept in composition memory. The decoded hotspot id and
 * history argument are passed to the screen together with the three ViewModels.
 */
package com.elrodor.bolero.ui.screen.main;

import android.os.Bundle;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.navigation.NavArgument;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.serialization.RouteDeserializerKt;

import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel;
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
 * Four-argument function run for each composition of the destination; it always returns Unit.
 */
public final class HotspotHistoryContent implements Function4 {

    /**
     * Used for its nav controller in the parent lookup and forwarded as is to the history screen.
     */
    public final ScreenControls screenControls;

    public HotspotHistoryContent(ScreenControls screenControls) {
        this.screenControls = screenControls;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        Unit unit;
        AnimatedContentScope composable = (AnimatedContentScope) scopeArg;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) entryArg;
        Composer composer = (Composer) composerArg;
        // A missing argument Bundle becomes an empty one, so decoding below never receives null.
        Bundle composableArguments = com.esotericsoftware.kryo.serializers.SharedSteps.destinationArguments((Number) changedArg, composable, "$this$composable", navBackStackEntry, "backStackEntry");
        if (composableArguments == null) {
            composableArguments = new Bundle();
        }
        // Builds a name-to-NavType map from the destination's declared arguments, which the
        // decoder uses to parse each Bundle value; two declared arguments give a two-entry map.
        Map arguments = kotlin.collections.MapsKt.toMap(navBackStackEntry.getDestination().getArguments());
        LinkedHashMap typeMap = new LinkedHashMap(kotlin.collections.MapsKt.mapCapacity(arguments.size()));
        for (Map.Entry argument : (Set<Map.Entry>) arguments.entrySet()) {
            typeMap.put(argument.getKey(), ((NavArgument) argument.getValue()).getType());
        }
        // The decoded History route carries the hotspot id and the history argument used further
        // down.
        MainDestination.Hotspot.History history = (MainDestination.Hotspot.History) RouteDeserializerKt.decodeArguments(MainDestination.Hotspot.History.Companion.serializer(), composableArguments, typeMap);
        Composer composerImpl = (Composer) composer;
        com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl, -76742485, 1445460791, 1890788296);
        HiltViewModelFactory historyFactory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(navBackStackEntry, composerImpl, 0);
        composerImpl.startReplaceableGroup(1729797275);
        // Bound to this screen's entry, so recompositions reuse one HotspotHistoryViewModel for as
        // long as that entry exists.
        ViewModel screenViewModel = ViewModelKt.viewModel(HotspotHistoryViewModel.class, navBackStackEntry, null, historyFactory, navBackStackEntry.getDefaultViewModelCreationExtras(), composerImpl, 0, 0);
        androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);
        HotspotHistoryViewModel historyViewModel = (HotspotHistoryViewModel) screenViewModel;
        NavController navController = this.screenControls.navController;
        // The parent Hotspot route is rebuilt from the history route's hotspot id; it must match
        // the entry that owns the shared hotspot ViewModel.
        MainDestination.Hotspot hotspot = new MainDestination.Hotspot(history.hotspotId);
        boolean entryChanged = com.esotericsoftware.kryo.serializers.SharedSteps.startRememberGroups(composerImpl, 1675829854, -2013282741, navBackStackEntry);
        Object remembered = composerImpl.rememberedValue();
        // The parent entry is looked up again only when the entry changed or nothing was remembered yet
        if (entryChanged || remembered == Composer.Companion.getEmpty()) {
            try {
                String route = hotspot.route;
                if (route != null) {
                    // A route string, when present, is used for the lookup; getBackStackEntry
                    // throws if no matching entry is on the back stack.
                    remembered = navController.getBackStackEntry(route);
                } else {
                    remembered = navController.getBackStackEntry(hotspot);
                }
            } catch (Exception e) {
                // A failed string lookup falls back to matching by the route object.
                remembered = navController.getBackStackEntry(hotspot);
            }
            // The found entry is cached so the next recomposition with an unchanged entry reuses
            // it.
            composerImpl.updateRememberedValue(remembered);
        }
        NavBackStackEntry backStackEntry = (NavBackStackEntry) remembered;
        com.esotericsoftware.kryo.serializers.SharedSteps.endRememberStartViewModelGroups(1445460791, 1890788296, composerImpl, false);
        HiltViewModelFactory hotspotFactory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry, composerImpl, 0);
        composerImpl.startReplaceableGroup(1729797275);
        // Takes the parent entry's default creation extras if it provides them, else empty extras.
        CreationExtras extras = backStackEntry instanceof HasDefaultViewModelProviderFactory ? backStackEntry.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        // Taking the ViewModel from the parent entry shares one HotspotViewModel instance with
        // every composable that scopes it to that same Hotspot entry.
        ViewModel screenViewModel2 = ViewModelKt.viewModel(HotspotViewModel.class, backStackEntry, null, hotspotFactory, extras, composerImpl, 0, 0);
        androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);
        HotspotViewModel hotspotViewModel = (HotspotViewModel) screenViewModel2;
        com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl, -76742485, 1445460791, 1890788296);
        HiltViewModelFactory watchlistsFactory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(navBackStackEntry, composerImpl, 0);
        composerImpl.startReplaceableGroup(1729797275);
        // Watchlists state is scoped to this screen's entry, not the parent's.
        ViewModel screenViewModel3 = ViewModelKt.viewModel(WatchlistsViewModel.class, navBackStackEntry, null, watchlistsFactory, navBackStackEntry.getDefaultViewModelCreationExtras(), composerImpl, 0, 0);
        androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);
        // Besides the ViewModels, the screen gets both values from the decoded History route.
        HotspotHistoryScreenKt.HotspotHistoryScreen(this.screenControls, hotspotViewModel, (WatchlistsViewModel) screenViewModel3, historyViewModel, history.hotspotId, history.historyArgument, composerImpl, 4680);
        unit = Unit.INSTANCE;
        return unit;
    }

}
