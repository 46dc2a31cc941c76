package com.elrodor.bolero.ui.screen.main;

import android.os.BaseBundle;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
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
 * A single Function4 instance serves many navigation destinations. routeId is fixed when the
 * instance is built and picks the branch in invoke. Every branch hands the same ScreenControls to
 * its screen. The four arguments must be, in order, an AnimatedContentScope, a NavBackStackEntry,
 * a Composer and a Number. Any other type fails with a ClassCastException in the branch that casts
 * it.
 */
public final class ScreenRouteContent implements Function4 {
    public final int routeId;
    public final ScreenControls controls;

    /**
     * The id is stored once and never changes, so each destination needs its own instance. Ids 0
     * to 28 select a branch of their own. Every other value, negative ones included, falls through
     * to the default branch.
     */
    public ScreenRouteContent(ScreenControls screenControls, int i) {
        this.routeId = i;
        this.controls = screenControls;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Only case 9 assigns str. In every other branch it stays null and is never read.
        String str = null;
        // Each route id renders one navigation destination with its Hilt view model.
        switch (this.routeId) {
            case 0:
                AnimatedContentScope composable = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                androidx.constraintlayout.compose.f_2.h((Number) obj4, composable, "$this$composable", backStackEntry, "backStackEntry");
                // The composer must be a ComposerImpl, because the calls that follow take that
                // type. Any other Composer implementation fails here with a ClassCastException.
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // Every Hilt-backed branch repeats these three constants, the b0 call and the four
                // false flags unchanged. Only the view model class and the screen call differ, so
                // a new route should copy the whole sequence as it stands.
                com.esotericsoftware.kryo.serializers.a_2.r(composerImpl, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory = HiltViewModelKt.a(backStackEntry, composerImpl);
                composerImpl.b0(1729797275);
                // The class literal decides which view model type is requested. The result is cast
                // to the same class two lines below, so the two must change together or the cast
                // fails at runtime.
                ViewModel model = ViewModelKt.b(CashAccountTransferViewModel.class, backStackEntry, factory, backStackEntry.l(), composerImpl);
                androidx.privacysandbox.ads.adservices.java.internal.a_2.u(composerImpl, false, false, false, false);
                CashAccountTransferViewModel viewModel = (CashAccountTransferViewModel) model;
                ScreenControls screenControls = this.controls;
                // This call passes 456 where the other view-model screens pass 72. The value
                // belongs to this screen and must travel with it if the case is moved.
                CashAccountTransferScreenKt.CashAccountTransferScreen(screenControls, viewModel, composerImpl, 456);
                return Unit.INSTANCE;
            case 1:
                AnimatedContentScope composable2 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry2 = (NavBackStackEntry) obj2;
                Composer composer2 = (Composer) obj3;
                androidx.constraintlayout.compose.f_2.h((Number) obj4, composable2, "$this$composable", backStackEntry2, "backStackEntry");
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                com.esotericsoftware.kryo.serializers.a_2.r(composerImpl2, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory2 = HiltViewModelKt.a(backStackEntry2, composerImpl2);
                composerImpl2.b0(1729797275);
                ViewModel model2 = ViewModelKt.b(CashAccountHistoryViewModel.class, backStackEntry2, factory2, backStackEntry2.l(), composerImpl2);
                androidx.privacysandbox.ads.adservices.java.internal.a_2.u(composerImpl2, false, false, false, false);
                CashAccountHistoryViewModel viewModel2 = (CashAccountHistoryViewModel) model2;
                ScreenControls screenControls2 = this.controls;
                CashAccountHistoryScreenKt.CashAccountHistoryScreen(screenControls2, viewModel2, composerImpl2, 72);
                return Unit.INSTANCE;
            case 2:
                AnimatedContentScope composable3 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry3 = (NavBackStackEntry) obj2;
                Composer composer3 = (Composer) obj3;
                androidx.constraintlayout.compose.f_2.h((Number) obj4, composable3, "$this$composable", backStackEntry3, "backStackEntry");
                ComposerImpl composerImpl3 = (ComposerImpl) composer3;
                com.esotericsoftware.kryo.serializers.a_2.r(composerImpl3, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory3 = HiltViewModelKt.a(backStackEntry3, composerImpl3);
                composerImpl3.b0(1729797275);
                ViewModel model3 = ViewModelKt.b(OrderBookHistoryViewModel.class, backStackEntry3, factory3, backStackEntry3.l(), composerImpl3);
                androidx.privacysandbox.ads.adservices.java.internal.a_2.u(composerImpl3, false, false, false, false);
                OrderBookHistoryViewModel viewModel3 = (OrderBookHistoryViewModel) model3;
                ScreenControls screenControls3 = this.controls;
                OrderBookHistoryScreenKt.OrderBookHistoryScreen(screenControls3, viewModel3, composerImpl3, 72);
                return Unit.INSTANCE;
            case 3:
                AnimatedContentScope composable4 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry4 = (NavBackStackEntry) obj2;
                Composer composer4 = (Composer) obj3;
                androidx.constraintlayout.compose.f_2.h((Number) obj4, composable4, "$this$composable", backStackEntry4, "backStackEntry");
                ComposerImpl composerImpl4 = (ComposerImpl) composer4;
                com.esotericsoftware.kryo.serializers.a_2.r(composerImpl4, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory4 = HiltViewModelKt.a(backStackEntry4, composerImpl4);
                composerImpl4.b0(1729797275);
                ViewModel model4 = ViewModelKt.b(ManageAlertsViewModel.class, backStackEntry4, factory4, backStackEntry4.l(), composerImpl4);
                androidx.privacysandbox.ads.adservices.java.internal.a_2.u(composerImpl4, false, false, false, false);
                ManageAlertsViewModel viewModel4 = (ManageAlertsViewModel) model4;
                ScreenControls screenControls4 = this.controls;
                ManageAlertsScreenKt.ManageAlertsScreen(screenControls4, viewModel4, composerImpl4, 72);
                return Unit.INSTANCE;
            // Id 4 builds exactly what id 3 builds: a ManageAlertsViewModel and
            // ManageAlertsScreen, passing 72. The two branches are independent copies, so an edit
            // to one must be repeated in the other if both ids should keep matching.
            case 4:
                AnimatedContentScope composable5 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry5 = (NavBackStackEntry) obj2;
                Composer composer5 = (Composer) obj3;
                androidx.constraintlayout.compose.f_2.h((Number) obj4, composable5, "$this$composable", backStackEntry5, "backStackEntry");
                ComposerImpl composerImpl5 = (ComposerImpl) composer5;
                com.esotericsoftware.kryo.serializers.a_2.r(composerImpl5, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory5 = HiltViewModelKt.a(backStackEntry5, composerImpl5);
                composerImpl5.b0(1729797275);
                ViewModel model5 = ViewModelKt.b(ManageAlertsViewModel.class, backStackEntry5, factory5, backStackEntry5.l(), composerImpl5);
                androidx.privacysandbox.ads.adservices.java.internal.a_2.u(composerImpl5, false, false, false, false);
                ManageAlertsViewModel viewModel5 = (ManageAlertsViewModel) model5;
                ScreenControls screenControls5 = this.controls;
                ManageAlertsScreenKt.ManageAlertsScreen(screenControls5, viewModel5, composerImpl5, 72);
                return Unit.INSTANCE;
            case 5:
                AnimatedContentScope composable6 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry6 = (NavBackStackEntry) obj2;
                Composer composer6 = (Composer) obj3;
                androidx.constraintlayout.compose.f_2.h((Number) obj4, composable6, "$this$composable", backStackEntry6, "backStackEntry");
                ComposerImpl composerImpl6 = (ComposerImpl) composer6;
                com.esotericsoftware.kryo.serializers.a_2.r(composerImpl6, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory6 = HiltViewModelKt.a(backStackEntry6, composerImpl6);
                composerImpl6.b0(1729797275);
                ViewModel model6 = ViewModelKt.b(BreakfastNewsArchiveViewModel.class, backStackEntry6, factory6, backStackEntry6.l(), composerImpl6);
                androidx.privacysandbox.ads.adservices.java.internal.a_2.u(composerImpl6, false, false, false, false);
                BreakfastNewsArchiveViewModel viewModel6 = (BreakfastNewsArchiveViewModel) model6;
                ScreenControls screenControls6 = this.controls;
                BreakfastNewsArchiveScreenKt.BreakfastNewsArchiveScreen(screenControls6, viewModel6, composerImpl6, 72);
                return Unit.INSTANCE;
            case 6:
                AnimatedContentScope composable7 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry7 = (NavBackStackEntry) obj2;
                Composer composer7 = (Composer) obj3;
                androidx.constraintlayout.compose.f_2.h((Number) obj4, composable7, "$this$composable", backStackEntry7, "backStackEntry");
                ComposerImpl composerImpl7 = (ComposerImpl) composer7;
                com.esotericsoftware.kryo.serializers.a_2.r(composerImpl7, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory7 = HiltViewModelKt.a(backStackEntry7, composerImpl7);
                composerImpl7.b0(1729797275);
                ViewModel model7 = ViewModelKt.b(PortfolioHistoryViewModel.class, backStackEntry7, factory7, backStackEntry7.l(), composerImpl7);
                androidx.privacysandbox.ads.adservices.java.internal.a_2.u(composerImpl7, false, false, false, false);
                PortfolioHistoryViewModel viewModel7 = (PortfolioHistoryViewModel) model7;
                ScreenControls screenControls7 = this.controls;
                PortfolioHistoryScreenKt.PortfolioHistoryScreen(screenControls7, viewModel7, composerImpl7, 72);
                return Unit.INSTANCE;
            case 7:
                AnimatedContentScope composable8 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry8 = (NavBackStackEntry) obj2;
                Composer composer8 = (Composer) obj3;
                // This branch calls a_2.e with the same arguments the other branches hand to
                // f_2.h. It keeps the returned bundle because the id argument is read from it.
                BaseBundle entryArguments = com.esotericsoftware.kryo.serializers.a_2.e((Number) obj4, composable8, "$this$composable", backStackEntry8, "backStackEntry");
                // When the bundle or its "id" key is absent, string is null here. The screen call
                // below turns that into an empty string.
                String string = entryArguments != null ? entryArguments.getString("id") : null;
                ComposerImpl composerImpl8 = (ComposerImpl) composer8;
                com.esotericsoftware.kryo.serializers.a_2.r(composerImpl8, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory8 = HiltViewModelKt.a(backStackEntry8, composerImpl8);
                composerImpl8.b0(1729797275);
                ViewModel model8 = ViewModelKt.b(BreakfastNewsViewModel.class, backStackEntry8, factory8, backStackEntry8.l(), composerImpl8);
                androidx.privacysandbox.ads.adservices.java.internal.a_2.u(composerImpl8, false, false, false, false);
                BreakfastNewsViewModel viewModel8 = (BreakfastNewsViewModel) model8;
                ScreenControls screenControls8 = this.controls;
                // The id is never passed as null: a missing one becomes "". The false argument is
                // fixed for this route, and 3144 is passed as it stands.
                BreakfastNewsScreenKt.BreakfastNewsScreen(screenControls8, viewModel8, string == null ? "" : string, false, composerImpl8, 3144);
                return Unit.INSTANCE;
            case 8:
                AnimatedContentScope composable9 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry9 = (NavBackStackEntry) obj2;
                Composer composer9 = (Composer) obj3;
                androidx.constraintlayout.compose.f_2.h((Number) obj4, composable9, "$this$composable", backStackEntry9, "backStackEntry");
                ComposerImpl composerImpl9 = (ComposerImpl) composer9;
                com.esotericsoftware.kryo.serializers.a_2.r(composerImpl9, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory9 = HiltViewModelKt.a(backStackEntry9, composerImpl9);
                composerImpl9.b0(1729797275);
                ViewModel model9 = ViewModelKt.b(NewsTopicsViewModel.class, backStackEntry9, factory9, backStackEntry9.l(), composerImpl9);
                androidx.privacysandbox.ads.adservices.java.internal.a_2.u(composerImpl9, false, false, false, false);
                NewsTopicsViewModel viewModel9 = (NewsTopicsViewModel) model9;
                ScreenControls screenControls9 = this.controls;
                NewsTopicsScreenKt.NewsTopicsScreen(screenControls9, viewModel9, composerImpl9, 72);
                return Unit.INSTANCE;
            case 9:
                AnimatedContentScope composable10 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry10 = (NavBackStackEntry) obj2;
                Composer composer10 = (Composer) obj3;
                BaseBundle entryArguments2 = com.esotericsoftware.kryo.serializers.a_2.e((Number) obj4, composable10, "$this$composable", backStackEntry10, "backStackEntry");
                // The type is read from the bundle that a_2.e returned, while the id below is read
                // from the bundle given by the entry's c(). The two values come from different
                // sources, so moving either read must keep its own bundle.
                String string2 = entryArguments2 != null ? entryArguments2.getString("type") : null;
                // The result may be null, in which case str stays null until the fallback further
                // down.
                BaseBundle bundle = backStackEntry10.c();
                if (bundle != null) {
                    str = bundle.getString("id");
                }
                ComposerImpl composerImpl10 = (ComposerImpl) composer10;
                com.esotericsoftware.kryo.serializers.a_2.r(composerImpl10, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory10 = HiltViewModelKt.a(backStackEntry10, composerImpl10);
                composerImpl10.b0(1729797275);
                ViewModel model10 = ViewModelKt.b(NewsTopicDetailViewModel.class, backStackEntry10, factory10, backStackEntry10.l(), composerImpl10);
                androidx.privacysandbox.ads.adservices.java.internal.a_2.u(composerImpl10, false, false, false, false);
                NewsTopicDetailViewModel viewModel10 = (NewsTopicDetailViewModel) model10;
                ScreenControls screenControls10 = this.controls;
                // Whenever fromValue yields null, the next line substitutes BOLERO_TOPICS. That
                // covers a missing type string as well, so NewsTopicDetailScreen never receives a
                // null headline type.
                NewsHeadlineType headlineType = (NewsHeadlineType) EnumExtKt.fromValue(NewsHeadlineType.Companion, string2);
                NewsHeadlineType resolvedType = headlineType == null ? NewsHeadlineType.BOLERO_TOPICS : headlineType;
                // A missing bundle or a missing "id" key reaches the screen as an empty string,
                // not null.
                if (str == null) {
                    str = "";
                }
                NewsTopicDetailScreenKt.NewsTopicDetailScreen(screenControls10, viewModel10, resolvedType, str, composerImpl10, 72);
                return Unit.INSTANCE;
            case 10:
                AnimatedContentScope composable11 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry11 = (NavBackStackEntry) obj2;
                Composer composer11 = (Composer) obj3;
                // As in case 7, the bundle from a_2.e is kept because the id argument is read from
                // it.
                BaseBundle entryArguments3 = com.esotericsoftware.kryo.serializers.a_2.e((Number) obj4, composable11, "$this$composable", backStackEntry11, "backStackEntry");
                String string3 = entryArguments3 != null ? entryArguments3.getString("id") : null;
                // A missing id is replaced by an empty string before the view model lookup, so
                // CorporateActionDetailScreen always receives a non-null id.
                if (string3 == null) {
                    string3 = "";
                }
                ComposerImpl composerImpl11 = (ComposerImpl) composer11;
                com.esotericsoftware.kryo.serializers.a_2.r(composerImpl11, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory11 = HiltViewModelKt.a(backStackEntry11, composerImpl11);
                composerImpl11.b0(1729797275);
                ViewModel model11 = ViewModelKt.b(CorporateActionDetailViewModel.class, backStackEntry11, factory11, backStackEntry11.l(), composerImpl11);
                androidx.privacysandbox.ads.adservices.java.internal.a_2.u(composerImpl11, false, false, false, false);
                CorporateActionDetailViewModel viewModel11 = (CorporateActionDetailViewModel) model11;
                ScreenControls screenControls11 = this.controls;
                CorporateActionDetailScreenKt.CorporateActionDetailScreen(screenControls11, viewModel11, string3, composerImpl11, 72);
                return Unit.INSTANCE;
            case 11:
                AnimatedContentScope composable12 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry12 = (NavBackStackEntry) obj2;
                Composer composer12 = (Composer) obj3;
                androidx.constraintlayout.compose.f_2.h((Number) obj4, composable12, "$this$composable", backStackEntry12, "backStackEntry");
                ComposerImpl composerImpl12 = (ComposerImpl) composer12;
                com.esotericsoftware.kryo.serializers.a_2.r(composerImpl12, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory12 = HiltViewModelKt.a(backStackEntry12, composerImpl12);
                composerImpl12.b0(1729797275);
                ViewModel model12 = ViewModelKt.b(SettingsViewModel.class, backStackEntry12, factory12, backStackEntry12.l(), composerImpl12);
                androidx.privacysandbox.ads.adservices.java.internal.a_2.u(composerImpl12, false, false, false, false);
                SettingsViewModel viewModel12 = (SettingsViewModel) model12;
                ScreenControls screenControls12 = this.controls;
                SettingsScreenKt.SettingsScreen(screenControls12, viewModel12, composerImpl12, 72);
                return Unit.INSTANCE;
            case 12:
                AnimatedContentScope composable13 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry13 = (NavBackStackEntry) obj2;
                Composer composer13 = (Composer) obj3;
                androidx.constraintlayout.compose.f_2.h((Number) obj4, composable13, "$this$composable", backStackEntry13, "backStackEntry");
                ComposerImpl composerImpl13 = (ComposerImpl) composer13;
                com.esotericsoftware.kryo.serializers.a_2.r(composerImpl13, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory13 = HiltViewModelKt.a(backStackEntry13, composerImpl13);
                composerImpl13.b0(1729797275);
                ViewModel model13 = ViewModelKt.b(SqmIntroViewModel.class, backStackEntry13, factory13, backStackEntry13.l(), composerImpl13);
                androidx.privacysandbox.ads.adservices.java.internal.a_2.u(composerImpl13, false, false, false, false);
                SqmIntroViewModel viewModel13 = (SqmIntroViewModel) model13;
                ScreenControls screenControls13 = this.controls;
                SqmIntroScreenKt.SqmIntroScreen(screenControls13, viewModel13, composerImpl13, 72);
                return Unit.INSTANCE;
            case 13:
                AnimatedContentScope composable14 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry14 = (NavBackStackEntry) obj2;
                Composer composer14 = (Composer) obj3;
                androidx.constraintlayout.compose.f_2.h((Number) obj4, composable14, "$this$composable", backStackEntry14, "backStackEntry");
                ComposerImpl composerImpl14 = (ComposerImpl) composer14;
                com.esotericsoftware.kryo.serializers.a_2.r(composerImpl14, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory14 = HiltViewModelKt.a(backStackEntry14, composerImpl14);
                composerImpl14.b0(1729797275);
                ViewModel model14 = ViewModelKt.b(OptionContractViewModel.class, backStackEntry14, factory14, backStackEntry14.l(), composerImpl14);
                androidx.privacysandbox.ads.adservices.java.internal.a_2.u(composerImpl14, false, false, false, false);
                OptionContractViewModel viewModel14 = (OptionContractViewModel) model14;
                ScreenControls screenControls14 = this.controls;
                OptionContractScreenKt.OptionContractScreen(screenControls14, viewModel14, composerImpl14, 72);
                return Unit.INSTANCE;
            // This route has no view model. It skips the Hilt factory and the calls around the
            // lookup that the other branches make. It also passes the composer on without casting
            // it to ComposerImpl.
            case 14:
                AnimatedContentScope composable15 = (AnimatedContentScope) obj;
                NavBackStackEntry entry15 = (NavBackStackEntry) obj2;
                Composer languageComposer = (Composer) obj3;
                // The entry is named "it" here instead of "backStackEntry", matching the entry
                // being unused in this branch.
                androidx.constraintlayout.compose.f_2.h((Number) obj4, composable15, "$this$composable", entry15, "it");
                // LanguageScreen takes only the controls and the composer, and this call passes 8
                // where the view-model screens pass 72.
                LanguageScreenKt.LanguageScreen(this.controls, languageComposer, 8);
                return Unit.INSTANCE;
            case 15:
                AnimatedContentScope composable16 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry15 = (NavBackStackEntry) obj2;
                Composer composer15 = (Composer) obj3;
                androidx.constraintlayout.compose.f_2.h((Number) obj4, composable16, "$this$composable", backStackEntry15, "backStackEntry");
                ComposerImpl composerImpl15 = (ComposerImpl) composer15;
                com.esotericsoftware.kryo.serializers.a_2.r(composerImpl15, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory15 = HiltViewModelKt.a(backStackEntry15, composerImpl15);
                composerImpl15.b0(1729797275);
                ViewModel model15 = ViewModelKt.b(ContactInfoViewModel.class, backStackEntry15, factory15, backStackEntry15.l(), composerImpl15);
                androidx.privacysandbox.ads.adservices.java.internal.a_2.u(composerImpl15, false, false, false, false);
                ContactInfoViewModel viewModel15 = (ContactInfoViewModel) model15;
                ScreenControls screenControls15 = this.controls;
                ContactInfoScreenKt.ContactInfoScreen(screenControls15, viewModel15, composerImpl15, 72);
                return Unit.INSTANCE;
            case 16:
                AnimatedContentScope composable17 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry16 = (NavBackStackEntry) obj2;
                Composer composer16 = (Composer) obj3;
                androidx.constraintlayout.compose.f_2.h((Number) obj4, composable17, "$this$composable", backStackEntry16, "backStackEntry");
                ComposerImpl composerImpl16 = (ComposerImpl) composer16;
                com.esotericsoftware.kryo.serializers.a_2.r(composerImpl16, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory16 = HiltViewModelKt.a(backStackEntry16, composerImpl16);
                composerImpl16.b0(1729797275);
                ViewModel model16 = ViewModelKt.b(EditContactEmailViewModel.class, backStackEntry16, factory16, backStackEntry16.l(), composerImpl16);
                androidx.privacysandbox.ads.adservices.java.internal.a_2.u(composerImpl16, false, false, false, false);
                EditContactEmailViewModel viewModel16 = (EditContactEmailViewModel) model16;
                ScreenControls screenControls16 = this.controls;
                EditContactEmailScreenKt.EditContactEmailScreen(screenControls16, viewModel16, composerImpl16, 72);
                return Unit.INSTANCE;
            // Id 17 builds the same EditContactEmailViewModel and EditContactEmailScreen as id 16.
            // Each copy has to be edited on its own.
            case 17:
                AnimatedContentScope composable18 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry17 = (NavBackStackEntry) obj2;
                Composer composer17 = (Composer) obj3;
                androidx.constraintlayout.compose.f_2.h((Number) obj4, composable18, "$this$composable", backStackEntry17, "backStackEntry");
                ComposerImpl composerImpl17 = (ComposerImpl) composer17;
                com.esotericsoftware.kryo.serializers.a_2.r(composerImpl17, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory17 = HiltViewModelKt.a(backStackEntry17, composerImpl17);
                composerImpl17.b0(1729797275);
                ViewModel model17 = ViewModelKt.b(EditContactEmailViewModel.class, backStackEntry17, factory17, backStackEntry17.l(), composerImpl17);
                androidx.privacysandbox.ads.adservices.java.internal.a_2.u(composerImpl17, false, false, false, false);
                EditContactEmailViewModel viewModel17 = (EditContactEmailViewModel) model17;
                ScreenControls screenControls17 = this.controls;
                EditContactEmailScreenKt.EditContactEmailScreen(screenControls17, viewModel17, composerImpl17, 72);
                return Unit.INSTANCE;
            case 18:
                AnimatedContentScope composable19 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry18 = (NavBackStackEntry) obj2;
                Composer composer18 = (Composer) obj3;
                androidx.constraintlayout.compose.f_2.h((Number) obj4, composable19, "$this$composable", backStackEntry18, "backStackEntry");
                ComposerImpl composerImpl18 = (ComposerImpl) composer18;
                com.esotericsoftware.kryo.serializers.a_2.r(composerImpl18, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory18 = HiltViewModelKt.a(backStackEntry18, composerImpl18);
                composerImpl18.b0(1729797275);
                ViewModel model18 = ViewModelKt.b(EditContactPhoneNumberViewModel.class, backStackEntry18, factory18, backStackEntry18.l(), composerImpl18);
                androidx.privacysandbox.ads.adservices.java.internal.a_2.u(composerImpl18, false, false, false, false);
                EditContactPhoneNumberViewModel viewModel18 = (EditContactPhoneNumberViewModel) model18;
                ScreenControls screenControls18 = this.controls;
                EditContactPhoneNumberScreenKt.EditContactPhoneNumberScreen(screenControls18, viewModel18, composerImpl18, 72);
                return Unit.INSTANCE;
            // Id 19 builds the same EditContactPhoneNumberViewModel and
            // EditContactPhoneNumberScreen as id 18. Each copy has to be edited on its own.
            case 19:
                AnimatedContentScope composable20 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry19 = (NavBackStackEntry) obj2;
                Composer composer19 = (Composer) obj3;
                androidx.constraintlayout.compose.f_2.h((Number) obj4, composable20, "$this$composable", backStackEntry19, "backStackEntry");
                ComposerImpl composerImpl19 = (ComposerImpl) composer19;
                com.esotericsoftware.kryo.serializers.a_2.r(composerImpl19, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory19 = HiltViewModelKt.a(backStackEntry19, composerImpl19);
                composerImpl19.b0(1729797275);
                ViewModel model19 = ViewModelKt.b(EditContactPhoneNumberViewModel.class, backStackEntry19, factory19, backStackEntry19.l(), composerImpl19);
                androidx.privacysandbox.ads.adservices.java.internal.a_2.u(composerImpl19, false, false, false, false);
                EditContactPhoneNumberViewModel viewModel19 = (EditContactPhoneNumberViewModel) model19;
                ScreenControls screenControls19 = this.controls;
                EditContactPhoneNumberScreenKt.EditContactPhoneNumberScreen(screenControls19, viewModel19, composerImpl19, 72);
                return Unit.INSTANCE;
            case 20:
                AnimatedContentScope composable21 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry20 = (NavBackStackEntry) obj2;
                Composer composer20 = (Composer) obj3;
                androidx.constraintlayout.compose.f_2.h((Number) obj4, composable21, "$this$composable", backStackEntry20, "backStackEntry");
                ComposerImpl composerImpl20 = (ComposerImpl) composer20;
                com.esotericsoftware.kryo.serializers.a_2.r(composerImpl20, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory20 = HiltViewModelKt.a(backStackEntry20, composerImpl20);
                composerImpl20.b0(1729797275);
                ViewModel model20 = ViewModelKt.b(EditContactAddressViewModel.class, backStackEntry20, factory20, backStackEntry20.l(), composerImpl20);
                androidx.privacysandbox.ads.adservices.java.internal.a_2.u(composerImpl20, false, false, false, false);
                EditContactAddressViewModel viewModel20 = (EditContactAddressViewModel) model20;
                ScreenControls screenControls20 = this.controls;
                EditContactAddressScreenKt.EditContactAddressScreen(screenControls20, viewModel20, composerImpl20, 72);
                return Unit.INSTANCE;
            case 21:
                AnimatedContentScope composable22 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry21 = (NavBackStackEntry) obj2;
                Composer composer21 = (Composer) obj3;
                androidx.constraintlayout.compose.f_2.h((Number) obj4, composable22, "$this$composable", backStackEntry21, "backStackEntry");
                ComposerImpl composerImpl21 = (ComposerImpl) composer21;
                com.esotericsoftware.kryo.serializers.a_2.r(composerImpl21, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory21 = HiltViewModelKt.a(backStackEntry21, composerImpl21);
                composerImpl21.b0(1729797275);
                ViewModel model21 = ViewModelKt.b(ContactViewModel.class, backStackEntry21, factory21, backStackEntry21.l(), composerImpl21);
                androidx.privacysandbox.ads.adservices.java.internal.a_2.u(composerImpl21, false, false, false, false);
                ContactViewModel viewModel21 = (ContactViewModel) model21;
                ScreenControls screenControls21 = this.controls;
                ContactScreenKt.ContactScreen(screenControls21, viewModel21, composerImpl21, 72);
                return Unit.INSTANCE;
            case 22:
                AnimatedContentScope composable23 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry22 = (NavBackStackEntry) obj2;
                Composer composer22 = (Composer) obj3;
                androidx.constraintlayout.compose.f_2.h((Number) obj4, composable23, "$this$composable", backStackEntry22, "backStackEntry");
                ComposerImpl composerImpl22 = (ComposerImpl) composer22;
                com.esotericsoftware.kryo.serializers.a_2.r(composerImpl22, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory22 = HiltViewModelKt.a(backStackEntry22, composerImpl22);
                composerImpl22.b0(1729797275);
                ViewModel model22 = ViewModelKt.b(ContactMessageViewModel.class, backStackEntry22, factory22, backStackEntry22.l(), composerImpl22);
                androidx.privacysandbox.ads.adservices.java.internal.a_2.u(composerImpl22, false, false, false, false);
                ContactMessageViewModel viewModel22 = (ContactMessageViewModel) model22;
                ScreenControls screenControls22 = this.controls;
                // Null is passed for the four parameters that follow the view model, because this
                // route supplies none of them. The trailing 72 and 60 are passed as fixed values.
                ContactMessageScreenKt.ContactMessageScreen(screenControls22, viewModel22, null, null, null, null, composerImpl22, 72, 60);
                return Unit.INSTANCE;
            case 23:
                AnimatedContentScope composable24 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry23 = (NavBackStackEntry) obj2;
                Composer composer23 = (Composer) obj3;
                androidx.constraintlayout.compose.f_2.h((Number) obj4, composable24, "$this$composable", backStackEntry23, "backStackEntry");
                ComposerImpl composerImpl23 = (ComposerImpl) composer23;
                com.esotericsoftware.kryo.serializers.a_2.r(composerImpl23, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory23 = HiltViewModelKt.a(backStackEntry23, composerImpl23);
                composerImpl23.b0(1729797275);
                ViewModel model23 = ViewModelKt.b(BiometricsViewModel.class, backStackEntry23, factory23, backStackEntry23.l(), composerImpl23);
                androidx.privacysandbox.ads.adservices.java.internal.a_2.u(composerImpl23, false, false, false, false);
                BiometricsViewModel viewModel23 = (BiometricsViewModel) model23;
                ScreenControls screenControls23 = this.controls;
                BiometricsScreenKt.BiometricsScreen(screenControls23, viewModel23, composerImpl23, 72);
                return Unit.INSTANCE;
            case 24:
                AnimatedContentScope composable25 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry24 = (NavBackStackEntry) obj2;
                Composer composer24 = (Composer) obj3;
                androidx.constraintlayout.compose.f_2.h((Number) obj4, composable25, "$this$composable", backStackEntry24, "backStackEntry");
                ComposerImpl composerImpl24 = (ComposerImpl) composer24;
                com.esotericsoftware.kryo.serializers.a_2.r(composerImpl24, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory24 = HiltViewModelKt.a(backStackEntry24, composerImpl24);
                composerImpl24.b0(1729797275);
                ViewModel model24 = ViewModelKt.b(PrivacyViewModel.class, backStackEntry24, factory24, backStackEntry24.l(), composerImpl24);
                androidx.privacysandbox.ads.adservices.java.internal.a_2.u(composerImpl24, false, false, false, false);
                PrivacyViewModel viewModel24 = (PrivacyViewModel) model24;
                ScreenControls screenControls24 = this.controls;
                PrivacyScreenKt.PrivacyScreen(screenControls24, viewModel24, composerImpl24, 72);
                return Unit.INSTANCE;
            case 25:
                AnimatedContentScope composable26 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry25 = (NavBackStackEntry) obj2;
                Composer composer25 = (Composer) obj3;
                androidx.constraintlayout.compose.f_2.h((Number) obj4, composable26, "$this$composable", backStackEntry25, "backStackEntry");
                ComposerImpl composerImpl25 = (ComposerImpl) composer25;
                com.esotericsoftware.kryo.serializers.a_2.r(composerImpl25, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory25 = HiltViewModelKt.a(backStackEntry25, composerImpl25);
                composerImpl25.b0(1729797275);
                ViewModel model25 = ViewModelKt.b(NewslettersViewModel.class, backStackEntry25, factory25, backStackEntry25.l(), composerImpl25);
                androidx.privacysandbox.ads.adservices.java.internal.a_2.u(composerImpl25, false, false, false, false);
                NewslettersViewModel viewModel25 = (NewslettersViewModel) model25;
                ScreenControls screenControls25 = this.controls;
                NewslettersScreenKt.NewslettersScreen(screenControls25, viewModel25, composerImpl25, 72);
                return Unit.INSTANCE;
            case 26:
                AnimatedContentScope composable27 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry26 = (NavBackStackEntry) obj2;
                Composer composer26 = (Composer) obj3;
                androidx.constraintlayout.compose.f_2.h((Number) obj4, composable27, "$this$composable", backStackEntry26, "backStackEntry");
                ComposerImpl composerImpl26 = (ComposerImpl) composer26;
                com.esotericsoftware.kryo.serializers.a_2.r(composerImpl26, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory26 = HiltViewModelKt.a(backStackEntry26, composerImpl26);
                composerImpl26.b0(1729797275);
                ViewModel model26 = ViewModelKt.b(ChangePincodeViewModel.class, backStackEntry26, factory26, backStackEntry26.l(), composerImpl26);
                androidx.privacysandbox.ads.adservices.java.internal.a_2.u(composerImpl26, false, false, false, false);
                ChangePincodeViewModel viewModel26 = (ChangePincodeViewModel) model26;
                ScreenControls screenControls26 = this.controls;
                ChangePincodeScreenKt.ChangePincodeScreen(screenControls26, viewModel26, composerImpl26, 72);
                return Unit.INSTANCE;
            case 27:
                AnimatedContentScope composable28 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry27 = (NavBackStackEntry) obj2;
                Composer composer27 = (Composer) obj3;
                androidx.constraintlayout.compose.f_2.h((Number) obj4, composable28, "$this$composable", backStackEntry27, "backStackEntry");
                ComposerImpl composerImpl27 = (ComposerImpl) composer27;
                com.esotericsoftware.kryo.serializers.a_2.r(composerImpl27, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory27 = HiltViewModelKt.a(backStackEntry27, composerImpl27);
                composerImpl27.b0(1729797275);
                ViewModel model27 = ViewModelKt.b(NotificationsViewModel.class, backStackEntry27, factory27, backStackEntry27.l(), composerImpl27);
                androidx.privacysandbox.ads.adservices.java.internal.a_2.u(composerImpl27, false, false, false, false);
                NotificationsViewModel viewModel27 = (NotificationsViewModel) model27;
                ScreenControls screenControls27 = this.controls;
                NotificationsScreenKt.NotificationsScreen(screenControls27, viewModel27, composerImpl27, 72);
                return Unit.INSTANCE;
            case 28:
                AnimatedContentScope composable29 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry28 = (NavBackStackEntry) obj2;
                Composer composer28 = (Composer) obj3;
                androidx.constraintlayout.compose.f_2.h((Number) obj4, composable29, "$this$composable", backStackEntry28, "backStackEntry");
                ComposerImpl composerImpl28 = (ComposerImpl) composer28;
                com.esotericsoftware.kryo.serializers.a_2.r(composerImpl28, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory28 = HiltViewModelKt.a(backStackEntry28, composerImpl28);
                composerImpl28.b0(1729797275);
                ViewModel model28 = ViewModelKt.b(AccountViewModel.class, backStackEntry28, factory28, backStackEntry28.l(), composerImpl28);
                androidx.privacysandbox.ads.adservices.java.internal.a_2.u(composerImpl28, false, false, false, false);
                AccountViewModel viewModel28 = (AccountViewModel) model28;
                ScreenControls screenControls28 = this.controls;
                AccountScreenKt.SettingsAccountScreen(screenControls28, viewModel28, composerImpl28, 72);
                return Unit.INSTANCE;
            // Any id outside 0 to 28 lands here and renders the account screen exactly as id 28
            // does, with the same view model class and the same 72. An unassigned id therefore
            // shows account settings instead of failing. Changing case 28 does not change this
            // branch.
            default:
                AnimatedContentScope composable30 = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry29 = (NavBackStackEntry) obj2;
                Composer composer29 = (Composer) obj3;
                androidx.constraintlayout.compose.f_2.h((Number) obj4, composable30, "$this$composable", backStackEntry29, "backStackEntry");
                ComposerImpl composerImpl29 = (ComposerImpl) composer29;
                com.esotericsoftware.kryo.serializers.a_2.r(composerImpl29, -76742485, 1445460791, 1890788296);
                HiltViewModelFactory factory29 = HiltViewModelKt.a(backStackEntry29, composerImpl29);
                composerImpl29.b0(1729797275);
                ViewModel model29 = ViewModelKt.b(AccountViewModel.class, backStackEntry29, factory29, backStackEntry29.l(), composerImpl29);
                androidx.privacysandbox.ads.adservices.java.internal.a_2.u(composerImpl29, false, false, false, false);
                AccountViewModel viewModel29 = (AccountViewModel) model29;
                ScreenControls screenControls29 = this.controls;
                AccountScreenKt.SettingsAccountScreen(screenControls29, viewModel29, composerImpl29, 72);
                return Unit.INSTANCE;
        }
    }
}
