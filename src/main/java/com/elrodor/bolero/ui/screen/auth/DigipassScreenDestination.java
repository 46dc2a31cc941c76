/*
 * Renders the Digipass authentication screen reached from the forgot-pincode flow. invoke decodes
 * an AuthDestination.ForgotPincode.Digipass route from the back stack entry and gets an
 * AuthenticationDigipassViewModel through a Hilt factory tied to that entry. It calls
 * AuthenticationDigipassScreen with the stored ScreenControls, that view model, the decoded user
 * id and an AuthDeviceUserAction built around the shared AuthViewModel. The AuthViewModel is
 * supplied from outside and only passed through, while the screen's own view model lives as long
 * as the back stack entry.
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
import com.elrodor.bolero.ui.screen.auth.authentication.methods.digipass.AuthenticationDigipassScreenKt;
import com.elrodor.bolero.ui.screen.auth.authentication.methods.digipass.AuthenticationDigipassViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class DigipassScreenDestination implements Function4 {
    public final ScreenControls $screenControls;
    /**
     * Captured at construction and wrapped into a new AuthDeviceUserAction on every invoke.
     */
    public final AuthViewModel $authViewModel;

    public DigipassScreenDestination(ScreenControls screenControls, AuthViewModel authViewModel) {
        this.$screenControls = screenControls;
        this.$authViewModel = authViewModel;
    }

    @Override
    public final Object invoke(Object scopeObject, Object entryObject, Object composerObject, Object flagsObject) {
        AnimatedContentScope composable = (AnimatedContentScope) scopeObject;
        NavBackStackEntry it = (NavBackStackEntry) entryObject;
        Composer composer = (Composer) composerObject;

        // If no arguments come back, the code substitutes an empty Bundle rather than failing
        // here, and decodeArguments then works from an empty source.
        Bundle bundle = com.esotericsoftware.kryo.serializers.SharedSteps.destinationArguments((Number) flagsObject, composable, "$this$composable", it, "it");
        if (bundle == null) {
            bundle = new Bundle();
        }

        Map argumentMap = kotlin.collections.MapsKt.toMap(it.getDestination().getArguments());
        // Maps each argument name to its NavType, which is the shape decodeArguments takes for its
        // type map.
        LinkedHashMap args = new LinkedHashMap(kotlin.collections.MapsKt.mapCapacity(argumentMap.size()));
        Iterator argumentIterator = argumentMap.entrySet().iterator();
        while (argumentIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) argumentIterator.next();
            args.put(entry.getKey(), ((NavArgument) entry.getValue()).getType());
        }

        AuthDestination.ForgotPincode.Digipass destination = 
            (AuthDestination.ForgotPincode.Digipass) 
            RouteDeserializerKt.decodeArguments(AuthDestination.ForgotPincode.Digipass.Companion.serializer(), bundle, args);

        Composer composerImpl = (Composer) composer;
        com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl, -76742485, 1445460791, 1890788296);

        // The factory and the view model both take the entry as owner, so recompositions reuse one
        // AuthenticationDigipassViewModel until the entry is popped.
        HiltViewModelFactory factory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(it, composerImpl, 0);
        composerImpl.startReplaceableGroup(1729797275);

        ViewModel model = ViewModelKt.viewModel(AuthenticationDigipassViewModel.class, it, null, factory, it.getDefaultViewModelCreationExtras(), composerImpl, 0, 0);

        androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);

        AuthenticationDigipassViewModel viewModel = (AuthenticationDigipassViewModel) model;
        ScreenControls screenControls = this.$screenControls;
        String userId = destination.getUserId();
        AuthViewModel authViewModel = this.$authViewModel;

        // A fresh action object is created on each invoke from the AuthViewModel and the fixed
        // value 5, and it is passed as the screen's fourth argument.
        AuthDeviceUserAction action = new AuthDeviceUserAction(authViewModel, 5);

        AuthenticationDigipassScreenKt.AuthenticationDigipassScreen(
            screenControls, 
            viewModel, 
            userId, 
            action, 
            composerImpl, 
            72, 0
        );

        return Unit.INSTANCE;
    }
}
