package com.elrodor.bolero.ui.screen.main;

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
import com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.CorporateActionDetailViewModel;
import com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.documents.CorporateActionDetailDocumentsScreenKt;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Document list for a corporate action. It has no view model of its own and reuses the
 * CorporateActionDetailViewModel of the matching detail entry.
 */
public final class CorporateActionDetailDocumentsRoute implements Function4 {
    public final ScreenControls screenControls;

    public CorporateActionDetailDocumentsRoute(ScreenControls screenControls) {
        this.screenControls = screenControls;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object scopeObject, Object entryObject, Object composerObject, Object changedFlags) {
        NavBackStackEntry backStackEntry = (NavBackStackEntry) entryObject;
        Composer composer = (Composer) composerObject;
        AnimatedContentScope composable = (AnimatedContentScope) scopeObject;
        Bundle composableArguments = com.esotericsoftware.kryo.serializers.SharedSteps.destinationArguments((Number) changedFlags, composable, "$this$composable", backStackEntry,
                "backStackEntry");
        // A missing bundle becomes an empty one, so the deserializer below never receives null.
        if (composableArguments == null) {
            composableArguments = new Bundle();
        }
        Map argumentMap = kotlin.collections.MapsKt.toMap(backStackEntry.getDestination().getArguments());
        LinkedHashMap linkedHashMap = new LinkedHashMap(kotlin.collections.MapsKt.mapCapacity(argumentMap.size()));
        for (Map.Entry entry : (Set<Map.Entry>) argumentMap.entrySet()) {
            linkedHashMap.put(entry.getKey(), ((NavArgument) entry.getValue()).getType());
        }
        MainDestination.Communication.CorporateActions.Detail.Document document = (MainDestination.Communication.CorporateActions.Detail.Document) RouteDeserializerKt.decodeArguments(MainDestination.Communication.CorporateActions.Detail.Document.Companion.serializer(), composableArguments, linkedHashMap);
        ScreenControls screenControls = this.screenControls;
        NavController navController = screenControls.navController;
        // The detail route is rebuilt from document.id, so the entry remembered below is the one
        // for that same id.
        MainDestination.Communication.CorporateActions.Detail detail = new MainDestination.Communication.CorporateActions.Detail(document.id);
        Composer composerImpl = (Composer) composer;
        boolean changed = com.esotericsoftware.kryo.serializers.SharedSteps.startRememberGroups(composerImpl, 1675829854, -2013282741, backStackEntry);
        Object remembered = composerImpl.rememberedValue();
        // The detail route's entry is remembered so its view model is shared with this screen
        if (changed || remembered == Composer.Companion.getEmpty()) {
            try {
                String route = detail.route;
                // A non-null route string is used for the lookup; otherwise the route object
                // itself is passed.
                remembered = route != null ? navController.getBackStackEntry(route) : navController.getBackStackEntry(detail);
            } catch (Exception e) {
                // Any failure retries with the route object. A failure there is not caught and
                // leaves invoke.
                remembered = navController.getBackStackEntry(detail);
            }
            composerImpl.updateRememberedValue(remembered);
        }
        NavBackStackEntry parentEntry = (NavBackStackEntry) remembered;
        com.esotericsoftware.kryo.serializers.SharedSteps.endRememberStartViewModelGroups(1445460791, 1890788296, composerImpl, false);
        HiltViewModelFactory factory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(parentEntry, composerImpl, 0);
        composerImpl.startReplaceableGroup(1729797275);
        ViewModel viewModel = ViewModelKt.viewModel(CorporateActionDetailViewModel.class, parentEntry, null, factory, parentEntry instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) parentEntry).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE, composerImpl, 0, 0);
        androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);
        // The same id that selected the parent entry is passed to the screen, so both refer to one
        // corporate action.
        CorporateActionDetailDocumentsScreenKt.CorporateActionDetailDocumentsScreen(screenControls, (CorporateActionDetailViewModel) viewModel, document.id, composerImpl, 72);
        return Unit.INSTANCE;
    }
}
