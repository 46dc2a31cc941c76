/*
 * Builds and holds 104 ViewModelFactory providers, each made in the constructor with its own index
 * from 0 to 103 and the same singleton component, buttonKt argument and this component.
 * getHiltViewModelMap registers every provider under a fully qualified view model class name,
 * putting them in index order, and wraps the result so lookups use Class keys. The assisted map is
 * always empty. createDownloadUrlProvider reads two string values from the stored singleton
 * component, which the constructor sets before creating any factory.
 */
package com.elrodor.bolero;

import androidx.lifecycle.ViewModel;

import com.elrodor.bolero.data.network.request.download.provider.DownloadUrlProvider;

import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import java.util.Collections;
import java.util.Map;

// View model component: each field is a switching provider identified by its index.
public final class CashAccountTransferAction extends BoleroApp_HiltComponents.ViewModelC {
  /**
   * Stored for createDownloadUrlProvider and also passed to every factory.
   */
  public final SingletonComponent singletonComponent;

  /**
   * Index 1, put under the AccountViewModel key.
   */
  public final ViewModelFactory aboutScreenViewModelProvider;

  /**
   * Index 0, put under the AccountSwitcherViewModel key.
   */
  public final ViewModelFactory accountActionViewModelProvider;

  /**
   * Index 2, put under the AddCashAccountViewModel key.
   */
  public final ViewModelFactory agentAddViewModelProvider;

  /**
   * Index 3, put under the AlertInboxViewModel key.
   */
  public final ViewModelFactory agentChatViewModelProvider;

  /**
   * Index 4, put under the AuthViewModel key.
   */
  public final ViewModelFactory agentsViewModelProvider;

  /**
   * Index 5, put under the AuthenticationCardReaderViewModel key.
   */
  public final ViewModelFactory allMarketsViewModelProvider;

  /**
   * Index 7, put under the AuthenticationItsmeViewModel key.
   */
  public final ViewModelFactory allianzOpenOrderViewModelProvider;

  /**
   * Index 6, put under the AuthenticationDigipassViewModel key.
   */
  public final ViewModelFactory allianzOpenOrdersViewModelProvider;

  /**
   * Index 8, put under the BiometricsViewModel key.
   */
  public final ViewModelFactory answersViewModelProvider;

  /**
   * Index 9, put under the BlockedUserViewModel key.
   */
  public final ViewModelFactory appearanceViewModelProvider;

  /**
   * Index 10, put under the BreakfastNewsArchiveViewModel key.
   */
  public final ViewModelFactory appleAuthViewModelProvider;

  /**
   * Index 11, put under the BreakfastNewsViewModel key.
   */
  public final ViewModelFactory buyBondViewModelProvider;

  /**
   * Index 12, put under the CardReaderCardBlockedViewModel key.
   */
  public final ViewModelFactory buyIntentViewModelProvider;

  /**
   * Index 13, put under the CashAccountCollateralViewModel key.
   */
  public final ViewModelFactory buyOptionsViewModelProvider;

  /**
   * Index 14, put under the CashAccountConvertViewModel key.
   */
  public final ViewModelFactory buyOrderViewModelProvider;

  /**
   * Index 15, put under the CashAccountHistoryFilterViewModel key.
   */
  public final ViewModelFactory buyViewModelProvider;

  /**
   * Index 16, put under the CashAccountHistoryViewModel key.
   */
  public final ViewModelFactory cashAccountsViewModelProvider;

  /**
   * Index 17, put under the CashAccountTransferViewModel key.
   */
  public final ViewModelFactory cashAccountViewModelProvider;

  /**
   * Index 18, put under the CashAccountViewModel key.
   */
  public final ViewModelFactory cashViewModelProvider;

  /**
   * Index 19, put under the ChangePincodeViewModel key.
   */
  public final ViewModelFactory categoriesViewModelProvider;

  /**
   * Index 20, put under the CommunicationViewModel key.
   */
  public final ViewModelFactory categoryViewModelProvider;

  /**
   * Index 21, put under the ContactInfoViewModel key.
   */
  public final ViewModelFactory changePasswordViewModelProvider;

  /**
   * Index 22, put under the ContactMessageViewModel key.
   */
  public final ViewModelFactory clearCacheViewModelProvider;

  /**
   * Index 23, put under the ContactViewModel key.
   */
  public final ViewModelFactory communicationContactViewModelProvider;

