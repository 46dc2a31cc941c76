/*
 * A click handler that logs a portfolio graph click event through the analytics provider and then
 * navigates to the portfolio evolution destination, using the controls captured at construction.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.component;

import androidx.navigation.NavController;

import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.MainDestination;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PortfolioGraphClick implements Function0 {
    public final ScreenControls $controls;

    public PortfolioGraphClick(ScreenControls screenControls) {
        this.$controls = screenControls;
    }

    @Override
    public final Object invoke() {
        ScreenControls screenControls = this.$controls;
        screenControls.analyticsProvider.trackEvent(new AnalyticsEvent.PortfolioGraphClickEvent());
        // The two nulls leave the navigation options and navigator extras at their defaults.
        screenControls.navController.navigate(MainDestination.Home.Portfolio.Evolution.INSTANCE, null, null);
        return Unit.INSTANCE;
    }
}
