/*
 * Header content lambda shared by several screens. Each of four constructors fixes the variant and
 * fills the same five untyped slots with that screen's objects. On invoke the Composer and change
 * flags arrive, the slots are cast back to the types that variant expects, and a BoleroHeader is
 * composed with a title, an actions slot and a final lambda; each actions slot is a remembered
 * composable lambda wrapping another per-screen class. A slot given the wrong type for its variant
 * fails only at invoke, with a ClassCastException.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.document;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.lifecycle.ViewModel;

import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse;
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderColors;
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderKt;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.MainScreenLambda;
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.PortfolioInsightsClickAction;
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel;
import com.elrodor.bolero.ui.screen.main.hotspot.history.HotspotHistoryHeaderActions;
import com.elrodor.bolero.ui.screen.main.hotspot.options.detail.HotspotOptionDetailViewModel;
import com.elrodor.bolero.ui.screen.main.hotspot.options.detail.OptionDetailHeaderActions;
import com.elrodor.bolero.ui.screen.main.hotspot.options.detail.OptionDetailTabs;
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.breakfastnews.BreakfastNewsNavAction;
import com.elrodor.bolero.ui.screen.main.orders.mifid.MifidPdfHeaderActions;
import com.elrodor.bolero.ui.screen.main.orders.mifid.MifidPdfViewModel;
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.WatchlistsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DocumentHeaderContent implements Function2 {
    /**
     * Set only by the constructors, to a value from 0 to 3, and never changed.
     */
    public final int variant;
    /**
     * A Context for variants 0 and 3, a WatchlistsViewModel for 1 and a MutableIntState for 2.
     */
    public final Object extra;
    /**
     * A HotspotDocumentViewModel, HotspotViewModel, WatchlistsViewModel or MifidPdfViewModel for
     * variants 0 to 3 respectively.
     */
    public final ViewModel viewModel;
    /**
     * BoleroHeaderColors for variants 0 and 3, a HotspotSummaryResponse for 1 and a
     * HotspotOptionDetailViewModel for 2.
     */
    public final Object data;
    /**
     * A String for variants 0, 1 and 3, but a State for variant 2.
     */
    public final Object label;
    public final ScreenControls screenControls;

    /**
     * Builds variant 0; the label serves both as the header title and as input to the document
     * actions.
     */
    public DocumentHeaderContent(String str, HotspotDocumentViewModel hotspotDocumentViewModel, BoleroHeaderColors boleroHeaderColors, Context context, ScreenControls screenControls) {
        this.variant = 0;
        this.label = str;
        this.viewModel = hotspotDocumentViewModel;
        this.data = boleroHeaderColors;
        this.extra = context;
        this.screenControls = screenControls;
    }

    // Each variant renders the header of a different screen; skips when the composer allows it.
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                Composer composerImpl;
                // Masked flags of 2 together with a skipping composer keep the previous header
                // untouched; anything else recomposes it.
                if ((((Number) obj2).intValue() & 11) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    HotspotDocumentViewModel hotspotDocumentViewModel = (HotspotDocumentViewModel) this.viewModel;
                    BoleroHeaderColors boleroHeaderColors = (BoleroHeaderColors) this.data;
                    Context context = (Context) this.extra;
                    // The title is the label; the actions slot wraps HotspotDocumentHeaderActions
                    // with the view model, colors, context and label, and rememberComposableLambda
                    // keeps that lambda across recompositions under its key. The last lambda is
                    // PortfolioInsightsClickAction with code 7.
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, (String) this.label, null, null, null, 0.0f, 0, (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(-1654025657, true, new HotspotDocumentHeaderActions(hotspotDocumentViewModel, boleroHeaderColors, context, (String) this.label), composer, 54), null, null, null, new PortfolioInsightsClickAction(this.screenControls, 7), composer, 0, 48, 30687);
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                Composer composerImpl2;
                if ((((Number) obj2).intValue() & 11) == 2 && (composerImpl2 = (Composer) composer2).getSkipping()) {
                    composerImpl2.skipToGroupEnd();
                } else {
                    // No title string is passed here; instead a title composable wraps
                    // MainScreenLambda with the hotspot view model and summary, and the actions
                    // wrap HotspotHistoryHeaderActions with the label and the watchlists view
                    // model taken from extra. The click code is 8.
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, null, 0.0f, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(1991519507, true, new MainScreenLambda((HotspotViewModel) this.viewModel, 3, (HotspotSummaryResponse) this.data), composer2, 54), (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(-918809796, true, new HotspotHistoryHeaderActions(this.screenControls, (String) this.label, (WatchlistsViewModel) this.extra), composer2, 54), null, null, 0L, null, new PortfolioInsightsClickAction(this.screenControls, 8), composer2, 113246208, 0, 7807);
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                Composer composerImpl3;
                if ((((Number) obj2).intValue() & 11) == 2 && (composerImpl3 = (Composer) composer3).getSkipping()) {
                    composerImpl3.skipToGroupEnd();
                } else {
                    // The title comes from a string resource, and a further composable slot holds
                    // OptionDetailTabs, fed by the option detail view model and the
                    // MutableIntState in extra; the actions read the State held in label. The
                    // click code is 16.
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.stringResource(2131821631, composer3, 0), null, null, null, 0.0f, 0, (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(1594328182, true, new OptionDetailHeaderActions(this.screenControls, (State) this.label, (WatchlistsViewModel) this.viewModel), composer3, 54), (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-2034500563, true, new OptionDetailTabs((HotspotOptionDetailViewModel) this.data, (MutableIntState) this.extra), composer3, 54), null, null, new PortfolioInsightsClickAction(this.screenControls, 16), composer3, 0, 432, 26591);
                }
                return Unit.INSTANCE;
            // Reached by variant 3, since no constructor sets a value above 3.
            default:
                Composer composer4 = (Composer) obj;
                Composer composerImpl4;
                if ((((Number) obj2).intValue() & 11) == 2 && (composerImpl4 = (Composer) composer4).getSkipping()) {
                    composerImpl4.skipToGroupEnd();
                } else {
                    // Resolved through the composer, so the title comes from the current resources
                    // on each composition of this branch.
                    String a = StringResources_androidKt.stringResource(2131822078, composer4, 0);
                    ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) ComposableLambdaKt.rememberComposableLambda(-1408378290, true, new MifidPdfHeaderActions((MifidPdfViewModel) this.viewModel, (BoleroHeaderColors) this.data, (Context) this.extra, (String) this.label), composer4, 54);
                    // Unlike the other branches, the final lambda here is a BreakfastNewsNavAction
                    // with code 8.
                    BreakfastNewsNavAction breakfastNewsNavAction = new BreakfastNewsNavAction(this.screenControls, 8);
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, a, null, null, null, 0.0f, 0, (kotlin.jvm.functions.Function3) composableLambdaImpl, null, null, null, breakfastNewsNavAction, composer4, 0, 48, 30687);
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds variant 2; here the label slot holds a State, not a String.
     */
    public DocumentHeaderContent(ScreenControls screenControls, State state, WatchlistsViewModel watchlistsViewModel, HotspotOptionDetailViewModel hotspotOptionDetailViewModel, MutableIntState mutableIntState) {
        this.variant = 2;
        this.screenControls = screenControls;
        this.label = state;
        this.viewModel = watchlistsViewModel;
        this.data = hotspotOptionDetailViewModel;
        this.extra = mutableIntState;
    }

    /**
     * Builds variant 3, the branch that invoke handles under default.
     */
    public DocumentHeaderContent(MifidPdfViewModel mifidPdfViewModel, BoleroHeaderColors boleroHeaderColors, Context context, String str, ScreenControls screenControls) {
        this.variant = 3;
        this.viewModel = mifidPdfViewModel;
        this.data = boleroHeaderColors;
        this.extra = context;
        this.label = str;
        this.screenControls = screenControls;
    }

    /**
     * Builds variant 1; extra receives the WatchlistsViewModel.
     */
    public DocumentHeaderContent(HotspotViewModel hotspotViewModel, HotspotSummaryResponse hotspotSummaryResponse, ScreenControls screenControls, String str, WatchlistsViewModel watchlistsViewModel) {
        this.variant = 1;
        this.viewModel = hotspotViewModel;
        this.data = hotspotSummaryResponse;
        this.screenControls = screenControls;
        this.label = str;
        this.extra = watchlistsViewModel;
    }
}
