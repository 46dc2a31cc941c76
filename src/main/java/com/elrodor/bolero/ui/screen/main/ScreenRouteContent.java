/*
 * Renders one navigation destination per instance. An instance is built with a fixed route id and
 * a shared ScreenControls, and each call to invoke switches on that id to pick one branch. A
 * typical branch casts the four untyped arguments to the animation scope, the back-stack entry,
 * the Composer and a Number, and passes them to a receiver check. It then gets a Hilt-created view
 * model scoped to that entry and calls the matching screen composable with the controls and the
 * view model. A few branches first read string arguments from the entry's bundles, one renders a
 * screen with no view model, and every branch returns Unit.INSTANCE.
 */
package com.elrodor.bolero.ui.screen.main;

import android.os.BaseBundle;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.navigation.NavBackStackEntry;

import com.elrodor.bolero.data.model.local.news.NewsHeadlineType;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.CorporateActionDetailScreenKt;
import com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.CorporateActionDetailViewModel;
import com.elrodor.bolero.ui.screen.main.contact.ContactMessageScreenKt;
import com.elrodor.bolero.ui.screen.main.contact.ContactMessageViewModel;
import com.elrodor.bolero.ui.screen.main.home.cashaccount.history.CashAccountHistoryScreenKt;
import com.elrodor.bolero.ui.screen.main.home.cashaccount.history.CashAccountHistoryViewModel;
import com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer.CashAccountTransferScreenKt;
import com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer.CashAccountTransferViewModel;
import com.elrodor.bolero.ui.screen.main.home.orderbook.history.OrderBookHistoryScreenKt;
import com.elrodor.bolero.ui.screen.main.home.orderbook.history.OrderBookHistoryViewModel;
import com.elrodor.bolero.ui.screen.main.home.portfolio.history.PortfolioHistoryScreenKt;
import com.elrodor.bolero.ui.screen.main.home.portfolio.history.PortfolioHistoryViewModel;
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.breakfastnews.BreakfastNewsScreenKt;
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.breakfastnews.BreakfastNewsViewModel;
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.breakfastnews.archive.BreakfastNewsArchiveScreenKt;
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.breakfastnews.archive.BreakfastNewsArchiveViewModel;
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.topics.NewsTopicsScreenKt;
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.topics.NewsTopicsViewModel;
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.topics.detail.NewsTopicDetailScreenKt;
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.topics.detail.NewsTopicDetailViewModel;
import com.elrodor.bolero.ui.screen.main.settings.SettingsScreenKt;
import com.elrodor.bolero.ui.screen.main.settings.SettingsViewModel;
import com.elrodor.bolero.ui.screen.main.settings.account.AccountScreenKt;
import com.elrodor.bolero.ui.screen.main.settings.account.AccountViewModel;
import com.elrodor.bolero.ui.screen.main.settings.biometrics.BiometricsScreenKt;
import com.elrodor.bolero.ui.screen.main.settings.changepincode.ChangePincodeScreenKt;
import com.elrodor.bolero.ui.screen.main.settings.changepincode.ChangePincodeViewModel;
import com.elrodor.bolero.ui.screen.main.settings.contact.ContactScreenKt;
import com.elrodor.bolero.ui.screen.main.settings.contact.ContactViewModel;
import com.elrodor.bolero.ui.screen.main.settings.contactinfo.ContactInfoScreenKt;
import com.elrodor.bolero.ui.screen.main.settings.contactinfo.ContactInfoViewModel;
import com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit.EditContactAddressScreenKt;
import com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit.EditContactAddressViewModel;
import com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit.EditContactEmailScreenKt;
import com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit.EditContactEmailViewModel;
import com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit.EditContactPhoneNumberScreenKt;
import com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit.EditContactPhoneNumberViewModel;
import com.elrodor.bolero.ui.screen.main.settings.language.LanguageScreenKt;
import com.elrodor.bolero.ui.screen.main.settings.newsletters.NewslettersScreenKt;
import com.elrodor.bolero.ui.screen.main.settings.newsletters.NewslettersViewModel;
import com.elrodor.bolero.ui.screen.main.settings.notifications.NotificationsScreenKt;
import com.elrodor.bolero.ui.screen.main.settings.notifications.NotificationsViewModel;
import com.elrodor.bolero.ui.screen.main.settings.optioncontract.OptionContractScreenKt;
import com.elrodor.bolero.ui.screen.main.settings.optioncontract.OptionContractViewModel;
import com.elrodor.bolero.ui.screen.main.settings.privacy.PrivacyScreenKt;
import com.elrodor.bolero.ui.screen.main.settings.privacy.PrivacyViewModel;
import com.elrodor.bolero.ui.screen.main.settings.sqm.SqmIntroScreenKt;
import com.elrodor.bolero.ui.screen.main.settings.sqm.SqmIntroViewModel;
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage.ManageAlertsScreenKt;
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage.ManageAlertsViewModel;
import com.elrodor.bolero.ui.screen.shared.biometrics.BiometricsViewModel;
import com.elrodor.bolero.util.ext.EnumExtKt;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Implements the raw four-argument function interface, so the arguments arrive as Object and get
 * their types only from the casts inside each branch. A caller that passes them in another order
 * or of other types gets a ClassCastException at the first cast that does not match. One class
 * serves many destinations, with routeId choosing which one.
 */
public final class ScreenRouteContent implements Function4 {
    /**
     * Selects the switch branch in invoke. Values 0 through 28 each have their own case, and any
     * other value, negative ones included, falls to the default branch, which renders the same
     * account screen as case 28. The field is final, so one instance renders the same destination
     * on every call.
     */
    public final int routeId;
    /**
     * Passed unchanged to every screen composable that any branch calls, so all destinations built
     * with the same controls object share it. No branch reads anything from it or replaces it.
     */
    public final ScreenControls controls;

