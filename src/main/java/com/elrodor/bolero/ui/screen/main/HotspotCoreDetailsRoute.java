/*
 * Renders the hotspot core-details destination of a navigation graph. invoke decodes the typed
 * MainDestination.Hotspot.CoreDetails route from the current back stack entry, then uses its
 * iwNotation to find the entry of the enclosing MainDestination.Hotspot destination. A
 * HotspotViewModel is taken from that parent entry, a WatchlistsViewModel from the current entry,
 * and both go to HotspotCoreDetailsScreen. Each group opened on the composer is closed later in
 * the same order, which keeps its group structure balanced.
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
import com.elrodor.bolero.ui.screen.main.hotspot.coredetails.HotspotCoreDetailsScreenKt;
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.WatchlistsViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Navigation content for one destination; the library calls invoke with the animation scope, the
 * back stack entry, the composer and a numeric fourth argument.
 */
public final class HotspotCoreDetailsRoute implements Function4 {
    /**
     * Set once at construction and read on every composition; its navController is where the
     * parent entry is searched.
     */
    public final ScreenControls $screenControls;

    public HotspotCoreDetailsRoute(ScreenControls screenControls) {
        this.$screenControls = screenControls;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope composable = (AnimatedContentScope) obj;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        Bundle arguments = com.esotericsoftware.kryo.serializers.SharedSteps.destinationArguments((Number) obj4, composable, "$this$composable", backStackEntry,
                "backStackEntry");
        // A missing bundle is replaced by an empty one, so decodeArguments is always given a
        // Bundle.
        if (arguments == null) {
            arguments = new Bundle();
        }
        // Maps each argument name to its NavType, which decodeArguments uses to read every route
        // field back from the bundle; mapCapacity sizes the map for the argument count so filling
        // it does not resize it.
        Map destinationArguments = kotlin.collections.MapsKt.toMap(backStackEntry.getDestination().getArguments());
        LinkedHashMap linkedHashMap = new LinkedHashMap<>(kotlin.collections.MapsKt.mapCapacity(destinationArguments.size()));
        for (Map.Entry entry : (Set<Map.Entry>) destinationArguments.entrySet()) {
            linkedHashMap.put(entry.getKey(), ((NavArgument) entry.getValue()).getType());
        }
        MainDestination.Hotspot.CoreDetails coreDetails = (MainDestination.Hotspot.CoreDetails) RouteDeserializerKt.decodeArguments(MainDestination.Hotspot.CoreDetails.Companion.serializer(), arguments, linkedHashMap);
        ScreenControls screenControls = this.$screenControls;
        NavController navController = screenControls.navController;
        // Built only as a lookup key: the parent search below finds the Hotspot entry whose route
        // matches this iwNotation.
        MainDestination.Hotspot hotspot = new MainDestination.Hotspot(coreDetails.iwNotation);
        Composer composerImpl = (Composer) composer;
        // The result is computed with backStackEntry and decides below whether the cached parent
        // entry is looked up again.
        boolean changed = com.esotericsoftware.kryo.serializers.SharedSteps.startRememberGroups(composerImpl, 1675829854, -2013282741, backStackEntry);
        Object remembered = composerImpl.rememberedValue();
        remember: {
            // The lookup runs again only when changed is true or the slot still holds
            // Composer.Companion.getEmpty(); otherwise the entry found earlier is reused.
            if (!changed) {
                Composer.Companion.getClass();
                if (remembered != Composer.Companion.getEmpty()) {
                    break remember;
                }
            }
            // Back stack entry of the hotspot graph, looked up by its route when it has one
            try {
                String route = hotspot.route;
                remembered = route != null ? navController.getBackStackEntry(route) : navController.getBackStackEntry(hotspot);
            } catch (Exception unused) {
                // Reached only when the lookup above throws; this call has no guard, so if it also
                // fails the exception leaves invoke.
                remembered = navController.getBackStackEntry(hotspot);
            }
            // Caching the entry in the composer's slot lets later compositions with an unchanged
            // key skip the back stack search.
            composerImpl.updateRememberedValue(remembered);
        }
        NavBackStackEntry hotspotEntry = (NavBackStackEntry) remembered;
        com.esotericsoftware.kryo.serializers.SharedSteps.endRememberStartViewModelGroups(1445460791, 1890788296, composerImpl, false);
        // Because the factory is built for hotspotEntry, the HotspotViewModel lives in the parent
        // entry's store; the document and news routes resolve the same parent the same way for the
        // same iwNotation.
        HiltViewModelFactory hotspotFactory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(hotspotEntry, composerImpl, 0);
        composerImpl.startReplaceableGroup(1729797275);
        // hotspotEntry is type-checked before getDefaultViewModelCreationExtras() is read, with empty extras used when the check
        // fails; for backStackEntry below, getDefaultViewModelCreationExtras() is called directly.
        CreationExtras creationExtras = hotspotEntry instanceof HasDefaultViewModelProviderFactory ? hotspotEntry.getDefaultViewModelCreationExtras()
                : CreationExtras.Empty.INSTANCE;
        ViewModel hotspotModel = ViewModelKt.viewModel(HotspotViewModel.class, hotspotEntry, null, hotspotFactory, creationExtras, composerImpl, 0, 0);
        androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);
        HotspotViewModel hotspotViewModel = (HotspotViewModel) hotspotModel;
        com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl, -76742485, 1445460791, 1890788296);
        // Scoped to the current entry, so this WatchlistsViewModel belongs to the core-details
        // destination itself and is cleared when that entry is popped.
        HiltViewModelFactory watchlistsFactory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry, composerImpl, 0);
        composerImpl.startReplaceableGroup(1729797275);
        ViewModel watchlistsModel = ViewModelKt.viewModel(WatchlistsViewModel.class, backStackEntry, null, watchlistsFactory, backStackEntry.getDefaultViewModelCreationExtras(), composerImpl, 0, 0);
        androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);
        // The iwNotation here comes from the decoded route, the same value that selected the
        // parent entry.
        HotspotCoreDetailsScreenKt.HotspotCoreDetailsScreen(screenControls, hotspotViewModel, (WatchlistsViewModel) watchlistsModel, coreDetails.iwNotation, composerImpl, 584);
        return Unit.INSTANCE;
    }
}
