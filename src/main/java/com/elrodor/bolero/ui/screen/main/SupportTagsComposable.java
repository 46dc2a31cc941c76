/*
 * Shows the support overview for the Support route, decoding the route from the entry's argument
 * bundle rather than reading a raw key. invoke builds a map of the destination's argument types,
 * decodes MainDestination.Support with it, and takes the route's tags field as a comma-separated
 * string. Each piece becomes a SupportTag, and a null field or any unknown tag throws
 * IllegalArgumentException. The SupportOverviewViewModel is scoped to this back stack entry and
 * passed with the tags to the overview screen, the same screen the raw-key tags destination uses.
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

import com.elrodor.bolero.data.model.local.support.SupportTag;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.support.SupportOverviewScreenKt;
import com.elrodor.bolero.ui.screen.main.support.SupportOverviewViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class SupportTagsComposable implements Function4 {
    /**
     * Forwarded to the overview screen.
     */
    public final ScreenControls screenControls;

    public SupportTagsComposable(ScreenControls screenControls) {
        this.screenControls = screenControls;
    }

    /**
     * Takes the animated scope, the current entry, the composer and a Number; returns Unit once
     * the overview is emitted.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope composable = (AnimatedContentScope) obj;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        Bundle backStackArguments = com.esotericsoftware.kryo.serializers.SharedSteps.destinationArguments((Number) obj4, composable,
                "$this$composable", backStackEntry, "backStackEntry");
        // Replacing null with an empty Bundle lets decodeArguments run even when no arguments are
        // present.
        if (backStackArguments == null) {
            backStackArguments = new Bundle();
        }
        // Maps each argument name to its NavType so that decodeArguments can read each bundle
        // value in its declared type.
        Map arguments = kotlin.collections.MapsKt.toMap(backStackEntry.getDestination().getArguments());
        LinkedHashMap linkedHashMap = new LinkedHashMap(kotlin.collections.MapsKt.mapCapacity(arguments.size()));
        for (Map.Entry entry : (Set<Map.Entry>) arguments.entrySet()) {
            linkedHashMap.put(entry.getKey(), ((NavArgument) entry.getValue()).getType());
        }
        // Only the tags field of the decoded route is kept, and a null value throws before any
        // view model is looked up.
        String str = ((MainDestination.Support) RouteDeserializerKt.decodeArguments(MainDestination.Support.Companion.serializer(),
                backStackArguments, linkedHashMap)).tags;
        if (str == null) {
            throw new IllegalArgumentException("Tags are required");
        }
        // Splits on the exact comma with no limit, so "A,B" gives ["A", "B"] and the piece order
        // is kept in the tag list.
        Iterable tagValues = kotlin.text.StringsKt.split(str, new String[]{","}, false, 0);
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(tagValues, 10));
        // The first piece with no matching SupportTag throws, so only fully resolved tag lists
        // reach the screen.
        for (String str2 : (Iterable<String>) tagValues) {
            SupportTag tag = SupportTag.Companion.fromValue(str2);
            if (tag == null) {
                throw new IllegalArgumentException("Correct support tag is required");
            }
            arrayList.add(tag);
        }
        Composer composerImpl = (Composer) composer;
        com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl, -76742485, 1445460791, 1890788296);
        // Scoping the factory, the store and the extras to this entry keeps the view model alive
        // for as long as this destination is on the back stack, and a detail screen opened on top
        // can reach it through its previous entry.
        HiltViewModelFactory factory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry, composerImpl, 0);
        composerImpl.startReplaceableGroup(1729797275);
        ViewModel viewModel = ViewModelKt.viewModel(SupportOverviewViewModel.class, backStackEntry, null, factory,
                backStackEntry.getDefaultViewModelCreationExtras(), composerImpl, 0, 0);
        androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);
        SupportOverviewViewModel supportOverviewViewModel = (SupportOverviewViewModel) viewModel;
        SupportOverviewScreenKt.SupportOverviewScreen(this.screenControls, supportOverviewViewModel, arrayList, true, composerImpl, 3656);
        return Unit.INSTANCE;
    }
}
