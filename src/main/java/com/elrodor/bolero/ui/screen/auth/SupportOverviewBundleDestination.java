/*
 * Renders the support overview screen from a comma-separated "tags" string read straight out of
 * the destination's argument bundle, without a route serializer. invoke splits that string and
 * turns each part into a SupportTag through SupportTag.Companion.fromString. It throws
 * IllegalArgumentException when the string is missing or any part is not recognised. Only after
 * parsing succeeds does it get a SupportOverviewViewModel scoped to the back stack entry and call
 * SupportOverviewScreen with the tag list.
 */
package com.elrodor.bolero.ui.screen.auth;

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
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class SupportOverviewBundleDestination implements Function4 {
    public final ScreenControls screenControls;

    public SupportOverviewBundleDestination(ScreenControls screenControls) {
        this.screenControls = screenControls;
    }

    @Override
    public final Object invoke(Object scopeObject, Object entryObject, Object composerObject, Object flagsObject) {
        AnimatedContentScope composable = (AnimatedContentScope) scopeObject;
        NavBackStackEntry it = (NavBackStackEntry) entryObject;
        Composer composer = (Composer) composerObject;

        BaseBundle bundle = com.esotericsoftware.kryo.serializers.SharedSteps.destinationArguments((Number) flagsObject, composable, "$this$composable", it, "it");
        // A null bundle and a bundle without a "tags" string both leave tags null, which ends in
        // the exception below.
        String tags = bundle != null ? bundle.getString("tags") : null;

        if (tags == null) {
            throw new IllegalArgumentException("Tags are required");
        }

        // Map string to List<SupportTag>
        Iterable tagParts = kotlin.text.StringsKt.split(tags, new String[]{","}, false, 0);
        // collectionSizeOrDefault uses the part count when the result is a Collection and 10
        // otherwise; this only sets the starting capacity of the list.
        List list = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(tagParts, 10));
        for (Iterator tagIterator = tagParts.iterator(); tagIterator.hasNext(); ) {
            String tagString = (String) tagIterator.next();
            
            SupportTag.Companion.getClass();
            SupportTag tagValue = SupportTag.Companion.fromString(tagString);

            // One unrecognised part aborts the whole invoke, so the screen never receives a
            // partial tag list.
            if (tagValue == null) {
                throw new IllegalArgumentException("Correct support tag is required");
            }
            list.add(tagValue);
        }

        Composer composerImpl = (Composer) composer;
        com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl, -76742485, 1445460791, 1890788296);

        HiltViewModelFactory factory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(it, composerImpl, 0);
        composerImpl.startReplaceableGroup(1729797275);

        ViewModel model = ViewModelKt.viewModel(SupportOverviewViewModel.class, it, null, factory, it.getDefaultViewModelCreationExtras(), composerImpl, 0, 0);

        androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);

        SupportOverviewViewModel viewModel = (SupportOverviewViewModel) model;

        // The cast holds because list was created as an ArrayList above.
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
