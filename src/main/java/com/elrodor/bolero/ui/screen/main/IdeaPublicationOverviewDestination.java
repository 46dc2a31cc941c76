/*
 * Shows the publication overview for an idea on one back stack entry. It decodes a
 * MainDestination.Ideas.Detail.Publications route from the entry's arguments and obtains a
 * Hilt-built IdeaPublicationOverviewViewModel scoped to that entry. It then calls
 * IdeaPublicationOverviewScreen with the route's title and id and the shared ScreenControls. As a
 * destination's content function, it runs again on each recomposition of the entry.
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
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates.publications.IdeaPublicationOverviewScreenKt;
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates.publications.IdeaPublicationOverviewViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlinx.serialization.KSerializer;

public final class IdeaPublicationOverviewDestination implements Function4 {
    /**
     * Set once by the constructor and forwarded on each invocation.
     */
    public final ScreenControls screenControls;

    public IdeaPublicationOverviewDestination(ScreenControls screenControls) {
        this.screenControls = screenControls;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        AnimatedContentScope composable = (AnimatedContentScope) scopeArg;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) entryArg;
        Composer composer = (Composer) composerArg;
        // If this returns null, an empty Bundle is used instead, so decodeArguments never receives
        // null.
        Bundle bundle = com.esotericsoftware.kryo.serializers.SharedSteps.destinationArguments((Number) changedArg, composable, "$this$composable", backStackEntry, "backStackEntry");
        if (bundle == null) {
            bundle = new Bundle();
        }
        // Copies the destination's declared arguments; with no declared arguments, the type map
        // and the decoded input are both empty.
        Map arguments = kotlin.collections.MapsKt.toMap(backStackEntry.getDestination().getArguments());
        // Each argument name is mapped to the value from its NavArgument, and
        // RouteDeserializerKt.decodeArguments reads the bundle through this map.
        Map argumentTypes = new LinkedHashMap(kotlin.collections.MapsKt.mapCapacity(arguments.size()));
        Iterator iterator = arguments.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry argument = (Map.Entry) iterator.next();
            argumentTypes.put(argument.getKey(), ((NavArgument) argument.getValue()).getType());
        }
        KSerializer serializer = MainDestination.Ideas.Detail.Publications.Companion.serializer();
        // The result can be cast to Publications because the serializer used is that route's own.
        MainDestination.Ideas.Detail.Publications route = (MainDestination.Ideas.Detail.Publications) RouteDeserializerKt.decodeArguments(serializer, bundle, argumentTypes);
        Composer composerImpl = (Composer) composer;
        // This group must close through the end call after viewModel, in the same order on every
        // composition, or Compose's group matching breaks.
        com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl, -76742485, 1445460791, 1890788296);
        HiltViewModelFactory factory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry, (Composer) composer, 0);
        composerImpl.startReplaceableGroup(1729797275);
        // With the back stack entry as owner, the same view model instance is returned on later
        // recompositions until the entry is popped.
        ViewModel viewModel = ViewModelKt.viewModel(IdeaPublicationOverviewViewModel.class, backStackEntry, null, factory, backStackEntry.getDefaultViewModelCreationExtras(), (Composer) composer, 0, 0);
        androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);
        // Title and id are read from the decoded route and passed as separate arguments.
        IdeaPublicationOverviewScreenKt.IdeaPublicationOverviewScreen(this.screenControls, (IdeaPublicationOverviewViewModel) viewModel, route.title, route.id, composerImpl, 72);
        return Unit.INSTANCE;
    }
}
