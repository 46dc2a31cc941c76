/*
 * A reusable composable body that draws one of two balance views for the captured summary
 * response, picked by the variant number. The runtime calls invoke with a composer and flags, and
 * the call passes the summary and the captured change flags on to the chosen function.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.elrodor.bolero.data.model.responses.portfolio.PortfolioSummaryResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PortfolioBalanceLambda implements Function2 {
    // Selects which balance composable is rendered
    public final int variant;
    public final PortfolioSummaryResponse $summary;
    public final int $$changed;

    public PortfolioBalanceLambda(PortfolioSummaryResponse portfolioSummaryResponse, int i, int i2) {
        this.variant = i2;
        this.$summary = portfolioSummaryResponse;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Integer) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Variant 0 calls d, and every other value, not only 1, falls through to a.
        switch (this.variant) {
            case 0:
                PortfolioSummaryResponse portfolioSummaryResponse = this.$summary;
                // OR-ing in 1 sets the lowest bit of the captured flags, which Compose reads as a
                // forced recomposition. The incoming int i is not used.
                PortfolioBalanceComponentKt.d(portfolioSummaryResponse, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return;
            default:
                PortfolioSummaryResponse portfolioSummaryResponse2 = this.$summary;
                PortfolioBalanceComponentKt.a(portfolioSummaryResponse2, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return;
        }
    }
}
