/*
 * Click handler for a market index entry: it keeps the screen controls and the entry it gets at
 * construction, and each no-argument invoke navigates through the controls' NavController.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.markets;

import androidx.navigation.NavController;

import com.elrodor.bolero.data.model.responses.market.MarketIndexesResponse;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.MainDestination;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MarketIndexClickAction implements Function0 {
    public final ScreenControls screenControls;
    public final MarketIndexesResponse.Entry entry;

    public MarketIndexClickAction(ScreenControls screenControls, MarketIndexesResponse.Entry entry) {
        this.screenControls = screenControls;
        this.entry = entry;
    }

    // Opens the hotspot screen for the clicked market index.
    @Override
    public final Object invoke() {
        // The entry's iwNotation is the only value handed to the Hotspot destination, and the two
        // nulls leave the navigation options and navigator extras unset.
        this.screenControls.navController.navigate(new MainDestination.Hotspot(this.entry.iwNotation), null, null);
        return Unit.INSTANCE;
    }
}