  /**
   * Index 24, put under the CookieStatementViewModel key.
   */
  public final ViewModelFactory contractsViewModelProvider;

  /**
   * Index 25, put under the CorporateActionDetailViewModel key.
   */
  public final ViewModelFactory customViewViewModelProvider;

  /**
   * Index 26, put under the CreateAlertViewModel key.
   */
  public final ViewModelFactory customViewsViewModelProvider;

  /**
   * Index 27, put under the CreateKoerstTeamViewModel key.
   */
  public final ViewModelFactory dealsViewModelProvider;

  /**
   * Index 28, put under the CreateOrEditWatchlistViewModel key.
   */
  public final ViewModelFactory denyRequestViewModelProvider;

  /**
   * Index 29, put under the EditCashAccountViewModel key.
   */
  public final ViewModelFactory detailsViewModelProvider;

  /**
   * Index 30, put under the EditContactAddressViewModel key.
   */
  public final ViewModelFactory detailsViewModelProvider2;

  /**
   * Index 31, put under the EditContactEmailViewModel key.
   */
  public final ViewModelFactory distributionViewModelProvider;

  /**
   * Index 32, put under the EditContactPhoneNumberViewModel key.
   */
  public final ViewModelFactory editContractViewModelProvider;

  /**
   * Index 33, put under the HomeViewModel key.
   */
  public final ViewModelFactory editOrderViewModelProvider;

  /**
   * Index 34, put under the HotspotConstituentsViewModel key.
   */
  public final ViewModelFactory editValuesDialogViewModelProvider;

  /**
   * Index 35, put under the HotspotDocumentViewModel key.
   */
  public final ViewModelFactory exportAlertsViewModelProvider;

  /**
   * Index 36, put under the HotspotHistoryDetailViewModel key.
   */
  public final ViewModelFactory feesViewModelProvider;

  /**
   * Index 37, put under the HotspotHistoryViewModel key.
   */
  public final ViewModelFactory ficoraIdentityViewModelProvider;

  /**
   * Index 38, put under the HotspotNewsViewModel key.
   */
  public final ViewModelFactory gDPRViewModelProvider;

  /**
   * Index 39, put under the HotspotOptionDetailViewModel key.
   */
  public final ViewModelFactory gDPdUPagerViewModelProvider;

  /**
   * Index 40, put under the HotspotOptionsViewModel key.
   */
  public final ViewModelFactory gDPdUViewModelProvider;

  /**
   * Index 41, put under the HotspotViewModel key.
   */
  public final ViewModelFactory getDictionaryViewModelProvider;

  /**
   * Index 42, put under the IdeaDetailListViewModel key.
   */
  public final ViewModelFactory headerStatusViewModelProvider;

  /**
   * Index 43, put under the IdeaDetailMotivationViewModel key.
   */
  public final ViewModelFactory hiddenAccountsViewModelProvider;

  /**
   * Index 44, put under the IdeaDetailUpdatesViewModel key.
   */
  public final ViewModelFactory holidaysViewModelProvider;

  /**
   * Index 45, put under the IdeaDetailViewModel key.
   */
  public final ViewModelFactory investmentProfileRiskTolerancesViewModelProvider;

  /**
   * Index 46, put under the IdeaOverviewViewModel key.
   */
  public final ViewModelFactory investmentProfileStatementViewModelProvider;

  /**
   * Index 47, put under the IdeaPublicationOverviewViewModel key.
   */
  public final ViewModelFactory investmentProfileViewModelProvider;

  /**
   * Index 48, put under the InboxDocumentViewModel key.
   */
  public final ViewModelFactory logSettingsViewViewModelProvider;

  /**
   * Index 49, put under the IpoDetailViewModel key.
   */
  public final ViewModelFactory loginChecksViewModelProvider;

  /**
   * Index 50, put under the IpoOrderViewModel key.
   */
  public final ViewModelFactory loginViewModelProvider;

  /**
   * Index 51, put under the IpoViewModel key.
   */
  public final ViewModelFactory monitorViewModelProvider;

  /**
   * Index 52, put under the KoerstAddRunnerViewModel key.
   */
  public final ViewModelFactory moreViewModelProvider;

  /**
   * Index 53, put under the KoerstInfoDialogViewModel key.
   */
  public final ViewModelFactory motivationViewModelProvider;

