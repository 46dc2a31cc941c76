package com.elrodor.bolero.ui.screen.main;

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
import com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.CorporateActionDetailScreenKt;
import com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.CorporateActionDetailViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Navigation content for a corporate action detail. It decodes the id from the route and shows the
 * detail screen.
 */
public final class CorporateActionDetailRoute implements Function4 {
    public final ScreenControls screenControls;

    public CorporateActionDetailRoute(ScreenControls screenControls) {
        this.screenControls = screenControls;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object scopeObject, Object entryObject, Object composerObject, Object changedFlags) {
        NavBackStackEntry backStackEntry = (NavBackStackEntry) entryObject;
        Composer composer = (Composer) composerObject;
        AnimatedContentScope composable = (AnimatedContentScope) scopeObject;
        Bundle composableArguments = com.esotericsoftware.kryo.serializers.SharedSteps.destinationArguments((Number) changedFlags, composable, "$this$composable", backStackEntry,
                "backStackEntry");
        // A missing bundle becomes an empty one, so deserialization always gets a non-null bundle.
        if (composableArguments == null) {
            composableArguments = new Bundle();
        }
        Map argumentMap = kotlin.collections.MapsKt.toMap(backStackEntry.getDestination().getArguments());
        // Same keys as the destination's argument map, one value each, in insertion order.
        LinkedHashMap linkedHashMap = new LinkedHashMap(kotlin.collections.MapsKt.mapCapacity(argumentMap.size()));
        for (Map.Entry entry : (Set<Map.Entry>) argumentMap.entrySet()) {
            linkedHashMap.put(entry.getKey(), ((NavArgument) entry.getValue()).getType());
        }
        MainDestination.Communication.CorporateActions.Detail detail = (MainDestination.Communication.CorporateActions.Detail) RouteDeserializerKt.decodeArguments(MainDestination.Communication.CorporateActions.Detail.Companion.serializer(), composableArguments, linkedHashMap);
        Composer composerImpl = (Composer) composer;
        com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl, -76742485, 1445460791, 1890788296);
        HiltViewModelFactory factory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry, composerImpl, 0);
        composerImpl.startReplaceableGroup(1729797275);
        // Scoped to this detail entry. The documents route asks the same entry for this class, so
        // both screens share one instance while the detail stays on the back stack.
        ViewModel viewModel = ViewModelKt.viewModel(CorporateActionDetailViewModel.class, backStackEntry, null, factory, backStackEntry.getDefaultViewModelCreationExtras(), composerImpl, 0, 0);
        androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);
        CorporateActionDetailScreenKt.CorporateActionDetailScreen(this.screenControls, (CorporateActionDetailViewModel) viewModel, detail.id, composerImpl, 72);
        return Unit.INSTANCE;
    }
}
