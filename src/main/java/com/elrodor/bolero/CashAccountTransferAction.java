package com.elrodor.bolero;

import com.elrodor.bolero.data.network.request.download.provider.DownloadUrlProvider;

// View model component: each field is a switching provider identified by its index.
public final class CashAccountTransferAction extends BoleroApp_HiltComponents.ViewModelC {
  public final BuildOrderCollector singletonComponent;

  /**
   * Each field is final and set exactly once in the constructor, so a provider read from this
   * component stays the same for the component's whole life.
   */
  public final ConstrainNavigationIcon aboutScreenViewModelProvider;

  public final ConstrainNavigationIcon accountActionViewModelProvider;

  public final ConstrainNavigationIcon agentAddViewModelProvider;

  public final ConstrainNavigationIcon agentChatViewModelProvider;

  public final ConstrainNavigationIcon agentsViewModelProvider;

  public final ConstrainNavigationIcon allMarketsViewModelProvider;

  public final ConstrainNavigationIcon allianzOpenOrderViewModelProvider;

  public final ConstrainNavigationIcon allianzOpenOrdersViewModelProvider;

  public final ConstrainNavigationIcon answersViewModelProvider;

  public final ConstrainNavigationIcon appearanceViewModelProvider;

  public final ConstrainNavigationIcon appleAuthViewModelProvider;

  public final ConstrainNavigationIcon buyBondViewModelProvider;

  public final ConstrainNavigationIcon buyIntentViewModelProvider;

  public final ConstrainNavigationIcon buyOptionsViewModelProvider;

  public final ConstrainNavigationIcon buyOrderViewModelProvider;

  public final ConstrainNavigationIcon buyViewModelProvider;

  public final ConstrainNavigationIcon cashAccountsViewModelProvider;

  public final ConstrainNavigationIcon cashAccountViewModelProvider;

  public final ConstrainNavigationIcon cashViewModelProvider;

  public final ConstrainNavigationIcon categoriesViewModelProvider;

  public final ConstrainNavigationIcon categoryViewModelProvider;

  public final ConstrainNavigationIcon changePasswordViewModelProvider;

  public final ConstrainNavigationIcon clearCacheViewModelProvider;

  public final ConstrainNavigationIcon communicationContactViewModelProvider;

  public final ConstrainNavigationIcon contractsViewModelProvider;

  public final ConstrainNavigationIcon customViewViewModelProvider;

  public final ConstrainNavigationIcon customViewsViewModelProvider;

  public final ConstrainNavigationIcon dealsViewModelProvider;

  public final ConstrainNavigationIcon denyRequestViewModelProvider;

  public final ConstrainNavigationIcon detailsViewModelProvider;

  public final ConstrainNavigationIcon detailsViewModelProvider2;

  public final ConstrainNavigationIcon distributionViewModelProvider;

  public final ConstrainNavigationIcon editContractViewModelProvider;

  public final ConstrainNavigationIcon editOrderViewModelProvider;

  public final ConstrainNavigationIcon editValuesDialogViewModelProvider;

  public final ConstrainNavigationIcon exportAlertsViewModelProvider;

  public final ConstrainNavigationIcon feesViewModelProvider;

  public final ConstrainNavigationIcon ficoraIdentityViewModelProvider;

  public final ConstrainNavigationIcon gDPRViewModelProvider;

  public final ConstrainNavigationIcon gDPdUPagerViewModelProvider;

  public final ConstrainNavigationIcon gDPdUViewModelProvider;

  public final ConstrainNavigationIcon getDictionaryViewModelProvider;

  public final ConstrainNavigationIcon headerStatusViewModelProvider;

  public final ConstrainNavigationIcon hiddenAccountsViewModelProvider;

  public final ConstrainNavigationIcon holidaysViewModelProvider;

  public final ConstrainNavigationIcon investmentProfileRiskTolerancesViewModelProvider;

  public final ConstrainNavigationIcon investmentProfileStatementViewModelProvider;

  public final ConstrainNavigationIcon investmentProfileViewModelProvider;

  public final ConstrainNavigationIcon logSettingsViewViewModelProvider;

  public final ConstrainNavigationIcon loginChecksViewModelProvider;

  public final ConstrainNavigationIcon loginViewModelProvider;

  public final ConstrainNavigationIcon monitorViewModelProvider;

  public final ConstrainNavigationIcon moreViewModelProvider;

  public final ConstrainNavigationIcon motivationViewModelProvider;

  public final ConstrainNavigationIcon movementViewModelProvider;

  public final ConstrainNavigationIcon newPasswordViewModelProvider;

  public final ConstrainNavigationIcon newsletterPdfViewModelProvider;

  public final ConstrainNavigationIcon newsletterViewModelProvider;

