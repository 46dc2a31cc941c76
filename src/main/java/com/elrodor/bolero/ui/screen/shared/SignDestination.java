/*
 * Opens the signing screen as a navigation destination body. It decodes a Sign route from the back
 * stack entry's bundle using the NavType of each declared argument, gets a SignViewModel from a
 * Hilt factory scoped to that entry, and passes the screen the route's request code, registration
 * id and authorization type along with the captured screen controls. Unlike the other shared
 * destinations, it holds no authentication state, so the screen gets no signed-out flag.
 */
package com.elrodor.bolero.ui.screen.shared;

import kotlin.collections.MapsKt;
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
import com.elrodor.bolero.ui.screen.main.sign.SignScreenKt;
import com.elrodor.bolero.ui.screen.main.sign.SignViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class SignDestination implements Function4 {

    public final ScreenControls screenControls;

    public SignDestination(ScreenControls screenControls2) {
        this.screenControls = screenControls2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope scope = (AnimatedContentScope) obj;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        Bundle bundle = com.esotericsoftware.kryo.serializers.SharedSteps.destinationArguments((Number) obj4, scope, "$this$composable", navBackStackEntry, "it");
        // A null bundle becomes an empty Bundle so that decodeArguments always has a source to
        // read from.
        if (bundle == null) {
            bundle = new Bundle();
        }
        // Collect the navigation types of the destination's arguments
        Map arguments = MapsKt.toMap(navBackStackEntry.getDestination().getArguments());
        // Presized through mapCapacity for the number of declared arguments; each entry keeps the
        // argument name and swaps its NavArgument for that argument's NavType.
        LinkedHashMap linkedHashMap = new LinkedHashMap<>(MapsKt.mapCapacity(arguments.size()));
        for (Map.Entry entry : (Set<Map.Entry>) arguments.entrySet()) {
            linkedHashMap.put(entry.getKey(), ((NavArgument) entry.getValue()).getType());
        }
        SharedDestination.Sign sign = (SharedDestination.Sign) RouteDeserializerKt.decodeArguments(SharedDestination.Sign.Companion.serializer(), bundle, linkedHashMap);
        Composer composerImpl = (Composer) composer;
        // These groups are opened before the lookup and closed by endViewModelGroups right after
        // it; adding calls between them changes the composer's group structure.
        com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl, -76742485, 1445460791, 1890788296);
        HiltViewModelFactory factory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(navBackStackEntry, composerImpl, 0);
        composerImpl.startReplaceableGroup(1729797275);
        // With the back stack entry as owner, the same SignViewModel is returned for this entry on
        // every recomposition.
        ViewModel b2 = ViewModelKt.viewModel(SignViewModel.class, navBackStackEntry, null, factory, navBackStackEntry.getDefaultViewModelCreationExtras(), composerImpl, 0, 0);
        androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);
        int requestCode = sign.getRequestCode();
        // The view model is cast here, so a lookup of a different class would throw
        // ClassCastException at this call.
        SignScreenKt.SignScreen(this.screenControls, (SignViewModel) b2, requestCode, sign.getRegistrationId(), sign.getAuthorizationType(), composerImpl, 72);
        return Unit.INSTANCE;
    }
}
