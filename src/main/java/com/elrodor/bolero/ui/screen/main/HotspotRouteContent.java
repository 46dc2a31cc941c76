/*
 * Renders the hotspot destination. It decodes a MainDestination.Hotspot route from the back stack
 * entry's arguments and obtains a HotspotViewModel and a WatchlistsViewModel through Hilt
 * factories built from that same entry. It then passes both view models and the route's iwNotation
 * to HotspotScreen. Route decoding runs before the lookups, and each lookup is wrapped in the same
 * fixed sequence of composer group calls.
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
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotScreenKt;
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel;
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.WatchlistsViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

// Composable content of the hotspot destination.
public final class HotspotRouteContent implements Function4 {
    /**
     * The ScreenControls given to HotspotScreen on each invocation; it is set only in the
     * constructor.
     */
    public final ScreenControls controls;

    public HotspotRouteContent(ScreenControls controls) {
        this.controls = controls;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        AnimatedContentScope scope = (AnimatedContentScope) p1;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) p2;
        Composer composer = (Composer) p3;

        Bundle arguments = com.esotericsoftware.kryo.serializers.SharedSteps.destinationArguments((Number) p4, scope,
                "$this$composable", backStackEntry, "backStackEntry");
        // Falls back to an empty Bundle so decodeArguments always gets a bundle to read.
        if (arguments == null) {
            arguments = new Bundle();
        }

        // Collects the destination's declared arguments for decoding the route.
        Map destinationArgs = kotlin.collections.MapsKt.toMap(backStackEntry.getDestination().getArguments());
        // Maps each declared argument name to its NavType, which decodeArguments needs in order to
        // read typed values out of the Bundle. The map is sized up front from the declared count.
        LinkedHashMap argumentTypes = new LinkedHashMap<>(
                kotlin.collections.MapsKt.mapCapacity(destinationArgs.size()));
        for (Map.Entry element : (Set<Map.Entry>) destinationArgs.entrySet()) {
            argumentTypes.put(element.getKey(), ((NavArgument) element.getValue()).getType());
        }

        // Of the decoded route, only iwNotation is used below.
        MainDestination.Hotspot route = (MainDestination.Hotspot) RouteDeserializerKt.decodeArguments(
                MainDestination.Hotspot.Companion.serializer(), arguments, argumentTypes);

        Composer composerImpl = (Composer) composer;
        com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl, -76742485, 1445460791, 1890788296);
        HiltViewModelFactory factory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry, composerImpl, 0);
        // startReplaceableGroup takes a fixed group key, and Compose matches groups across
        // recompositions by key and position. Keep this call, the lookup and the
        // endViewModelGroups call after it together and in this order.
        composerImpl.startReplaceableGroup(1729797275);
        ViewModel vm = ViewModelKt.viewModel(
                HotspotViewModel.class, backStackEntry, null, factory,
                backStackEntry.getDefaultViewModelCreationExtras(), composerImpl, 0, 0);

        androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);
        HotspotViewModel viewModel = (HotspotViewModel) vm;

        // A second, separate lookup against the same back stack entry. Both view models sit in
        // that entry's ViewModelStore under keys derived from their own classes, so this one does
        // not replace the HotspotViewModel.
        com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl, -76742485, 1445460791, 1890788296);
        HiltViewModelFactory watchlistsFactory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry, composerImpl, 0);
        composerImpl.startReplaceableGroup(1729797275);
        ViewModel watchlistsVm = ViewModelKt.viewModel(
                WatchlistsViewModel.class, backStackEntry, null, watchlistsFactory,
                backStackEntry.getDefaultViewModelCreationExtras(), composerImpl, 0, 0);

        androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);
        WatchlistsViewModel watchlistsViewModel = (WatchlistsViewModel) watchlistsVm;

        // Both view models and the decoded iwNotation go to the screen in one call, with controls
        // first; invoke then returns Unit to the navigation host.
        HotspotScreenKt.HotspotScreen(controls, viewModel, watchlistsViewModel,
                route.iwNotation, composerImpl, 584);
        return Unit.INSTANCE;
    }
}
