/*
 * A click handler that opens the portfolio insights destination for the one insight it captured,
 * building a new destination object that wraps it on each call.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.component;

import androidx.navigation.NavController;

import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.MainDestination;
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.PortfolioInsight;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PortfolioInsightsClick implements Function0 {
    public final ScreenControls $controls;
    public final PortfolioInsight $insight;

    public PortfolioInsightsClick(ScreenControls screenControls, PortfolioInsight portfolioInsight) {
        this.$controls = screenControls;
        this.$insight = portfolioInsight;
    }

    @Override
    public final Object invoke() {
        // Unlike the graph click handler, this sends no analytics event before navigating.
        this.$controls.navController.navigate(new MainDestination.Home.Portfolio.Insights(this.$insight), null, null);
        return Unit.INSTANCE;
    }
}