  public final ConstrainNavigationIcon newsViewModelProvider;

  public final ConstrainNavigationIcon notificationoptionsViewModelProvider;

  public final ConstrainNavigationIcon openOrderEditDialogViewModelProvider;

  public final ConstrainNavigationIcon openOrderViewModelProvider;

  public final ConstrainNavigationIcon openOrdersViewModelProvider;

  public final ConstrainNavigationIcon otherViewModelProvider;

  public final ConstrainNavigationIcon overviewFilteredViewModelProvider;

  public final ConstrainNavigationIcon overviewViewModelProvider;

  public final ConstrainNavigationIcon overviewsViewModelProvider;

  public final ConstrainNavigationIcon pendingOrdersViewModelProvider;

  public final ConstrainNavigationIcon pickImageViewModelProvider;

  public final ConstrainNavigationIcon pierPreviewViewModelProvider;

  public final ConstrainNavigationIcon productsViewModelProvider;

  public final ConstrainNavigationIcon profileViewModelProvider;

  public final ConstrainNavigationIcon publicMarketsViewModelProvider;

  public final ConstrainNavigationIcon publicMarketViewModelProvider;

  public final ConstrainNavigationIcon recurringOrderViewModelProvider;

  public final ConstrainNavigationIcon removeSecurityViewModelProvider;

  public final ConstrainNavigationIcon replyViewModelProvider;

  public final ConstrainNavigationIcon resetPasswordViewModelProvider;

  public final ConstrainNavigationIcon searchViewModelProvider;

  public final ConstrainNavigationIcon securityViewModelProvider;

  public final ConstrainNavigationIcon sellIntentViewModelProvider;

  public final ConstrainNavigationIcon sellOptionsViewModelProvider;

  public final ConstrainNavigationIcon sellViewModelProvider;

  public final ConstrainNavigationIcon sendViewModelProvider;

  public final ConstrainNavigationIcon settingsViewModelProvider;

  public final ConstrainNavigationIcon setupApprovalRequestViewModelProvider;

  public final ConstrainNavigationIcon startViewViewModelProvider;

  public final ConstrainNavigationIcon stepByStepVaRiskViewModelProvider;

  public final ConstrainNavigationIcon switchBondViewModelProvider;

  public final ConstrainNavigationIcon switchIntentViewModelProvider;

  public final ConstrainNavigationIcon switchOptionsViewModelProvider;

  public final ConstrainNavigationIcon switchOrderViewModelProvider;

  public final ConstrainNavigationIcon tabbarViewModelProvider;

  public final ConstrainNavigationIcon termsViewModelProvider;

  public final ConstrainNavigationIcon transactionViewModelProvider;

  public final ConstrainNavigationIcon twoFactorAuthenticationViewModelProvider;

  public final ConstrainNavigationIcon twoStepAuthDetailViewModelProvider;

  public final ConstrainNavigationIcon twoStepAuthenticationViewModelProvider;

  public final ConstrainNavigationIcon twoStepAuthenticationWaitingViewModelProvider;

  public final ConstrainNavigationIcon updateViewModelProvider2;

  public final ConstrainNavigationIcon valuePickerViewModelProvider;

  public final ConstrainNavigationIcon viewModelProvider101;

  public final ConstrainNavigationIcon viewModelProvider102;

  public final ConstrainNavigationIcon viewModelProvider103;

