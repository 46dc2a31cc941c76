/*
 * Builds the body of the hotspot options filter destination. It decodes the typed Filter route
 * from the entry's arguments and rebuilds the parent Options route from its hotspot id. It finds
 * and remembers that parent's back stack entry and takes the HotspotOptionsViewModel scoped to it.
 * The filter screen therefore shares one options ViewModel with anything else scoped to the same
 * Options entry, and receives it with the hotspot id.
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
import com.elrodor.bolero.ui.screen.main.hotspot.options.HotspotOptionsViewModel;
import com.elrodor.bolero.ui.screen.main.hotspot.options.filter.HotspotOptionsFilterScreenKt;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Four-argument function called per composition with scope, entry, composer and changed flags; it
 * returns Unit.
 */
public final class HotspotOptionsFilterContent implements Function4 {

    public final ScreenControls screenControls;

    public HotspotOptionsFilterContent(ScreenControls screenControls) {
        this.screenControls = screenControls;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        Unit unit;
        AnimatedContentScope composable = (AnimatedContentScope) scopeArg;
        // This entry is the filter destination itself; it supplies only the route arguments, not
        // the ViewModel scope.
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) entryArg;
        Composer composer = (Composer) composerArg;
        // Falls back to an empty Bundle when the entry has no arguments, so the decoder always
        // gets one.
        Bundle composableArguments = com.esotericsoftware.kryo.serializers.SharedSteps.destinationArguments((Number) changedArg, composable, "$this$composable", navBackStackEntry, "backStackEntry");
        if (composableArguments == null) {
            composableArguments = new Bundle();
        }
        // The decoder reads typed values from the Bundle using each declared argument's NavType,
        // keyed by argument name.
        Map arguments = kotlin.collections.MapsKt.toMap(navBackStackEntry.getDestination().getArguments());
        LinkedHashMap typeMap = new LinkedHashMap(kotlin.collections.MapsKt.mapCapacity(arguments.size()));
        for (Map.Entry argument : (Set<Map.Entry>) arguments.entrySet()) {
            typeMap.put(argument.getKey(), ((NavArgument) argument.getValue()).getType());
        }
        // The decoded Filter route's hotspotId selects both the parent Options entry and the data
        // the screen shows.
        MainDestination.Hotspot.Options.Filter filter = (MainDestination.Hotspot.Options.Filter) RouteDeserializerKt.decodeArguments(MainDestination.Hotspot.Options.Filter.Companion.serializer(), composableArguments, typeMap);
        ScreenControls screenControls = this.screenControls;
        NavController navController = screenControls.navController;
        // Options route for the same hotspot id; an Options entry for that id must be on the back
        // stack, since getBackStackEntry throws when none matches.
        MainDestination.Hotspot.Options options = new MainDestination.Hotspot.Options(filter.hotspotId);
        Composer composerImpl = (Composer) composer;
        boolean entryChanged = com.esotericsoftware.kryo.serializers.SharedSteps.startRememberGroups(composerImpl, 1675829854, -2013282741, navBackStackEntry);
        Object remembered = composerImpl.rememberedValue();
        // The parent entry is looked up again only when the entry changed or nothing was remembered yet
        if (entryChanged || remembered == Composer.Companion.getEmpty()) {
            try {
                remembered = navController.getBackStackEntry(options);
            } catch (Exception e) {
                remembered = navController.getBackStackEntry(options);
            }
            // Caches the entry so recompositions with the same entry skip the lookup.
            composerImpl.updateRememberedValue(remembered);
        }
        NavBackStackEntry optionsEntry = (NavBackStackEntry) remembered;
        com.esotericsoftware.kryo.serializers.SharedSteps.endRememberStartViewModelGroups(1445460791, 1890788296, composerImpl, false);
        HiltViewModelFactory factory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(optionsEntry, composerImpl, 0);
        composerImpl.startReplaceableGroup(1729797275);
        // Uses the Options entry's default creation extras if it supplies them, else empty extras.
        CreationExtras extras = optionsEntry instanceof HasDefaultViewModelProviderFactory ? optionsEntry.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        // Owned by the parent Options entry, so choices made in the filter screen live in the same
        // ViewModel instance the options destination uses.
        ViewModel screenViewModel = ViewModelKt.viewModel(HotspotOptionsViewModel.class, optionsEntry, null, factory, extras, composerImpl, 0, 0);
        androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);
        // The screen receives the shared options ViewModel and the hotspot id from the decoded
        // route.
        HotspotOptionsFilterScreenKt.HotspotOptionsFilterScreen(screenControls, (HotspotOptionsViewModel) screenViewModel, filter.hotspotId, composerImpl, 72);
        unit = Unit.INSTANCE;
        return unit;
    }

}