    /**
     * Takes the controls first and the route id second, the reverse of the field order. Nothing is
     * checked here: an id outside 0 to 28 is stored as given and only shows up when invoke falls
     * to the default branch, and a null controls is stored and later passed on to the screens as
     * it is.
     */
    public ScreenRouteContent(ScreenControls screenControls, int i) {
        this.routeId = i;
        this.controls = screenControls;
    }

    /**
     * Each call composes exactly one screen and returns Unit.INSTANCE. Nothing is cached in this
     * instance between calls, so all per-call state lives in the Composer and in the view model
     * store of the back-stack entry, which is why repeated calls for the same entry get the same
     * view model back.
     */
    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Declared outside the switch so that case 9 can assign it inside an if. It starts as null
        // on every call, and only case 9 writes or reads it, so no value carries over between
        // calls or between branches.
        String str = null;
        // Each route id renders one navigation destination with its Hilt view model.
        switch (this.routeId) {
            // Case 0 renders the transfer screen with CashAccountTransferViewModel. Its screen
            // call ends in 456, while most other single-view-model branches pass 72 there, so keep
            // each branch's trailing value as written when editing it.
            case 0:
                // The casts follow argument order: scope, back-stack entry, then Composer. The
                // fourth argument is cast to Number only inside the call below, so a non-Number
                // there fails at that call rather than among these casts.
                AnimatedContentScope composable = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                // Receives the Number argument together with the scope and the entry, each
                // followed by the string naming it. This branch keeps no result from the call,
                // while the branches that read navigation arguments call
                // SharedSteps.destinationArguments in its place and keep the bundle it returns.
                androidx.constraintlayout.compose.NavGraphSteps.checkDestinationReceivers((Number) obj4, composable, "$this$composable", backStackEntry, "backStackEntry");
                Composer composerImpl = (Composer) composer;
                // Every Hilt-backed branch repeats these three constants, the startReplaceableGroup call and the four
                // false flags unchanged. Only the view model class and the screen call differ, so
                // a new route should copy the whole sequence as it stands.
                com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl, -76742485, 1445460791, 1890788296);
                // The factory is created for the same back-stack entry that later owns the view
                // model, so creation and storage are tied to one entry. It is also created before
                // the replaceable group below is opened, an order every Hilt-backed branch keeps.
                HiltViewModelFactory factory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry, composerImpl, 0);
                // Opened after the factory exists and before the view model lookup, so the lookup
                // runs inside this group. Compose requires every group started during a
                // composition to be ended in it. In this branch the only composer call between
                // here and the screen is CommonSteps.endViewModelGroups, so keep that pairing when
                // moving or adding steps.
                composerImpl.startReplaceableGroup(1729797275);
                // Looks up the view model in the entry's own store with a null key, so the class
                // alone identifies it within that store. The first call for an entry creates it
                // through the Hilt factory using the entry's default creation extras, and later
                // calls for the same entry return the same instance. Once the entry's store is
                // cleared, the next visit gets a new instance.
                ViewModel model = ViewModelKt.viewModel(CashAccountTransferViewModel.class, backStackEntry, null, factory, backStackEntry.getDefaultViewModelCreationExtras(), composerImpl, 0, 0);
                androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);
                // The cast holds only while the class literal passed to the lookup matches this
                // type. Changing one without the other turns into a ClassCastException during
                // composition.
                CashAccountTransferViewModel viewModel = (CashAccountTransferViewModel) model;
                ScreenControls screenControls = this.controls;
                // The controls are read from the field at call time, so this screen gets the
                // object given to the constructor.
                CashAccountTransferScreenKt.CashAccountTransferScreen(screenControls, viewModel, composerImpl, 456);
                return Unit.INSTANCE;
            // Case 1 runs the same sequence as case 0 with CashAccountHistoryViewModel and passes
            // 72 as the screen's trailing int.
            case 1:
                AnimatedContentScope composable2 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry2 = (NavBackStackEntry) obj2;
                Composer composer2 = (Composer) obj3;
                androidx.constraintlayout.compose.NavGraphSteps.checkDestinationReceivers((Number) obj4, composable2, "$this$composable", backStackEntry2, "backStackEntry");
                Composer composerImpl2 = (Composer) composer2;
                com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl2, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory2 = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry2, composerImpl2, 0);
                composerImpl2.startReplaceableGroup(1729797275);
                ViewModel model2 = ViewModelKt.viewModel(CashAccountHistoryViewModel.class, backStackEntry2, null, factory2, backStackEntry2.getDefaultViewModelCreationExtras(), composerImpl2, 0, 0);
                androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl2, false, false, false, false);
                CashAccountHistoryViewModel viewModel2 = (CashAccountHistoryViewModel) model2;
                ScreenControls screenControls2 = this.controls;
                // The view model passed here comes from this call's own entry, so two history
                // entries on the back stack each keep their own instance.
                CashAccountHistoryScreenKt.CashAccountHistoryScreen(screenControls2, viewModel2, composerImpl2, 72);
                return Unit.INSTANCE;
            // Case 2 repeats the standard sequence for OrderBookHistoryViewModel and its screen,
            // and reads nothing from the entry's arguments.
            case 2:
                AnimatedContentScope composable3 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry3 = (NavBackStackEntry) obj2;
                Composer composer3 = (Composer) obj3;
                androidx.constraintlayout.compose.NavGraphSteps.checkDestinationReceivers((Number) obj4, composable3, "$this$composable", backStackEntry3, "backStackEntry");
                Composer composerImpl3 = (Composer) composer3;
                com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl3, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory3 = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry3, composerImpl3, 0);
                composerImpl3.startReplaceableGroup(1729797275);
                ViewModel model3 = ViewModelKt.viewModel(OrderBookHistoryViewModel.class, backStackEntry3, null, factory3, backStackEntry3.getDefaultViewModelCreationExtras(), composerImpl3, 0, 0);
                androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl3, false, false, false, false);
                OrderBookHistoryViewModel viewModel3 = (OrderBookHistoryViewModel) model3;
                ScreenControls screenControls3 = this.controls;
                OrderBookHistoryScreenKt.OrderBookHistoryScreen(screenControls3, viewModel3, composerImpl3, 72);
                return Unit.INSTANCE;
            // Cases 3 and 4 are identical: both resolve ManageAlertsViewModel from the entry and
            // render the same alerts screen, so both route ids lead to the same content. Editing
            // one without the other makes the two ids render differently.
            case 3:
                AnimatedContentScope composable4 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry4 = (NavBackStackEntry) obj2;
                Composer composer4 = (Composer) obj3;
                androidx.constraintlayout.compose.NavGraphSteps.checkDestinationReceivers((Number) obj4, composable4, "$this$composable", backStackEntry4, "backStackEntry");
                Composer composerImpl4 = (Composer) composer4;
                com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl4, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory4 = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry4, composerImpl4, 0);
                composerImpl4.startReplaceableGroup(1729797275);
                ViewModel model4 = ViewModelKt.viewModel(ManageAlertsViewModel.class, backStackEntry4, null, factory4, backStackEntry4.getDefaultViewModelCreationExtras(), composerImpl4, 0, 0);
                androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl4, false, false, false, false);
                ManageAlertsViewModel viewModel4 = (ManageAlertsViewModel) model4;
                ScreenControls screenControls4 = this.controls;
                ManageAlertsScreenKt.ManageAlertsScreen(screenControls4, viewModel4, composerImpl4, 72);
                return Unit.INSTANCE;
            // Same as case 3. The view model is still scoped to this call's own entry, so the two
            // routes share an instance only if they are handed the same back-stack entry.
            case 4:
                AnimatedContentScope composable5 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry5 = (NavBackStackEntry) obj2;
                Composer composer5 = (Composer) obj3;
                androidx.constraintlayout.compose.NavGraphSteps.checkDestinationReceivers((Number) obj4, composable5, "$this$composable", backStackEntry5, "backStackEntry");
                Composer composerImpl5 = (Composer) composer5;
                com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl5, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory5 = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry5, composerImpl5, 0);
                composerImpl5.startReplaceableGroup(1729797275);
                ViewModel model5 = ViewModelKt.viewModel(ManageAlertsViewModel.class, backStackEntry5, null, factory5, backStackEntry5.getDefaultViewModelCreationExtras(), composerImpl5, 0, 0);
                androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl5, false, false, false, false);
                ManageAlertsViewModel viewModel5 = (ManageAlertsViewModel) model5;
                ScreenControls screenControls5 = this.controls;
                ManageAlertsScreenKt.ManageAlertsScreen(screenControls5, viewModel5, composerImpl5, 72);
                return Unit.INSTANCE;
            // Case 5 resolves BreakfastNewsArchiveViewModel. Unlike case 7, which uses
            // BreakfastNewsViewModel with an id argument, it reads no argument from the entry.
            case 5:
                AnimatedContentScope composable6 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry6 = (NavBackStackEntry) obj2;
                Composer composer6 = (Composer) obj3;
                androidx.constraintlayout.compose.NavGraphSteps.checkDestinationReceivers((Number) obj4, composable6, "$this$composable", backStackEntry6, "backStackEntry");
                Composer composerImpl6 = (Composer) composer6;
                com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl6, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory6 = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry6, composerImpl6, 0);
                composerImpl6.startReplaceableGroup(1729797275);
                ViewModel model6 = ViewModelKt.viewModel(BreakfastNewsArchiveViewModel.class, backStackEntry6, null, factory6, backStackEntry6.getDefaultViewModelCreationExtras(), composerImpl6, 0, 0);
                androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl6, false, false, false, false);
                BreakfastNewsArchiveViewModel viewModel6 = (BreakfastNewsArchiveViewModel) model6;
                ScreenControls screenControls6 = this.controls;
                BreakfastNewsArchiveScreenKt.BreakfastNewsArchiveScreen(screenControls6, viewModel6, composerImpl6, 72);
                return Unit.INSTANCE;
            // Case 6 renders portfolio history with PortfolioHistoryViewModel through the standard
            // sequence and reads no entry arguments.
            case 6:
                AnimatedContentScope composable7 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry7 = (NavBackStackEntry) obj2;
                Composer composer7 = (Composer) obj3;
                androidx.constraintlayout.compose.NavGraphSteps.checkDestinationReceivers((Number) obj4, composable7, "$this$composable", backStackEntry7, "backStackEntry");
                Composer composerImpl7 = (Composer) composer7;
                com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl7, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory7 = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry7, composerImpl7, 0);
                composerImpl7.startReplaceableGroup(1729797275);
                ViewModel model7 = ViewModelKt.viewModel(PortfolioHistoryViewModel.class, backStackEntry7, null, factory7, backStackEntry7.getDefaultViewModelCreationExtras(), composerImpl7, 0, 0);
                androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl7, false, false, false, false);
                PortfolioHistoryViewModel viewModel7 = (PortfolioHistoryViewModel) model7;
                ScreenControls screenControls7 = this.controls;
                PortfolioHistoryScreenKt.PortfolioHistoryScreen(screenControls7, viewModel7, composerImpl7, 72);
                return Unit.INSTANCE;
            // Case 7 is the first branch that reads a navigation argument. It reads "id" before
            // starting the view model groups, so the argument is taken before any composer call in
            // the branch.
            case 7:
                AnimatedContentScope composable8 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry8 = (NavBackStackEntry) obj2;
                Composer composer8 = (Composer) obj3;
                // This branch calls SharedSteps.destinationArguments with the same arguments the other branches hand to
                // NavGraphSteps.checkDestinationReceivers. It keeps the returned bundle because the id
                // argument is read from it.
                BaseBundle entryArguments = com.esotericsoftware.kryo.serializers.SharedSteps.destinationArguments((Number) obj4, composable8, "$this$composable", backStackEntry8, "backStackEntry");
                // A null bundle and a bundle without "id" both leave string null. The null becomes
                // an empty string only at the screen call, not here. For example, a route reached
                // with no id gives string == null, and the screen receives "".
                String string = entryArguments != null ? entryArguments.getString("id") : null;
                Composer composerImpl8 = (Composer) composer8;
                com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl8, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory8 = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry8, composerImpl8, 0);
                composerImpl8.startReplaceableGroup(1729797275);
                ViewModel model8 = ViewModelKt.viewModel(BreakfastNewsViewModel.class, backStackEntry8, null, factory8, backStackEntry8.getDefaultViewModelCreationExtras(), composerImpl8, 0, 0);
                androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl8, false, false, false, false);
                BreakfastNewsViewModel viewModel8 = (BreakfastNewsViewModel) model8;
                ScreenControls screenControls8 = this.controls;
                // Besides the controls and the view model, the screen gets the id, with null
                // replaced by "", and a fixed false. The trailing int is 3144 rather than the 72
                // the plain branches use, so keep it as written when changing the argument list.
                BreakfastNewsScreenKt.BreakfastNewsScreen(screenControls8, viewModel8, string == null ? "" : string, false, composerImpl8, 3144);
                return Unit.INSTANCE;
            // Case 8 renders the NewsTopicsScreen with NewsTopicsViewModel through the standard
            // sequence. The detail screen for one topic is case 9.
            case 8:
                AnimatedContentScope composable9 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry9 = (NavBackStackEntry) obj2;
                Composer composer9 = (Composer) obj3;
                androidx.constraintlayout.compose.NavGraphSteps.checkDestinationReceivers((Number) obj4, composable9, "$this$composable", backStackEntry9, "backStackEntry");
                Composer composerImpl9 = (Composer) composer9;
                com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl9, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory9 = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry9, composerImpl9, 0);
                composerImpl9.startReplaceableGroup(1729797275);
                ViewModel model9 = ViewModelKt.viewModel(NewsTopicsViewModel.class, backStackEntry9, null, factory9, backStackEntry9.getDefaultViewModelCreationExtras(), composerImpl9, 0, 0);
                androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl9, false, false, false, false);
                NewsTopicsViewModel viewModel9 = (NewsTopicsViewModel) model9;
                ScreenControls screenControls9 = this.controls;
                NewsTopicsScreenKt.NewsTopicsScreen(screenControls9, viewModel9, composerImpl9, 72);
                return Unit.INSTANCE;
            // Case 9 reads two string arguments, "type" and "id", before the view model groups. It
            // turns them into the screen's inputs only after the view model is resolved, and each
            // ends up with a non-null fallback.
            case 9:
                AnimatedContentScope composable10 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry10 = (NavBackStackEntry) obj2;
                Composer composer10 = (Composer) obj3;
                // The same call used in cases 7 and 10. Here its bundle supplies only the type
                // argument.
                BaseBundle entryArguments2 = com.esotericsoftware.kryo.serializers.SharedSteps.destinationArguments((Number) obj4, composable10, "$this$composable", backStackEntry10, "backStackEntry");
                // The type is read from the bundle that SharedSteps.destinationArguments returned, while the id below is read
                // from the bundle given by the entry's c(). The two values come from different
                // sources, so moving either read must keep its own bundle.
                String string2 = entryArguments2 != null ? entryArguments2.getString("type") : null;
                // NavBackStackEntry.getArguments may return null, hence the check before reading.
                // When it is null, str keeps the null it was declared with.
                BaseBundle bundle = backStackEntry10.getArguments();
                if (bundle != null) {
                    str = bundle.getString("id");
                }
                Composer composerImpl10 = (Composer) composer10;
                com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl10, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory10 = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry10, composerImpl10, 0);
                composerImpl10.startReplaceableGroup(1729797275);
                ViewModel model10 = ViewModelKt.viewModel(NewsTopicDetailViewModel.class, backStackEntry10, null, factory10, backStackEntry10.getDefaultViewModelCreationExtras(), composerImpl10, 0, 0);
                androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl10, false, false, false, false);
                NewsTopicDetailViewModel viewModel10 = (NewsTopicDetailViewModel) model10;
                ScreenControls screenControls10 = this.controls;
                // Maps the raw type string to the enum through the helper called on the companion.
                // string2 may be null here, because a missing bundle and a missing key both leave
                // it null.
                NewsHeadlineType headlineType = EnumExtKt.fromValue(NewsHeadlineType.Companion, string2);
                // A null from the helper falls back to BOLERO_TOPICS, so the screen always
                // receives a non-null type. For example, if the helper returns null for the given
                // string, the screen opens with BOLERO_TOPICS.
                NewsHeadlineType resolvedType = headlineType == null ? NewsHeadlineType.BOLERO_TOPICS : headlineType;
                // A missing id becomes the empty string, so the screen's id parameter never sees
                // null. The branch reuses str rather than a new variable.
                if (str == null) {
                    str = "";
                }
                // The type is passed before the id, the reverse of the order in which they were
                // read, and both are non-null by the two fallbacks above.
                NewsTopicDetailScreenKt.NewsTopicDetailScreen(screenControls10, viewModel10, resolvedType, str, composerImpl10, 72);
                return Unit.INSTANCE;
            // Case 10 reads the "id" argument for CorporateActionDetailViewModel. Unlike case 7,
            // it replaces null with "" right after the read instead of at the screen call.
            case 10:
                AnimatedContentScope composable11 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry11 = (NavBackStackEntry) obj2;
                Composer composer11 = (Composer) obj3;
                // As in case 7, the bundle from SharedSteps.destinationArguments is kept because the id argument is read from
                // it.
                BaseBundle entryArguments3 = com.esotericsoftware.kryo.serializers.SharedSteps.destinationArguments((Number) obj4, composable11, "$this$composable", backStackEntry11, "backStackEntry");
                // Null whenever the bundle is null or has no "id". Both cases end with string3 set
                // to "" by the check below.
                String string3 = entryArguments3 != null ? entryArguments3.getString("id") : null;
                if (string3 == null) {
                    string3 = "";
                }
                Composer composerImpl11 = (Composer) composer11;
                com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl11, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory11 = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry11, composerImpl11, 0);
                composerImpl11.startReplaceableGroup(1729797275);
                ViewModel model11 = ViewModelKt.viewModel(CorporateActionDetailViewModel.class, backStackEntry11, null, factory11, backStackEntry11.getDefaultViewModelCreationExtras(), composerImpl11, 0, 0);
                androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl11, false, false, false, false);
                CorporateActionDetailViewModel viewModel11 = (CorporateActionDetailViewModel) model11;
                ScreenControls screenControls11 = this.controls;
                // string3 is never null here, and it is passed as the third argument after the
                // controls and the view model.
                CorporateActionDetailScreenKt.CorporateActionDetailScreen(screenControls11, viewModel11, string3, composerImpl11, 72);
                return Unit.INSTANCE;
            // Case 11 renders SettingsScreen with SettingsViewModel through the standard sequence.
            case 11:
                AnimatedContentScope composable12 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry12 = (NavBackStackEntry) obj2;
                Composer composer12 = (Composer) obj3;
                androidx.constraintlayout.compose.NavGraphSteps.checkDestinationReceivers((Number) obj4, composable12, "$this$composable", backStackEntry12, "backStackEntry");
                Composer composerImpl12 = (Composer) composer12;
                com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl12, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory12 = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry12, composerImpl12, 0);
                composerImpl12.startReplaceableGroup(1729797275);
                ViewModel model12 = ViewModelKt.viewModel(SettingsViewModel.class, backStackEntry12, null, factory12, backStackEntry12.getDefaultViewModelCreationExtras(), composerImpl12, 0, 0);
                androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl12, false, false, false, false);
                SettingsViewModel viewModel12 = (SettingsViewModel) model12;
                ScreenControls screenControls12 = this.controls;
                SettingsScreenKt.SettingsScreen(screenControls12, viewModel12, composerImpl12, 72);
                return Unit.INSTANCE;
            // Case 12 follows the standard sequence for SqmIntroViewModel and its intro screen.
            case 12:
                AnimatedContentScope composable13 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry13 = (NavBackStackEntry) obj2;
                Composer composer13 = (Composer) obj3;
                androidx.constraintlayout.compose.NavGraphSteps.checkDestinationReceivers((Number) obj4, composable13, "$this$composable", backStackEntry13, "backStackEntry");
                Composer composerImpl13 = (Composer) composer13;
                com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl13, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory13 = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry13, composerImpl13, 0);
                composerImpl13.startReplaceableGroup(1729797275);
                ViewModel model13 = ViewModelKt.viewModel(SqmIntroViewModel.class, backStackEntry13, null, factory13, backStackEntry13.getDefaultViewModelCreationExtras(), composerImpl13, 0, 0);
                androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl13, false, false, false, false);
                SqmIntroViewModel viewModel13 = (SqmIntroViewModel) model13;
                ScreenControls screenControls13 = this.controls;
                SqmIntroScreenKt.SqmIntroScreen(screenControls13, viewModel13, composerImpl13, 72);
                return Unit.INSTANCE;
            // Case 13 resolves OptionContractViewModel and renders its screen with the usual
            // trailing 72.
            case 13:
                AnimatedContentScope composable14 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry14 = (NavBackStackEntry) obj2;
                Composer composer14 = (Composer) obj3;
                androidx.constraintlayout.compose.NavGraphSteps.checkDestinationReceivers((Number) obj4, composable14, "$this$composable", backStackEntry14, "backStackEntry");
                Composer composerImpl14 = (Composer) composer14;
                com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl14, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory14 = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry14, composerImpl14, 0);
                composerImpl14.startReplaceableGroup(1729797275);
                ViewModel model14 = ViewModelKt.viewModel(OptionContractViewModel.class, backStackEntry14, null, factory14, backStackEntry14.getDefaultViewModelCreationExtras(), composerImpl14, 0, 0);
                androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl14, false, false, false, false);
                OptionContractViewModel viewModel14 = (OptionContractViewModel) model14;
                ScreenControls screenControls14 = this.controls;
                OptionContractScreenKt.OptionContractScreen(screenControls14, viewModel14, composerImpl14, 72);
                return Unit.INSTANCE;
            // Case 14 is the only branch with no view model. It skips the factory, the group calls
            // and the lookup, and composes the language screen with the controls alone.
            case 14:
                AnimatedContentScope composable15 = (AnimatedContentScope) obj;
                NavBackStackEntry entry15 = (NavBackStackEntry) obj2;
                Composer languageComposer = (Composer) obj3;
                // The entry is named "it" rather than "backStackEntry" in this check, and this
                // branch uses the entry nowhere else.
                androidx.constraintlayout.compose.NavGraphSteps.checkDestinationReceivers((Number) obj4, composable15, "$this$composable", entry15, "it");
                // The Composer goes straight from the argument, without the second cast the other
                // branches make, and the trailing int is 8 rather than 72.
                LanguageScreenKt.LanguageScreen(this.controls, languageComposer, 8);
                return Unit.INSTANCE;
            // Case 15 renders ContactInfoScreen with ContactInfoViewModel. The edit screens for
            // email, phone number and address are in cases 16 through 20.
            case 15:
                AnimatedContentScope composable16 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry15 = (NavBackStackEntry) obj2;
                Composer composer15 = (Composer) obj3;
                androidx.constraintlayout.compose.NavGraphSteps.checkDestinationReceivers((Number) obj4, composable16, "$this$composable", backStackEntry15, "backStackEntry");
                Composer composerImpl15 = (Composer) composer15;
                com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl15, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory15 = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry15, composerImpl15, 0);
                composerImpl15.startReplaceableGroup(1729797275);
                ViewModel model15 = ViewModelKt.viewModel(ContactInfoViewModel.class, backStackEntry15, null, factory15, backStackEntry15.getDefaultViewModelCreationExtras(), composerImpl15, 0, 0);
                androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl15, false, false, false, false);
                ContactInfoViewModel viewModel15 = (ContactInfoViewModel) model15;
                ScreenControls screenControls15 = this.controls;
                ContactInfoScreenKt.ContactInfoScreen(screenControls15, viewModel15, composerImpl15, 72);
                return Unit.INSTANCE;
            // Cases 16 and 17 are identical: both resolve EditContactEmailViewModel and render the
            // email edit screen, so either id opens the same content.
            case 16:
                AnimatedContentScope composable17 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry16 = (NavBackStackEntry) obj2;
                Composer composer16 = (Composer) obj3;
                androidx.constraintlayout.compose.NavGraphSteps.checkDestinationReceivers((Number) obj4, composable17, "$this$composable", backStackEntry16, "backStackEntry");
                Composer composerImpl16 = (Composer) composer16;
                com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl16, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory16 = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry16, composerImpl16, 0);
                composerImpl16.startReplaceableGroup(1729797275);
                ViewModel model16 = ViewModelKt.viewModel(EditContactEmailViewModel.class, backStackEntry16, null, factory16, backStackEntry16.getDefaultViewModelCreationExtras(), composerImpl16, 0, 0);
                androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl16, false, false, false, false);
                EditContactEmailViewModel viewModel16 = (EditContactEmailViewModel) model16;
                ScreenControls screenControls16 = this.controls;
                EditContactEmailScreenKt.EditContactEmailScreen(screenControls16, viewModel16, composerImpl16, 72);
                return Unit.INSTANCE;
            // Same as case 16. Each id still gets a view model scoped to its own back-stack entry.
            case 17:
                AnimatedContentScope composable18 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry17 = (NavBackStackEntry) obj2;
                Composer composer17 = (Composer) obj3;
                androidx.constraintlayout.compose.NavGraphSteps.checkDestinationReceivers((Number) obj4, composable18, "$this$composable", backStackEntry17, "backStackEntry");
                Composer composerImpl17 = (Composer) composer17;
                com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl17, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory17 = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry17, composerImpl17, 0);
                composerImpl17.startReplaceableGroup(1729797275);
                ViewModel model17 = ViewModelKt.viewModel(EditContactEmailViewModel.class, backStackEntry17, null, factory17, backStackEntry17.getDefaultViewModelCreationExtras(), composerImpl17, 0, 0);
                androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl17, false, false, false, false);
                EditContactEmailViewModel viewModel17 = (EditContactEmailViewModel) model17;
                ScreenControls screenControls17 = this.controls;
                EditContactEmailScreenKt.EditContactEmailScreen(screenControls17, viewModel17, composerImpl17, 72);
                return Unit.INSTANCE;
            // Cases 18 and 19 are identical: both render the phone number edit screen with
            // EditContactPhoneNumberViewModel.
            case 18:
                AnimatedContentScope composable19 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry18 = (NavBackStackEntry) obj2;
                Composer composer18 = (Composer) obj3;
                androidx.constraintlayout.compose.NavGraphSteps.checkDestinationReceivers((Number) obj4, composable19, "$this$composable", backStackEntry18, "backStackEntry");
                Composer composerImpl18 = (Composer) composer18;
                com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl18, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory18 = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry18, composerImpl18, 0);
                composerImpl18.startReplaceableGroup(1729797275);
                ViewModel model18 = ViewModelKt.viewModel(EditContactPhoneNumberViewModel.class, backStackEntry18, null, factory18, backStackEntry18.getDefaultViewModelCreationExtras(), composerImpl18, 0, 0);
                androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl18, false, false, false, false);
                EditContactPhoneNumberViewModel viewModel18 = (EditContactPhoneNumberViewModel) model18;
                ScreenControls screenControls18 = this.controls;
                EditContactPhoneNumberScreenKt.EditContactPhoneNumberScreen(screenControls18, viewModel18, composerImpl18, 72);
                return Unit.INSTANCE;
            // Same as case 18, down to the trailing 72.
            case 19:
                AnimatedContentScope composable20 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry19 = (NavBackStackEntry) obj2;
                Composer composer19 = (Composer) obj3;
                androidx.constraintlayout.compose.NavGraphSteps.checkDestinationReceivers((Number) obj4, composable20, "$this$composable", backStackEntry19, "backStackEntry");
                Composer composerImpl19 = (Composer) composer19;
                com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl19, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory19 = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry19, composerImpl19, 0);
                composerImpl19.startReplaceableGroup(1729797275);
                ViewModel model19 = ViewModelKt.viewModel(EditContactPhoneNumberViewModel.class, backStackEntry19, null, factory19, backStackEntry19.getDefaultViewModelCreationExtras(), composerImpl19, 0, 0);
                androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl19, false, false, false, false);
                EditContactPhoneNumberViewModel viewModel19 = (EditContactPhoneNumberViewModel) model19;
                ScreenControls screenControls19 = this.controls;
                EditContactPhoneNumberScreenKt.EditContactPhoneNumberScreen(screenControls19, viewModel19, composerImpl19, 72);
                return Unit.INSTANCE;
            // Case 20 renders the address edit screen with EditContactAddressViewModel, and no
            // other case renders it.
            case 20:
                AnimatedContentScope composable21 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry20 = (NavBackStackEntry) obj2;
                Composer composer20 = (Composer) obj3;
                androidx.constraintlayout.compose.NavGraphSteps.checkDestinationReceivers((Number) obj4, composable21, "$this$composable", backStackEntry20, "backStackEntry");
                Composer composerImpl20 = (Composer) composer20;
                com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl20, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory20 = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry20, composerImpl20, 0);
                composerImpl20.startReplaceableGroup(1729797275);
                ViewModel model20 = ViewModelKt.viewModel(EditContactAddressViewModel.class, backStackEntry20, null, factory20, backStackEntry20.getDefaultViewModelCreationExtras(), composerImpl20, 0, 0);
                androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl20, false, false, false, false);
                EditContactAddressViewModel viewModel20 = (EditContactAddressViewModel) model20;
                ScreenControls screenControls20 = this.controls;
                EditContactAddressScreenKt.EditContactAddressScreen(screenControls20, viewModel20, composerImpl20, 72);
                return Unit.INSTANCE;
            // Case 21 resolves ContactViewModel for ContactScreen. Case 22 uses
            // ContactMessageViewModel, a different class, so the two screens never get the same
            // instance from an entry's store.
            case 21:
                AnimatedContentScope composable22 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry21 = (NavBackStackEntry) obj2;
                Composer composer21 = (Composer) obj3;
                androidx.constraintlayout.compose.NavGraphSteps.checkDestinationReceivers((Number) obj4, composable22, "$this$composable", backStackEntry21, "backStackEntry");
                Composer composerImpl21 = (Composer) composer21;
                com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl21, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory21 = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry21, composerImpl21, 0);
                composerImpl21.startReplaceableGroup(1729797275);
                ViewModel model21 = ViewModelKt.viewModel(ContactViewModel.class, backStackEntry21, null, factory21, backStackEntry21.getDefaultViewModelCreationExtras(), composerImpl21, 0, 0);
                androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl21, false, false, false, false);
                ContactViewModel viewModel21 = (ContactViewModel) model21;
                ScreenControls screenControls21 = this.controls;
                ContactScreenKt.ContactScreen(screenControls21, viewModel21, composerImpl21, 72);
                return Unit.INSTANCE;
            // Case 22 renders the contact message screen, whose call takes more parameters than
            // the others.
            case 22:
                AnimatedContentScope composable23 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry22 = (NavBackStackEntry) obj2;
                Composer composer22 = (Composer) obj3;
                androidx.constraintlayout.compose.NavGraphSteps.checkDestinationReceivers((Number) obj4, composable23, "$this$composable", backStackEntry22, "backStackEntry");
                Composer composerImpl22 = (Composer) composer22;
                com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl22, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory22 = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry22, composerImpl22, 0);
                composerImpl22.startReplaceableGroup(1729797275);
                ViewModel model22 = ViewModelKt.viewModel(ContactMessageViewModel.class, backStackEntry22, null, factory22, backStackEntry22.getDefaultViewModelCreationExtras(), composerImpl22, 0, 0);
                androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl22, false, false, false, false);
                ContactMessageViewModel viewModel22 = (ContactMessageViewModel) model22;
                ScreenControls screenControls22 = this.controls;
                // The four nulls fill the screen's extra parameters, followed by two trailing
                // ints, 72 and 60. This is the only branch whose screen call ends in two ints, so
                // keep both when editing it.
                ContactMessageScreenKt.ContactMessageScreen(screenControls22, viewModel22, null, null, null, null, composerImpl22, 72, 60);
                return Unit.INSTANCE;
            // Case 23 resolves BiometricsViewModel, which is imported from the shared biometrics
            // package, while BiometricsScreen comes from the settings package.
            case 23:
                AnimatedContentScope composable24 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry23 = (NavBackStackEntry) obj2;
                Composer composer23 = (Composer) obj3;
                androidx.constraintlayout.compose.NavGraphSteps.checkDestinationReceivers((Number) obj4, composable24, "$this$composable", backStackEntry23, "backStackEntry");
                Composer composerImpl23 = (Composer) composer23;
                com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl23, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory23 = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry23, composerImpl23, 0);
                composerImpl23.startReplaceableGroup(1729797275);
                ViewModel model23 = ViewModelKt.viewModel(BiometricsViewModel.class, backStackEntry23, null, factory23, backStackEntry23.getDefaultViewModelCreationExtras(), composerImpl23, 0, 0);
                androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl23, false, false, false, false);
                BiometricsViewModel viewModel23 = (BiometricsViewModel) model23;
                ScreenControls screenControls23 = this.controls;
                BiometricsScreenKt.BiometricsScreen(screenControls23, viewModel23, composerImpl23, 72);
                return Unit.INSTANCE;
            // Case 24 renders PrivacyScreen with PrivacyViewModel through the standard sequence.
            case 24:
                AnimatedContentScope composable25 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry24 = (NavBackStackEntry) obj2;
                Composer composer24 = (Composer) obj3;
                androidx.constraintlayout.compose.NavGraphSteps.checkDestinationReceivers((Number) obj4, composable25, "$this$composable", backStackEntry24, "backStackEntry");
                Composer composerImpl24 = (Composer) composer24;
                com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl24, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory24 = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry24, composerImpl24, 0);
                composerImpl24.startReplaceableGroup(1729797275);
                ViewModel model24 = ViewModelKt.viewModel(PrivacyViewModel.class, backStackEntry24, null, factory24, backStackEntry24.getDefaultViewModelCreationExtras(), composerImpl24, 0, 0);
                androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl24, false, false, false, false);
                PrivacyViewModel viewModel24 = (PrivacyViewModel) model24;
                ScreenControls screenControls24 = this.controls;
                PrivacyScreenKt.PrivacyScreen(screenControls24, viewModel24, composerImpl24, 72);
                return Unit.INSTANCE;
            // Case 25 renders NewslettersScreen with NewslettersViewModel.
            case 25:
                AnimatedContentScope composable26 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry25 = (NavBackStackEntry) obj2;
                Composer composer25 = (Composer) obj3;
                androidx.constraintlayout.compose.NavGraphSteps.checkDestinationReceivers((Number) obj4, composable26, "$this$composable", backStackEntry25, "backStackEntry");
                Composer composerImpl25 = (Composer) composer25;
                com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl25, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory25 = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry25, composerImpl25, 0);
                composerImpl25.startReplaceableGroup(1729797275);
                ViewModel model25 = ViewModelKt.viewModel(NewslettersViewModel.class, backStackEntry25, null, factory25, backStackEntry25.getDefaultViewModelCreationExtras(), composerImpl25, 0, 0);
                androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl25, false, false, false, false);
                NewslettersViewModel viewModel25 = (NewslettersViewModel) model25;
                ScreenControls screenControls25 = this.controls;
                NewslettersScreenKt.NewslettersScreen(screenControls25, viewModel25, composerImpl25, 72);
                return Unit.INSTANCE;
            // Case 26 renders ChangePincodeScreen with ChangePincodeViewModel.
            case 26:
                AnimatedContentScope composable27 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry26 = (NavBackStackEntry) obj2;
                Composer composer26 = (Composer) obj3;
                androidx.constraintlayout.compose.NavGraphSteps.checkDestinationReceivers((Number) obj4, composable27, "$this$composable", backStackEntry26, "backStackEntry");
                Composer composerImpl26 = (Composer) composer26;
                com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl26, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory26 = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry26, composerImpl26, 0);
                composerImpl26.startReplaceableGroup(1729797275);
                ViewModel model26 = ViewModelKt.viewModel(ChangePincodeViewModel.class, backStackEntry26, null, factory26, backStackEntry26.getDefaultViewModelCreationExtras(), composerImpl26, 0, 0);
                androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl26, false, false, false, false);
                ChangePincodeViewModel viewModel26 = (ChangePincodeViewModel) model26;
                ScreenControls screenControls26 = this.controls;
                ChangePincodeScreenKt.ChangePincodeScreen(screenControls26, viewModel26, composerImpl26, 72);
                return Unit.INSTANCE;
            // Case 27 renders NotificationsScreen with NotificationsViewModel.
            case 27:
                AnimatedContentScope composable28 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry27 = (NavBackStackEntry) obj2;
                Composer composer27 = (Composer) obj3;
                androidx.constraintlayout.compose.NavGraphSteps.checkDestinationReceivers((Number) obj4, composable28, "$this$composable", backStackEntry27, "backStackEntry");
                Composer composerImpl27 = (Composer) composer27;
                com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl27, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory27 = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry27, composerImpl27, 0);
                composerImpl27.startReplaceableGroup(1729797275);
                ViewModel model27 = ViewModelKt.viewModel(NotificationsViewModel.class, backStackEntry27, null, factory27, backStackEntry27.getDefaultViewModelCreationExtras(), composerImpl27, 0, 0);
                androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl27, false, false, false, false);
                NotificationsViewModel viewModel27 = (NotificationsViewModel) model27;
                ScreenControls screenControls27 = this.controls;
                NotificationsScreenKt.NotificationsScreen(screenControls27, viewModel27, composerImpl27, 72);
                return Unit.INSTANCE;
            // Case 28 renders SettingsAccountScreen, which lives in AccountScreenKt, with
            // AccountViewModel.
            case 28:
                AnimatedContentScope composable29 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry28 = (NavBackStackEntry) obj2;
                Composer composer28 = (Composer) obj3;
                androidx.constraintlayout.compose.NavGraphSteps.checkDestinationReceivers((Number) obj4, composable29, "$this$composable", backStackEntry28, "backStackEntry");
                Composer composerImpl28 = (Composer) composer28;
                com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl28, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory28 = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry28, composerImpl28, 0);
                composerImpl28.startReplaceableGroup(1729797275);
                ViewModel model28 = ViewModelKt.viewModel(AccountViewModel.class, backStackEntry28, null, factory28, backStackEntry28.getDefaultViewModelCreationExtras(), composerImpl28, 0, 0);
                androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl28, false, false, false, false);
                AccountViewModel viewModel28 = (AccountViewModel) model28;
                ScreenControls screenControls28 = this.controls;
                AccountScreenKt.SettingsAccountScreen(screenControls28, viewModel28, composerImpl28, 72);
                return Unit.INSTANCE;
            // Reached for any routeId outside 0 to 28. It repeats case 28 exactly, so an unlisted
            // id shows the account screen without any error. A new destination needs its own case
            // here, or its id lands in this branch.
            default:
                AnimatedContentScope composable30 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry29 = (NavBackStackEntry) obj2;
                Composer composer29 = (Composer) obj3;
                androidx.constraintlayout.compose.NavGraphSteps.checkDestinationReceivers((Number) obj4, composable30, "$this$composable", backStackEntry29, "backStackEntry");
                Composer composerImpl29 = (Composer) composer29;
                com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(composerImpl29, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory29 = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(backStackEntry29, composerImpl29, 0);
                composerImpl29.startReplaceableGroup(1729797275);
                // The same class as in case 28, so the lookup returns whatever AccountViewModel
                // instance this entry's store already holds, whichever of the two branches created
                // it.
                ViewModel model29 = ViewModelKt.viewModel(AccountViewModel.class, backStackEntry29, null, factory29, backStackEntry29.getDefaultViewModelCreationExtras(), composerImpl29, 0, 0);
                androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl29, false, false, false, false);
                AccountViewModel viewModel29 = (AccountViewModel) model29;
                ScreenControls screenControls29 = this.controls;
                // Returns Unit.INSTANCE, like every branch, and no branch returns anything else.
                AccountScreenKt.SettingsAccountScreen(screenControls29, viewModel29, composerImpl29, 72);
                return Unit.INSTANCE;
        }
    }
}