  /**
   * Builds 104 providers with indices 0 to 103. Every provider receives the same singleton
   * component, the same buttonKt and this component, so the index is the only argument that tells
   * one provider from another. Keep the indices unique and contiguous, and give a new provider the
   * next free number.
   */
  public CashAccountTransferAction(BuildOrderCollector singletonComponent, MotivationRowAction buttonKt) {
    // Must stay the first assignment. Each provider is handed this component while the constructor
    // is still running, and at that moment only the fields assigned before it are set.
    this.singletonComponent = singletonComponent;
    // Indices follow this assignment order, not the order of the field declarations.
    // accountActionViewModelProvider is declared second but gets 0, while
    // aboutScreenViewModelProvider is declared first but gets 1. Read a provider's number here
    // rather than counting fields.
    this.accountActionViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,0);
    this.aboutScreenViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,1);
    this.agentAddViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,2);
    this.agentChatViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,3);
    this.agentsViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,4);
    this.allMarketsViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,5);
    // The same swap as at the top. allianzOpenOrdersViewModelProvider gets 6 and
    // allianzOpenOrderViewModelProvider gets 7, the reverse of their declaration order.
    this.allianzOpenOrdersViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,6);
    this.allianzOpenOrderViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,7);
    this.answersViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,8);
    this.appearanceViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,9);
    this.appleAuthViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,10);
    this.buyBondViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,11);
    this.buyIntentViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,12);
    this.buyOptionsViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,13);
    this.buyOrderViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,14);
    this.buyViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,15);
    this.cashAccountsViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,16);
    this.cashAccountViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,17);
    this.cashViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,18);
    this.categoriesViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,19);
    this.categoryViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,20);
    this.changePasswordViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,21);
    this.clearCacheViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,22);
    this.communicationContactViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,23);
    this.contractsViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,24);
    this.customViewViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,25);
    this.customViewsViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,26);
    this.dealsViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,27);
    this.denyRequestViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,28);
    this.detailsViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,29);
    // This is a separate provider instance, one index above detailsViewModelProvider. The suffix
    // only tells the two field names apart.
    this.detailsViewModelProvider2 = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,30);
    this.distributionViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,31);
    this.editContractViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,32);
    this.editOrderViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,33);
    this.editValuesDialogViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,34);
    this.exportAlertsViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,35);
    this.feesViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,36);
    this.ficoraIdentityViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,37);
    this.gDPRViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,38);
    this.gDPdUPagerViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,39);
    this.gDPdUViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,40);
    this.getDictionaryViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,41);
    this.headerStatusViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,42);
    this.hiddenAccountsViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,43);
    this.holidaysViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,44);
    this.investmentProfileRiskTolerancesViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,45);
    this.investmentProfileStatementViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,46);
    this.investmentProfileViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,47);
    this.logSettingsViewViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,48);
    this.loginChecksViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,49);
    this.loginViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,50);
    this.monitorViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,51);
    this.moreViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,52);
    this.motivationViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,53);
    this.movementViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,54);
    this.newPasswordViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,55);
    this.newsletterPdfViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,56);
    this.newsletterViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,57);
    this.newsViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,58);
    this.notificationoptionsViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,59);
    this.openOrderEditDialogViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,60);
    this.openOrderViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,61);
    this.openOrdersViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,62);
    this.otherViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,63);
    this.overviewFilteredViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,64);
    this.overviewViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,65);
    this.overviewsViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,66);
    this.pendingOrdersViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,67);
    this.pickImageViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,68);
    this.pierPreviewViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,69);
    this.productsViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,70);
    this.profileViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,71);
    this.publicMarketsViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,72);
    this.publicMarketViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,73);
    this.recurringOrderViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,74);
    this.removeSecurityViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,75);
    this.replyViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,76);
    this.resetPasswordViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,77);
    this.searchViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,78);
    this.securityViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,79);
    this.sellIntentViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,80);
    this.sellOptionsViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,81);
    this.sellViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,82);
    this.sendViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,83);
    this.settingsViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,84);
    this.setupApprovalRequestViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,85);
    this.startViewViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,86);
    this.stepByStepVaRiskViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,87);
    this.switchBondViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,88);
    this.switchIntentViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,89);
    this.switchOptionsViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,90);
    this.switchOrderViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,91);
    this.tabbarViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,92);
    this.termsViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,93);
    this.transactionViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,94);
    this.twoFactorAuthenticationViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,95);
    this.twoStepAuthDetailViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,96);
    this.twoStepAuthenticationViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,97);
    this.twoStepAuthenticationWaitingViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,98);
    this.updateViewModelProvider2 = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,99);
    this.valuePickerViewModelProvider = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,100);
    // These three names carry their own index. If the numbering changes, the names stop matching
    // the indices.
    this.viewModelProvider101 = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,101);
    this.viewModelProvider102 = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,102);
    this.viewModelProvider103 = new ConstrainNavigationIcon(singletonComponent, buttonKt, this,103);
  }

  /**
   * Creates a new DownloadUrlProvider on every call, using two strings taken from the given
   * component's singleton component. Nothing is kept between calls.
   */
  public static DownloadUrlProvider createDownloadUrlProvider(CashAccountTransferAction cashAccountTransferAction) {
    // The constructor sets this field before anything else, so it is available on any fully
    // constructed component.
    BuildOrderCollector buildOrderCollector=cashAccountTransferAction.singletonComponent;
    // Argument order matters. The value from provider15 goes first and the one from provider17
    // second, and both are cast to String, so swapping them still compiles but passes each string
    // in the other's place. A get() result of another type throws ClassCastException here, while
    // null passes the cast unchanged.
    return new DownloadUrlProvider((String) buildOrderCollector.provider15.get(),(String) buildOrderCollector.provider17.get());
  }
}
