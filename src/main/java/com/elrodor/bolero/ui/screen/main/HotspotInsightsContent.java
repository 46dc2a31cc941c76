/*
 * Builds the body of the hotspot-insights navigation destination. It decodes the typed Insights
 * route from the entry's arguments, then finds the parent Hotspot entry on the nav controller's
 * back stack and remembers it. The hotspot ViewModel comes from that parent entry, and the
 * watchlists ViewModel comes from this destination's own entry. Both go to the insights screen
 * along with the route's hotspot id and insight; no insights-specific ViewModel is created.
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
import com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsight;
import com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsightsScreenKt;
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.WatchlistsViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Four-argument function called with scope, entry, composer and changed flags, returning Unit.
 */
public final class HotspotInsightsContent implements Function4 {

    /**
     * Passed to the screen and used for its nav controller when finding the parent entry.
     */
    public final ScreenControls screenControls;

    public HotspotInsightsContent(ScreenControls screenControls) {
        this.screenControls = screenControls;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        Unit unit;
        AnimatedContentScope composable = (AnimatedContentScope) scopeArg;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) entryArg;
        Composer composer = (Composer) composerArg;
        // When the entry has no argument Bundle, an empty Bundle stands in so decoding still runs.
        Bundle composableArguments = com.esotericsoftware.kryo.serializers.SharedSteps.destinationArguments((Number) changedArg, composable, "$this$composable", navBackStackEntry, "backStackEntry");
        if (composableArguments == null) {
            composableArguments = new Bundle();
        }
        // Each declared argument name is paired with its NavType so the decoder can read typed
        // values; an argument named hotspotId maps to the NavType declared for it.
        Map arguments = kotlin.collections.MapsKt.toMap(navBackStackEntry.getDestination().getArguments());
        LinkedHashMap typeMap = new LinkedHashMap(kotlin.collections.MapsKt.mapCapacity(arguments.size()));
        for (Map.Entry argument : (Set<Map.Entry>) arguments.entrySet()) {
            typeMap.put(argument.getKey(), ((NavArgument) argument.getValue()).getType());
        }
        // The decoded Insights route supplies the hotspot id and the insight shown by the screen.
        MainDestination.Hotspot.Insights insights = (MainDestination.Hotspot.Insights) RouteDeserializerKt.decodeArguments(MainDestination.Hotspot.Insights.Companion.serializer(), composableArguments, typeMap);
        ScreenControls screenControls = this.screenControls;
        NavController navController = screenControls.navController;
        // The parent Hotspot route is rebuilt from the same id so the lookup finds the entry that
        // owns the shared hotspot ViewModel.
        MainDestination.Hotspot hotspot = new MainDestination.Hotspot(insights.hotspotId);
        Composer composerImpl = (Composer) composer;
        boolean entryChanged = com.esotericsoftware.kryo.serializers.SharedSteps.startRememberGroups(composerImpl, 1675829854, -2013282741, navBackStackEntry);
        Object remembered = composerImpl.rememberedValue();
        // The parent entry is looked up again only when the entry changed or nothing was remembered yet
        if (entryChanged || remembered == Composer.Companion.getEmpty()) {
            try {
                String route = hotspot.route;
                // Matches by route string if one is set, otherwise by the route object;
                // getBackStackEntry throws when nothing on the back stack matches.
                remembered = route != null ? navController.getBackStackEntry(route) : navController.getBackStackEntry(hotspot);
            } catch (Exception e) {
                // If the lookup throws, the lookup by route object is made.
                remembered = navController.getBackStackEntry(hotspot);
            }
            // Keeps the entry so that recompositions with the same entry reuse it instead of
            // searching again.
            composerImpl.updateRememberedValue(remembered);
        }
        NavBackStackEntry hotspotEntry = (NavBackStackEntry) remembered;
        com.esotericsoftware.kryo.serializers.SharedSteps.endRememberStartViewModelGroups(1445460791, 1890788296, composerImpl, false);
        HiltViewModelFactory hotspotFactory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(hotspotEntry, composerImpl, 0);
        composerImpl.startReplaceableGroup(1729797275);
        // Uses the parent entry's default creation extras when available, otherwise empty extras.
        CreationExtras extras = hotspotEntry instanceof HasDefaultViewModelProviderFactory ? hotspotEntry.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        // Scoping to the parent entry yields the same HotspotViewModel instance that other
        // composables scoped to that Hotspot entry get.
        ViewModel screenViewModel = ViewModelKt.viewModel(HotspotViewModel.class, hotspotEntry, null, hotspotFactory, extras, composerImpl, 0, 0);
        androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);
        HotspotViewModel hotspotViewModel = (HotspotViewModel) screenViewModel;
        com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl, -76742485, 1445460791, 1890788296);
        HiltViewModelFactory watchlistsFactory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(navBackStackEntry, composerImpl, 0);
        composerImpl.startReplaceableGroup(1729797275);
        // Scoped to this destination's entry, so it lives only as long as the insights entry.
        ViewModel screenViewModel2 = ViewModelKt.viewModel(WatchlistsViewModel.class, navBackStackEntry, null, watchlistsFactory, navBackStackEntry.getDefaultViewModelCreationExtras(), composerImpl, 0, 0);
        androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);
        HotspotInsight insight = insights.insight;
        // Receives the hotspot and watchlists ViewModels plus the id and insight from the decoded
        // route.
        HotspotInsightsScreenKt.HotspotInsightsScreen(screenControls, hotspotViewModel, (WatchlistsViewModel) screenViewModel2, insights.hotspotId, insight, composerImpl, 584);
        unit = Unit.INSTANCE;
        return unit;
    }

}
