/*
 * Shows the support overview for a destination that carries its tags as one comma-separated string
 * in the argument bundle. invoke splits that string, turns each piece into a SupportTag, and
 * rejects a missing string or any unknown tag with IllegalArgumentException. The
 * SupportOverviewViewModel is scoped to this back stack entry and passed with the tag list to the
 * overview screen, so a detail screen opened on top can reach the same instance through its
 * previous entry.
 */
package com.elrodor.bolero.ui.screen.main;

import android.os.BaseBundle;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.navigation.NavBackStackEntry;

import com.elrodor.bolero.data.model.local.support.SupportTag;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.support.SupportOverviewScreenKt;
import com.elrodor.bolero.ui.screen.main.support.SupportOverviewViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class SupportOverviewTagsComposable implements Function4 {
    /**
     * Forwarded unchanged to the overview screen.
     */
    public final ScreenControls screenControls;

    public SupportOverviewTagsComposable(ScreenControls screenControls) {
        this.screenControls = screenControls;
    }

    /**
     * Receives the animated scope, the current entry, the composer and a Number, and returns Unit
     * after emitting the overview.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope composable = (AnimatedContentScope) obj;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        BaseBundle backStackArguments = com.esotericsoftware.kryo.serializers.SharedSteps.destinationArguments((Number) obj4, composable,
                "$this$composable", backStackEntry, "backStackEntry");
        // A null bundle and a missing "tags" key are handled alike: both end in
        // IllegalArgumentException.
        String string = backStackArguments != null ? backStackArguments.getString("tags") : null;
        if (string == null) {
            throw new IllegalArgumentException("Tags are required");
        }
        // Splitting on the exact comma with limit 0 keeps every piece, so "A,B" becomes ["A", "B"]
        // in that order.
        Iterable tagValues = kotlin.text.StringsKt.split(string, new String[]{","}, false, 0);
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(tagValues, 10));
        // Every piece must name a SupportTag; the first unknown piece throws, so the screen only
        // ever receives tags it can resolve.
        for (String str : (Iterable<String>) tagValues) {
            SupportTag tag = SupportTag.Companion.fromValue(str);
            if (tag == null) {
                throw new IllegalArgumentException("Correct support tag is required");
            }
            arrayList.add(tag);
        }
        Composer composerImpl = (Composer) composer;
        com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl, -76742485, 1445460791, 1890788296);
        // The factory, the store and the extras all come from this entry, so the view model lives
        // as long as this destination is on the back stack.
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
