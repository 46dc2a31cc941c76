/*
 * Acts as the per-activity dependency component: it keeps the singleton and activity-retained
 * components it was built under and passes them on to every child it creates. View model creation
 * goes through getHiltInternalFactoryFactory, which pairs the set of known view model class names
 * with a new view model component builder over those same two parents. Fragment components come
 * from the builder that fragmentComponentBuilder returns, and they hold a reference back to this
 * component. FragmentComponent reads the same key set and parents through that reference. No
 * method caches its result, so each call builds fresh objects.
 */
package com.elrodor.bolero;

import com.google.common.collect.ImmutableMap;

import components.ViewModelComponentBuilderImpl;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;

public final class ActivityComponent extends BoleroApp_HiltComponents.ActivityC {
  /**
   * Public so FragmentComponent can read it directly when it builds its own view model component
   * builder; making it private or renaming it breaks that class.
   */
  public final SingletonComponent singletonComponent;

  /**
   * The retained component whose builder created this one. Every activity component built from the
   * same retained component shares it, and with it that component's cached providers.
   */
  public final ActivityRetainedComponent2 activityRetainedComponent;

  /**
   * Lets the anonymous fragment builder below reach this component, because inside that class this
   * refers to the builder, not to the activity component.
   */
  public final ActivityComponent activityComponent = this;

