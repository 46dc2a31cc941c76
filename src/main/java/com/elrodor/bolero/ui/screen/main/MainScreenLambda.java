/*
 * Provides one Function2 class that stands for several small composable bodies, chosen by an
 * integer variant. Two untyped fields carry the inputs, and the meaning of each field depends on
 * the variant. Variants 0 to 4 draw UI and return Unit: the current navigation destination, three
 * kinds of header, and an animated hotspot header. Any other variant instead returns a joined
 * String of labels. Callers must therefore pair each variant with objects of the types its branch
 * casts to, or invoke fails with a ClassCastException.
 */
package com.elrodor.bolero.ui.screen.main;

import androidx.compose.animation.AnimatedContentKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDestination;
import androidx.navigation.NavHostController;

import com.elrodor.bolero.R;
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse;
import com.elrodor.bolero.data.provider.BoleroResources;
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderKt;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.auth.authentication.methods.AuthMethodsNavAction;
import com.elrodor.bolero.ui.screen.main.alert.AlertPanelContent;
import com.elrodor.bolero.ui.screen.main.alert.CreateAlertViewModel;
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.PortfolioInsightsClickAction;
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel;
import com.elrodor.bolero.ui.screen.main.settings.biometrics.ScreenControlsAction;
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage.detail.ManageAlertsDetailPanelContent;
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage.detail.ManageAlertsDetailViewModel;

import ui.semantics.ResourceLabelMapper;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MainScreenLambda implements Function2 {
    /**
     * Selects the branch in invoke; values other than 0 to 4 all take the default branch.
     */
    public final int variant;
    /**
     * Typed by the branch: NavHostController, CreateAlertViewModel, MutableState,
     * HotspotViewModel, ManageAlertsDetailViewModel, or a List for the default branch.
     */
    public final Object first;
    /**
     * Typed by the branch: MainActivity, ScreenControls, HotspotSummaryResponse, or
     * BoleroResources for the default branch.
     */
    public final Object second;

    /**
     * The parameter order (first, variant, second) differs from the field order, so callers must
     * place the variant in the middle.
     */
    public MainScreenLambda(Object first, int variant, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                // When the changed mask and the composer both report nothing new, the branch skips
                // to the end of its group and keeps the earlier output. The other UI branches use
                // the same test.
                if ((((Number) changedArg).intValue() & 11) == 2) {
                    Composer composerImpl = (Composer) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        break;
                    }
                }
                // Collects the current back stack entry as Compose state, starting from null, so
                // the destination is null until the first entry arrives and each later entry
                // triggers recomposition.
                State backStackState = SnapshotStateKt.collectAsState(((NavHostController) this.first).getCurrentBackStackEntryFlow(), null, null, composer, 48, 2);
                MainActivity mainActivity = (MainActivity) this.second;
                NavBackStackEntry navBackStackEntry = (NavBackStackEntry) backStackState.getValue();
                NavDestination navDestination = null;
                if (navBackStackEntry != null) {
                    navDestination = navBackStackEntry.getDestination();
                }
                // Reads the busy value during composition, so a change in it recomposes this body
                // along with the destination.
                mainActivity.showDestination(navDestination, mainActivity.getControls().getBusy().getValue(), composer, 520);
                break;
            case 1:
                Composer composer2 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 11) == 2) {
                    Composer composerImpl2 = (Composer) composer2;
                    if (composerImpl2.getSkipping()) {
                        composerImpl2.skipToGroupEnd();
                        break;
                    }
                }
                // Titles the header with the create-alerts string and remembers the panel content
                // built from the CreateAlertViewModel under a fixed key, so it survives
                // recomposition; the nav action wraps the ScreenControls.
                BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.stringResource(R.string.view_manage_alerts_title_create_create_alerts, composer2, 0), null, null, null, 0.0f, 0, null, null, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-446944233, true, new AlertPanelContent((CreateAlertViewModel) this.first), composer2, 54), null, new AuthMethodsNavAction((ScreenControls) this.second, 11), composer2, 0, 3072, 24543);
                break;
            case 2:
                Composer composer3 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 11) == 2) {
                    Composer composerImpl3 = (Composer) composer3;
                    if (composerImpl3.getSkipping()) {
                        composerImpl3.skipToGroupEnd();
                        break;
                    }
                }
                // Reading the MutableState here makes the header title follow the state's current
                // string.
                BoleroHeaderKt.BoleroHeader(null, false, false, false, false, (String) ((MutableState) this.first).getValue(), null, null, null, 0.0f, 0, null, null, null, null, new PortfolioInsightsClickAction((ScreenControls) this.second, 0), composer3, 0, 0, 32735);
                break;
            case 3:
                Composer composer4 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 11) == 2) {
                    Composer composerImpl4 = (Composer) composer4;
                    if (composerImpl4.getSkipping()) {
                        composerImpl4.skipToGroupEnd();
                        break;
                    }
                }
                HotspotViewModel hotspotViewModel = (HotspotViewModel) this.first;
                // The hotspot view model only gates drawing: with null, nothing is drawn, and it
                // is never passed to the content.
                if (hotspotViewModel != null) {
                    // Animates between HotspotSummaryResponse values using the label "header", and
                    // draws each value with the shared animated hotspot header content.
                    AnimatedContentKt.AnimatedContent((HotspotSummaryResponse) this.second, null, null, null, "header", null, com.elrodor.bolero.ui.screen.main.hotspot.history.AnimatedHotspotHeaderKt.getAnimatedHotspotHeader(), composer4, 1597440, 46);
                    break;
                }
                break;
            case 4:
                Composer composer5 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 11) == 2) {
                    Composer composerImpl5 = (Composer) composer5;
                    if (composerImpl5.getSkipping()) {
                        composerImpl5.skipToGroupEnd();
                        break;
                    }
                }
                // Works like the create-alert header, but uses the manage-alerts detail title and
                // panel content from ManageAlertsDetailViewModel.
                BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.stringResource(R.string.view_alerts_overview_title_manage_alerts_detail, composer5, 0), null, null, null, 0.0f, 0, null, null, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-1729741653, true, new ManageAlertsDetailPanelContent((ManageAlertsDetailViewModel) this.first), composer5, 54), null, new ScreenControlsAction((ScreenControls) this.second, 21), composer5, 0, 3072, 24543);
                break;
            // This branch has no skip check and returns a value, so it serves as a composable
            // expression rather than UI.
            default:
                Composer composer6 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                Composer composerImpl6 = (Composer) composer6;
                composerImpl6.startReplaceGroup(-1981687397);
                // A limit of -1 means no truncation, so the "..." marker never appears. Each
                // element is mapped through ResourceLabelMapper; for example, a two-item list [a,
                // b] gives label(a) + ", " + label(b), and an empty list gives "".
                String joined = kotlin.collections.CollectionsKt.joinToString((List) this.first, ", ", "", "", -1, "...", (kotlin.jvm.functions.Function1) new ResourceLabelMapper((BoleroResources) this.second, 23));
                composerImpl6.endReplaceGroup();
                return joined;
        }
        // Every UI branch, including a skipped one, ends here and returns Unit.
        return Unit.INSTANCE;
    }
}
