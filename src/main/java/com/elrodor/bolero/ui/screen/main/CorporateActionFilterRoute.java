package com.elrodor.bolero.ui.screen.main;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.communication.CommunicationViewModel;
import com.elrodor.bolero.ui.screen.main.communication.corpactions.filter.CorporateActionFilterScreenKt;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Filter screen for corporate actions. It does not own a view model; it uses the same
 * CommunicationViewModel as the Communication destination.
 */
public final class CorporateActionFilterRoute implements Function4 {
    public final ScreenControls screenControls;

    public CorporateActionFilterRoute(ScreenControls screenControls) {
        this.screenControls = screenControls;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object scopeObject, Object entryObject, Object composerObject, Object changedFlags) {
        AnimatedContentScope composable = (AnimatedContentScope) scopeObject;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) entryObject;
        Composer composer = (Composer) composerObject;
        androidx.constraintlayout.compose.NavGraphSteps.checkDestinationReceivers((Number) changedFlags, composable, "$this$composable", backStackEntry, "backStackEntry");
        ScreenControls screenControls = this.screenControls;
        NavController navController = screenControls.navController;
        // A new Communication route object is made on each call. It is only used when the
        // remembered entry has to be recomputed.
        MainDestination.Communication communication = new MainDestination.Communication();
        Composer composerImpl = (Composer) composer;
        boolean changed = com.esotericsoftware.kryo.serializers.SharedSteps.startRememberGroups(composerImpl, 1675829854, -2013282741, backStackEntry);
        Object remembered = composerImpl.rememberedValue();
        // The parent route's entry is remembered so the view model is shared with it
        if (changed || remembered == Composer.Companion.getEmpty()) {
            // The catch repeats the same call. A second failure is not caught and propagates out
            // of invoke.
            try {
                remembered = navController.getBackStackEntry(communication);
            } catch (Exception e) {
                remembered = navController.getBackStackEntry(communication);
            }
            composerImpl.updateRememberedValue(remembered);
        }
        NavBackStackEntry parentEntry = (NavBackStackEntry) remembered;
        com.esotericsoftware.kryo.serializers.SharedSteps.endRememberStartViewModelGroups(1445460791, 1890788296, composerImpl, false);
        HiltViewModelFactory factory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(parentEntry, composerImpl, 0);
        composerImpl.startReplaceableGroup(1729797275);
        // CreationExtras come from the parent entry when it provides defaults; otherwise empty
        // extras are used.
        ViewModel viewModel = ViewModelKt.viewModel(CommunicationViewModel.class, parentEntry, null, factory, parentEntry instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) parentEntry).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE, composerImpl, 0, 0);
        androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);
        CorporateActionFilterScreenKt.CorporateActionFilterScreen(screenControls, (CommunicationViewModel) viewModel, composerImpl, 72);
        return Unit.INSTANCE;
    }
}