  /**
   * Index 54, put under the KoerstInfoViewModel key.
   */
  public final ViewModelFactory movementViewModelProvider;

  /**
   * Index 55, put under the KoerstTeamViewModel key.
   */
  public final ViewModelFactory newPasswordViewModelProvider;

  /**
   * Index 56, put under the LandingViewModel key.
   */
  public final ViewModelFactory newsletterPdfViewModelProvider;

  /**
   * Index 57, put under the LanguageSelectionViewModel key.
   */
  public final ViewModelFactory newsletterViewModelProvider;

  /**
   * Index 58, put under the LanguageViewModel key.
   */
  public final ViewModelFactory newsViewModelProvider;

  /**
   * Index 59, put under the MainViewModel key.
   */
  public final ViewModelFactory notificationoptionsViewModelProvider;

  /**
   * Index 60, put under the ManageAlertsDetailViewModel key.
   */
  public final ViewModelFactory openOrderEditDialogViewModelProvider;

  /**
   * Index 61, put under the ManageAlertsViewModel key.
   */
  public final ViewModelFactory openOrderViewModelProvider;

  /**
   * Index 62, put under the MarketDepthViewModel key.
   */
  public final ViewModelFactory openOrdersViewModelProvider;

  /**
   * Index 63, put under the MarketsViewModel key.
   */
  public final ViewModelFactory otherViewModelProvider;

  /**
   * Index 64, put under the MifidPdfViewModel key.
   */
  public final ViewModelFactory overviewFilteredViewModelProvider;

  /**
   * Index 65, put under the MostTradedStocksViewModel key.
   */
  public final ViewModelFactory overviewViewModelProvider;

  /**
   * Index 66, put under the NewsArticleViewModel key.
   */
  public final ViewModelFactory overviewsViewModelProvider;

  /**
   * Index 67, put under the NewsInspirationViewModel key.
   */
  public final ViewModelFactory pendingOrdersViewModelProvider;

  /**
   * Index 68, put under the NewsTopicDetailViewModel key.
   */
  public final ViewModelFactory pickImageViewModelProvider;

  /**
   * Index 69, put under the NewsTopicsViewModel key.
   */
  public final ViewModelFactory pierPreviewViewModelProvider;

  /**
   * Index 70, put under the NewsViewModel key.
   */
  public final ViewModelFactory productsViewModelProvider;

  /**
   * Index 71, put under the NewslettersViewModel key.
   */
  public final ViewModelFactory profileViewModelProvider;

  /**
   * Index 72, put under the NotificationsViewModel key.
   */
  public final ViewModelFactory publicMarketsViewModelProvider;

  /**
   * Index 73, put under the OnboardingUSContractsViewModel key.
   */
  public final ViewModelFactory publicMarketViewModelProvider;

  /**
   * Index 74, put under the OptionContractViewModel key.
   */
  public final ViewModelFactory recurringOrderViewModelProvider;

  /**
   * Index 75, put under the OrderBookFilterViewModel key.
   */
  public final ViewModelFactory removeSecurityViewModelProvider;

  /**
   * Index 76, put under the OrderBookHistoryViewModel key.
   */
  public final ViewModelFactory replyViewModelProvider;

  /**
   * Index 77, put under the OrderBookViewModel key.
   */
  public final ViewModelFactory resetPasswordViewModelProvider;

  /**
   * Index 78, put under the OrderDetailViewModel key.
   */
  public final ViewModelFactory searchViewModelProvider;

  /**
   * Index 79, put under the OrderKidWarningViewModel key.
   */
  public final ViewModelFactory securityViewModelProvider;

  /**
   * Index 80, put under the OrderViewModel key.
   */
  public final ViewModelFactory sellIntentViewModelProvider;

  /**
   * Index 81, put under the PdfViewModel key.
   */
  public final ViewModelFactory sellOptionsViewModelProvider;

  /**
   * Index 82, put under the PersonalizeHotspotViewModel key.
   */
  public final ViewModelFactory sellViewModelProvider;

  /**
   * Index 83, put under the PersonalizePortfolioViewModel key.
   */
  public final ViewModelFactory sendViewModelProvider;

  /**
   * Index 84, put under the PersonalizePositionsViewModel key.
   */
  public final ViewModelFactory settingsViewModelProvider;

  /**
   * Index 85, put under the PincodeLoginViewModel key.
   */
  public final ViewModelFactory setupApprovalRequestViewModelProvider;

