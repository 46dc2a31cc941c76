/*
 * Builds the idea detail screen for one back stack entry. It decodes a
 * MainDestination.Ideas.Detail route from the entry's arguments. It then obtains three Hilt-built
 * view models, for the detail, its list and its updates, all scoped to that same entry. These are
 * handed to IdeaDetailScreen together with the route id and the shared ScreenControls. Navigation
 * calls invoke as the destination's content, so the whole sequence reruns on each recomposition.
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
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.IdeaDetailScreenKt;
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.IdeaDetailViewModel;
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.list.IdeaDetailListViewModel;
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates.IdeaDetailUpdatesViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlinx.serialization.KSerializer;

public final class IdeaDetailDestination implements Function4 {
    /**
     * Set once by the constructor and passed unchanged to the screen.
     */
    public final ScreenControls screenControls;

    public IdeaDetailDestination(ScreenControls screenControls) {
        this.screenControls = screenControls;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        AnimatedContentScope composable = (AnimatedContentScope) scopeArg;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) entryArg;
        Composer composer = (Composer) composerArg;
        // A null bundle is swapped for an empty one, so decoding always has a bundle to read.
        Bundle bundle = com.esotericsoftware.kryo.serializers.SharedSteps.destinationArguments((Number) changedArg, composable, "$this$composable", backStackEntry, "backStackEntry");
        if (bundle == null) {
            bundle = new Bundle();
        }
        Map arguments = kotlin.collections.MapsKt.toMap(backStackEntry.getDestination().getArguments());
        // Sized from the count of declared arguments; each entry pairs an argument name with the
        // NavType that decodeArguments uses to read that name's value from the bundle.
        Map argumentTypes = new LinkedHashMap(kotlin.collections.MapsKt.mapCapacity(arguments.size()));
        Iterator iterator = arguments.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry argument = (Map.Entry) iterator.next();
            argumentTypes.put(argument.getKey(), ((NavArgument) argument.getValue()).getType());
        }
        KSerializer serializer = MainDestination.Ideas.Detail.Companion.serializer();
        // The cast holds because the serializer passed in is the Detail route's own.
        MainDestination.Ideas.Detail route = (MainDestination.Ideas.Detail) RouteDeserializerKt.decodeArguments(serializer, bundle, argumentTypes);
        Composer composerImpl = (Composer) composer;
        // Each of the three view models is fetched inside its own start and end group pair with
        // its own factory. The three blocks use identical keys, so Compose tells them apart only
        // by order, and reordering or dropping one would mismatch the groups stored from the
        // previous composition.
        com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl, -76742485, 1445460791, 1890788296);
        HiltViewModelFactory factory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry, (Composer) composer, 0);
        composerImpl.startReplaceableGroup(1729797275);
        // Scoping to the back stack entry keeps this instance across recompositions for as long as
        // the entry stays on the back stack.
        ViewModel viewModel = ViewModelKt.viewModel(IdeaDetailViewModel.class, backStackEntry, null, factory, backStackEntry.getDefaultViewModelCreationExtras(), (Composer) composer, 0, 0);
        androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);
        IdeaDetailViewModel ideaDetailViewModel = (IdeaDetailViewModel) viewModel;
        com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl, -76742485, 1445460791, 1890788296);
        HiltViewModelFactory factory2 = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry, (Composer) composer, 0);
        composerImpl.startReplaceableGroup(1729797275);
        // Scoped to the same entry as the detail view model but of a different class, so it is a
        // separate instance with the same lifetime.
        ViewModel viewModel2 = ViewModelKt.viewModel(IdeaDetailListViewModel.class, backStackEntry, null, factory2, backStackEntry.getDefaultViewModelCreationExtras(), (Composer) composer, 0, 0);
        androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);
        IdeaDetailListViewModel ideaDetailListViewModel = (IdeaDetailListViewModel) viewModel2;
        com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl, -76742485, 1445460791, 1890788296);
        HiltViewModelFactory factory3 = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry, (Composer) composer, 0);
        composerImpl.startReplaceableGroup(1729797275);
        // The third view model follows the same pattern and is likewise tied to this entry.
        ViewModel viewModel3 = ViewModelKt.viewModel(IdeaDetailUpdatesViewModel.class, backStackEntry, null, factory3, backStackEntry.getDefaultViewModelCreationExtras(), (Composer) composer, 0, 0);
        androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);
        // Of the decoded route, only its id is passed on; the three view models go in the order
        // they were created.
        IdeaDetailScreenKt.IdeaDetailScreen(this.screenControls, ideaDetailViewModel, ideaDetailListViewModel, (IdeaDetailUpdatesViewModel) viewModel3, route.id, composerImpl, 4680);
        return Unit.INSTANCE;
    }
}
