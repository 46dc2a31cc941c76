/*
 * Renders the portfolio insights screen for the insight type decoded from the Insights route. The
 * PortfolioViewModel it uses is not scoped to this destination. Instead the Home back stack entry
 * is looked up through the NavController, cached in composition while backStackEntry stays the
 * same, and used as owner and factory source. The screen therefore works on the portfolio state
 * kept under Home. The decoded type goes to the screen as a separate parameter and plays no part
 * in finding the owner. Home must be on the back stack for the lookup to succeed.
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
import com.elrodor.bolero.ui.screen.main.home.portfolio.PortfolioViewModel;
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.PortfolioInsightsScreenKt;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Holds the ScreenControls given at setup. invoke runs as the destination body with the scope, the
 * entry, the composer and the changed flags.
 */
public final class PortfolioInsightsComposable implements Function4 {
    /**
     * Provides the NavController for the Home lookup and is passed unchanged to the insights
     * screen.
     */
    public final ScreenControls screenControls;

    public PortfolioInsightsComposable(ScreenControls screenControls) {
        this.screenControls = screenControls;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object scopeObject, Object entryObject, Object composerObject, Object changed) {
        AnimatedContentScope NavHost = (AnimatedContentScope) scopeObject;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) entryObject;
        Composer composer = (Composer) composerObject;
        // Fetches the entry's argument Bundle. A null result is replaced by an empty Bundle so
        // decoding always has input.
        Bundle bundle = com.esotericsoftware.kryo.serializers.SharedSteps.destinationArguments((Number) changed, NavHost, "$this$composable", backStackEntry,
                "backStackEntry");
        if (bundle == null) {
            bundle = new Bundle();
        }
        Map<String, NavArgument> map = backStackEntry.getDestination().getArguments();
        Map argumentMap = kotlin.collections.MapsKt.toMap(map);
        // Sized from the copied argument map so every name fits without growing.
        LinkedHashMap linkedHashMap = new LinkedHashMap(kotlin.collections.MapsKt.mapCapacity(argumentMap.size()));
        // Maps each argument name to its navigation type
        Iterator it = argumentMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            linkedHashMap.put(entry.getKey(), ((NavArgument) entry.getValue()).getType());
        }
        ScreenControls screenControls = this.screenControls;
        // Decodes each bundle value with the NavType kept under its name. Only the type field is
        // used later.
        MainDestination.Home.Portfolio.Insights insights = (MainDestination.Home.Portfolio.Insights) RouteDeserializerKt.decodeArguments(MainDestination.Home.Portfolio.Insights.Companion.serializer(), bundle, linkedHashMap);
        NavController navController = screenControls.navController;
        // The Home route object, built with a null argument, is the lookup key; it does not depend
        // on the decoded insights route.
        MainDestination.Home home = new MainDestination.Home(null);
        Composer composerImpl = (Composer) composer;
        // True when backStackEntry differs from the previous key. Together with the Empty check,
        // this decides whether Home is searched again.
        boolean entryChanged = com.esotericsoftware.kryo.serializers.SharedSteps.startRememberGroups(composerImpl, 1675829854, -2013282741, backStackEntry);
        Object remembered = composerImpl.rememberedValue();
        Composer.Companion.getClass();
        // Looks up the home entry again only when the back stack entry changed
        if (entryChanged || remembered == Composer.Companion.getEmpty()) {
            try {
                // A failed lookup is repeated once with the same route object, and a second
                // exception propagates out of invoke.
                remembered = navController.getBackStackEntry(home);
            } catch (Exception e) {
                remembered = navController.getBackStackEntry(home);
            }
            // Keeping the found entry in composition spares a back stack search on later
            // recompositions with the same key.
            composerImpl.updateRememberedValue(remembered);
        }
        NavBackStackEntry homeEntry = (NavBackStackEntry) remembered;
        com.esotericsoftware.kryo.serializers.SharedSteps.endRememberStartViewModelGroups(1445460791, 1890788296, composerImpl, false);
        // The factory and owner are the Home entry, so the PortfolioViewModel is the one kept
        // there rather than a fresh instance for this screen.
        HiltViewModelFactory factory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(homeEntry, composerImpl, 0);
        composerImpl.startReplaceableGroup(1729797275);
        // Extras fall back to Empty only for an owner that has no default factory.
        CreationExtras extras = homeEntry instanceof HasDefaultViewModelProviderFactory ? homeEntry.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        ViewModel model = ViewModelKt.viewModel(PortfolioViewModel.class, homeEntry, null, factory, extras, composerImpl, 0, 0);
        androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);
        // Passes the Home-scoped view model together with the decoded insight type.
        PortfolioInsightsScreenKt.PortfolioInsightsScreen(screenControls, (PortfolioViewModel) model, insights.type, composerImpl, 72);
        return Unit.INSTANCE;
    }
}
