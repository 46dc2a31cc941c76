/*
 * Renders one of six screen headers as a composable Function2, chosen by variant and fed by three
 * untyped slots plus the screen controls. Each constructor decides how first, second and third are
 * filled, and invoke casts them back per branch, so the stored types must match that branch's
 * casts or a ClassCastException follows. Branches 0, 3 and default use BoleroHeader, branches 1
 * and 2 use BoleroCustomHeader, and branch 4 uses BoleroSearchHeader. Every branch builds at least
 * one callback from the controls.
 */
package com.elrodor.bolero.ui.screen.main.communication.inbox.document;

import android.content.Context;
import android.content.res.Configuration;

import androidx.activity.OnBackPressedDispatcher;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.input.TextFieldValue;

import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse;
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderKt;
import com.elrodor.bolero.ui.component.layout.header.search.BoleroSearchHeaderKt;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.auth.authentication.methods.AuthMethodsNavAction;
import com.elrodor.bolero.ui.screen.auth.users.pincode.PinCodeContent;
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.PortfolioInsightsClickAction;
import com.elrodor.bolero.ui.screen.main.hotspot.constituents.HeaderActions;
import com.elrodor.bolero.ui.screen.main.hotspot.options.HotspotOptionsHeaderContent;
import com.elrodor.bolero.ui.screen.main.hotspot.options.HotspotOptionsViewModel;
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.IdeaDetailViewModel;
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.LambdaDispatcher;
import com.elrodor.bolero.ui.screen.main.search.SearchCallbacks;
import com.elrodor.bolero.ui.screen.main.search.SearchViewModel;
import com.elrodor.bolero.ui.screen.main.settings.biometrics.ScreenControlsAction;
import com.elrodor.bolero.ui.screen.main.settings.personalize.hotspot.PersonalizeHotspotViewModel;
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.WatchlistsViewModel;

import app.lambdas2.DispatchLambda;
import app.compose.lambdas.ComposeLambdaDispatcher;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * All five fields are final and set only by the constructors, so an instance always renders the
 * same branch with the same inputs.
 */
public final class InboxDocumentContent implements Function2 {
    // Selects which header this instance renders
    public final int variant;
    /**
     * Holds a title String for variants 0, 1 and 2, an IdeaDetailViewModel for 3, a
     * SearchViewModel for 4, and a List for the default branch.
     */
    public final Object first;
    /**
     * Holds an InboxDocumentViewModel for 0, a HotspotSummaryResponse for 1, a
     * HotspotOptionsViewModel for 2, a List for 3, a FocusRequester for 4, and a MutableState for
     * the default branch.
     */
    public final Object second;
    /**
     * Holds a Context for 0, a WatchlistsViewModel for 1, a Configuration for 2, a MutableState
     * for 3, an OnBackPressedDispatcher for 4, and a PersonalizeHotspotViewModel for the default
     * branch.
     */
    public final Object third;
    public final ScreenControls controls;

