/*
 * Renders one of sixteen composable previews or placeholders when Compose invokes it as a
 * two-argument function with a Composer and a change mask. The choice depends on a screen index
 * fixed at construction. Every branch passes the stored changed flags, with bit 0 forced on and
 * run through RecomposeScopeImplKt.updateChangedFlags, to its target together with the composer,
 * then returns Unit. Index values 0 to 14 pick a named branch, and any other value falls through
 * to PortfolioGraphComponentKt.LoadingContent.
 */
package com.elrodor.bolero.ui.component.blueprint;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.elrodor.bolero.ui.component.common.orderbook.OrderBookChartKt;
import com.elrodor.bolero.ui.component.common.slider.BoleroSliderThumbKt;
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.evolution.component.PortfolioGraphComponentKt;
import com.elrodor.bolero.ui.screen.main.hotspot.component.blocks.HotspotContentCoreDetailsComponentKt;
import com.elrodor.bolero.ui.screen.main.hotspot.component.blocks.HotspotContentNewsComponentKt;
import com.elrodor.bolero.ui.screen.main.hotspot.history.HotspotHistoryScreenKt;
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.list.IdeaDetailListScreenKt;
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.mts.MostTradedStocksScreenKt;
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.component.BoleroNewsDisclaimerKt;
import com.elrodor.bolero.ui.screen.main.orders.marketdepth.MarketDepthSheetKt;
import com.elrodor.bolero.ui.screen.main.settings.AboutLibsScreenKt;
import com.elrodor.bolero.ui.screen.main.support.ordertypes.SupportLimitOrderScreenKt;
import com.elrodor.bolero.ui.screen.main.support.ordertypes.SupportMarketOrderScreenKt;
import com.elrodor.bolero.ui.screen.main.support.ordertypes.SupportStopLimitOrderScreenKt;
import com.elrodor.bolero.ui.screen.main.support.ordertypes.SupportStopOrderScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BlueprintPreviewLambda implements Function2 {
    /**
     * Change mask captured when the lambda was built; invoke reuses this stored value instead of
     * the mask Compose passes in on each call.
     */
    public final int changedFlags;
    /**
     * Decides which composable invoke renders. It is never range-checked, so any value outside 0
     * to 14 reaches the fallback after the switch.
     */
    public final int screenIndex;

    public BlueprintPreviewLambda(int changedFlags, int screenIndex) {
        this.screenIndex = screenIndex;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (this.screenIndex) {
            case 0: {
                // OR-ing with 1 sets the lowest bit before updateChangedFlags adjusts the mask.
                // For example, stored flags 6 become 7 and stored flags 7 stay 7. Every later
                // branch repeats this same call pattern and returns Unit right after drawing.
                BoleroSelectionTileKt.SelectionTileFlow(RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), composer);
                return Unit.INSTANCE;
            }
            case 1: {
                OrderBookChartKt.OrderBookChartPreview(RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), composer);
                return Unit.INSTANCE;
            }
            case 2: {
                BoleroSliderThumbKt.drawSliderThumb(RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), composer);
                return Unit.INSTANCE;
            }
            case 3: {
                HotspotContentCoreDetailsComponentKt.HotspotContentCoreDetailsLoading(RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), composer);
                return Unit.INSTANCE;
            }
            case 4: {
                HotspotContentNewsComponentKt.NewsLoadingPlaceholder(RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), composer);
                return Unit.INSTANCE;
            }
            case 5: {
                // Branches 3 to 9 draw loading, empty-state or disclaimer pieces instead of full
                // screens, in the same way as the branches above.
                HotspotHistoryScreenKt.EmptyHistoryState(RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), composer);
                return Unit.INSTANCE;
            }
            case 6: {
                IdeaDetailListScreenKt.IdeaDetailLoading(RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), composer);
                return Unit.INSTANCE;
            }
            case 7: {
                MostTradedStocksScreenKt.LoadingContent(RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), composer);
                return Unit.INSTANCE;
            }
            case 8: {
                BoleroNewsDisclaimerKt.BoleroNewsDisclaimer(RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), composer);
                return Unit.INSTANCE;
            }
            case 9: {
                MarketDepthSheetKt.MarketDepthEmptyState(RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), composer);
                return Unit.INSTANCE;
            }
            case 10: {
                AboutLibsScreenKt.AboutLibsHeader(RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), composer);
                return Unit.INSTANCE;
            }
            case 11: {
                // Cases 11 to 14 render the support screens for limit, market, stop-limit and stop
                // orders, one per index.
                SupportLimitOrderScreenKt.SupportLimitOrderScreen(RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), composer);
                return Unit.INSTANCE;
            }
            case 12: {
                SupportMarketOrderScreenKt.SupportMarketOrderScreen(RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), composer);
                return Unit.INSTANCE;
            }
            case 13: {
                SupportStopLimitOrderScreenKt.SupportStopLimitOrderScreen(RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), composer);
                return Unit.INSTANCE;
            }
            case 14: {
                SupportStopOrderScreenKt.SupportStopOrderContent(RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), composer);
                return Unit.INSTANCE;
            }
        }
        // Reached for any screenIndex outside 0 to 14, for example 15 or -1, because the switch
        // has no default case.
        PortfolioGraphComponentKt.LoadingContent(RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), composer);
        return Unit.INSTANCE;
    }
}
