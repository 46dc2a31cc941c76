/*
 * Renders the MiFID PDF screen of the order form for one back stack entry. It decodes a
 * MainDestination.OrderForm.MifidPdf route from the entry's arguments and obtains a Hilt-built
 * MifidPdfViewModel scoped to that entry. It then calls MifidPdfScreen with the route's title and
 * registration id and the shared ScreenControls. As a destination's content function, it reruns on
 * each recomposition of the entry.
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
import com.elrodor.bolero.ui.screen.main.orders.mifid.MifidPdfScreenKt;
import com.elrodor.bolero.ui.screen.main.orders.mifid.MifidPdfViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlinx.serialization.KSerializer;

public final class MifidPdfDestination implements Function4 {
    /**
     * Set once by the constructor and passed through to the screen.
     */
    public final ScreenControls screenControls;

    public MifidPdfDestination(ScreenControls screenControls) {
        this.screenControls = screenControls;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        AnimatedContentScope composable = (AnimatedContentScope) scopeArg;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) entryArg;
        Composer composer = (Composer) composerArg;
        // A null bundle is replaced by an empty one, so decoding always gets a bundle.
        Bundle bundle = com.esotericsoftware.kryo.serializers.SharedSteps.destinationArguments((Number) changedArg, composable, "$this$composable", backStackEntry, "backStackEntry");
        if (bundle == null) {
            bundle = new Bundle();
        }
        // Builds the name-to-NavType map from the arguments the destination declares; no declared
        // arguments give an empty map.
        Map arguments = kotlin.collections.MapsKt.toMap(backStackEntry.getDestination().getArguments());
        Map argumentTypes = new LinkedHashMap(kotlin.collections.MapsKt.mapCapacity(arguments.size()));
        Iterator iterator = arguments.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry argument = (Map.Entry) iterator.next();
            argumentTypes.put(argument.getKey(), ((NavArgument) argument.getValue()).getType());
        }
        KSerializer serializer = MainDestination.OrderForm.MifidPdf.Companion.serializer();
        // The cast is valid because the serializer used is MifidPdf's own.
        MainDestination.OrderForm.MifidPdf route = (MainDestination.OrderForm.MifidPdf) RouteDeserializerKt.decodeArguments(serializer, bundle, argumentTypes);
        Composer composerImpl = (Composer) composer;
        // This group and the end call after viewModel must stay paired and keep their order on
        // every composition, as Compose matches groups by position and key.
        com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl, -76742485, 1445460791, 1890788296);
        HiltViewModelFactory factory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry, (Composer) composer, 0);
        composerImpl.startReplaceableGroup(1729797275);
        // Scoped to the back stack entry, so recompositions reuse one instance until the entry is
        // popped.
        ViewModel viewModel = ViewModelKt.viewModel(MifidPdfViewModel.class, backStackEntry, null, factory, backStackEntry.getDefaultViewModelCreationExtras(), (Composer) composer, 0, 0);
        androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);
        // The registration id, not an order id, is passed alongside the title.
        MifidPdfScreenKt.MifidPdfScreen(this.screenControls, (MifidPdfViewModel) viewModel, route.title, route.registrationId, composerImpl, 72);
        return Unit.INSTANCE;
    }
}
