/*
 * Renders the card reader screen for the forgot-pincode card reader destination, with a user id
 * read from the route's arguments. invoke takes the entry's argument bundle, builds a map from
 * argument name to NavType out of the destination's declared arguments, and lets the route class's
 * serializer rebuild the typed route from both. It then gets an entry-scoped card reader view
 * model through Hilt and calls the screen with the decoded user id and the shared AuthViewModel
 * wrapped as callback tag 4.
 */
package com.elrodor.bolero.ui.screen.auth;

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
import com.elrodor.bolero.ui.screen.auth.authentication.methods.cardreader.AuthenticationCardReaderScreenKt;
import com.elrodor.bolero.ui.screen.auth.authentication.methods.cardreader.AuthenticationCardReaderViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class CardReaderRoute implements Function4 {
    public final ScreenControls controls;
    public final AuthViewModel viewModel;

    public CardReaderRoute(ScreenControls controls, AuthViewModel viewModel) {
        this.controls = controls;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object o3) {
        AnimatedContentScope composable = (AnimatedContentScope) o;
        NavBackStackEntry it = (NavBackStackEntry) o1;
        Composer composer = (Composer) o2;
        // This can give null when the entry carries no arguments.
        Bundle extraFromBackStackEntry = com.esotericsoftware.kryo.serializers.SharedSteps.destinationArguments((Number) o3, composable, "$this$composable", it, "it");
        if (extraFromBackStackEntry == null) {
            // An empty Bundle replaces null so decodeArguments always gets a Bundle.
            extraFromBackStackEntry = new Bundle();
        }
        // Only each declared argument's NavType is kept, keyed by name, because decodeArguments
        // needs the type to read each Bundle value.
        Map arguments = kotlin.collections.MapsKt.toMap(it.getDestination().getArguments());
        // The map is sized from the argument count up front, so filling it causes no resize.
        LinkedHashMap argumentTypes = new LinkedHashMap<>(kotlin.collections.MapsKt.mapCapacity(arguments.size()));
        for (Map.Entry argument : (Set<Map.Entry>) arguments.entrySet()) {
            argumentTypes.put(argument.getKey(), ((NavArgument) argument.getValue()).getType());
        }
        // The serializer reads each route field through the NavType registered under its name, so
        // the type map and the bundle must both come from this same entry.
        AuthDestination.ForgotPincode.CardReader resolvedRoute = (AuthDestination.ForgotPincode.CardReader) RouteDeserializerKt.decodeArguments(AuthDestination.ForgotPincode.CardReader.Companion.serializer(),
                extraFromBackStackEntry, argumentTypes);
        Composer impl = (Composer) composer;
        com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(impl, -76742485, 1445460791, 1890788296);
        HiltViewModelFactory factory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(it, impl, 0);
        impl.startReplaceableGroup(1729797275);
        // Scoped to this back-stack entry, so the card reader state lasts as long as the entry
        // does.
        ViewModel model = ViewModelKt.viewModel(AuthenticationCardReaderViewModel.class, it, null, factory, it.getDefaultViewModelCreationExtras(), impl, 0, 0);
        androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(impl, false, false, false, false);
        AuthenticationCardReaderViewModel cardReaderViewModel = (AuthenticationCardReaderViewModel) model;
        String userId = resolvedRoute.getUserId();
        // Tag 4 sets this callback apart from the router's card reader branch, which uses tag 1.
        AuthDeviceUserAction action = new AuthDeviceUserAction(this.viewModel, 4);
        // Here the decoded user id fills the slot where the router's card reader branch passes
        // null.
        AuthenticationCardReaderScreenKt.AuthenticationCardReaderScreen(this.controls, cardReaderViewModel, action, userId, impl, 72, 0);
        return Unit.INSTANCE;
    }
}