    /**
     * The three objects go into first, second and third in the order given. A caller must supply
     * them in the order the chosen branch reads them; for example, variant 0 needs a title String,
     * then an InboxDocumentViewModel, then a Context.
     */
    public InboxDocumentContent(int i, ScreenControls screenControls, Object obj, Object obj2, Object obj3) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.controls = screenControls;
    }

    /**
     * Fixes variant 1. Arguments do not map to slots in order: the summary goes to second, the
     * title String to first, and the watchlists view model to third.
     */
    public InboxDocumentContent(HotspotSummaryResponse hotspotSummaryResponse, ScreenControls screenControls, String str, WatchlistsViewModel watchlistsViewModel) {
        this.variant = 1;
        this.second = hotspotSummaryResponse;
        this.controls = screenControls;
        this.first = str;
        this.third = watchlistsViewModel;
    }

    /**
     * Fixes variant 2, with the view model in second, the configuration in third and the title in
     * first.
     */
    public InboxDocumentContent(HotspotOptionsViewModel hotspotOptionsViewModel, Configuration configuration, ScreenControls screenControls, String str) {
        this.variant = 2;
        this.second = hotspotOptionsViewModel;
        this.third = configuration;
        this.controls = screenControls;
        this.first = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any variant other than 0 to 4, including a negative one, falls through to the default
        // branch.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                // Every branch uses the same check: it renders unless flags & 11 equals 2 and getSkipping()
                // is true, in which case skipToGroupEnd() is called.
                if ((((Number) obj2).intValue() & 11) != 2 || !((Composer) composer).getSkipping()) {
                    InboxDocumentViewModel inboxDocumentViewModel = (InboxDocumentViewModel) this.second;
                    Context context = (Context) this.third;
                    String str = (String) this.first;
                    // The actions lambda captures the same title String shown in the header, along
                    // with the view model and context, so its actions refer to the displayed
                    // document.
                    ComposableLambdaImpl headerActions = (ComposableLambdaImpl) ComposableLambdaKt.rememberComposableLambda(-716023901, true, new InboxDocumentHeaderActions(inboxDocumentViewModel, context, str), composer, 54);
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, str, null, null, null, 0.0f, 0, (kotlin.jvm.functions.Function3) headerActions, null, null, null, new AuthMethodsNavAction(this.controls, 20), composer, 0, 48, 30687);
                } else {
                    ((Composer) composer).skipToGroupEnd();
                }
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !((Composer) composer2).getSkipping()) {
                    HotspotSummaryResponse hotspotSummaryResponse = (HotspotSummaryResponse) this.second;
                    // The title area is drawn from the hotspot summary. The separate actions
                    // lambda receives the plain title String and the watchlists view model.
                    ComposableLambdaImpl titleContent = (ComposableLambdaImpl) ComposableLambdaKt.rememberComposableLambda(1094407997, true, new ComposeLambdaDispatcher(11, hotspotSummaryResponse), composer2, 54);
                    String title = (String) this.first;
                    WatchlistsViewModel watchlistsViewModel = (WatchlistsViewModel) this.third;
                    InboxDocumentHeaderFormsKt.BoleroCustomHeader(null, false, false, false, false, null, 0.0f, titleContent, ComposableLambdaKt.rememberComposableLambda(-1117019532, true, new HeaderActions(this.controls, title, watchlistsViewModel), composer2, 54), null, null, 0L, null, new PortfolioInsightsClickAction(this.controls, 9), composer2, 113246208, 0, 7807);
                } else {
                    ((Composer) composer2).skipToGroupEnd();
                }
                break;
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !((Composer) composer3).getSkipping()) {
                    HotspotOptionsViewModel hotspotOptionsViewModel = (HotspotOptionsViewModel) this.second;
                    ComposableLambdaImpl titleContent = (ComposableLambdaImpl) ComposableLambdaKt.rememberComposableLambda(747670439, true, new HotspotOptionsHeaderContent(hotspotOptionsViewModel), composer3, 54);
                    String title = (String) this.first;
                    Configuration configuration = (Configuration) this.third;
                    // Unlike branch 1, no actions lambda is passed. The following slot receives
                    // hotspotOptionsContent, built from the view model, the configuration, the
                    // controls and the title, so the configuration is used only here.
                    InboxDocumentHeaderFormsKt.BoleroCustomHeader(null, false, false, false, false, null, 0.0f, titleContent, null, (ComposableLambda) (Object) InboxDocumentHeaderFormsKt.hotspotOptionsContent(hotspotOptionsViewModel, configuration, this.controls, title), null, 0L, null, new PortfolioInsightsClickAction(this.controls, 15), composer3, 817889280, 0, 7551);
                } else {
                    ((Composer) composer3).skipToGroupEnd();
                }
                break;
            case 3:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !((Composer) composer4).getSkipping()) {
                    IdeaDetailViewModel ideaDetailViewModel = (IdeaDetailViewModel) this.first;
                    // The title is read from getIdeaTitle() each time this branch runs. A later
                    // change appears only after this lambda runs again.
                    String title = ideaDetailViewModel.getIdeaTitle().getValue();
                    List list = (List) this.second;
                    MutableState mutableState = (MutableState) this.third;
                    ComposableLambdaImpl actions = (ComposableLambdaImpl) ComposableLambdaKt.rememberComposableLambda(519629315, true, new PinCodeContent(ideaDetailViewModel, list, mutableState, 2), composer4, 54);
                    // The actions go into the Function2 slot rather than the Function3 slot used
                    // by branch 0, and the flag argument becomes 384 instead of 48.
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, title, null, null, null, 0.0f, 0, null, (kotlin.jvm.functions.Function2) actions, null, null, new PortfolioInsightsClickAction(this.controls, 19), composer4, 0, 384, 28639);
                } else {
                    ((Composer) composer4).skipToGroupEnd();
                }
                break;
            case 4:
                Composer composer5 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !((Composer) composer5).getSkipping()) {
                    SearchViewModel searchViewModel = (SearchViewModel) this.first;
                    // The search text and the searching flag are read now and passed as plain
                    // values. The header itself is never handed the view model.
                    TextFieldValue value = searchViewModel.getFilterBuilder().getSearchText();
                    boolean isSearching = searchViewModel.isSearching();
                    OnBackPressedDispatcher onBackPressedDispatcher = (OnBackPressedDispatcher) this.third;
                    // Wraps the OnBackPressedDispatcher held in third. SearchCallbacks and
                    // DispatchLambda below are both bound to the same search view model.
                    LambdaDispatcher lambdaDispatcher = new LambdaDispatcher(5, onBackPressedDispatcher);
                    SearchCallbacks searchCallbacks = new SearchCallbacks(searchViewModel, this.controls, 1);
                    DispatchLambda dispatchLambda = new DispatchLambda(11, searchViewModel);
                    // The FocusRequester comes from second, so whoever built this instance keeps a
                    // handle on the search field's focus.
                    BoleroSearchHeaderKt.BoleroSearchHeader(value, isSearching, (FocusRequester) this.second, lambdaDispatcher, searchCallbacks, dispatchLambda, composer5, 384);
                } else {
                    ((Composer) composer5).skipToGroupEnd();
                }
                break;
            default:
                Composer composer6 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !((Composer) composer6).getSkipping()) {
                    // Unlike the other BoleroHeader branches, the title here is a fixed string
                    // resource rather than a value passed in.
                    String title = StringResources_androidKt.stringResource(2131822531, composer6, 0);
                    List list = (List) this.first;
                    MutableState mutableState = (MutableState) this.second;
                    PersonalizeHotspotViewModel personalizeHotspotViewModel = (PersonalizeHotspotViewModel) this.third;
                    // The same PinCodeContent type as in branch 3, but it takes its arguments in a
                    // different order and ends with 3 instead of 2.
                    ComposableLambdaImpl actions = (ComposableLambdaImpl) ComposableLambdaKt.rememberComposableLambda(-343493619, true, new PinCodeContent(list, mutableState, personalizeHotspotViewModel, 3), composer6, 54);
                    BoleroHeaderKt.BoleroHeader(null, false, false, false, false, title, null, null, null, 0.0f, 0, null, (kotlin.jvm.functions.Function2) actions, null, null, new ScreenControlsAction(this.controls, 11), composer6, 0, 384, 28639);
                } else {
                    ((Composer) composer6).skipToGroupEnd();
                }
                break;
        }
        // Every branch, whether it rendered or skipped, returns Unit.
        return Unit.INSTANCE;
    }
}
