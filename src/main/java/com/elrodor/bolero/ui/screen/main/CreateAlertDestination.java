/*
 * Renders the create-alert screen for one navigation back stack entry. It decodes the entry's
 * arguments into a MainDestination.CreateAlert route and obtains a Hilt-built CreateAlertViewModel
 * scoped to that entry. It then passes the view model, the route's fields and the shared
 * ScreenControls to CreateAlertScreen. The class serves as the four-argument content function of a
 * composable destination, so invoke runs again on each recomposition of the entry.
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
import com.elrodor.bolero.ui.screen.main.alert.CreateAlertScreenKt;
import com.elrodor.bolero.ui.screen.main.alert.CreateAlertViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlinx.serialization.KSerializer;

public final class CreateAlertDestination implements Function4 {
    /**
     * Set once by the constructor and handed unchanged to the screen on every call.
     */
    public final ScreenControls screenControls;

    public CreateAlertDestination(ScreenControls screenControls) {
        this.screenControls = screenControls;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        AnimatedContentScope composable = (AnimatedContentScope) scopeArg;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) entryArg;
        Composer composer = (Composer) composerArg;
        // A null result is replaced by an empty Bundle, so decodeArguments is never given null.
        Bundle bundle = com.esotericsoftware.kryo.serializers.SharedSteps.destinationArguments((Number) changedArg, composable, "$this$composable", backStackEntry, "backStackEntry");
        if (bundle == null) {
            bundle = new Bundle();
        }
        // Copies the arguments the destination declares; if it declares none, the type map below
        // stays empty.
        Map arguments = kotlin.collections.MapsKt.toMap(backStackEntry.getDestination().getArguments());
        // Each argument name is paired with the value from its NavArgument, and
        // RouteDeserializerKt.decodeArguments uses the map to read the bundle.
        Map argumentTypes = new LinkedHashMap(kotlin.collections.MapsKt.mapCapacity(arguments.size()));
        Iterator iterator = arguments.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry argument = (Map.Entry) iterator.next();
            argumentTypes.put(argument.getKey(), ((NavArgument) argument.getValue()).getType());
        }
        KSerializer serializer = MainDestination.CreateAlert.Companion.serializer();
        // The cast holds because the serializer passed in is CreateAlert's own, so the decoded
        // value is always a CreateAlert.
        MainDestination.CreateAlert route = (MainDestination.CreateAlert) RouteDeserializerKt.decodeArguments(serializer, bundle, argumentTypes);
        Composer composerImpl = (Composer) composer;
        // This group and the end call after viewModel must stay paired and in this order on every
        // composition, because Compose matches groups by their position and key.
        com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl, -76742485, 1445460791, 1890788296);
        HiltViewModelFactory factory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry, (Composer) composer, 0);
        composerImpl.startReplaceableGroup(1729797275);
        // Passing the back stack entry as the owner scopes the view model to that entry, so later
        // recompositions get the same instance until the entry leaves the back stack.
        ViewModel viewModel = ViewModelKt.viewModel(CreateAlertViewModel.class, backStackEntry, null, factory, backStackEntry.getDefaultViewModelCreationExtras(), (Composer) composer, 0, 0);
        androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);
        // The route's id and percentage reach the screen as separate values rather than as the
        // route object.
        CreateAlertScreenKt.CreateAlertScreen(this.screenControls, (CreateAlertViewModel) viewModel, route.id, route.percentage, composerImpl, 72);
        return Unit.INSTANCE;
    }
}
