/*
 * Builds the order form screen for one back stack entry. It decodes a MainDestination.OrderForm
 * route from the entry's arguments and obtains two Hilt-built view models, one for the order and
 * one for its KID warning, both scoped to that entry. It converts the route's optional operation
 * and security type strings into their enum-like types. All of this goes to OrderFormScreen along
 * with the route itself and the shared ScreenControls. Navigation calls invoke as the
 * destination's content, so these steps rerun on each recomposition.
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

import com.elrodor.bolero.data.model.local.orders.TransactionType;
import com.elrodor.bolero.data.model.local.security.SecurityType;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.orders.OrderFormScreenKt;
import com.elrodor.bolero.ui.screen.main.orders.OrderViewModel;
import com.elrodor.bolero.ui.screen.main.orders.warnings.kid.OrderKidWarningViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlinx.serialization.KSerializer;

public final class OrderFormDestination implements Function4 {
    /**
     * Set once by the constructor and handed to the screen unchanged.
     */
    public final ScreenControls screenControls;

    public OrderFormDestination(ScreenControls screenControls) {
        this.screenControls = screenControls;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        // Declared ahead because it is assigned in both arms of the null check further down.
        SecurityType securityTypeFromString;
        AnimatedContentScope composable = (AnimatedContentScope) scopeArg;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) entryArg;
        Composer composer = (Composer) composerArg;
        // If this yields null, an empty Bundle is used, so decodeArguments never gets null.
        Bundle bundle = com.esotericsoftware.kryo.serializers.SharedSteps.destinationArguments((Number) changedArg, composable, "$this$composable", backStackEntry, "backStackEntry");
        if (bundle == null) {
            bundle = new Bundle();
        }
        Map arguments = kotlin.collections.MapsKt.toMap(backStackEntry.getDestination().getArguments());
        // Maps each argument name to the value held by its NavArgument. RouteDeserializerKt.decodeArguments
        // reads the bundle through this map, so a name missing here is not decoded from the
        // bundle.
        Map argumentTypes = new LinkedHashMap(kotlin.collections.MapsKt.mapCapacity(arguments.size()));
        Iterator iterator = arguments.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry argument = (Map.Entry) iterator.next();
            argumentTypes.put(argument.getKey(), ((NavArgument) argument.getValue()).getType());
        }
        KSerializer serializer = MainDestination.OrderForm.Companion.serializer();
        // The cast holds because the serializer passed in is OrderForm's own.
        MainDestination.OrderForm route = (MainDestination.OrderForm) RouteDeserializerKt.decodeArguments(serializer, bundle, argumentTypes);
        Composer composerImpl = (Composer) composer;
        // Each view model is fetched in its own start and end group pair. Both blocks use
        // identical keys, so Compose tells them apart only by order, and the blocks must stay in
        // this sequence.
        com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl, -76742485, 1445460791, 1890788296);
        HiltViewModelFactory factory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry, (Composer) composer, 0);
        composerImpl.startReplaceableGroup(1729797275);
        // Scoping to the back stack entry keeps this instance across recompositions while the
        // entry is on the back stack.
        ViewModel viewModel = ViewModelKt.viewModel(OrderViewModel.class, backStackEntry, null, factory, backStackEntry.getDefaultViewModelCreationExtras(), (Composer) composer, 0, 0);
        androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);
        OrderViewModel orderViewModel = (OrderViewModel) viewModel;
        com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl, -76742485, 1445460791, 1890788296);
        HiltViewModelFactory factory2 = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry, (Composer) composer, 0);
        composerImpl.startReplaceableGroup(1729797275);
        // Tied to the same entry as the order view model, so the two share a lifetime.
        ViewModel viewModel2 = ViewModelKt.viewModel(OrderKidWarningViewModel.class, backStackEntry, null, factory2, backStackEntry.getDefaultViewModelCreationExtras(), (Composer) composer, 0, 0);
        androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);
        OrderKidWarningViewModel orderKidWarningViewModel = (OrderKidWarningViewModel) viewModel2;
        String iwNotation = route.iwNotation;
        String targetOperation = route.targetOperation;
        // A null target operation gives a null transaction type instead of calling fromString;
        // otherwise the parsing depends on TransactionType.Companion.fromString.
        TransactionType transactionTypeFromString = targetOperation != null ? TransactionType.Companion.fromString(targetOperation) : null;
        String securityTypeName = route.securityType;
        // The security type follows the same rule: a null name gives null, and otherwise
        // SecurityType.Companion.fromString does the parsing.
        if (securityTypeName != null) {
            securityTypeFromString = SecurityType.Companion.fromString(securityTypeName);
        } else {
            securityTypeFromString = null;
        }
        // Both the separately extracted fields and the full route object are passed, so the screen
        // can read the fields of the route that are not extracted here.
        OrderFormScreenKt.OrderFormScreen(this.screenControls, orderViewModel, orderKidWarningViewModel, iwNotation, transactionTypeFromString, securityTypeFromString, route.orderId, route, composerImpl, 584);
        return Unit.INSTANCE;
    }
}
