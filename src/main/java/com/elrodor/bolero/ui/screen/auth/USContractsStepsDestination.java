/*
 * Renders one step of the US contracts onboarding. invoke decodes an
 * AuthDestination.Onboarding.USContracts.Steps route to get the step number. It then looks up the
 * back stack entry of the AuthDestination.Onboarding.USContracts route through the NavController
 * in ScreenControls and remembers that entry in the composer. The OnboardingUSContractsViewModel
 * is created with that parent entry as owner, not the current one, so every destination that asks
 * for it from the same entry shares one instance. The step number and that view model go to
 * ContractsStepsScreen.
 */
package com.elrodor.bolero.ui.screen.auth;

import android.os.Bundle;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.navigation.NavArgument;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.serialization.RouteDeserializerKt;

import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.auth.onboarding.uscontracts.OnboardingUSContractsViewModel;
import com.elrodor.bolero.ui.screen.auth.onboarding.uscontracts.overview.steps.OnboardingUSContractsStepsScreenKt;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class USContractsStepsDestination implements Function4 {
    /**
     * Provides the NavController used for the entry lookup and is also passed to the steps screen.
     */
    public final ScreenControls $screenControls;

    public USContractsStepsDestination(ScreenControls screenControls) {
        this.$screenControls = screenControls;
    }

    @Override
    public final Object invoke(Object scopeObject, Object entryObject, Object composerObject, Object flagsObject) {
        AnimatedContentScope composable = (AnimatedContentScope) scopeObject;
        NavBackStackEntry it = (NavBackStackEntry) entryObject;
        Composer composer = (Composer) composerObject;

        Bundle bundle = com.esotericsoftware.kryo.serializers.SharedSteps.destinationArguments((Number) flagsObject, composable, "$this$composable", it, "it");
        // No arguments means an empty Bundle, so decoding still runs instead of failing on null.
        if (bundle == null) {
            bundle = new Bundle();
        }

        // Arguments logic
        Map argumentMap = kotlin.collections.MapsKt.toMap(it.getDestination().getArguments());
        // decodeArguments reads the bundle using each argument's NavType, so the NavArgument
        // values are reduced to their types here.
        LinkedHashMap args = new LinkedHashMap(kotlin.collections.MapsKt.mapCapacity(argumentMap.size()));
        for (Iterator argumentIterator = argumentMap.entrySet().iterator(); argumentIterator.hasNext(); ) {
            Map.Entry entry = (Map.Entry) argumentIterator.next();
            args.put(entry.getKey(), ((NavArgument) entry.getValue()).getType());
        }

        AuthDestination.Onboarding.USContracts.Steps steps = (AuthDestination.Onboarding.USContracts.Steps) 
            RouteDeserializerKt.decodeArguments(AuthDestination.Onboarding.USContracts.Steps.Companion.serializer(), bundle, args);

        ScreenControls screenControls = this.$screenControls;
        // The lookup below needs the US contracts route to be on this controller's back stack;
        // NavController.getBackStackEntry throws IllegalArgumentException when it is not.
        NavController navController = screenControls.navController;

        AuthDestination.Onboarding.USContracts contracts = AuthDestination.Onboarding.USContracts.INSTANCE;
        Composer composerImpl = (Composer) composer;
        
        boolean changed = com.esotericsoftware.kryo.serializers.SharedSteps.startRememberGroups(composerImpl, 1675829854, -2013282741, it);
        Object remembered = composerImpl.rememberedValue();

        // Remember the US contracts back stack entry, which owns the shared view model
        rememberEntry: {
            // The stored entry is reused unless `changed` is true or the slot still holds
            // Composer.Companion.getEmpty(). Only then is the controller asked again and the result written
            // back to the composer.
            if (!changed) {
                Composer.Companion.getClass();
                if (remembered != Composer.Companion.getEmpty()) {
                    break rememberEntry;
                }
            }
            try {
                contracts.getClass();
                // The route object itself is the key, so the entry found is the one for the US
                // contracts route, whichever step is shown.
                remembered = navController.getBackStackEntry(contracts);
            } catch (Exception ex) {
                remembered = navController.getBackStackEntry(contracts);
            }
            // Storing the entry in the slot spares a back stack search on later recompositions.
            composerImpl.updateRememberedValue(remembered);
        }

        NavBackStackEntry contractsEntry = (NavBackStackEntry) remembered;
        com.esotericsoftware.kryo.serializers.SharedSteps.endRememberStartViewModelGroups(1445460791, 1890788296, composerImpl, false);

        // The factory and the owner both use contractsEntry, which ties the view model's lifetime
        // to the US contracts entry instead of this step's entry. Popping a step from the stack
        // therefore leaves the shared state in place.
        HiltViewModelFactory factory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(contractsEntry, composerImpl, 0);
        composerImpl.startReplaceableGroup(1729797275);

        // The instanceof branch falls back to CreationExtras.Empty when the entry offers no
        // default creation extras.
        ViewModel model = ViewModelKt.viewModel(OnboardingUSContractsViewModel.class, contractsEntry, null, factory, 
            ((contractsEntry instanceof HasDefaultViewModelProviderFactory) ? contractsEntry.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE), composerImpl, 0, 0);

        androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);
        OnboardingUSContractsViewModel viewModel = (OnboardingUSContractsViewModel) model;

        // The step value is an int taken from the decoded route, not from the shared view model.
        int stepString = steps.getStep();
        
        OnboardingUSContractsStepsScreenKt.ContractsStepsScreen(screenControls, viewModel, stepString, composerImpl, 72);
        
        return Unit.INSTANCE;
    }
}
