/*
 * Shows a PDF as a navigation destination body. It rebuilds the PdfView route from the back stack
 * entry's bundle and the NavTypes of its declared arguments, gets a PdfViewModel from a Hilt
 * factory scoped to that entry, and hands the screen the route's url, title and sharing flag
 * together with whether the captured authentication state is Unauthenticated. The composer groups
 * opened before the view-model lookup are closed right after it, so the two calls must stay paired
 * around it.
 */
package com.elrodor.bolero.ui.screen.shared;

import kotlin.collections.MapsKt;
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
import com.elrodor.bolero.ui.screen.shared.pdf.PdfScreenKt;
import com.elrodor.bolero.ui.screen.shared.pdf.PdfViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class PdfViewDestination implements Function4 {
    public final AuthenticationState authenticationState;
    public final ScreenControls screenControls;

    public PdfViewDestination(ScreenControls screenControls2, AuthenticationState authenticationState2) {
        this.authenticationState = authenticationState2;
        this.screenControls = screenControls2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope scope = (AnimatedContentScope) obj;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        Bundle bundle = com.esotericsoftware.kryo.serializers.SharedSteps.destinationArguments((Number) obj4, scope, "$this$composable", navBackStackEntry, "it");
        // Without a bundle, decoding runs against an empty one instead of failing on null.
        if (bundle == null) {
            bundle = new Bundle();
        }
        // Collect the navigation types of the destination's arguments
        Map arguments = MapsKt.toMap(navBackStackEntry.getDestination().getArguments());
        // Copies each argument name with its NavType, in the map's iteration order, presized by
        // mapCapacity to avoid resizing.
        LinkedHashMap linkedHashMap = new LinkedHashMap<>(MapsKt.mapCapacity(arguments.size()));
        for (Map.Entry entry : (Set<Map.Entry>) arguments.entrySet()) {
            linkedHashMap.put(entry.getKey(), ((NavArgument) entry.getValue()).getType());
        }
        SharedDestination.PdfView pdfView = (SharedDestination.PdfView) RouteDeserializerKt.decodeArguments(SharedDestination.PdfView.Companion.serializer(), bundle, linkedHashMap);
        Composer composerImpl = (Composer) composer;
        com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl, -76742485, 1445460791, 1890788296);
        HiltViewModelFactory factory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(navBackStackEntry, composerImpl, 0);
        composerImpl.startReplaceableGroup(1729797275);
        // Scoping to the back stack entry keeps one view model per PDF entry across
        // recompositions.
        ViewModel b2 = ViewModelKt.viewModel(PdfViewModel.class, navBackStackEntry, null, factory, navBackStackEntry.getDefaultViewModelCreationExtras(), composerImpl, 0, 0);
        androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);
        PdfViewModel pdfViewModel = (PdfViewModel) b2;
        String url = pdfView.getUrl();
        String title = pdfView.getTitle();
        boolean allowSharing = pdfView.getAllowSharing();
        // Becomes true only for the Unauthenticated subtype.
        boolean unauthenticated = this.authenticationState instanceof AuthenticationState.Unauthenticated;
        // PdfScreen takes the title before the url, the reverse of the order in which they are
        // read from the route; swapping the two here would show the url as the title.
        PdfScreenKt.PdfScreen(this.screenControls, pdfViewModel, title, url, allowSharing, unauthenticated, composerImpl, 72);
        return Unit.INSTANCE;
    }
}
