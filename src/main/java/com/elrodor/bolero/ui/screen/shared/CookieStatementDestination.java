/*
 * Draws the cookie statement screen as a navigation destination body. It turns the back stack
 * entry's arguments into a CookieStatement route, obtains a CookieStatementViewModel from a Hilt
 * factory scoped to that entry, and passes the screen the captured controls, whether the captured
 * authentication state is Unauthenticated, and the route's navigate-to-authentication flag. The
 * composer group calls before the view-model lookup and the closing call after it belong together
 * and must keep that order.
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
import com.elrodor.bolero.ui.screen.shared.cookie.CookieStatementScreenKt;
import com.elrodor.bolero.ui.screen.shared.cookie.CookieStatementViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class CookieStatementDestination implements Function4 {
    public final ScreenControls screenControls;
    public final AuthenticationState authenticationState;

    public CookieStatementDestination(ScreenControls screenControls2, AuthenticationState authenticationState2) {
        this.screenControls = screenControls2;
        this.authenticationState = authenticationState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope scope = (AnimatedContentScope) obj;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        Bundle bundle = com.esotericsoftware.kryo.serializers.SharedSteps.destinationArguments((Number) obj4, scope, "$this$composable", navBackStackEntry, "it");
        // A missing arguments bundle is replaced by an empty one, so decodeArguments always
        // receives a bundle instead of null.
        if (bundle == null) {
            bundle = new Bundle();
        }
        // Collect the navigation types of the destination's arguments
        Map arguments = MapsKt.toMap(navBackStackEntry.getDestination().getArguments());
        // mapCapacity sizes the map so that it holds every argument without resizing; each name is
        // mapped to its NavType, which tells decodeArguments how to read that name's value from
        // the bundle.
        LinkedHashMap linkedHashMap = new LinkedHashMap<>(MapsKt.mapCapacity(arguments.size()));
        for (Map.Entry entry : (Set<Map.Entry>) arguments.entrySet()) {
            linkedHashMap.put(entry.getKey(), ((NavArgument) entry.getValue()).getType());
        }
        // The route class's own serializer decides which bundle keys are read and how each is
        // converted.
        SharedDestination.CookieStatement cookieStatement = (SharedDestination.CookieStatement) RouteDeserializerKt.decodeArguments(SharedDestination.CookieStatement.Companion.serializer(), bundle, linkedHashMap);
        Composer composerImpl = (Composer) composer;
        com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl, -76742485, 1445460791, 1890788296);
        HiltViewModelFactory factory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(navBackStackEntry, composerImpl, 0);
        composerImpl.startReplaceableGroup(1729797275);
        // Because the back stack entry is the owner, recompositions of this destination get the
        // same view model for as long as the entry stays on the back stack.
        ViewModel b2 = ViewModelKt.viewModel(CookieStatementViewModel.class, navBackStackEntry, null, factory, navBackStackEntry.getDefaultViewModelCreationExtras(), composerImpl, 0, 0);
        androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);
        CookieStatementViewModel cookieStatementViewModel = (CookieStatementViewModel) b2;
        // Only the Unauthenticated subtype sets this flag; Authenticated yields false.
        boolean unauthenticated = this.authenticationState instanceof AuthenticationState.Unauthenticated;
        boolean navigateToAuthentication = cookieStatement.getNavigateToAuthentication();
        CookieStatementScreenKt.CookieStatementScreen(this.screenControls, cookieStatementViewModel, unauthenticated, navigateToAuthentication, composerImpl, 72);
        return Unit.INSTANCE;
    }
}
