/*
 * Click handler for one constituent: when invoked, it navigates the screen's NavController to a
 * new MainDestination.Hotspot keyed by that constituent's iwNotation, then returns Unit as a
 * Kotlin Function0 must.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.constituents;

import androidx.navigation.NavController;

import com.elrodor.bolero.data.model.responses.hotspot.HotspotConstituentsResponse;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.MainDestination;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConstituentClickAction implements Function0 {
    public final ScreenControls controls;
    public final HotspotConstituentsResponse.Constituent constituent;

    public ConstituentClickAction(ScreenControls screenControls, HotspotConstituentsResponse.Constituent constituent) {
        this.controls = screenControls;
        this.constituent = constituent;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Passing null for both the navigation options and the navigator extras gives a plain
        // navigation with the NavController's default behaviour.
        this.controls.navController.navigate(new MainDestination.Hotspot(this.constituent.iwNotation), null, null);
        return Unit.INSTANCE;
    }
}