  /**
   * Only stores the two parents. The component creates no providers of its own, so a new one per
   * activity instance costs two field writes.
   */
  public ActivityComponent(SingletonComponent singletonComponent,
      ActivityRetainedComponent2 activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  // Builds the set of ViewModel class names known to the Hilt factory.
  @SuppressWarnings("unchecked")
  public LazyClassKeyMap getViewModelKeys() {
    // 104 is exactly the number of put calls below, from AccountSwitcherViewModel to
    // WatchlistsViewModel. When a ViewModel is added or removed, change this value and the builder
    // size together.
    // Sized for all 104 entries up front, so the builder does not need to grow while it fills.
    ImmutableMap.Builder<String, Boolean> aboutAccountsLazyClassKeyProviderBuilder = ImmutableMap.builderWithExpectedSize(104);
    // Keys are full class names held as strings, not Class objects, so the compiler does not check
    // them: moving or renaming a ViewModel means editing its string here by hand. Entries run in
    // ASCII order of the simple class name, ignoring the package. The map keeps that insertion
    // order, though lookups by key do not depend on it.
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.home.dialog.account.AccountSwitcherViewModel", Boolean.TRUE);
    // Every value is Boolean.TRUE, so only the set of keys carries information.
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.settings.account.AccountViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.home.cashaccount.add.AddCashAccountViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.AlertInboxViewModel", Boolean.TRUE);
    // Worked example of the ordering: AuthViewModel sorts before AuthenticationCardReaderViewModel
    // because at the fifth character uppercase V (code 86) comes before lowercase e (code 101).
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.auth.AuthViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.auth.authentication.methods.cardreader.AuthenticationCardReaderViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.auth.authentication.methods.digipass.AuthenticationDigipassViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.auth.authentication.methods.itsme.AuthenticationItsmeViewModel", Boolean.TRUE);
    // BiometricsViewModel sits between AuthenticationItsmeViewModel and BlockedUserViewModel
    // although its package is ui.screen.shared, because the order looks only at the simple name.
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.shared.biometrics.BiometricsViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.auth.users.pincode.blocked.BlockedUserViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.newsinspiration.news.breakfastnews.archive.BreakfastNewsArchiveViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.newsinspiration.news.breakfastnews.BreakfastNewsViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.auth.authentication.methods.cardreader.CardReaderCardBlockedViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.home.cashaccount.collateral.CashAccountCollateralViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies.CashAccountConvertViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.home.cashaccount.history.filter.CashAccountHistoryFilterViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.home.cashaccount.history.CashAccountHistoryViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer.CashAccountTransferViewModel", Boolean.TRUE);
    // CashAccountViewModel follows the longer CashAccount names such as
    // CashAccountTransferViewModel, since T sorts before V. The same rule puts the base entry
    // after its sub-screens in the Hotspot, IdeaDetail, OrderBook, Portfolio and WatchlistDetail
    // groups.
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.home.cashaccount.CashAccountViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.settings.changepincode.ChangePincodeViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.communication.CommunicationViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.settings.contactinfo.ContactInfoViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.contact.ContactMessageViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.settings.contact.ContactViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.shared.cookie.CookieStatementViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.CorporateActionDetailViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.alert.CreateAlertViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.koerst.team.create.CreateKoerstTeamViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.create.CreateOrEditWatchlistViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.settings.account.edit.EditCashAccountViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit.EditContactAddressViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit.EditContactEmailViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit.EditContactPhoneNumberViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.home.HomeViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.hotspot.constituents.HotspotConstituentsViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.hotspot.document.HotspotDocumentViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.hotspot.history.detail.HotspotHistoryDetailViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.hotspot.history.HotspotHistoryViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.hotspot.news.HotspotNewsViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.hotspot.options.detail.HotspotOptionDetailViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.hotspot.options.HotspotOptionsViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.list.IdeaDetailListViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates.motivation.IdeaDetailMotivationViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates.IdeaDetailUpdatesViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.IdeaDetailViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.ideacenter.IdeaOverviewViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates.publications.IdeaPublicationOverviewViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.communication.inbox.document.InboxDocumentViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.ipo.detail.IpoDetailViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.ipo.order.IpoOrderViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.ipo.IpoViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.koerst.team.create.dialog.KoerstAddRunnerViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.koerst.team.dialog.KoerstInfoDialogViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.koerst.info.KoerstInfoViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.koerst.team.KoerstTeamViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.auth.landing.LandingViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.auth.language.LanguageSelectionViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.settings.language.LanguageViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.MainViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage.detail.ManageAlertsDetailViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage.ManageAlertsViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.orders.marketdepth.MarketDepthViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.newsinspiration.markets.MarketsViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.orders.mifid.MifidPdfViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.ideacenter.detail.mts.MostTradedStocksViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.newsinspiration.news.article.NewsArticleViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.newsinspiration.NewsInspirationViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.newsinspiration.news.topics.detail.NewsTopicDetailViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.newsinspiration.news.topics.NewsTopicsViewModel", Boolean.TRUE);
    // NewsViewModel comes before NewslettersViewModel for the same reason: uppercase V sorts
    // before lowercase l.
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.newsinspiration.news.NewsViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.settings.newsletters.NewslettersViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.settings.notifications.NotificationsViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.auth.onboarding.uscontracts.OnboardingUSContractsViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.settings.optioncontract.OptionContractViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.home.orderbook.filter.OrderBookFilterViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.home.orderbook.history.OrderBookHistoryViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.home.orderbook.OrderBookViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.home.orderbook.detail.OrderDetailViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.orders.warnings.kid.OrderKidWarningViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.orders.OrderViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.shared.pdf.PdfViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.settings.personalize.hotspot.PersonalizeHotspotViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.settings.personalize.portfolio.PersonalizePortfolioViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.settings.personalize.positions.PersonalizePositionsViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.auth.users.pincode.PincodeLoginViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.home.portfolio.insights.evolution.PortfolioEvolutionViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.home.portfolio.history.filter.PortfolioHistoryFilterViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.home.portfolio.history.PortfolioHistoryViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.home.portfolio.PortfolioViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.settings.privacy.PrivacyViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.search.SearchDiscoverViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.search.filter.SearchFilterViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.search.SearchViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.settings.SettingsViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.sign.SignViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.settings.sqm.SqmIntroViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.sqm.SqmViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.support.SupportOverviewViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.auth.users.UserOverviewViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.edit.WatchlistDetailEditViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.transfer.WatchlistDetailTransferViewModel", Boolean.TRUE);
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.WatchlistDetailViewModel", Boolean.TRUE);
    // A key that appears twice makes buildOrThrow, just below, throw IllegalArgumentException
    // instead of keeping one of the values. Adding the same entry twice therefore fails at
    // runtime, on the first call of this method, not at compile time.
    aboutAccountsLazyClassKeyProviderBuilder.put("com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.WatchlistsViewModel", Boolean.TRUE);
    // The raw ImmutableMap here and the cast on the next line, built from a raw argument, are
    // what the unchecked suppression on this method covers.
    ImmutableMap map = aboutAccountsLazyClassKeyProviderBuilder.buildOrThrow();
    // LazyClassKeyMap.of wraps the built map. Nothing stores the result, so every call of this
    // method, from here or from FragmentComponent, repeats all the puts and returns a new map.
    return (LazyClassKeyMap) LazyClassKeyMap.of(map);
  }

  /**
   * Pairs the view model key set with a view model component builder to make the factory for this
   * activity. Both arguments are built afresh on each call, so two factories never share a map or
   * a builder.
   */
  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Arguments go in this order, key set then builder. FragmentComponent builds the same pair by
    // hand in the same order, so the two places must change together.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
  }

  /**
   * Each call starts a new view model component under this activity's two parents.
   */
  @Override
  public ViewModelComponentBuilder getViewModelComponentBuilder() {
    // The builder gets references to the two parents and none to this component.
    return new ViewModelComponentBuilderImpl(singletonComponent, activityRetainedComponent);
  }

  /**
   * Returns a new builder on each call. The builder keeps no state of its own, so one builder can
   * produce any number of fragment components.
   */
  @Override
  public FragmentComponentBuilder fragmentComponentBuilder() {
    return new FragmentComponentBuilder() {
      @Override
      public FragmentComponentBuilder fragment(androidx.fragment.app.Fragment fragment) {
        // The fragment is dropped because FragmentComponent takes no fragment. Returning this
        // keeps the call chain working, and build gives the same result whether or not this method
        // was called.
        return this;
      }

      @Override
      public dagger.hilt.android.components.FragmentComponent build() {
        // Each build makes a new FragmentComponent, and all of them point at this same activity
        // component through the field above.
        return new FragmentComponent(activityComponent);
      }
    };
  }
}
