/*
 * Renders the hotspot options destination. invoke takes the animated scope, the back stack entry
 * and the Composer, then decodes a MainDestination.Hotspot.Options route from the entry's argument
 * Bundle. It fetches a Hilt-built HotspotOptionsViewModel scoped to that entry and passes the view
 * model and the route's iwNotation to HotspotOptionsScreen. The back stack entry supplies
 * everything the call needs: the arguments, the declared argument types, the factory, the creation
 * extras and the ViewModelStore.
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
import com.elrodor.bolero.ui.screen.main.hotspot.options.HotspotOptionsScreenKt;
import com.elrodor.bolero.ui.screen.main.hotspot.options.HotspotOptionsViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

// Composable content of the hotspot options destination.
public final class HotspotOptionsRouteContent implements Function4 {
    /**
     * Set once in the constructor and handed unchanged to HotspotOptionsScreen on every
     * invocation.
     */
    public final ScreenControls controls;

    public HotspotOptionsRouteContent(ScreenControls controls) {
        this.controls = controls;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        AnimatedContentScope scope = (AnimatedContentScope) p1;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) p2;
        Composer composer = (Composer) p3;

        Bundle arguments = com.esotericsoftware.kryo.serializers.SharedSteps.destinationArguments((Number) p4, scope,
                "$this$composable", backStackEntry, "backStackEntry");
        // A null result is replaced by an empty Bundle, so decodeArguments below never receives
        // null.
        if (arguments == null) {
            arguments = new Bundle();
        }

        // Collects the destination's declared arguments for decoding the route.
        Map destinationArgs = kotlin.collections.MapsKt.toMap(backStackEntry.getDestination().getArguments());
        // mapCapacity sizes the map for the declared argument count, so filling it below needs no
        // resize. LinkedHashMap keeps the destination's argument order.
        LinkedHashMap argumentTypes = new LinkedHashMap<>(
                kotlin.collections.MapsKt.mapCapacity(destinationArgs.size()));
        for (Map.Entry element : (Set<Map.Entry>) destinationArgs.entrySet()) {
            argumentTypes.put(element.getKey(), ((NavArgument) element.getValue()).getType());
        }

        // decodeArguments reads each route property from the Bundle using the NavType stored under
        // that property's name. For example, a declared argument named iwNotation is read with its
        // own type into route.iwNotation.
        MainDestination.Hotspot.Options route = (MainDestination.Hotspot.Options) RouteDeserializerKt.decodeArguments(
                MainDestination.Hotspot.Options.Companion.serializer(), arguments, argumentTypes);

        Composer composerImpl = (Composer) composer;
        com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl, -76742485, 1445460791, 1890788296);
        // The factory, the store owner and the creation extras all come from the back stack entry.
        // The view model therefore lives in that entry's ViewModelStore, and recompositions get
        // the same instance back while the entry stays on the back stack.
        HiltViewModelFactory factory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry, composerImpl, 0);
        composerImpl.startReplaceableGroup(1729797275);
        ViewModel vm = ViewModelKt.viewModel(
                HotspotOptionsViewModel.class, backStackEntry, null, factory,
                backStackEntry.getDefaultViewModelCreationExtras(), composerImpl, 0, 0);

        androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);
        HotspotOptionsViewModel viewModel = (HotspotOptionsViewModel) vm;
        HotspotOptionsScreenKt.HotspotOptionsScreen(controls, viewModel, route.iwNotation,
                composerImpl, 72);
        return Unit.INSTANCE;
    }
}
