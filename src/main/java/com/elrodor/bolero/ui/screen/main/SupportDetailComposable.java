/*
 * Builds the support detail screen from the Detail route stored in a back stack entry. invoke
 * decodes the route from the entry's argument bundle using the destination's declared argument
 * types, converts its tag strings into SupportTag values, and reads the id from the entry's own
 * arguments. It then takes the SupportOverviewViewModel from the entry directly below on the back
 * stack, falling back to the current LocalViewModelStoreOwner when there is none, and passes the
 * id, title and tags to the screen. An unknown tag or a missing id stops composition with an
 * exception before any view model is looked up.
 */
package com.elrodor.bolero.ui.screen.main;

import android.os.BaseBundle;
import android.os.Bundle;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.navigation.NavArgument;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.serialization.RouteDeserializerKt;

import com.elrodor.bolero.data.model.local.support.SupportTag;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.support.SupportOverviewViewModel;
import com.elrodor.bolero.ui.screen.main.support.detail.SupportDetailScreenKt;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class SupportDetailComposable implements Function4 {
    /**
     * Its navController supplies the previous back stack entry, and the whole object is passed on
     * to the screen.
     */
    public final ScreenControls screenControls;

    public SupportDetailComposable(ScreenControls screenControls) {
        this.screenControls = screenControls;
    }

    /**
     * Takes the animated scope, the shown entry, the composer and a Number; returns Unit after the
     * screen is emitted, or throws on bad arguments.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope composable = (AnimatedContentScope) obj;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        Bundle backStackArguments = com.esotericsoftware.kryo.serializers.SharedSteps.destinationArguments((Number) obj4, composable,
                "$this$composable", backStackEntry, "backStackEntry");
        // A null argument result becomes an empty Bundle, so decodeArguments always receives a
        // bundle to read from.
        if (backStackArguments == null) {
            backStackArguments = new Bundle();
        }
        // Maps each argument name of the destination to its NavType, which decodeArguments uses to
        // read every value from the bundle in its declared type.
        Map arguments = kotlin.collections.MapsKt.toMap(backStackEntry.getDestination().getArguments());
        LinkedHashMap linkedHashMap = new LinkedHashMap(kotlin.collections.MapsKt.mapCapacity(arguments.size()));
        for (Map.Entry entry : (Set<Map.Entry>) arguments.entrySet()) {
            linkedHashMap.put(entry.getKey(), ((NavArgument) entry.getValue()).getType());
        }
        MainDestination.Support.Detail detail = (MainDestination.Support.Detail) RouteDeserializerKt.decodeArguments(
                MainDestination.Support.Detail.Companion.serializer(), backStackArguments, linkedHashMap);
        Iterable list = detail.tags;
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
        // Each string must map to a SupportTag; the first one that does not throws. Two valid
        // strings give a two-element list in the same order, and an empty list gives an empty
        // result.
        for (String str : (Iterable<String>) list) {
            SupportTag tag = SupportTag.Companion.fromValue(str);
            if (tag == null) {
                throw new IllegalArgumentException("Correct support tag is required");
            }
            arrayList.add(tag);
        }
        // The id is read from the entry's own arguments, not from the decoded route, and a missing
        // id throws.
        BaseBundle entryArguments = backStackEntry.getArguments();
        String string = entryArguments != null ? entryArguments.getString("id") : null;
        if (string == null) {
            throw new IllegalArgumentException("Tag ID is required");
        }
        // The previous entry is the one directly below this destination; when it is a support
        // overview entry, its store already holds the SupportOverviewViewModel that screen uses,
        // so both screens share one instance.
        NavBackStackEntry previousEntry = this.screenControls.navController.getPreviousBackStackEntry();
        Composer composerImpl = (Composer) composer;
        // Every start call is matched by an end call on the same path, so group nesting stays
        // balanced whether or not a previous entry exists.
        composerImpl.startReplaceGroup(-139202297);
        SupportOverviewViewModel supportOverviewViewModel = null;
        if (previousEntry != null) {
            composerImpl.startReplaceableGroup(1890788296);
            HiltViewModelFactory factory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(previousEntry, composerImpl, 0);
            composerImpl.startReplaceableGroup(1729797275);
            ViewModel viewModel = ViewModelKt.viewModel(SupportOverviewViewModel.class, previousEntry, null, factory,
                    previousEntry.getDefaultViewModelCreationExtras(), composerImpl, 0, 0);
            composerImpl.endReplaceGroup();
            composerImpl.endReplaceGroup();
            supportOverviewViewModel = (SupportOverviewViewModel) viewModel;
        }
        composerImpl.endReplaceGroup();
        composerImpl.startReplaceGroup(-139203735);
        // Fall back to the current store owner when there is no previous entry
        if (supportOverviewViewModel == null) {
            composerImpl.startReplaceableGroup(1890788296);
            ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, 6);
            // Without an owner the view model cannot be scoped, so composition stops with
            // IllegalStateException.
            if (owner == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
            }
            HiltViewModelFactory ownerFactory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(owner, composerImpl, 0);
            composerImpl.startReplaceableGroup(1729797275);
            CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory
                    ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            ViewModel ownerViewModel = ViewModelKt.viewModel(SupportOverviewViewModel.class, owner, null, ownerFactory, extras, composerImpl, 0, 0);
            composerImpl.endReplaceGroup();
            composerImpl.endReplaceGroup();
            supportOverviewViewModel = (SupportOverviewViewModel) ownerViewModel;
        }
        composerImpl.endReplaceGroup();
        // The screen gets the id from the arguments bundle, the title decoded from the route and
        // the converted tag list.
        SupportDetailScreenKt.SupportDetailScreen(this.screenControls, supportOverviewViewModel, string, detail.title, arrayList, composerImpl, 229448);
        return Unit.INSTANCE;
    }
}