  /**
   * Index 86, put under the PortfolioEvolutionViewModel key.
   */
  public final ViewModelFactory startViewViewModelProvider;

  /**
   * Index 87, put under the PortfolioHistoryFilterViewModel key.
   */
  public final ViewModelFactory stepByStepVaRiskViewModelProvider;

  /**
   * Index 88, put under the PortfolioHistoryViewModel key.
   */
  public final ViewModelFactory switchBondViewModelProvider;

  /**
   * Index 89, put under the PortfolioViewModel key.
   */
  public final ViewModelFactory switchIntentViewModelProvider;

  /**
   * Index 90, put under the PrivacyViewModel key.
   */
  public final ViewModelFactory switchOptionsViewModelProvider;

  /**
   * Index 91, put under the SearchDiscoverViewModel key.
   */
  public final ViewModelFactory switchOrderViewModelProvider;

  /**
   * Index 92, put under the SearchFilterViewModel key.
   */
  public final ViewModelFactory tabbarViewModelProvider;

  /**
   * Index 93, put under the SearchViewModel key.
   */
  public final ViewModelFactory termsViewModelProvider;

  /**
   * Index 94, put under the SettingsViewModel key.
   */
  public final ViewModelFactory transactionViewModelProvider;

  /**
   * Index 95, put under the SignViewModel key.
   */
  public final ViewModelFactory twoFactorAuthenticationViewModelProvider;

  /**
   * Index 96, put under the SqmIntroViewModel key.
   */
  public final ViewModelFactory twoStepAuthDetailViewModelProvider;

  /**
   * Index 97, put under the SqmViewModel key.
   */
  public final ViewModelFactory twoStepAuthenticationViewModelProvider;

  /**
   * Index 98, put under the SupportOverviewViewModel key.
   */
  public final ViewModelFactory twoStepAuthenticationWaitingViewModelProvider;

  /**
   * Index 99, put under the UserOverviewViewModel key.
   */
  public final ViewModelFactory updateViewModelProvider2;

  /**
   * Index 100, put under the WatchlistDetailEditViewModel key.
   */
  public final ViewModelFactory valuePickerViewModelProvider;

  /**
   * Index 101, put under the WatchlistDetailTransferViewModel key.
   */
  public final ViewModelFactory viewModelProvider101;

  /**
   * Index 102, put under the WatchlistDetailViewModel key.
   */
  public final ViewModelFactory viewModelProvider102;

  /**
   * Index 103, put under the WatchlistsViewModel key.
   */
  public final ViewModelFactory viewModelProvider103;

