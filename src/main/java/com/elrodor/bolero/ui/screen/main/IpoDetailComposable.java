/*
 * Renders the IPO detail screen for the iwNotation taken from the route arguments. It uses an
 * IpoDetailViewModel scoped to the destination's own back stack entry. It does no back stack
 * lookup and caches nothing in composition. The steps run in a fixed order: read the argument
 * Bundle, decode the Ipo.Detail route, open the view model groups, create the view model, close
 * the groups, then emit the screen.
 */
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
import com.elrodor.bolero.ui.screen.main.ipo.detail.IpoDetailScreenKt;
import com.elrodor.bolero.ui.screen.main.ipo.detail.IpoDetailViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Holds the ScreenControls given at setup. invoke is the destination body that the host calls with
 * the scope, the entry, the composer and the changed flags.
 */
public final class IpoDetailComposable implements Function4 {
    /**
     * Passed unchanged to the detail screen; this class reads nothing else from it.
     */
    public final ScreenControls screenControls;

    public IpoDetailComposable(ScreenControls screenControls) {
        this.screenControls = screenControls;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object scopeObject, Object entryObject, Object composerObject, Object changed) {
        AnimatedContentScope NavHost = (AnimatedContentScope) scopeObject;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) entryObject;
        Composer composer = (Composer) composerObject;
        // Gets the argument Bundle of backStackEntry. A null result becomes an empty Bundle next,
        // so decoding never gets null.
        Bundle bundle = com.esotericsoftware.kryo.serializers.SharedSteps.destinationArguments((Number) changed, NavHost, "$this$composable", backStackEntry,
                "backStackEntry");
        if (bundle == null) {
            bundle = new Bundle();
        }
        Map<String, NavArgument> map = backStackEntry.getDestination().getArguments();
        Map argumentMap = kotlin.collections.MapsKt.toMap(map);
        // Sized from the copied arguments so every name-to-type pair fits without growing.
        LinkedHashMap linkedHashMap = new LinkedHashMap(kotlin.collections.MapsKt.mapCapacity(argumentMap.size()));
        // Maps each argument name to its navigation type
        Iterator it = argumentMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            linkedHashMap.put(entry.getKey(), ((NavArgument) entry.getValue()).getType());
        }
        ScreenControls screenControls = this.screenControls;
        // Decoding reads each bundle value with the NavType stored for its name. The resulting
        // iwNotation is the only value the screen takes from the route.
        MainDestination.Communication.Ipo.Detail detail = (MainDestination.Communication.Ipo.Detail) RouteDeserializerKt.decodeArguments(MainDestination.Communication.Ipo.Detail.Companion.serializer(), bundle, linkedHashMap);
        Composer composerImpl = (Composer) composer;
        // Opens the groups that view model creation runs inside; the matching end call follows
        // creation.
        com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl, -76742485, 1445460791, 1890788296);
        HiltViewModelFactory factory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry, composerImpl, 0);
        composerImpl.startReplaceableGroup(1729797275);
        // Owner, factory and extras all come from backStackEntry, so the view model lives exactly
        // as long as this destination's entry.
        ViewModel model = ViewModelKt.viewModel(IpoDetailViewModel.class, backStackEntry, null, factory, backStackEntry.getDefaultViewModelCreationExtras(), composerImpl, 0, 0);
        androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);
        IpoDetailViewModel ipoDetailViewModel = (IpoDetailViewModel) model;
        IpoDetailScreenKt.IpoDetailScreen(screenControls, ipoDetailViewModel, detail.iwNotation, composerImpl, 72);
        return Unit.INSTANCE;
    }
}
