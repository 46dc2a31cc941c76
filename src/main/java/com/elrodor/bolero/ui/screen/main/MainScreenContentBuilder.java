/*
 * Supplies the content for a set of main-graph destinations from one class. Each instance holds a
 * screen index and a ScreenControls, and invoke switches on the index to render one screen. Most
 * branches cast the scope, entry and Composer, obtain one Hilt view model scoped to the entry, and
 * call their screen with the controls and that view model. Branch 1 builds no view model, and
 * branch 8 reads iwNotation straight from the argument Bundle and builds two view models. Any
 * index outside 0 to 10 falls through to the idea overview.
 */
package com.elrodor.bolero.ui.screen.main;

import android.os.BaseBundle;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.navigation.NavBackStackEntry;

import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.home.cashaccount.add.AddCashAccountScreenKt;
import com.elrodor.bolero.ui.screen.main.home.cashaccount.add.AddCashAccountViewModel;
import com.elrodor.bolero.ui.screen.main.home.cashaccount.collateral.CashAccountCollateralScreenKt;
import com.elrodor.bolero.ui.screen.main.home.cashaccount.collateral.CashAccountCollateralViewModel;
import com.elrodor.bolero.ui.screen.main.home.cashaccount.convert.CashAccountConvertScreenKt;
import com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies.CashAccountConvertViewModel;
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotScreenKt;
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel;
import com.elrodor.bolero.ui.screen.main.ideacenter.IdeaOverviewScreenKt;
import com.elrodor.bolero.ui.screen.main.ideacenter.IdeaOverviewViewModel;
import com.elrodor.bolero.ui.screen.main.koerst.info.KoerstInfoScreenKt;
import com.elrodor.bolero.ui.screen.main.koerst.info.KoerstInfoViewModel;
import com.elrodor.bolero.ui.screen.main.koerst.team.KoerstTeamScreenKt;
import com.elrodor.bolero.ui.screen.main.koerst.team.KoerstTeamViewModel;
import com.elrodor.bolero.ui.screen.main.koerst.team.create.CreateKoerstTeamScreenKt;
import com.elrodor.bolero.ui.screen.main.koerst.team.create.CreateKoerstTeamViewModel;
import com.elrodor.bolero.ui.screen.main.settings.AboutLibsScreenKt;
import com.elrodor.bolero.ui.screen.main.settings.account.edit.EditCashAccountScreenKt;
import com.elrodor.bolero.ui.screen.main.settings.account.edit.EditCashAccountViewModel;
import com.elrodor.bolero.ui.screen.main.settings.personalize.portfolio.PersonalizePortfolioScreenKt;
import com.elrodor.bolero.ui.screen.main.settings.personalize.portfolio.PersonalizePortfolioViewModel;
import com.elrodor.bolero.ui.screen.main.settings.personalize.positions.PersonalizePositionsScreenKt;
import com.elrodor.bolero.ui.screen.main.settings.personalize.positions.PersonalizePositionsViewModel;
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.WatchlistsViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

// Composable content of the main navigation destinations, selected by index.
public final class MainScreenContentBuilder implements Function4 {
    /**
     * Chooses which destination invoke renders. Because it is fixed at construction, one instance
     * always draws the same screen. Values 0 to 10 pick an explicit branch; any other value,
     * negatives included, reaches the default branch.
     */
    public final int screenIndex;
    /**
     * Passed unchanged as the first argument to whichever screen the index selects.
     */
    public final ScreenControls controls;

    /**
     * The parameter order (controls, then index) is the reverse of the field order, so callers
     * pass the controls first.
     */
    public MainScreenContentBuilder(ScreenControls controls, int screenIndex) {
        this.screenIndex = screenIndex;
        this.controls = controls;
    }

