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
import com.elrodor.bolero.ui.screen.main.communication.inbox.document.InboxDocumentScreenKt;
import com.elrodor.bolero.ui.screen.main.communication.inbox.document.InboxDocumentViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Navigation content for an inbox document. It reads the id and title from the route and shows
 * InboxDocumentScreen.
 */
public final class InboxDocumentRoute implements Function4 {
    public final ScreenControls screenControls;

    public InboxDocumentRoute(ScreenControls screenControls) {
        this.screenControls = screenControls;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object scopeObject, Object entryObject, Object composerObject, Object changedFlags) {
        NavBackStackEntry backStackEntry = (NavBackStackEntry) entryObject;
        Composer composer = (Composer) composerObject;
        AnimatedContentScope composable = (AnimatedContentScope) scopeObject;
        Bundle composableArguments = com.esotericsoftware.kryo.serializers.SharedSteps.destinationArguments((Number) changedFlags, composable, "$this$composable", backStackEntry,
                "backStackEntry");
        // A missing arguments bundle becomes an empty one, so the deserializer below never
        // receives null.
        if (composableArguments == null) {
            composableArguments = new Bundle();
        }
        Map argumentMap = kotlin.collections.MapsKt.toMap(backStackEntry.getDestination().getArguments());
        // Same keys as the destination's argument map, one value each, in insertion order.
        LinkedHashMap linkedHashMap = new LinkedHashMap(kotlin.collections.MapsKt.mapCapacity(argumentMap.size()));
        for (Map.Entry entry : (Set<Map.Entry>) argumentMap.entrySet()) {
            linkedHashMap.put(entry.getKey(), ((NavArgument) entry.getValue()).getType());
        }
        MainDestination.Communication.Inbox.Document document = (MainDestination.Communication.Inbox.Document) RouteDeserializerKt.decodeArguments(MainDestination.Communication.Inbox.Document.Companion.serializer(), composableArguments, linkedHashMap);
        Composer composerImpl = (Composer) composer;
        com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl, -76742485, 1445460791, 1890788296);
        HiltViewModelFactory factory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry, composerImpl, 0);
        composerImpl.startReplaceableGroup(1729797275);
        // Scoped to this document's entry, so opening a document again after it was popped gives a
        // fresh view model.
        ViewModel viewModel = ViewModelKt.viewModel(InboxDocumentViewModel.class, backStackEntry, null, factory, backStackEntry.getDefaultViewModelCreationExtras(), composerImpl, 0, 0);
        androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);
        // The id and title come only from the decoded route. Nothing else from the back stack
        // entry reaches the screen.
        InboxDocumentScreenKt.InboxDocumentScreen(this.screenControls, (InboxDocumentViewModel) viewModel, document.id, document.title, composerImpl, 72);
        return Unit.INSTANCE;
    }
}
