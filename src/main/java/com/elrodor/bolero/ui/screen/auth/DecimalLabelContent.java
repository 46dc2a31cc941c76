/*
 * Shows the authentication methods screen for a navigation entry. It reads the entry's argument
 * Bundle and decodes it into an AuthDestination.Authentication.Methods route, using the
 * destination's declared argument types. It then turns the route's comma-separated method names
 * into AuthenticationMethodType values. Finally it calls AuthenticationMethodsScreen with the held
 * ScreenControls, that list and the route's primary and secondary arguments.
 */
package com.elrodor.bolero.ui.screen.auth;

import kotlin.text.StringsKt;
import kotlin.collections.MapsKt;
import android.os.Bundle;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavArgument;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.serialization.RouteDeserializerKt;

import com.esotericsoftware.kryo.serializers.SharedSteps;
import com.elrodor.bolero.data.model.local.authentication.AuthenticationMethodType;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.auth.authentication.methods.AuthenticationMethodsScreenKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class DecimalLabelContent implements Function4 {

    /**
     * Held for the lifetime of this object and passed unchanged to AuthenticationMethodsScreen on
     * each invocation.
     */
    public final ScreenControls $screenControls;

    public DecimalLabelContent(ScreenControls screenControls) {
        this.$screenControls = screenControls;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        List list;
        AnimatedContentScope composable = (AnimatedContentScope) obj;
        NavBackStackEntry entry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        Bundle bundle = SharedSteps.destinationArguments((Number) obj4, composable, "$this$composable", entry, "it");
        // A null result from destinationArguments is replaced by an empty Bundle, so
        // decodeArguments always receives a Bundle.
        if (bundle == null) {
            bundle = new Bundle();
        }
        // Builds a map from argument name to NavType, presized with mapCapacity for the argument
        // count, which decodeArguments uses to read each value out of the bundle.
        Map arguments = MapsKt.toMap(entry.getDestination().getArguments());
        LinkedHashMap linkedHashMap = new LinkedHashMap(MapsKt.mapCapacity(arguments.size()));
        for (Map.Entry entry2 : (Set<Map.Entry>) arguments.entrySet()) {
            linkedHashMap.put(entry2.getKey(), ((NavArgument) entry2.getValue()).getType());
        }
        AuthDestination.Authentication.Methods methods = (AuthDestination.Authentication.Methods) RouteDeserializerKt.decodeArguments(AuthDestination.Authentication.Methods.Companion.serializer(), bundle, linkedHashMap);
        String methodNames = methods.getAuthenticationMethods();
        if (methodNames != null) {
            // Splits on every comma with ignoreCase false and no limit (0), so "A,,B" gives three
            // parts, "A", "" and "B", and each part then goes through fromName.
            Iterable parts = StringsKt.split(methodNames, new String[]{","}, false, 0);
            List arrayList = new ArrayList();
            for (String str : (Iterable<String>) parts) {
                // Names that match no known method are skipped
                AuthenticationMethodType authenticationMethodType = AuthenticationMethodType.Companion.fromName(str);
                if (authenticationMethodType != null) {
                    arrayList.add(authenticationMethodType);
                }
            }
            list = arrayList;
        } else {
            // Defaults apply only when the route carries no names at all; a list whose names are
            // all unknown gives an empty list, not the defaults.
            list = AuthenticationMethodType.defaults();
        }
        String primaryArgument = methods.getPrimaryArgument();
        String secondaryArgument = methods.getSecondaryArgument();
        AuthenticationMethodsScreenKt.AuthenticationMethodsScreen($screenControls, null, list, primaryArgument, secondaryArgument, composer, 520, 2);
        return Unit.INSTANCE;
    }
}
