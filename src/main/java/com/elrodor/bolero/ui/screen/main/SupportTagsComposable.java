package com.elrodor.bolero.ui.screen.main;

import android.os.Bundle;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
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
    public final ScreenControls screenControls;

    public SupportTagsComposable(ScreenControls screenControls) {
        this.screenControls = screenControls;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope composable = (AnimatedContentScope) obj;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        Bundle backStackArguments = com.esotericsoftware.kryo.serializers.a_2.e((Number) obj4, composable,
                "$this$composable", backStackEntry, "backStackEntry");
        if (backStackArguments == null) {
            backStackArguments = new Bundle();
        }
        Map arguments = kotlin.collections.m_2.N(backStackEntry.q0.u0);
        LinkedHashMap linkedHashMap = new LinkedHashMap(kotlin.collections.m_2.H(arguments.size()));
        for (Map.Entry entry : (Set<Map.Entry>) arguments.entrySet()) {
            linkedHashMap.put(entry.getKey(), ((NavArgument) entry.getValue()).a);
        }
        String str = ((MainDestination.Support) RouteDeserializerKt.a(MainDestination.Support.Companion.serializer(),
                backStackArguments, linkedHashMap)).tags;
        if (str == null) {
            throw new IllegalArgumentException("Tags are required");
        }
        Iterable tagValues = kotlin.text.i_2.q0(str, new String[]{","});
        ArrayList arrayList = new ArrayList(kotlin.collections.g_2.P(tagValues, 10));
        for (String str2 : (Iterable<String>) tagValues) {
            SupportTag tag = SupportTag.Companion.fromValue(str2);
            if (tag == null) {
                throw new IllegalArgumentException("Correct support tag is required");
            }
            arrayList.add(tag);
        }
        ComposerImpl composerImpl = (ComposerImpl) composer;
        com.esotericsoftware.kryo.serializers.a_2.r(composerImpl, -76742485, 1445460791, 1890788296);
        HiltViewModelFactory factory = HiltViewModelKt.a(backStackEntry, composerImpl);
        composerImpl.b0(1729797275);
        ViewModel viewModel = ViewModelKt.b(SupportOverviewViewModel.class, backStackEntry, factory,
                backStackEntry.l(), composerImpl);
        androidx.privacysandbox.ads.adservices.java.internal.a_2.u(composerImpl, false, false, false, false);
        SupportOverviewViewModel supportOverviewViewModel = (SupportOverviewViewModel) viewModel;
        SupportOverviewScreenKt.SupportOverviewScreen(this.screenControls, supportOverviewViewModel, arrayList, true, composerImpl, 3656);
        return Unit.INSTANCE;
    }
}
