/*
 * Action taking no arguments that navigates to the hotspot insights destination for the captured
 * summary's iwNotation and the captured insight. It uses the navController of the captured screen
 * controls. It returns Unit and keeps no state between calls, so each call navigates again.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.blocks;

import androidx.navigation.NavController;

import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.MainDestination;
import com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsight;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateToInsightsAction implements Function0 {
    public final ScreenControls controls;
    public final HotspotInsight insight;
    public final HotspotSummaryResponse summary;

    public NavigateToInsightsAction(ScreenControls screenControls, HotspotSummaryResponse hotspotSummaryResponse, HotspotInsight hotspotInsight) {
        this.controls = screenControls;
        this.summary = hotspotSummaryResponse;
        this.insight = hotspotInsight;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        NavController navController = this.controls.navController;
        // The destination object is built fresh on each call from the current iwNotation.
        // Navigation options and navigator extras are both passed as null, so NavController
        // applies its defaults.
        navController.navigate(new MainDestination.Hotspot.Insights(this.summary.iwNotation, this.insight), null, null);
        return Unit.INSTANCE;
    }
}
