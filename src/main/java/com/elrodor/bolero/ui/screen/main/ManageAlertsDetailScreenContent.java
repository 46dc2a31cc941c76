/*
 * Renders the manage-alerts detail destination. It decodes the Detail route from the entry's
 * argument Bundle and declared NavTypes. It gets a ManageAlertsDetailViewModel from a Hilt factory
 * bound to the same back stack entry. It then calls ManageAlertsDetailScreen with ScreenControls,
 * the view model and the decoded id.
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
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage.detail.ManageAlertsDetailScreenKt;
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage.detail.ManageAlertsDetailViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class ManageAlertsDetailScreenContent implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    /**
     * Controls captured at construction and forwarded unchanged to the detail screen.
     */
    public final ScreenControls $screenControls;

    public ManageAlertsDetailScreenContent(ScreenControls screenControls) {
        this.$screenControls = screenControls;
    }

    @Override // kotlin.jvm.functions.Function4
    public Unit invoke(AnimatedContentScope animatedContentScope, NavBackStackEntry navBackStackEntry, Composer composer, Integer num) {
        // Converts the boxed flags to int for the typed overload; a null Integer throws.
        invoke(animatedContentScope, navBackStackEntry, composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(AnimatedContentScope animatedContentScope, NavBackStackEntry navBackStackEntry, Composer composer, int i) {
        Bundle bundle = com.esotericsoftware.kryo.serializers.SharedSteps.destinationArguments(Integer.valueOf(i), animatedContentScope, "$this$composable",
                navBackStackEntry, "backStackEntry");
        // Substitutes an empty Bundle for a null result, so the decode step below never sees null.
        if (bundle == null) {
            bundle = new Bundle();
        }
        Map arguments = kotlin.collections.MapsKt.toMap(navBackStackEntry.getDestination().getArguments());
        // Collects each argument's NavType by name, sized to the argument count; an empty argument
        // set produces an empty map.
        LinkedHashMap argumentTypes = new LinkedHashMap<>(kotlin.collections.MapsKt.mapCapacity(arguments.size()));
        for (Map.Entry entry : (Set<Map.Entry>) arguments.entrySet()) {
            argumentTypes.put(entry.getKey(), ((NavArgument) entry.getValue()).getType());
        }
        // The route's serializer reads the Bundle using those NavTypes to rebuild Detail, whose id
        // drives the screen.
        MainDestination.WatchlistAlerts.Alerts.Manage.Detail detail = (MainDestination.WatchlistAlerts.Alerts.Manage.Detail) RouteDeserializerKt.decodeArguments(MainDestination.WatchlistAlerts.Alerts.Manage.Detail.Companion.serializer(), bundle, argumentTypes);
        Composer composerImpl = (Composer) composer;
        // Group start and end calls must surround the view-model lookup in this fixed order, or
        // Compose misreads its positional groups on later passes.
        com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl, -76742485, 1445460791, 1890788296);
        HiltViewModelFactory factory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(navBackStackEntry, composerImpl, 0);
        composerImpl.startReplaceableGroup(1729797275);
        // Scoped to navBackStackEntry, so the same instance survives recompositions and is cleared
        // with that entry.
        ViewModel viewModel = ViewModelKt.viewModel(ManageAlertsDetailViewModel.class, navBackStackEntry, null, factory, navBackStackEntry.getDefaultViewModelCreationExtras(), composerImpl, 0, 0);
        androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);
        ManageAlertsDetailScreenKt.ManageAlertsDetailScreen(this.$screenControls, (ManageAlertsDetailViewModel) viewModel, detail.id, composerImpl, 72);
    }
}
