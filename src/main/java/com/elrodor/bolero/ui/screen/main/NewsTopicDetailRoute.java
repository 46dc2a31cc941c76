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

import com.elrodor.bolero.data.model.local.news.NewsHeadlineType;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.topics.detail.NewsTopicDetailScreenKt;
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.topics.detail.NewsTopicDetailViewModel;
import com.elrodor.bolero.util.ext.EnumExtKt;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Navigation content for the news topic detail destination. Each call decodes the route arguments
 * and shows NewsTopicDetailScreen with a view model scoped to this back stack entry.
 */
public final class NewsTopicDetailRoute implements Function4 {
    public final ScreenControls screenControls;

    public NewsTopicDetailRoute(ScreenControls screenControls) {
        this.screenControls = screenControls;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object scopeObject, Object entryObject, Object composerObject, Object changedFlags) {
        NavBackStackEntry backStackEntry = (NavBackStackEntry) entryObject;
        Composer composer = (Composer) composerObject;
        AnimatedContentScope composable = (AnimatedContentScope) scopeObject;
        Bundle composableArguments = com.esotericsoftware.kryo.serializers.SharedSteps.destinationArguments((Number) changedFlags, composable, "$this$composable", backStackEntry,
                "backStackEntry");
        // A missing arguments bundle is replaced by an empty one, so the route deserializer below
        // always receives a non-null bundle.
        if (composableArguments == null) {
            composableArguments = new Bundle();
        }
        Map argumentMap = kotlin.collections.MapsKt.toMap(backStackEntry.getDestination().getArguments());
        // Copies the destination's arguments into an insertion-ordered map with the same keys,
        // holding one value per argument.
        LinkedHashMap linkedHashMap = new LinkedHashMap(kotlin.collections.MapsKt.mapCapacity(argumentMap.size()));
        for (Map.Entry entry : (Set<Map.Entry>) argumentMap.entrySet()) {
            linkedHashMap.put(entry.getKey(), ((NavArgument) entry.getValue()).getType());
        }
        MainDestination.NewsInspiration.Topics.Detail detail = (MainDestination.NewsInspiration.Topics.Detail) RouteDeserializerKt.decodeArguments(MainDestination.NewsInspiration.Topics.Detail.Companion.serializer(), composableArguments, linkedHashMap);
        Composer composerImpl = (Composer) composer;
        com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl, -76742485, 1445460791, 1890788296);
        HiltViewModelFactory factory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry, composerImpl, 0);
        composerImpl.startReplaceableGroup(1729797275);
        // Scoped to backStackEntry, so every visit gets its own NewsTopicDetailViewModel. It is
        // kept across recompositions and cleared with the entry.
        ViewModel viewModel = ViewModelKt.viewModel(NewsTopicDetailViewModel.class, backStackEntry, null, factory, backStackEntry.getDefaultViewModelCreationExtras(), composerImpl, 0, 0);
        androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);
        NewsTopicDetailViewModel newsTopicDetailViewModel = (NewsTopicDetailViewModel) viewModel;
        NewsHeadlineType type = (NewsHeadlineType) EnumExtKt.findEntryByName(NewsHeadlineType.getEntries(), detail.type);
        // If the route's type text yields null, BOLERO_TOPICS is used instead of failing, so the
        // screen always receives a non-null type.
        if (type == null) {
            type = NewsHeadlineType.BOLERO_TOPICS;
        }
        NewsTopicDetailScreenKt.NewsTopicDetailScreen(this.screenControls, newsTopicDetailViewModel, type, detail.topicId, composerImpl, 72);
        return Unit.INSTANCE;
    }
}
