/*
 * Renders the corporate action information screen as a navigation destination. Each call decodes
 * the Information route from the entry's arguments and finds the Detail back stack entry with the
 * same id. It then obtains a CorporateActionDetailViewModel scoped to that Detail entry rather
 * than to its own entry, so this screen shares the instance held there. The decoded id also goes
 * straight to the screen. The Detail entry has to be on the back stack, because every lookup path
 * ends in getBackStackEntry, which throws when nothing matches.
 */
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
import com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.information.CorporateActionDetailInformationScreenKt;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Keeps the ScreenControls given when the destination is set up. The navigation host calls invoke
 * with the animated scope, the back stack entry, the composer and the changed flags.
 */
public final class CorporateActionInformationComposable implements Function4 {
    /**
     * Supplies the NavController used to find the parent entry, and is passed on unchanged to the
     * screen.
     */
    public final ScreenControls screenControls;

    public CorporateActionInformationComposable(ScreenControls screenControls) {
        this.screenControls = screenControls;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object scopeObject, Object entryObject, Object composerObject, Object changed) {
        AnimatedContentScope NavHost = (AnimatedContentScope) scopeObject;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) entryObject;
        Composer composer = (Composer) composerObject;
        // The helper gets the changed flags and both receivers with their parameter names, and
        // returns the entry's argument Bundle. A null result is replaced below by an empty Bundle,
        // so decodeArguments always receives one.
        Bundle bundle = com.esotericsoftware.kryo.serializers.SharedSteps.destinationArguments((Number) changed, NavHost, "$this$composable", backStackEntry,
                "backStackEntry");
        if (bundle == null) {
            bundle = new Bundle();
        }
        Map<String, NavArgument> map = backStackEntry.getDestination().getArguments();
        Map argumentMap = kotlin.collections.MapsKt.toMap(map);
        // Sizes the map from the copied arguments so it holds every name without growing.
        LinkedHashMap linkedHashMap = new LinkedHashMap(kotlin.collections.MapsKt.mapCapacity(argumentMap.size()));
        // Maps each argument name to its navigation type
        Iterator it = argumentMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            linkedHashMap.put(entry.getKey(), ((NavArgument) entry.getValue()).getType());
        }
        ScreenControls screenControls = this.screenControls;
        // decodeArguments reads each bundle value with the NavType stored under its name and
        // builds the typed route. The id it yields drives both the parent lookup and the screen.
        MainDestination.Communication.CorporateActions.Detail.Information information = (MainDestination.Communication.CorporateActions.Detail.Information) RouteDeserializerKt.decodeArguments(MainDestination.Communication.CorporateActions.Detail.Information.Companion.serializer(), bundle, linkedHashMap);
        NavController navController = screenControls.navController;
        // The parent route reuses the decoded id. For example, an Information route with id 42
        // gets its view model from the Detail(42) entry.
        MainDestination.Communication.CorporateActions.Detail detail = new MainDestination.Communication.CorporateActions.Detail(information.id);
        Composer composerImpl = (Composer) composer;
        // startRememberGroups reports whether backStackEntry differs from the key of the previous
        // composition. That flag, together with the Empty sentinel on first composition, decides
        // whether the cached entry can be reused.
        boolean entryChanged = com.esotericsoftware.kryo.serializers.SharedSteps.startRememberGroups(composerImpl, 1675829854, -2013282741, backStackEntry);
        Object remembered = composerImpl.rememberedValue();
        Composer.Companion.getClass();
        // Looks up the parent detail entry again only when the back stack entry changed
        if (entryChanged || remembered == Composer.Companion.getEmpty()) {
            try {
                String str = detail.routeString;
                // A non-null routeString selects the lookup by route string, otherwise the lookup
                // by route object. If the string lookup throws, the catch tries the route object,
                // and an exception from that call leaves invoke.
                remembered = str != null ? navController.getBackStackEntry(str) : navController.getBackStackEntry(detail);
            } catch (Exception e) {
                remembered = navController.getBackStackEntry(detail);
            }
            // Caching the entry spares later recompositions a back stack search while the key
            // stays the same.
            composerImpl.updateRememberedValue(remembered);
        }
        NavBackStackEntry parentEntry = (NavBackStackEntry) remembered;
        com.esotericsoftware.kryo.serializers.SharedSteps.endRememberStartViewModelGroups(1445460791, 1890788296, composerImpl, false);
        // Both the Hilt factory and the owner are the parent entry, so the view model is created
        // in and kept by that entry's store.
        HiltViewModelFactory factory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(parentEntry, composerImpl, 0);
        composerImpl.startReplaceableGroup(1729797275);
        // Extras fall back to Empty only for an owner that has no default factory.
        CreationExtras extras = parentEntry instanceof HasDefaultViewModelProviderFactory ? parentEntry.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        ViewModel model = ViewModelKt.viewModel(CorporateActionDetailViewModel.class, parentEntry, null, factory, extras, composerImpl, 0, 0);
        // Closes the groups opened around view model creation before the screen is emitted,
        // keeping group nesting balanced.
        androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);
        // Passes the id from the decoded route next to the shared view model.
        CorporateActionDetailInformationScreenKt.CorporateActionDetailInformationScreen(screenControls, (CorporateActionDetailViewModel) model, information.id, composerImpl, 72);
        return Unit.INSTANCE;
    }
}
