/*
 * Renders the support overview screen for an AuthDestination.Support route. invoke decodes the
 * route from the back stack entry's arguments, takes its tags string and parses the
 * comma-separated parts into SupportTag values. It then gets a SupportOverviewViewModel scoped to
 * that entry and calls SupportOverviewScreen with the stored ScreenControls and the tag list.
 * Parsing happens before the view model is requested, so bad input throws IllegalArgumentException
 * before any view model work.
 */
package com.elrodor.bolero.ui.screen.auth;

import android.os.Bundle;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.navigation.NavArgument;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.serialization.RouteDeserializerKt;

import com.elrodor.bolero.data.model.local.support.SupportTag;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.support.SupportOverviewScreenKt;
import com.elrodor.bolero.ui.screen.main.support.SupportOverviewViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class SupportOverviewTagsDestination implements Function4 {
    public final ScreenControls screenControls;

    public SupportOverviewTagsDestination(ScreenControls screenControls) {
        this.screenControls = screenControls;
    }

    @Override
    public final Object invoke(Object scopeObject, Object entryObject, Object composerObject, Object flagsObject) {
        AnimatedContentScope composable = (AnimatedContentScope) scopeObject;
        NavBackStackEntry it = (NavBackStackEntry) entryObject;
        Composer composer = (Composer) composerObject;

        Bundle bundle = com.esotericsoftware.kryo.serializers.SharedSteps.destinationArguments((Number) flagsObject, composable, "$this$composable", it, "it");
        // An empty Bundle stands in when no arguments come back, so the route is still decoded and
        // the tags check below decides whether to go on.
        if (bundle == null) {
            bundle = new Bundle();
        }

        // Handle arguments
        Map argumentMap = kotlin.collections.MapsKt.toMap(it.getDestination().getArguments());
        // Each argument name is paired with its NavType because decodeArguments reads the bundle
        // through that type map.
        LinkedHashMap args = new LinkedHashMap(kotlin.collections.MapsKt.mapCapacity(argumentMap.size()));
        Iterator argumentIterator = argumentMap.entrySet().iterator();
        while (argumentIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) argumentIterator.next();
            args.put(entry.getKey(), ((NavArgument) entry.getValue()).getType());
        }

        AuthDestination.Support destination = 
            (AuthDestination.Support) 
            RouteDeserializerKt.decodeArguments(AuthDestination.Support.Companion.serializer(), bundle, args);

        // A route decoded without tags yields null here and stops rendering with an exception.
        String tags = destination.getTags();
        if (tags == null) {
            throw new IllegalArgumentException("Tags are required");
        }

        // Map string to List<SupportTag>
        Iterable tagParts = kotlin.text.StringsKt.split(tags, new String[]{","}, false, 0);
        // Capacity is the part count when split returns a Collection, else 10; the list still
        // grows if needed.
        List list = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(tagParts, 10));
        for (Iterator tagIterator = tagParts.iterator(); tagIterator.hasNext(); ) {
            String tagString = (String) tagIterator.next();
            
            SupportTag.Companion.getClass();
            SupportTag tagValue = SupportTag.Companion.fromString(tagString);

            // Any part that fromString cannot resolve throws, so either every part becomes a tag
            // or nothing is rendered.
            if (tagValue == null) {
                throw new IllegalArgumentException("Correct support tag is required");
            }
            list.add(tagValue);
        }

        Composer composerImpl = (Composer) composer;
        com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl, -76742485, 1445460791, 1890788296);

        HiltViewModelFactory factory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(it, composerImpl, 0);
        composerImpl.startReplaceableGroup(1729797275);

        // The back stack entry owns this view model, so recompositions reuse it until the entry is
        // popped.
        ViewModel model = ViewModelKt.viewModel(SupportOverviewViewModel.class, it, null, factory, it.getDefaultViewModelCreationExtras(), composerImpl, 0, 0);

        androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);

        SupportOverviewViewModel viewModel = (SupportOverviewViewModel) model;

        // list has been an ArrayList since its construction, so the cast cannot fail.
        SupportOverviewScreenKt.SupportOverviewScreen(
            this.screenControls, 
            viewModel, 
            (ArrayList) list, 
            false, 
            composerImpl, 
            3656 // Bitmask for recomposition
        );

        return Unit.INSTANCE;
    }
}
