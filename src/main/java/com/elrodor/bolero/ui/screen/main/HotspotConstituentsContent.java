/*
 * Builds the body of the hotspot-constituents navigation destination: it decodes the typed route
 * from the back stack entry's arguments, obtains three ViewModels and hands them, with the hotspot
 * id, to the constituents screen composable. The constituents and watchlists ViewModels are scoped
 * to this destination's own entry. The hotspot ViewModel is scoped to the parent Hotspot entry,
 * which is found on the nav controller's back stack and remembered across recompositions. That
 * lookup expects a Hotspot entry for the same id to be on the back stack.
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
import com.elrodor.bolero.ui.screen.main.hotspot.constituents.HotspotConstituentsScreenKt;
import com.elrodor.bolero.ui.screen.main.hotspot.constituents.HotspotConstituentsViewModel;
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.WatchlistsViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Four-argument function called with the animated scope, the back stack entry, the composer and
 * the changed flags; its only result is Unit.
 */
public final class HotspotConstituentsContent implements Function4 {

    /**
     * Provides the nav controller used for the parent-entry lookup and is passed unchanged to the
     * screen.
     */
    public final ScreenControls screenControls;

    public HotspotConstituentsContent(ScreenControls screenControls) {
        this.screenControls = screenControls;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        Unit unit;
        AnimatedContentScope composable = (AnimatedContentScope) scopeArg;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) entryArg;
        Composer composer = (Composer) composerArg;
        // Reads the entry's argument Bundle; a null result is replaced by an empty Bundle so the
        // decoder below always gets a Bundle.
        Bundle composableArguments = com.esotericsoftware.kryo.serializers.SharedSteps.destinationArguments((Number) changedArg, composable, "$this$composable", navBackStackEntry, "backStackEntry");
        if (composableArguments == null) {
            composableArguments = new Bundle();
        }
        // The decoder needs each declared argument's NavType to read typed values from the Bundle;
        // for example, a declared argument hotspotId yields the pair hotspotId to its NavType.
        Map arguments = kotlin.collections.MapsKt.toMap(navBackStackEntry.getDestination().getArguments());
        // Sized from the argument count so the map need not grow while it is filled.
        LinkedHashMap typeMap = new LinkedHashMap(kotlin.collections.MapsKt.mapCapacity(arguments.size()));
        for (Map.Entry argument : (Set<Map.Entry>) arguments.entrySet()) {
            typeMap.put(argument.getKey(), ((NavArgument) argument.getValue()).getType());
        }
        // Rebuilds the typed Constituents route; its hotspotId drives both the parent lookup and
        // the screen.
        MainDestination.Hotspot.Constituents constituents = (MainDestination.Hotspot.Constituents) RouteDeserializerKt.decodeArguments(MainDestination.Hotspot.Constituents.Companion.serializer(), composableArguments, typeMap);
        Composer composerImpl = (Composer) composer;
        com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl, -76742485, 1445460791, 1890788296);
        HiltViewModelFactory constituentsFactory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(navBackStackEntry, composerImpl, 0);
        composerImpl.startReplaceableGroup(1729797275);
        // Scoped to this entry, so the same instance is returned on every recomposition while the
        // entry stays on the back stack.
        ViewModel screenViewModel = ViewModelKt.viewModel(HotspotConstituentsViewModel.class, navBackStackEntry, null, constituentsFactory, navBackStackEntry.getDefaultViewModelCreationExtras(), composerImpl, 0, 0);
        androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);
        HotspotConstituentsViewModel constituentsViewModel = (HotspotConstituentsViewModel) screenViewModel;
        NavController navController = this.screenControls.navController;
        // A Hotspot route rebuilt from the same id identifies the parent destination whose entry
        // owns the shared hotspot ViewModel.
        MainDestination.Hotspot hotspot = new MainDestination.Hotspot(constituents.hotspotId);
        boolean entryChanged = com.esotericsoftware.kryo.serializers.SharedSteps.startRememberGroups(composerImpl, 1675829854, -2013282741, navBackStackEntry);
        Object remembered = composerImpl.rememberedValue();
        // The parent entry is looked up again only when the entry changed or nothing was remembered yet
        if (entryChanged || remembered == Composer.Companion.getEmpty()) {
            try {
                String route = hotspot.route;
                if (route != null) {
                    // Looks up by route string when the route has one; getBackStackEntry throws
                    // when no entry on the back stack matches.
                    remembered = navController.getBackStackEntry(route);
                } else {
                    remembered = navController.getBackStackEntry(hotspot);
                }
            } catch (Exception e) {
                // When the string lookup throws, the lookup is retried with the route object
                // itself.
                remembered = navController.getBackStackEntry(hotspot);
            }
            // Caching the entry lets later recompositions with the same entry skip the back stack
            // search.
            composerImpl.updateRememberedValue(remembered);
        }
        NavBackStackEntry backStackEntry = (NavBackStackEntry) remembered;
        com.esotericsoftware.kryo.serializers.SharedSteps.endRememberStartViewModelGroups(1445460791, 1890788296, composerImpl, false);
        HiltViewModelFactory hotspotFactory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry, composerImpl, 0);
        composerImpl.startReplaceableGroup(1729797275);
        // Uses the parent entry's default creation extras when it offers them, otherwise empty
        // extras.
        CreationExtras extras = backStackEntry instanceof HasDefaultViewModelProviderFactory ? backStackEntry.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        // Requested from the parent entry rather than this one, so it is the same HotspotViewModel
        // instance that other composables scoped to that Hotspot entry receive.
        ViewModel screenViewModel2 = ViewModelKt.viewModel(HotspotViewModel.class, backStackEntry, null, hotspotFactory, extras, composerImpl, 0, 0);
        androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);
        HotspotViewModel hotspotViewModel = (HotspotViewModel) screenViewModel2;
        com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl, -76742485, 1445460791, 1890788296);
        HiltViewModelFactory watchlistsFactory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(navBackStackEntry, composerImpl, 0);
        composerImpl.startReplaceableGroup(1729797275);
        // Scoped to this destination's own entry, like the constituents ViewModel.
        ViewModel screenViewModel3 = ViewModelKt.viewModel(WatchlistsViewModel.class, navBackStackEntry, null, watchlistsFactory, navBackStackEntry.getDefaultViewModelCreationExtras(), composerImpl, 0, 0);
        androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);
        // The screen receives all three ViewModels plus the hotspot id taken from the decoded
        // route.
        HotspotConstituentsScreenKt.HotspotConstituentsScreen(this.screenControls, hotspotViewModel, (WatchlistsViewModel) screenViewModel3, constituentsViewModel, constituents.hotspotId, composerImpl, 4680);
        unit = Unit.INSTANCE;
        return unit;
    }

}
