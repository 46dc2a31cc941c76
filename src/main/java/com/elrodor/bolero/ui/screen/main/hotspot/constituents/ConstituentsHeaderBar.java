/*
 * Composable header bar for two hotspot screens, chosen by variant: variant 0 builds the
 * constituents header, and any other value builds the core-details header. Both paths call
 * BoleroHeader with the same flags. Each passes a remembered title composable driven by
 * HotspotViewModel, and a remembered actions composable built from the screen controls, the title
 * string and WatchlistsViewModel. A PortfolioInsightsClickAction is passed as the final callback.
 * The branches differ only in their content and action classes, their remember keys, and the
 * PortfolioInsightsClickAction variant, which is 5 versus 6.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.constituents;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderKt;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel;
import com.elrodor.bolero.ui.screen.main.hotspot.coredetails.CoreDetailsHeaderContent;
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.PortfolioInsightsClickAction;
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.WatchlistsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ConstituentsHeaderBar implements Function2 {
    public final int variant;
    public final ScreenControls controls;
    public final String title;
    public final HotspotViewModel viewModel;
    public final WatchlistsViewModel watchlistsModel;

    public ConstituentsHeaderBar(HotspotViewModel hotspotViewModel, ScreenControls screenControls, String str, WatchlistsViewModel watchlistsViewModel, int i) {
        this.variant = i;
        this.viewModel = hotspotViewModel;
        this.controls = screenControls;
        this.title = str;
        this.watchlistsModel = watchlistsViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                Composer composerImpl;
                // Both branches use the same skip check. When the masked flags equal 2 and the
                // composer is skipping, the group is skipped and nothing is emitted; otherwise the
                // header is rebuilt from the current fields.
                if ((((Number) obj2).intValue() & 0xb) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // rememberComposableLambda keeps one lambda instance per call site across
                    // recompositions and swaps in the newly captured block. Because of this, the
                    // fresh ConstituentsHeaderContent and HeaderActions objects created here do
                    // not change the identity of the slot that BoleroHeader sees.
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, null, 0.0f, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(1223593430, true, new ConstituentsHeaderContent(this.viewModel), composer, 54), (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(-109989299, true, new HeaderActions(this.controls, this.title, this.watchlistsModel), composer, 54), null, null, 0L, null, new PortfolioInsightsClickAction(this.controls, 5), composer, 113246208, 0, 7807);
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                Composer composerImpl2;
                if ((((Number) obj2).intValue() & 0xb) == 2 && (composerImpl2 = (Composer) composer2).getSkipping()) {
                    composerImpl2.skipToGroupEnd();
                } else {
                    // This call mirrors the variant 0 call with identical trailing integer
                    // arguments, so both headers get the same defaults. Any argument added to one
                    // branch needs the matching change here.
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, null, 0.0f, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(1938044148, true, new CoreDetailsHeaderContent(this.viewModel), composer2, 54), (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(1069479275, true, new com.elrodor.bolero.ui.screen.main.hotspot.coredetails.CoreDetailsHeaderActions(this.controls, this.title, this.watchlistsModel), composer2, 54), null, null, 0L, null, new PortfolioInsightsClickAction(this.controls, 6), composer2, 113246208, 0, 7807);
                }
                return Unit.INSTANCE;
        }
    }
}