    /**
     * invoke receives the four untyped arguments in a fixed order: AnimatedContentScope,
     * NavBackStackEntry, Composer and a Number. Each branch casts them itself, so an argument of
     * another type fails with ClassCastException at the first cast that reaches it.
     */
    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        // Only branch 8 writes and reads this. It holds the iwNotation value taken from the
        // Bundle, which may be null until it is replaced by an empty string.
        String str;
        // Index to screen, traced from the branches: 0 EditCashAccount, 1 AboutLibs, 2
        // AddCashAccount, 3 PersonalizePortfolio, 4 PersonalizePositions, 5 KoerstInfo, 6
        // KoerstTeam, 7 CreateKoerstTeam, 8 Hotspot, 9 CashAccountConvert, 10
        // CashAccountCollateral. Any other value gives IdeasOverview.
        switch (screenIndex) {
            case 0: {
                AnimatedContentScope scope = (AnimatedContentScope) p1;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) p2;
                Composer composer = (Composer) p3;
                // The helper gets the fourth invoke argument as a Number, together with the scope,
                // the entry and their parameter labels. Its return value is discarded in this
                // branch.
                androidx.constraintlayout.compose.NavGraphSteps.checkDestinationReceivers((Number) p4, scope, "$this$composable",
                        backStackEntry, "backStackEntry");
                Composer composerImpl = (Composer) composer;
                // The group calls before and after the lookup use fixed keys, and the same keys
                // repeat in every branch. Compose tells groups apart by key and position, so
                // moving or dropping one of these calls changes the composition structure.
                com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl, -76742485, 1445460791, 1890788296);
                // The factory is built from the back stack entry, so Hilt creates the view model
                // for that entry rather than for the enclosing activity or graph.
                HiltViewModelFactory factory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry, composerImpl, 0);
                composerImpl.startReplaceableGroup(1729797275);
                // Passing the entry as the ViewModelStoreOwner keeps the view model for as long as
                // the entry stays on the back stack, and recompositions get the same instance
                // back. A null key means the store key is derived from the class.
                ViewModel vm = ViewModelKt.viewModel(
                        EditCashAccountViewModel.class, backStackEntry, null, factory,
                        backStackEntry.getDefaultViewModelCreationExtras(), composerImpl, 0, 0);
                androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);
                EditCashAccountViewModel viewModel = (EditCashAccountViewModel) vm;
                // EditCashAccountScreen gets only the controls and the view model; this
                // destination reads no route arguments.
                EditCashAccountScreenKt.EditCashAccountScreen(controls, viewModel, composerImpl, 72);
                return Unit.INSTANCE;
            }
            case 1: {
                AnimatedContentScope scope = (AnimatedContentScope) p1;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) p2;
                Composer composer = (Composer) p3;
                androidx.constraintlayout.compose.NavGraphSteps.checkDestinationReceivers((Number) p4, scope, "$this$composable",
                        backStackEntry, "backStackEntry");
                // The only branch without a view model: AboutLibsScreen is given the controls and
                // the raw Composer, and no group calls are made here.
                AboutLibsScreenKt.AboutLibsScreen(controls, composer, 8);
                return Unit.INSTANCE;
            }
            case 2: {
                AnimatedContentScope scope = (AnimatedContentScope) p1;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) p2;
                Composer composer = (Composer) p3;
                androidx.constraintlayout.compose.NavGraphSteps.checkDestinationReceivers((Number) p4, scope, "$this$composable",
                        backStackEntry, "backStackEntry");
                Composer composerImpl = (Composer) composer;
                com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry, composerImpl, 0);
                composerImpl.startReplaceableGroup(1729797275);
                // This follows the same sequence as branch 0 with AddCashAccountViewModel. Each
                // destination's view model lives in its own entry's store, so different
                // destinations never share an instance.
                ViewModel vm = ViewModelKt.viewModel(
                        AddCashAccountViewModel.class, backStackEntry, null, factory,
                        backStackEntry.getDefaultViewModelCreationExtras(), composerImpl, 0, 0);
                androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);
                AddCashAccountViewModel viewModel = (AddCashAccountViewModel) vm;
                AddCashAccountScreenKt.AddCashAccountScreen(controls, viewModel, composerImpl, 72);
                return Unit.INSTANCE;
            }
            case 3: {
                AnimatedContentScope scope = (AnimatedContentScope) p1;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) p2;
                Composer composer = (Composer) p3;
                androidx.constraintlayout.compose.NavGraphSteps.checkDestinationReceivers((Number) p4, scope, "$this$composable",
                        backStackEntry, "backStackEntry");
                Composer composerImpl = (Composer) composer;
                com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry, composerImpl, 0);
                composerImpl.startReplaceableGroup(1729797275);
                ViewModel vm = ViewModelKt.viewModel(
                        PersonalizePortfolioViewModel.class, backStackEntry, null, factory,
                        backStackEntry.getDefaultViewModelCreationExtras(), composerImpl, 0, 0);
                androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);
                PersonalizePortfolioViewModel viewModel = (PersonalizePortfolioViewModel) vm;
                // Branches 3 and 4 differ only in view model class and screen. Each branch repeats
                // the lookup sequence inline, so a change to it must be made in every branch.
                PersonalizePortfolioScreenKt.PersonalizePortfolioScreen(controls, viewModel, composerImpl, 72);
                return Unit.INSTANCE;
            }
            case 4: {
                AnimatedContentScope scope = (AnimatedContentScope) p1;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) p2;
                Composer composer = (Composer) p3;
                androidx.constraintlayout.compose.NavGraphSteps.checkDestinationReceivers((Number) p4, scope, "$this$composable",
                        backStackEntry, "backStackEntry");
                Composer composerImpl = (Composer) composer;
                com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry, composerImpl, 0);
                composerImpl.startReplaceableGroup(1729797275);
                ViewModel vm = ViewModelKt.viewModel(
                        PersonalizePositionsViewModel.class, backStackEntry, null, factory,
                        backStackEntry.getDefaultViewModelCreationExtras(), composerImpl, 0, 0);
                androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);
                PersonalizePositionsViewModel viewModel = (PersonalizePositionsViewModel) vm;
                PersonalizePositionsScreenKt.PersonalizePositionsScreen(controls, viewModel, composerImpl, 72);
                return Unit.INSTANCE;
            }
            case 5: {
                AnimatedContentScope scope = (AnimatedContentScope) p1;
                NavBackStackEntry it = (NavBackStackEntry) p2;
                Composer composer = (Composer) p3;
                // Branches 5 to 7 name the entry it and pass "it" as its label to the helper;
                // apart from that, the lookup matches the other branches.
                androidx.constraintlayout.compose.NavGraphSteps.checkDestinationReceivers((Number) p4, scope, "$this$composable", it,
                        "it");
                Composer composerImpl = (Composer) composer;
                com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(it, composerImpl, 0);
                composerImpl.startReplaceableGroup(1729797275);
                ViewModel vm = ViewModelKt.viewModel(
                        KoerstInfoViewModel.class, it, null, factory,
                        it.getDefaultViewModelCreationExtras(), composerImpl, 0, 0);
                androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);
                KoerstInfoViewModel viewModel = (KoerstInfoViewModel) vm;
                // KoerstInfoScreen takes no route arguments; it gets only the controls and its
                // view model.
                KoerstInfoScreenKt.KoerstInfoScreen(controls, viewModel, composerImpl, 72);
                return Unit.INSTANCE;
            }
            case 6: {
                AnimatedContentScope scope = (AnimatedContentScope) p1;
                NavBackStackEntry it = (NavBackStackEntry) p2;
                Composer composer = (Composer) p3;
                androidx.constraintlayout.compose.NavGraphSteps.checkDestinationReceivers((Number) p4, scope, "$this$composable",
                        it, "it");
                Composer composerImpl = (Composer) composer;
                com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(it, composerImpl, 0);
                composerImpl.startReplaceableGroup(1729797275);
                ViewModel vm = ViewModelKt.viewModel(
                        KoerstTeamViewModel.class, it, null, factory,
                        it.getDefaultViewModelCreationExtras(), composerImpl, 0, 0);
                androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);
                KoerstTeamViewModel viewModel = (KoerstTeamViewModel) vm;
                KoerstTeamScreenKt.KoerstTeamScreen(controls, viewModel, composerImpl, 72);
                return Unit.INSTANCE;
            }
            case 7: {
                AnimatedContentScope scope = (AnimatedContentScope) p1;
                NavBackStackEntry it = (NavBackStackEntry) p2;
                Composer composer = (Composer) p3;
                androidx.constraintlayout.compose.NavGraphSteps.checkDestinationReceivers((Number) p4, scope, "$this$composable",
                        it, "it");
                Composer composerImpl = (Composer) composer;
                com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(it, composerImpl, 0);
                composerImpl.startReplaceableGroup(1729797275);
                ViewModel vm = ViewModelKt.viewModel(
                        CreateKoerstTeamViewModel.class, it, null, factory,
                        it.getDefaultViewModelCreationExtras(), composerImpl, 0, 0);
                androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);
                CreateKoerstTeamViewModel viewModel = (CreateKoerstTeamViewModel) vm;
                CreateKoerstTeamScreenKt.CreateKoerstTeamScreen(controls, viewModel,
                        composerImpl, 72);
                return Unit.INSTANCE;
            }
            case 8: {
                AnimatedContentScope scope = (AnimatedContentScope) p1;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) p2;
                Composer composer = (Composer) p3;

                // Branch 8 calls destinationArguments instead of the check helper. It reads the
                // returned Bundle by key instead of decoding a route object as HotspotRouteContent
                // does.
                BaseBundle arguments = com.esotericsoftware.kryo.serializers.SharedSteps.destinationArguments((Number) p4, scope,
                        "$this$composable", backStackEntry, "backStackEntry");

                // A null bundle leaves str null here. A missing key also makes getString return
                // null, so the empty-string fallback further down handles both cases.
                if (arguments == null) {
                    str = null;
                } else {
                    // This key has to match the argument name the destination declares; a mismatch
                    // yields null and, in the end, an empty iwNotation.
                    str = arguments.getString("iwNotation");
                }
                Composer composerImpl = (Composer) composer;
                com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry, composerImpl, 0);
                composerImpl.startReplaceableGroup(1729797275);
                // Both lookups in this branch take the factory, the owner and the creation extras
                // from the same back stack entry.
                ViewModel vm = ViewModelKt.viewModel(
                        HotspotViewModel.class, backStackEntry, null, factory,
                        backStackEntry.getDefaultViewModelCreationExtras(), composerImpl, 0, 0);

                androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);

                HotspotViewModel viewModel = (HotspotViewModel) vm;
                // A second lookup on the same entry, for WatchlistsViewModel. The store keeps one
                // instance per class key, so this does not replace the HotspotViewModel obtained
                // just above.
                com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory watchlistsFactory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry, composerImpl, 0);
                composerImpl.startReplaceableGroup(1729797275);
                ViewModel watchlistsVm = ViewModelKt.viewModel(
                        WatchlistsViewModel.class, backStackEntry, null, watchlistsFactory,
                        backStackEntry.getDefaultViewModelCreationExtras(), composerImpl, 0, 0);

                androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);

                WatchlistsViewModel watchlistsViewModel = (WatchlistsViewModel) watchlistsVm;

                // Worked case: a bundle without "iwNotation" makes getString return null, str
                // becomes "", and HotspotScreen receives an empty iwNotation instead of null.
                if (str == null) {
                    str = "";
                }

                String iwNotation = str;

                // Same call shape as in HotspotRouteContent: controls, both view models and then
                // iwNotation.
                HotspotScreenKt.HotspotScreen(controls, viewModel, watchlistsViewModel, iwNotation,
                        composerImpl, 584);
                return Unit.INSTANCE;
            }
            case 9: {
                AnimatedContentScope scope = (AnimatedContentScope) p1;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) p2;
                Composer composer = (Composer) p3;
                androidx.constraintlayout.compose.NavGraphSteps.checkDestinationReceivers((Number) p4, scope, "$this$composable",
                        backStackEntry, "backStackEntry");

                Composer composerImpl = (Composer) composer;
                com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry, composerImpl, 0);
                composerImpl.startReplaceableGroup(1729797275);
                // The view model class here is imported from the currencies package while the
                // screen comes from convert; the two are paired only by this branch.
                ViewModel vm = ViewModelKt.viewModel(
                        CashAccountConvertViewModel.class, backStackEntry, null, factory,
                        backStackEntry.getDefaultViewModelCreationExtras(), composerImpl, 0, 0);

                androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);
                CashAccountConvertViewModel viewModel = (CashAccountConvertViewModel) vm;
                CashAccountConvertScreenKt.CashAccountConvertScreen(controls, viewModel,
                        composerImpl, 72);
                return Unit.INSTANCE;
            }
            case 10: {
                AnimatedContentScope scope = (AnimatedContentScope) p1;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) p2;
                Composer composer = (Composer) p3;
                androidx.constraintlayout.compose.NavGraphSteps.checkDestinationReceivers((Number) p4, scope, "$this$composable",
                        backStackEntry, "backStackEntry");
                Composer composerImpl = (Composer) composer;
                com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry, composerImpl, 0);
                composerImpl.startReplaceableGroup(1729797275);
                // The collateral screen uses the same single-view-model sequence. A new screen
                // needs its own case value here and a matching index at construction.
                ViewModel vm = ViewModelKt.viewModel(
                        CashAccountCollateralViewModel.class, backStackEntry, null, factory,
                        backStackEntry.getDefaultViewModelCreationExtras(), composerImpl, 0, 0);
                androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);
                CashAccountCollateralViewModel viewModel = (CashAccountCollateralViewModel) vm;
                CashAccountCollateralScreenKt.CashAccountCollateralScreen(controls, viewModel,
                        composerImpl, 72);
                return Unit.INSTANCE;
            }
            // The default branch catches every index other than 0 to 10, so an unexpected value
            // renders the idea overview instead of throwing.
            default: {
                AnimatedContentScope scope = (AnimatedContentScope) p1;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) p2;
                Composer composer = (Composer) p3;
                androidx.constraintlayout.compose.NavGraphSteps.checkDestinationReceivers((Number) p4, scope, "$this$composable",
                        backStackEntry, "backStackEntry");

                Composer composerImpl = (Composer) composer;
                com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl, -76742485, 1445460791, 1890788296);
                // Even the fallback builds a Hilt view model, so an unknown index still creates an
                // IdeaOverviewViewModel in the entry's store.
                HiltViewModelFactory factory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry, composerImpl, 0);
                composerImpl.startReplaceableGroup(1729797275);
                ViewModel vm = ViewModelKt.viewModel(
                        IdeaOverviewViewModel.class, backStackEntry, null, factory,
                        backStackEntry.getDefaultViewModelCreationExtras(), composerImpl, 0, 0);

                androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);
                IdeaOverviewViewModel viewModel = (IdeaOverviewViewModel) vm;
                // Like every other branch, this one returns Unit.INSTANCE; invoke has no path that
                // returns anything else.
                IdeaOverviewScreenKt.IdeasOverviewScreen(controls, viewModel, composerImpl, 72);
                return Unit.INSTANCE;
            }
        }
    }
}
