/*
 * Renders the SQM destination of the main graph. Each call decodes the back stack entry's
 * arguments into a MainDestination.SQM route, gets an SqmViewModel scoped to that entry through a
 * Hilt factory, and cleans the route's topic list before calling SqmScreen. The screen receives
 * the ScreenControls from construction, the view model and the cleaned topics.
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
import com.elrodor.bolero.ui.screen.main.sqm.SqmScreenKtKt;
import com.elrodor.bolero.ui.screen.main.sqm.SqmViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Invoked by the navigation host with scope, back stack entry, Composer and change mask, in the
 * order the casts in invoke expect.
 */
public final class SqmComposable implements Function4 {
    public final ScreenControls screenControls;

    public SqmComposable(ScreenControls screenControls) {
        this.screenControls = screenControls;
    }

    @Override
    public final Object invoke(Object scopeObject, Object entryObject, Object composerObject, Object changed) {
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) scopeObject;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) entryObject;
        Composer composer = (Composer) composerObject;
        Bundle bundle = com.esotericsoftware.kryo.serializers.SharedSteps.destinationArguments((Number) changed, animatedContentScope, "$this$composable",
                navBackStackEntry, "backStackEntry");
        // An absent Bundle is swapped for an empty one before decoding.
        if (bundle == null) {
            bundle = new Bundle();
        }
        // Maps every destination argument to its navigation type for route decoding
        Map destinationArguments = kotlin.collections.MapsKt.toMap(navBackStackEntry.getDestination().getArguments());
        // Pre-sized from the argument count, with the destination's argument order kept.
        LinkedHashMap argumentTypes = new LinkedHashMap<>(kotlin.collections.MapsKt.mapCapacity(destinationArguments.size()));
        for (Map.Entry argument : (Set<Map.Entry>) destinationArguments.entrySet()) {
            argumentTypes.put(argument.getKey(), ((NavArgument) argument.getValue()).getType());
        }
        MainDestination.SQM sqm = (MainDestination.SQM) RouteDeserializerKt.decodeArguments(MainDestination.SQM.Companion.serializer(),
                bundle, argumentTypes);
        Composer composerImpl = (Composer) composer;
        // Opens groups that the endViewModelGroups call below must close, bracketing the view
        // model lookup.
        com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl, -76742485, 1445460791, 1890788296);
        HiltViewModelFactory factory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(navBackStackEntry, composerImpl, 0);
        composerImpl.startReplaceableGroup(1729797275);
        // Stored under its class in the entry's ViewModelStore, so the same instance comes back on
        // every recomposition of this entry.
        ViewModel model = ViewModelKt.viewModel(SqmViewModel.class, navBackStackEntry, null, factory, navBackStackEntry.getDefaultViewModelCreationExtras(), composerImpl, 0, 0);
        androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);
        SqmViewModel viewModel = (SqmViewModel) model;
        // A null topics list stays null, so the screen can tell "no topics given" from an empty
        // result. For example, ["fx", " ", "", "bonds"] becomes ["fx", "bonds"] with the order
        // kept.
        Iterable topics = sqm.topics;
        ArrayList topicList;
        if (topics != null) {
            // Blank topics are left out
            ArrayList filteredTopics = new ArrayList<>();
            for (Object topic : topics) {
                // Each element is cast to String. isBlank counts both the empty string and
                // whitespace-only strings as blank.
                if (!kotlin.text.StringsKt.isBlank((String) topic)) {
                    filteredTopics.add(topic);
                }
            }
            // toMutableList copies the kept elements into a new list, which is then cast to
            // ArrayList for the screen call.
            topicList = (java.util.ArrayList) kotlin.collections.CollectionsKt.toMutableList(filteredTopics);
        } else {
            topicList = null;
        }
        SqmScreenKtKt.SqmScreen(this.screenControls, viewModel, topicList, composerImpl, 584);
        return Unit.INSTANCE;
    }
}
