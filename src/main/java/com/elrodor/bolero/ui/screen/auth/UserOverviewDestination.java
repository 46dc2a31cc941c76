/*
 * Renders the user overview screen for an AuthDestination.Users route. invoke decodes the route
 * from the back stack entry's arguments, reads its SSO token and SSO destination, and gets a
 * UserOverviewViewModel from a Hilt factory scoped to that entry. All of these go to
 * UserOverviewScreen together with the stored ScreenControls and the shared AuthViewModel, which
 * the constructor supplies and every invoke reuses.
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
import com.elrodor.bolero.ui.screen.auth.users.UserOverviewScreenKt;
import com.elrodor.bolero.ui.screen.auth.users.UserOverviewViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class UserOverviewDestination implements Function4 {
    public final ScreenControls $screenControls;
    /**
     * Set by the constructor and shared with the screen on every invoke, alongside the
     * entry-scoped view model.
     */
    public final AuthViewModel $authViewModel;

    public UserOverviewDestination(ScreenControls screenControls, AuthViewModel authViewModel) {
        this.$screenControls = screenControls;
        this.$authViewModel = authViewModel;
    }

    @Override
    public final Object invoke(Object scopeObject, Object entryObject, Object composerObject, Object flagsObject) {
        AnimatedContentScope composable = (AnimatedContentScope) scopeObject;
        NavBackStackEntry it = (NavBackStackEntry) entryObject;
        Composer composer = (Composer) composerObject;

        Bundle bundle = com.esotericsoftware.kryo.serializers.SharedSteps.destinationArguments((Number) flagsObject, composable, "$this$composable", it, "it");
        // An empty Bundle replaces a null one, so the decode step always has input.
        if (bundle == null) {
            bundle = new Bundle();
        }

        // Handle arguments
        Map argumentMap = kotlin.collections.MapsKt.toMap(it.getDestination().getArguments());
        // The decode call takes argument names mapped to NavTypes, so each NavArgument is replaced
        // by its type.
        LinkedHashMap args = new LinkedHashMap(kotlin.collections.MapsKt.mapCapacity(argumentMap.size()));
        Iterator argumentIterator = argumentMap.entrySet().iterator();
        while (argumentIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) argumentIterator.next();
            args.put(entry.getKey(), ((NavArgument) entry.getValue()).getType());
        }

        AuthDestination.Users destination = 
            (AuthDestination.Users) 
            RouteDeserializerKt.decodeArguments(AuthDestination.Users.Companion.serializer(), bundle, args);

        Composer composerImpl = (Composer) composer;
        com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl, -76742485, 1445460791, 1890788296);

        // With the entry as owner, the same UserOverviewViewModel is returned on each
        // recomposition until the entry is popped.
        HiltViewModelFactory factory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(it, composerImpl, 0);
        composerImpl.startReplaceableGroup(1729797275);

        ViewModel model = ViewModelKt.viewModel(UserOverviewViewModel.class, it, null, factory, it.getDefaultViewModelCreationExtras(), composerImpl, 0, 0);

        androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);

        UserOverviewViewModel viewModel = (UserOverviewViewModel) model;
        // Both values come only from the decoded route, and nothing here validates them before the
        // screen receives them.
        String ssoToken = destination.getSsoToken();
        String ssoDestination = destination.getSsoDestination();

        UserOverviewScreenKt.UserOverviewScreen(
            this.$screenControls,
            viewModel,
            this.$authViewModel,
            ssoToken,
            ssoDestination,
            composerImpl,
            584 // Bitmask for recomposition
        );

        return Unit.INSTANCE;
    }
}