  /**
   * Every factory receives the same singletonComponent, the same buttonKt and this component, so
   * only the final int tells them apart. Indices follow the order of the assignments below, not
   * the order in which the fields are declared.
   */
  public CashAccountTransferAction(SingletonComponent singletonComponent, ActivityRetainedComponent2 buttonKt) {
    this.singletonComponent = singletonComponent;
    // accountActionViewModelProvider is declared after aboutScreenViewModelProvider yet takes
    // index 0. Each index from 0 to 103 is used exactly once, and the puts in getHiltViewModelMap
    // follow this same sequence.
    this.accountActionViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,0);
    this.aboutScreenViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,1);
    this.agentAddViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,2);
    this.agentChatViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,3);
    this.agentsViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,4);
    this.allMarketsViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,5);
    // Here the plural field takes the lower index: allianzOpenOrdersViewModelProvider is 6 and
    // allianzOpenOrderViewModelProvider is 7, the reverse of their declaration order.
    this.allianzOpenOrdersViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,6);
    this.allianzOpenOrderViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,7);
    this.answersViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,8);
    this.appearanceViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,9);
    this.appleAuthViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,10);
    this.buyBondViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,11);
    this.buyIntentViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,12);
    this.buyOptionsViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,13);
    this.buyOrderViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,14);
    this.buyViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,15);
    this.cashAccountsViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,16);
    this.cashAccountViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,17);
    this.cashViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,18);
    this.categoriesViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,19);
    this.categoryViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,20);
    this.changePasswordViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,21);
    this.clearCacheViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,22);
    this.communicationContactViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,23);
    this.contractsViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,24);
    this.customViewViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,25);
    this.customViewsViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,26);
    this.dealsViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,27);
    this.denyRequestViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,28);
    this.detailsViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,29);
    this.detailsViewModelProvider2 = new ViewModelFactory(singletonComponent, buttonKt, this,30);
    this.distributionViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,31);
    this.editContractViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,32);
    this.editOrderViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,33);
    this.editValuesDialogViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,34);
    this.exportAlertsViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,35);
    this.feesViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,36);
    this.ficoraIdentityViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,37);
    this.gDPRViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,38);
    this.gDPdUPagerViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,39);
    this.gDPdUViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,40);
    this.getDictionaryViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,41);
    this.headerStatusViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,42);
    this.hiddenAccountsViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,43);
    this.holidaysViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,44);
    this.investmentProfileRiskTolerancesViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,45);
    this.investmentProfileStatementViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,46);
    this.investmentProfileViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,47);
    this.logSettingsViewViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,48);
    this.loginChecksViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,49);
    this.loginViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,50);
    this.monitorViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,51);
    this.moreViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,52);
    this.motivationViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,53);
    this.movementViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,54);
    this.newPasswordViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,55);
    this.newsletterPdfViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,56);
    this.newsletterViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,57);
    this.newsViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,58);
    this.notificationoptionsViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,59);
    this.openOrderEditDialogViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,60);
    this.openOrderViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,61);
    this.openOrdersViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,62);
    this.otherViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,63);
    this.overviewFilteredViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,64);
    this.overviewViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,65);
    this.overviewsViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,66);
    this.pendingOrdersViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,67);
    this.pickImageViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,68);
    this.pierPreviewViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,69);
    this.productsViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,70);
    this.profileViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,71);
    this.publicMarketsViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,72);
    this.publicMarketViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,73);
    this.recurringOrderViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,74);
    this.removeSecurityViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,75);
    this.replyViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,76);
    this.resetPasswordViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,77);
    this.searchViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,78);
    this.securityViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,79);
    this.sellIntentViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,80);
    this.sellOptionsViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,81);
    this.sellViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,82);
    this.sendViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,83);
    this.settingsViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,84);
    this.setupApprovalRequestViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,85);
    this.startViewViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,86);
    this.stepByStepVaRiskViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,87);
    this.switchBondViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,88);
    this.switchIntentViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,89);
    this.switchOptionsViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,90);
    this.switchOrderViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,91);
    this.tabbarViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,92);
    this.termsViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,93);
    this.transactionViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,94);
    this.twoFactorAuthenticationViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,95);
    this.twoStepAuthDetailViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,96);
    this.twoStepAuthenticationViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,97);
    this.twoStepAuthenticationWaitingViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,98);
    this.updateViewModelProvider2 = new ViewModelFactory(singletonComponent, buttonKt, this,99);
    this.valuePickerViewModelProvider = new ViewModelFactory(singletonComponent, buttonKt, this,100);
    this.viewModelProvider101 = new ViewModelFactory(singletonComponent, buttonKt, this,101);
    this.viewModelProvider102 = new ViewModelFactory(singletonComponent, buttonKt, this,102);
    // 103 is the highest index, so there are 104 factories, matching the map's size hint and its
    // 104 puts.
    this.viewModelProvider103 = new ViewModelFactory(singletonComponent, buttonKt, this,103);
  }

  /**
   * Static, so it takes the component as a parameter. Each call builds a new DownloadUrlProvider
   * and calls get() on both providers again.
   */
  public static DownloadUrlProvider createDownloadUrlProvider(CashAccountTransferAction cashAccountTransferAction) {
    // Only the singleton component is read from the instance. A null argument fails here with
    // NullPointerException before either provider is asked.
    SingletonComponent buildOrderCollector=cashAccountTransferAction.singletonComponent;
    // Argument order matters. The value from baseUrlServiceProvider (id 15) goes first and the one from secondaryServiceUrlProvider (id 17)
    // second, and both are cast to String, so swapping them still compiles but passes each string
    // in the other's place. A get() result of another type throws ClassCastException here, while
    // null passes the cast unchanged.
    return new DownloadUrlProvider((String) buildOrderCollector.baseUrlServiceProvider.get(),(String) buildOrderCollector.secondaryServiceUrlProvider.get());
  }

  /**
   * View model class names mapped to their providers. A provider's index is the view model's place in
   * ActivityComponent's key list, which is also the id ViewModelFactory builds it from.
   */
  @Override
  @SuppressWarnings("unchecked")
  public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
    // Sized for the 104 entries put below. MapBuilder is used as a raw type, which makes the
    // returned conversion unchecked and is what the method's warning suppression silences.
    MapBuilder providers = MapBuilder.newMapBuilder(104);
    // The puts run in index order, with the nth put taking the provider built with index n, and
    // the keys follow the ASCII order of their simple class names. Field names do not follow the
    // keys; for example, cashViewModelProvider sits under CashAccountViewModel, so trace a view
    // model by its key and index.
    providers.put("com.elrodor.bolero.ui.screen.main.home.dialog.account.AccountSwitcherViewModel", accountActionViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.settings.account.AccountViewModel", aboutScreenViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.home.cashaccount.add.AddCashAccountViewModel", agentAddViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.AlertInboxViewModel", agentChatViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.auth.AuthViewModel", agentsViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.auth.authentication.methods.cardreader.AuthenticationCardReaderViewModel", allMarketsViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.auth.authentication.methods.digipass.AuthenticationDigipassViewModel", allianzOpenOrdersViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.auth.authentication.methods.itsme.AuthenticationItsmeViewModel", allianzOpenOrderViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.shared.biometrics.BiometricsViewModel", answersViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.auth.users.pincode.blocked.BlockedUserViewModel", appearanceViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.newsinspiration.news.breakfastnews.archive.BreakfastNewsArchiveViewModel", appleAuthViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.newsinspiration.news.breakfastnews.BreakfastNewsViewModel", buyBondViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.auth.authentication.methods.cardreader.CardReaderCardBlockedViewModel", buyIntentViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.home.cashaccount.collateral.CashAccountCollateralViewModel", buyOptionsViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies.CashAccountConvertViewModel", buyOrderViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.home.cashaccount.history.filter.CashAccountHistoryFilterViewModel", buyViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.home.cashaccount.history.CashAccountHistoryViewModel", cashAccountsViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer.CashAccountTransferViewModel", cashAccountViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.home.cashaccount.CashAccountViewModel", cashViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.settings.changepincode.ChangePincodeViewModel", categoriesViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.communication.CommunicationViewModel", categoryViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.settings.contactinfo.ContactInfoViewModel", changePasswordViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.contact.ContactMessageViewModel", clearCacheViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.settings.contact.ContactViewModel", communicationContactViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.shared.cookie.CookieStatementViewModel", contractsViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.CorporateActionDetailViewModel", customViewViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.alert.CreateAlertViewModel", customViewsViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.koerst.team.create.CreateKoerstTeamViewModel", dealsViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.create.CreateOrEditWatchlistViewModel", denyRequestViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.settings.account.edit.EditCashAccountViewModel", detailsViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit.EditContactAddressViewModel", detailsViewModelProvider2);
    providers.put("com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit.EditContactEmailViewModel", distributionViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit.EditContactPhoneNumberViewModel", editContractViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.home.HomeViewModel", editOrderViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.hotspot.constituents.HotspotConstituentsViewModel", editValuesDialogViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.hotspot.document.HotspotDocumentViewModel", exportAlertsViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.hotspot.history.detail.HotspotHistoryDetailViewModel", feesViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.hotspot.history.HotspotHistoryViewModel", ficoraIdentityViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.hotspot.news.HotspotNewsViewModel", gDPRViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.hotspot.options.detail.HotspotOptionDetailViewModel", gDPdUPagerViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.hotspot.options.HotspotOptionsViewModel", gDPdUViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel", getDictionaryViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.list.IdeaDetailListViewModel", headerStatusViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates.motivation.IdeaDetailMotivationViewModel", hiddenAccountsViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates.IdeaDetailUpdatesViewModel", holidaysViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.IdeaDetailViewModel", investmentProfileRiskTolerancesViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.ideacenter.IdeaOverviewViewModel", investmentProfileStatementViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates.publications.IdeaPublicationOverviewViewModel", investmentProfileViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.communication.inbox.document.InboxDocumentViewModel", logSettingsViewViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.ipo.detail.IpoDetailViewModel", loginChecksViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.ipo.order.IpoOrderViewModel", loginViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.ipo.IpoViewModel", monitorViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.koerst.team.create.dialog.KoerstAddRunnerViewModel", moreViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.koerst.team.dialog.KoerstInfoDialogViewModel", motivationViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.koerst.info.KoerstInfoViewModel", movementViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.koerst.team.KoerstTeamViewModel", newPasswordViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.auth.landing.LandingViewModel", newsletterPdfViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.auth.language.LanguageSelectionViewModel", newsletterViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.settings.language.LanguageViewModel", newsViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.MainViewModel", notificationoptionsViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage.detail.ManageAlertsDetailViewModel", openOrderEditDialogViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage.ManageAlertsViewModel", openOrderViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.orders.marketdepth.MarketDepthViewModel", openOrdersViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.newsinspiration.markets.MarketsViewModel", otherViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.orders.mifid.MifidPdfViewModel", overviewFilteredViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.ideacenter.detail.mts.MostTradedStocksViewModel", overviewViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.newsinspiration.news.article.NewsArticleViewModel", overviewsViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.newsinspiration.NewsInspirationViewModel", pendingOrdersViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.newsinspiration.news.topics.detail.NewsTopicDetailViewModel", pickImageViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.newsinspiration.news.topics.NewsTopicsViewModel", pierPreviewViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.newsinspiration.news.NewsViewModel", productsViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.settings.newsletters.NewslettersViewModel", profileViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.settings.notifications.NotificationsViewModel", publicMarketsViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.auth.onboarding.uscontracts.OnboardingUSContractsViewModel", publicMarketViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.settings.optioncontract.OptionContractViewModel", recurringOrderViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.home.orderbook.filter.OrderBookFilterViewModel", removeSecurityViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.home.orderbook.history.OrderBookHistoryViewModel", replyViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.home.orderbook.OrderBookViewModel", resetPasswordViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.home.orderbook.detail.OrderDetailViewModel", searchViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.orders.warnings.kid.OrderKidWarningViewModel", securityViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.orders.OrderViewModel", sellIntentViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.shared.pdf.PdfViewModel", sellOptionsViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.settings.personalize.hotspot.PersonalizeHotspotViewModel", sellViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.settings.personalize.portfolio.PersonalizePortfolioViewModel", sendViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.settings.personalize.positions.PersonalizePositionsViewModel", settingsViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.auth.users.pincode.PincodeLoginViewModel", setupApprovalRequestViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.home.portfolio.insights.evolution.PortfolioEvolutionViewModel", startViewViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.home.portfolio.history.filter.PortfolioHistoryFilterViewModel", stepByStepVaRiskViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.home.portfolio.history.PortfolioHistoryViewModel", switchBondViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.home.portfolio.PortfolioViewModel", switchIntentViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.settings.privacy.PrivacyViewModel", switchOptionsViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.search.SearchDiscoverViewModel", switchOrderViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.search.filter.SearchFilterViewModel", tabbarViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.search.SearchViewModel", termsViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.settings.SettingsViewModel", transactionViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.sign.SignViewModel", twoFactorAuthenticationViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.settings.sqm.SqmIntroViewModel", twoStepAuthDetailViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.sqm.SqmViewModel", twoStepAuthenticationViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.support.SupportOverviewViewModel", twoStepAuthenticationWaitingViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.auth.users.UserOverviewViewModel", updateViewModelProvider2);
    providers.put("com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.edit.WatchlistDetailEditViewModel", valuePickerViewModelProvider);
    providers.put("com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.transfer.WatchlistDetailTransferViewModel", viewModelProvider101);
    providers.put("com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.WatchlistDetailViewModel", viewModelProvider102);
    providers.put("com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.WatchlistsViewModel", viewModelProvider103);
    // LazyClassKeyMap looks entries up by a Class's name, so each string must be the exact fully
    // qualified name. A misspelt one still compiles, and lookups for that class then find nothing.
    return LazyClassKeyMap.of(providers.build());
  }

  /**
   * No view model here takes assisted arguments.
   */
  @Override
  public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    // Collections.emptyMap is immutable, so a caller that tries to add to it gets
    // UnsupportedOperationException.
    return Collections.emptyMap();
  }
}
