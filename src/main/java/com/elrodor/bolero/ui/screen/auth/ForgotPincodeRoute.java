/*
 * Renders the authentication methods chooser for the forgot-pincode destination. It decodes the
 * user id the same way the method routes do, from the entry's argument bundle and a map from name
 * to NavType. It then shows the methods screen for that user with every AuthenticationMethodType
 * value allowed. Unlike the method routes it needs no view model or AuthViewModel, only the screen
 * controls.
 */
package com.elrodor.bolero.ui.screen.auth;

import android.os.Bundle;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavArgument;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.serialization.RouteDeserializerKt;

import com.elrodor.bolero.data.model.local.authentication.AuthenticationMethodType;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.auth.authentication.methods.AuthenticationMethodsScreenKt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.enums.EnumEntries;
import kotlin.jvm.functions.Function4;

public final class ForgotPincodeRoute implements Function4 {
    public final ScreenControls controls;

    public ForgotPincodeRoute(ScreenControls controls) {
        this.controls = controls;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object o3) {
        AnimatedContentScope composable = (AnimatedContentScope) o;
        NavBackStackEntry it = (NavBackStackEntry) o1;
        Composer composer = (Composer) o2;
        Bundle extraFromBackStackEntry = com.esotericsoftware.kryo.serializers.SharedSteps.destinationArguments((Number) o3, composable, "$this$composable", it, "it");
        // An entry without arguments falls back to an empty Bundle, so decoding still gets a
        // Bundle.
        if (extraFromBackStackEntry == null) {
            extraFromBackStackEntry = new Bundle();
        }
        Map arguments = kotlin.collections.MapsKt.toMap(it.getDestination().getArguments());
        // The map is sized from the argument count up front, so filling it causes no resize.
        LinkedHashMap argumentTypes = new LinkedHashMap<>(kotlin.collections.MapsKt.mapCapacity(arguments.size()));
        for (Map.Entry argument : (Set<Map.Entry>) arguments.entrySet()) {
            argumentTypes.put(argument.getKey(), ((NavArgument) argument.getValue()).getType());
        }
        // Decoded with the ForgotPincode serializer, so the destination must declare the arguments
        // that class expects.
        String userId = ((AuthDestination.ForgotPincode) RouteDeserializerKt.decodeArguments(AuthDestination.ForgotPincode.Companion.serializer(),
                extraFromBackStackEntry, argumentTypes)).getUserId();
        // getEntries returns every enum constant, so no method type is left out for this flow.
        EnumEntries allowedMethods = AuthenticationMethodType.getEntries();
        AuthenticationMethodsScreenKt.AuthenticationMethodsScreen(this.controls, userId, allowedMethods, null, null, composer, 520, 24);
        return Unit.INSTANCE;
    }
}
