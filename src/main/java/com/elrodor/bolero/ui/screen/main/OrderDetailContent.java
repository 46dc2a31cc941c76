/*
 * Composes the order detail destination. It rebuilds the typed Detail route from the back stack
 * entry's argument bundle, obtains a detail view model scoped to that entry, and renders the
 * detail screen with the route's orderId and iwNotation values. Decoding pairs each declared
 * destination argument with its navigation type, so the bundle keys must match the Detail route's
 * serialized fields.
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
import com.elrodor.bolero.ui.screen.main.home.orderbook.detail.OrderDetailScreenKt;
import com.elrodor.bolero.ui.screen.main.home.orderbook.detail.OrderDetailViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class OrderDetailContent implements Function4 {
    public final ScreenControls screenControls;

    public OrderDetailContent(ScreenControls screenControls) {
        this.screenControls = screenControls;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
        NavBackStackEntry entry = (NavBackStackEntry) entryArg;
        Composer composer = (Composer) composerArg;
        Bundle bundle = com.esotericsoftware.kryo.serializers.SharedSteps.destinationArguments((Number) changedArg, scope, "$this$composable", entry,
                "backStackEntry");
        // A missing bundle is replaced by an empty one so decoding still runs, but it then finds
        // no stored values for any Detail field.
        if (bundle == null) {
            bundle = new Bundle();
        }
        // Map each destination argument to its navigation type for route deserialization
        Map arguments = kotlin.collections.MapsKt.toMap(entry.getDestination().getArguments());
        // Sizing the map from the argument count avoids rehashing while the types are added, and
        // the linked map keeps the destination's argument order.
        LinkedHashMap typeMap = new LinkedHashMap<>(kotlin.collections.MapsKt.mapCapacity(arguments.size()));
        for (Map.Entry argument : (Set<Map.Entry>) arguments.entrySet()) {
            // Only the type is kept from each NavArgument; default values and nullability are not
            // copied into this map.
            typeMap.put(argument.getKey(), ((NavArgument) argument.getValue()).getType());
        }
        // Each serialized field of Detail is read from the bundle under its own name, using the
        // matching type from typeMap.
        MainDestination.Home.Orders.Detail detail = (MainDestination.Home.Orders.Detail) RouteDeserializerKt.decodeArguments(
                MainDestination.Home.Orders.Detail.Companion.serializer(), bundle, typeMap);
        String orderId = detail.orderId;
        Composer impl = (Composer) composer;
        com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(impl, -76742485, 1445460791, 1890788296);
        HiltViewModelFactory factory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(entry, impl, 0);
        impl.startReplaceableGroup(1729797275);
        // Scoped to the detail entry, the view model lives until that entry is popped, and each
        // separate detail visit gets its own instance.
        ViewModel model = ViewModelKt.viewModel(OrderDetailViewModel.class, entry, null, factory, entry.getDefaultViewModelCreationExtras(), impl, 0, 0);
        androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(impl, false, false, false, false);
        OrderDetailViewModel detailViewModel = (OrderDetailViewModel) model;
        String accountId = detail.iwNotation;
        // The screen receives the iwNotation value as its account id argument.
        OrderDetailScreenKt.OrderDetailScreen(screenControls, orderId, accountId, detailViewModel, impl, 4104);
        return Unit.INSTANCE;
    }
}
