/*
 * Builds one view model per call, chosen by an integer id fixed at construction. get() divides the
 * id by one hundred to pick a block, then runs the matching constructor, filling each argument by
 * calling get() on a provider field of one of two components. Most arguments come from
 * appComponent, such as the request handler, account, storage, device and authentication
 * providers. The rest come from dataComponent, such as the portfolio, cash account, order,
 * permission, watchlist and similar providers. Four cases also pass a value that
 * CashAccountTransferAction.createDownloadUrlProvider builds from downloadModule. Ids 0 to 103
 * produce a fresh view model on every call; any other id ends in an AssertionError carrying the
 * id.
 */
package com.elrodor.bolero;

import androidx.lifecycle.ViewModel;

import com.elrodor.bolero.data.network.cookie.BoleroCookieManager;
import com.elrodor.bolero.data.network.request.ServiceRequestHandler;
import com.elrodor.bolero.data.provider.ContractsProvider;
import com.elrodor.bolero.data.provider.PdfProvider;
import com.elrodor.bolero.data.provider.PermissionProvider;
import com.elrodor.bolero.data.provider.analytics.AnalyticsProvider;
import com.elrodor.bolero.data.provider.authentication.AuthenticationProvider;
import com.elrodor.bolero.data.provider.authentication.SessionProvider;
import com.elrodor.bolero.data.provider.data.AccountProvider;
import com.elrodor.bolero.data.provider.data.AlertNotificationsProvider;
import com.elrodor.bolero.data.provider.data.AlertsProvider;
import com.elrodor.bolero.data.provider.data.AnnouncementsProvider;
import com.elrodor.bolero.data.provider.data.CashAccountProvider;
import com.elrodor.bolero.data.provider.data.CashAccountSettingsProvider;
import com.elrodor.bolero.data.provider.data.CommunicationProvider;
import com.elrodor.bolero.data.provider.data.ContactInfoProvider;
import com.elrodor.bolero.data.provider.data.IdeaProvider;
import com.elrodor.bolero.data.provider.data.IfimawarProvider;
import com.elrodor.bolero.data.provider.data.IpoProvider;
import com.elrodor.bolero.data.provider.data.KoerstProvider;
import com.elrodor.bolero.data.provider.data.OrderExecutionProvider;
import com.elrodor.bolero.data.provider.data.OrderProvider;
import com.elrodor.bolero.data.provider.data.PortfolioProvider;
import com.elrodor.bolero.data.provider.data.WatchlistProvider;
import com.elrodor.bolero.data.storage.GlobalStorage;
import com.elrodor.bolero.data.storage.KoerstStorage;
import com.elrodor.bolero.data.storage.PersonalizationStorage;
import com.elrodor.bolero.data.storage.RecentSearchStorage;
import com.elrodor.bolero.data.storage.SortStorage;
import com.elrodor.bolero.onespan.data.DeviceUserStorage;
import com.elrodor.bolero.onespan.provider.BiometricsProvider;
import com.elrodor.bolero.onespan.provider.DigipassProvider;
import com.elrodor.bolero.onespan.provider.FingerprintProvider;
import com.elrodor.bolero.ui.screen.auth.AuthViewModel;
import com.elrodor.bolero.ui.screen.auth.authentication.methods.cardreader.AuthenticationCardReaderViewModel;
import com.elrodor.bolero.ui.screen.auth.authentication.methods.cardreader.CardReaderCardBlockedViewModel;
import com.elrodor.bolero.ui.screen.auth.authentication.methods.digipass.AuthenticationDigipassViewModel;
import com.elrodor.bolero.ui.screen.auth.authentication.methods.itsme.AuthenticationItsmeViewModel;
import com.elrodor.bolero.ui.screen.auth.authentication.methods.itsme.callback.ItsmeCallback;
import com.elrodor.bolero.ui.screen.auth.landing.LandingViewModel;
import com.elrodor.bolero.ui.screen.auth.language.LanguageSelectionViewModel;
import com.elrodor.bolero.ui.screen.auth.onboarding.uscontracts.OnboardingUSContractsViewModel;
import com.elrodor.bolero.ui.screen.auth.users.UserOverviewViewModel;
import com.elrodor.bolero.ui.screen.auth.users.pincode.PincodeLoginViewModel;
import com.elrodor.bolero.ui.screen.auth.users.pincode.blocked.BlockedUserViewModel;
import com.elrodor.bolero.ui.screen.main.MainViewModel;
import com.elrodor.bolero.ui.screen.main.alert.CreateAlertViewModel;
import com.elrodor.bolero.ui.screen.main.communication.CommunicationViewModel;
import com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.CorporateActionDetailViewModel;
import com.elrodor.bolero.ui.screen.main.communication.inbox.document.InboxDocumentViewModel;
import com.elrodor.bolero.ui.screen.main.contact.ContactMessageViewModel;
import com.elrodor.bolero.ui.screen.main.home.HomeViewModel;
import com.elrodor.bolero.ui.screen.main.home.cashaccount.CashAccountViewModel;
import com.elrodor.bolero.ui.screen.main.home.cashaccount.add.AddCashAccountViewModel;
import com.elrodor.bolero.ui.screen.main.home.cashaccount.collateral.CashAccountCollateralViewModel;
import com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies.CashAccountConvertViewModel;
import com.elrodor.bolero.ui.screen.main.home.cashaccount.history.CashAccountHistoryViewModel;
import com.elrodor.bolero.ui.screen.main.home.cashaccount.history.filter.CashAccountHistoryFilterViewModel;
import com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer.CashAccountTransferViewModel;
import com.elrodor.bolero.ui.screen.main.home.dialog.account.AccountSwitcherViewModel;
import com.elrodor.bolero.ui.screen.main.home.orderbook.OrderBookViewModel;
import com.elrodor.bolero.ui.screen.main.home.orderbook.detail.OrderDetailViewModel;
import com.elrodor.bolero.ui.screen.main.home.orderbook.filter.OrderBookFilterViewModel;
import com.elrodor.bolero.ui.screen.main.home.orderbook.history.OrderBookHistoryViewModel;
import com.elrodor.bolero.ui.screen.main.home.portfolio.PortfolioViewModel;
import com.elrodor.bolero.ui.screen.main.home.portfolio.history.PortfolioHistoryViewModel;
import com.elrodor.bolero.ui.screen.main.home.portfolio.history.filter.PortfolioHistoryFilterViewModel;
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.evolution.PortfolioEvolutionViewModel;
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel;
import com.elrodor.bolero.ui.screen.main.hotspot.constituents.HotspotConstituentsViewModel;
import com.elrodor.bolero.ui.screen.main.hotspot.document.HotspotDocumentViewModel;
import com.elrodor.bolero.ui.screen.main.hotspot.history.HotspotHistoryViewModel;
import com.elrodor.bolero.ui.screen.main.hotspot.history.detail.HotspotHistoryDetailViewModel;
import com.elrodor.bolero.ui.screen.main.hotspot.news.HotspotNewsViewModel;
import com.elrodor.bolero.ui.screen.main.hotspot.options.HotspotOptionsViewModel;
import com.elrodor.bolero.ui.screen.main.hotspot.options.detail.HotspotOptionDetailViewModel;
import com.elrodor.bolero.ui.screen.main.ideacenter.IdeaOverviewViewModel;
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.IdeaDetailViewModel;
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.list.IdeaDetailListViewModel;
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates.IdeaDetailUpdatesViewModel;
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates.motivation.IdeaDetailMotivationViewModel;
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates.publications.IdeaPublicationOverviewViewModel;
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.mts.MostTradedStocksViewModel;
import com.elrodor.bolero.ui.screen.main.ipo.IpoViewModel;
import com.elrodor.bolero.ui.screen.main.ipo.detail.IpoDetailViewModel;
import com.elrodor.bolero.ui.screen.main.ipo.order.IpoOrderViewModel;
import com.elrodor.bolero.ui.screen.main.koerst.info.KoerstInfoViewModel;
import com.elrodor.bolero.ui.screen.main.koerst.team.KoerstTeamViewModel;
import com.elrodor.bolero.ui.screen.main.koerst.team.create.CreateKoerstTeamViewModel;
import com.elrodor.bolero.ui.screen.main.koerst.team.create.dialog.KoerstAddRunnerViewModel;
import com.elrodor.bolero.ui.screen.main.koerst.team.dialog.KoerstInfoDialogViewModel;
import com.elrodor.bolero.ui.screen.main.newsinspiration.NewsInspirationViewModel;
import com.elrodor.bolero.ui.screen.main.newsinspiration.markets.MarketsViewModel;
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.NewsViewModel;
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.article.NewsArticleViewModel;
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.breakfastnews.BreakfastNewsViewModel;
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.breakfastnews.archive.BreakfastNewsArchiveViewModel;
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.topics.NewsTopicsViewModel;
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.topics.detail.NewsTopicDetailViewModel;
import com.elrodor.bolero.ui.screen.main.orders.OrderViewModel;
import com.elrodor.bolero.ui.screen.main.orders.marketdepth.MarketDepthViewModel;
import com.elrodor.bolero.ui.screen.main.orders.mifid.MifidPdfViewModel;
import com.elrodor.bolero.ui.screen.main.orders.warnings.kid.OrderKidWarningViewModel;
import com.elrodor.bolero.ui.screen.main.search.SearchDiscoverViewModel;
import com.elrodor.bolero.ui.screen.main.search.SearchViewModel;
import com.elrodor.bolero.ui.screen.main.search.filter.SearchFilterViewModel;
import com.elrodor.bolero.ui.screen.main.settings.SettingsViewModel;
import com.elrodor.bolero.ui.screen.main.settings.account.AccountViewModel;
import com.elrodor.bolero.ui.screen.main.settings.account.edit.EditCashAccountViewModel;
import com.elrodor.bolero.ui.screen.main.settings.changepincode.ChangePincodeViewModel;
import com.elrodor.bolero.ui.screen.main.settings.contact.ContactViewModel;
import com.elrodor.bolero.ui.screen.main.settings.contactinfo.ContactInfoViewModel;
import com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit.EditContactAddressViewModel;
import com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit.EditContactEmailViewModel;
import com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit.EditContactPhoneNumberViewModel;
import com.elrodor.bolero.ui.screen.main.settings.language.LanguageViewModel;
import com.elrodor.bolero.ui.screen.main.settings.newsletters.NewslettersViewModel;
import com.elrodor.bolero.ui.screen.main.settings.notifications.NotificationsViewModel;
import com.elrodor.bolero.ui.screen.main.settings.optioncontract.OptionContractViewModel;
import com.elrodor.bolero.ui.screen.main.settings.personalize.hotspot.PersonalizeHotspotViewModel;
import com.elrodor.bolero.ui.screen.main.settings.personalize.portfolio.PersonalizePortfolioViewModel;
import com.elrodor.bolero.ui.screen.main.settings.personalize.positions.PersonalizePositionsViewModel;
import com.elrodor.bolero.ui.screen.main.settings.privacy.PrivacyViewModel;
import com.elrodor.bolero.ui.screen.main.settings.sqm.SqmIntroViewModel;
import com.elrodor.bolero.ui.screen.main.sign.SignViewModel;
import com.elrodor.bolero.ui.screen.main.sqm.SqmViewModel;
import com.elrodor.bolero.ui.screen.main.support.SupportOverviewViewModel;
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.AlertInboxViewModel;
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage.ManageAlertsViewModel;
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage.detail.ManageAlertsDetailViewModel;
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.WatchlistsViewModel;
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.create.CreateOrEditWatchlistViewModel;
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.WatchlistDetailViewModel;
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.edit.WatchlistDetailEditViewModel;
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.transfer.WatchlistDetailTransferViewModel;
import com.elrodor.bolero.ui.screen.shared.biometrics.BiometricsViewModel;
import com.elrodor.bolero.ui.screen.shared.cookie.CookieStatementViewModel;
import com.elrodor.bolero.ui.screen.shared.pdf.PdfViewModel;

import dagger.internal.Provider;

import kotlinx.serialization.json.Json;

/**
 * Implements the raw Provider type, so get() returns Object and callers must cast the result
 * themselves. One instance always builds the same kind of view model, because all four fields are
 * final and set only by the constructor.
 */
public final class ViewModelFactory implements Provider {
    /**
     * Source of the providers read through fields such as serviceRequestHandlerProvider,
     * accountProviderProvider, globalStorageProvider, deviceUserStorageProvider,
     * pdfProviderProvider, sortStorageProvider and jsonProvider. AccountProvider is read from
     * here, while CashAccountProvider and PortfolioProvider are read from dataComponent, so a new
     * constructor argument must be read from whichever component holds its field.
     */
    public final SingletonComponent appComponent;
    /**
     * Source of the data providers, such as permission, portfolio, cash account, cash account
     * settings, order, contracts, IPO, idea, koerst, alerts and watchlist. Every case that needs
     * one of these reads it from here and not from appComponent.
     */
    public final ActivityRetainedComponent2 dataComponent;
    /**
     * Read only by cases 25, 35, 48 and 79, which pass it to the static
     * CashAccountTransferAction.createDownloadUrlProvider and use that call's result as a
     * constructor argument. No other branch touches this field.
     */
    public final CashAccountTransferAction downloadModule;
    /**
     * Selects the branch in get(). Ids 0 to 99 go through the switch and 100 to 103 through the if
     * chain. In the shown code the ids follow the ASCII order of the built classes' simple names,
     * from AccountSwitcherViewModel at 0 to WatchlistsViewModel at 103, which helps locate a case
     * by class name.
     */
    public final int modelId;

    /**
     * Stores the four values without any checks. A null appComponent or dataComponent fails only
     * later, with a NullPointerException, when get() reaches a case that reads from it. A bad
     * modelId likewise fails only inside get(), never here.
     */
    public ViewModelFactory(SingletonComponent singletonComponent, ActivityRetainedComponent2 activityRetainedComponent2, CashAccountTransferAction boleroViewModelComponent, int modelId) {
        this.appComponent = singletonComponent;
        this.dataComponent = activityRetainedComponent2;
        this.downloadModule = boleroViewModelComponent;
        this.modelId = modelId;
    }

    /**
     * Picks the branch by integer division of the id by 100. For modelId 42, block is 0 and the
     * switch builds IdeaDetailListViewModel. For 102, block is 1 and the if chain builds
     * WatchlistDetailViewModel. For 250, block is 2 and the AssertionError is thrown at once. Java
     * division truncates toward zero, so ids from -1 to -99 also give block 0 and reach the
     * switch's default, which throws.
     */
    @Override
    public final Object get() {
        // Starts without a value. Every branch that does not throw assigns it before its return,
        // which the definite-assignment check requires, so a new case that forgets to assign it
        // will not compile.
        ViewModel viewModel;
        int id = this.modelId;
        // Ids 0 to 99 give 0 and ids 100 to 199 give 1. Only those two blocks have branches, and
        // the second one handles just four of its hundred ids.
        int block = id / 100;
        if (block == 0) {
            // Each case calls the providers' get() in the order the arguments are written, left to
            // right, and then calls the constructor. The casts are checked at run time, so a
            // provider field whose binding yields another type fails here with ClassCastException
            // rather than at compile time.
            switch (id) {
                case 0:
                    // Needs only the account provider from appComponent. Cases 23 and 58 likewise
                    // take that single argument.
                    viewModel = new AccountSwitcherViewModel((AccountProvider) this.appComponent.accountProviderProvider.get());
                    break;
                case 1:
                    // Mixes both components: cash account settings and permissions come from
                    // dataComponent, while the account provider and request handler come from
                    // appComponent. The argument order follows this constructor's parameter list,
                    // not the source component.
                    viewModel = new AccountViewModel((CashAccountSettingsProvider) this.dataComponent.cashAccountSettingsProviderProvider.get(), (AccountProvider) this.appComponent.accountProviderProvider.get(), (ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (PermissionProvider) this.dataComponent.permissionProviderProvider.get());
                    break;
                case 2:
                    // Takes the request handler and account provider from appComponent and
                    // CashAccountProvider from dataComponent, in that order.
                    viewModel = new AddCashAccountViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (AccountProvider) this.appComponent.accountProviderProvider.get(), (CashAccountProvider) this.dataComponent.cashAccountProviderProvider.get());
                    break;
                case 3:
                    // Reads only dataComponent. The same alert notifications provider is also
                    // passed to cases 59 and 60.
                    viewModel = new AlertInboxViewModel((AlertNotificationsProvider) this.dataComponent.alertNotificationsProviderProvider.get());
                    break;
                case 4:
                    // Takes nine dependencies. Every one comes from appComponent except
                    // ContractsProvider, the last argument, which is read from dataComponent.
                    // SessionProvider is read only here and in case 59.
                    viewModel = new AuthViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (GlobalStorage) this.appComponent.globalStorageProvider.get(), (DeviceUserStorage) this.appComponent.deviceUserStorageProvider.get(), (BiometricsProvider) this.appComponent.biometricsProviderProvider.get(), (SessionProvider) this.appComponent.sessionProviderProvider.get(), (AccountProvider) this.appComponent.accountProviderProvider.get(), (BoleroCookieManager) this.appComponent.boleroCookieManagerProvider.get(), (AnalyticsProvider) this.appComponent.analyticsProviderProvider.get(), (ContractsProvider) this.dataComponent.contractsProviderProvider.get());
                    break;
                case 5:
                    // The only case that reads deviceUuidProvider. Its value is cast to String, so
                    // that binding must yield a String or this case throws ClassCastException.
                    viewModel = new AuthenticationCardReaderViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (FingerprintProvider) this.appComponent.fingerprintProviderProvider.get(), (DigipassProvider) this.appComponent.digipassProviderProvider.get(), (DeviceUserStorage) this.appComponent.deviceUserStorageProvider.get(), (String) this.appComponent.deviceUuidProvider.get(), (AuthenticationProvider) this.appComponent.authenticationProviderProvider.get());
                    break;
                case 6:
                    // Takes the same providers as case 5, in the same order, but without the
                    // device UUID.
                    viewModel = new AuthenticationDigipassViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (FingerprintProvider) this.appComponent.fingerprintProviderProvider.get(), (DigipassProvider) this.appComponent.digipassProviderProvider.get(), (DeviceUserStorage) this.appComponent.deviceUserStorageProvider.get(), (AuthenticationProvider) this.appComponent.authenticationProviderProvider.get());
                    break;
                case 7:
                    // The only case that reads itsmeCallbackProvider. The other five arguments are
                    // the same providers as case 6, but AuthenticationProvider is placed third,
                    // matching this constructor's order.
                    viewModel = new AuthenticationItsmeViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (FingerprintProvider) this.appComponent.fingerprintProviderProvider.get(), (AuthenticationProvider) this.appComponent.authenticationProviderProvider.get(), (DigipassProvider) this.appComponent.digipassProviderProvider.get(), (DeviceUserStorage) this.appComponent.deviceUserStorageProvider.get(), (ItsmeCallback) this.appComponent.itsmeCallbackProvider.get());
                    break;
                // The braces give these locals their own scope. Unbraced case labels share the
                // whole switch block's scope, so handler, accountProvider and the other names
                // would clash with the same names declared in cases 39, 95 and 96.
                case 8: {
                    // The locals are fetched in this order: handler, biometrics, fingerprint,
                    // device user storage, digipass, account. That differs from the argument order
                    // below, so these lines decide only when each provider's get() runs.
                    ServiceRequestHandler handler = (ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get();
                    BiometricsProvider biometricsProvider = (BiometricsProvider) this.appComponent.biometricsProviderProvider.get();
                    FingerprintProvider fingerprintProvider = (FingerprintProvider) this.appComponent.fingerprintProviderProvider.get();
                    DeviceUserStorage deviceUserStorage = (DeviceUserStorage) this.appComponent.deviceUserStorageProvider.get();
                    DigipassProvider digipassProvider = (DigipassProvider) this.appComponent.digipassProviderProvider.get();
                    AccountProvider accountProvider = (AccountProvider) this.appComponent.accountProviderProvider.get();
                    // Passes the arguments in the same sequence as case 95's SignViewModel:
                    // handler, account, device user storage, biometrics, digipass, fingerprint.
                    // Because each local has a distinct type, swapping two of them would be caught
                    // at compile time.
                    viewModel = new BiometricsViewModel(handler, accountProvider, deviceUserStorage, biometricsProvider, digipassProvider, fingerprintProvider);
                    break;
                }
                case 9:
                    // Needs only DeviceUserStorage. Case 12 takes that same single argument.
                    viewModel = new BlockedUserViewModel((DeviceUserStorage) this.appComponent.deviceUserStorageProvider.get());
                    break;
                case 10:
                    // Cases 10, 11, 63, 66, 68 and 69 pass the same four arguments in the same
                    // order: request handler and account from appComponent, then portfolio and
                    // cash account from dataComponent. Case 70 adds GlobalStorage as a fifth
                    // argument.
                    viewModel = new BreakfastNewsArchiveViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (AccountProvider) this.appComponent.accountProviderProvider.get(), (PortfolioProvider) this.dataComponent.portfolioProviderProvider.get(), (CashAccountProvider) this.dataComponent.cashAccountProviderProvider.get());
                    break;
                case 11:
                    viewModel = new BreakfastNewsViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (AccountProvider) this.appComponent.accountProviderProvider.get(), (PortfolioProvider) this.dataComponent.portfolioProviderProvider.get(), (CashAccountProvider) this.dataComponent.cashAccountProviderProvider.get());
                    break;
                case 12:
                    viewModel = new CardReaderCardBlockedViewModel((DeviceUserStorage) this.appComponent.deviceUserStorageProvider.get());
                    break;
                case 13:
                    // Cases 13 to 16 each take only the request handler and the account provider,
                    // in that order. Cases 62, 73, 75, 87 and 88 pass the same pair, and case 96
                    // passes it through locals.
                    viewModel = new CashAccountCollateralViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (AccountProvider) this.appComponent.accountProviderProvider.get());
                    break;
                case 14:
                    viewModel = new CashAccountConvertViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (AccountProvider) this.appComponent.accountProviderProvider.get());
                    break;
                case 15:
                    viewModel = new CashAccountHistoryFilterViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (AccountProvider) this.appComponent.accountProviderProvider.get());
                    break;
                case 16:
                    viewModel = new CashAccountHistoryViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (AccountProvider) this.appComponent.accountProviderProvider.get());
                    break;
                case 17:
                    // The permission provider is passed second, before the account provider,
                    // unlike most cases. This order follows the constructor's parameter list.
                    viewModel = new CashAccountTransferViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (PermissionProvider) this.dataComponent.permissionProviderProvider.get(), (AccountProvider) this.appComponent.accountProviderProvider.get(), (PortfolioProvider) this.dataComponent.portfolioProviderProvider.get());
                    break;
                case 18:
                    // Takes five arguments. Only the request handler and the account provider come
                    // from appComponent; portfolio, cash account and permission come from
                    // dataComponent.
                    viewModel = new CashAccountViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (AccountProvider) this.appComponent.accountProviderProvider.get(), (PortfolioProvider) this.dataComponent.portfolioProviderProvider.get(), (CashAccountProvider) this.dataComponent.cashAccountProviderProvider.get(), (PermissionProvider) this.dataComponent.permissionProviderProvider.get());
                    break;
                case 19:
                    // Takes no request handler. All three arguments come from appComponent:
                    // account, device user storage and digipass.
                    viewModel = new ChangePincodeViewModel((AccountProvider) this.appComponent.accountProviderProvider.get(), (DeviceUserStorage) this.appComponent.deviceUserStorageProvider.get(), (DigipassProvider) this.appComponent.digipassProviderProvider.get());
                    break;
                case 20:
                    // The only case outside case 59 that passes CommunicationProvider. It also
                    // takes the IPO provider, and both are read from dataComponent.
                    viewModel = new CommunicationViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (AccountProvider) this.appComponent.accountProviderProvider.get(), (IpoProvider) this.dataComponent.ipoProviderProvider.get(), (CommunicationProvider) this.dataComponent.communicationProviderProvider.get());
                    break;
                case 21:
                    // Reads nothing from appComponent. The other switch cases that use only
                    // dataComponent are 3, 29, 31, 32, 45, 46, 49, 74 and 91.
                    viewModel = new ContactInfoViewModel((ContactInfoProvider) this.dataComponent.contactInfoProviderProvider.get());
                    break;
                case 22:
                    viewModel = new ContactMessageViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (AccountProvider) this.appComponent.accountProviderProvider.get(), (ContactInfoProvider) this.dataComponent.contactInfoProviderProvider.get());
                    break;
                case 23:
                    viewModel = new ContactViewModel((AccountProvider) this.appComponent.accountProviderProvider.get());
                    break;
                case 24:
                    // Takes GlobalStorage and AnalyticsProvider, both read from appComponent.
                    viewModel = new CookieStatementViewModel((GlobalStorage) this.appComponent.globalStorageProvider.get(), (AnalyticsProvider) this.appComponent.analyticsProviderProvider.get());
                    break;
                case 25:
                    // The local only aliases the final field and holds the same reference. Each of
                    // the four download cases uses a different local name, which avoids a clash
                    // because these cases have no braces and share the switch scope.
                    CashAccountTransferAction corporateActionComponent = this.downloadModule;
                    // createDownloadUrlProvider is a static call that takes the stored
                    // downloadModule. It runs again on every get() that reaches this case, and its
                    // result is the fourth argument, after three providers.
                    viewModel = new CorporateActionDetailViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (AccountProvider) this.appComponent.accountProviderProvider.get(), (PermissionProvider) this.dataComponent.permissionProviderProvider.get(), CashAccountTransferAction.createDownloadUrlProvider(corporateActionComponent));
                    break;
                case 26:
                    // The only case that pairs GlobalStorage with the request handler and account
                    // provider for alert creation. All three arguments come from appComponent.
                    viewModel = new CreateAlertViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (AccountProvider) this.appComponent.accountProviderProvider.get(), (GlobalStorage) this.appComponent.globalStorageProvider.get());
                    break;
                case 27:
                    // KoerstStorage is read from appComponent while KoerstProvider is read from
                    // dataComponent. The two are separate fields on different components and
                    // should not be mixed up.
                    viewModel = new CreateKoerstTeamViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (AccountProvider) this.appComponent.accountProviderProvider.get(), (KoerstProvider) this.dataComponent.koerstProviderProvider.get(), (KoerstStorage) this.appComponent.koerstStorageProvider.get());
                    break;
                case 28:
                    // Takes the request handler and WatchlistProvider. The watchlist provider is
                    // read from dataComponent here and in cases 101 to 103.
                    viewModel = new CreateOrEditWatchlistViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (WatchlistProvider) this.dataComponent.watchlistProviderProvider.get());
                    break;
                case 29:
                    viewModel = new EditCashAccountViewModel((CashAccountSettingsProvider) this.dataComponent.cashAccountSettingsProviderProvider.get());
                    break;
                case 30:
                    // The contact info provider comes first and the request handler second. This
                    // is the reverse of the usual order, because it follows this constructor.
                    viewModel = new EditContactAddressViewModel((ContactInfoProvider) this.dataComponent.contactInfoProviderProvider.get(), (ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get());
                    break;
                case 31:
                    // Cases 31 and 32 take only ContactInfoProvider. Unlike the address editor in
                    // case 30, they take no request handler.
                    viewModel = new EditContactEmailViewModel((ContactInfoProvider) this.dataComponent.contactInfoProviderProvider.get());
                    break;
                case 32:
                    viewModel = new EditContactPhoneNumberViewModel((ContactInfoProvider) this.dataComponent.contactInfoProviderProvider.get());
                    break;
                case 33:
                    // Takes five arguments: the request handler and account from appComponent,
                    // then cash account, portfolio and order from dataComponent.
                    viewModel = new HomeViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (AccountProvider) this.appComponent.accountProviderProvider.get(), (CashAccountProvider) this.dataComponent.cashAccountProviderProvider.get(), (PortfolioProvider) this.dataComponent.portfolioProviderProvider.get(), (OrderProvider) this.dataComponent.orderProviderProvider.get());
                    break;
                case 34:
                    viewModel = new HotspotConstituentsViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (PortfolioProvider) this.dataComponent.portfolioProviderProvider.get());
                    break;
                case 35:
                    CashAccountTransferAction hotspotDocumentComponent = this.downloadModule;
                    // The download value comes first, then the PdfProvider from appComponent. No
                    // request handler or account provider is passed.
                    viewModel = new HotspotDocumentViewModel(CashAccountTransferAction.createDownloadUrlProvider(hotspotDocumentComponent), (PdfProvider) this.appComponent.pdfProviderProvider.get());
                    break;
                case 36:
                    viewModel = new HotspotHistoryDetailViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (AccountProvider) this.appComponent.accountProviderProvider.get(), (PortfolioProvider) this.dataComponent.portfolioProviderProvider.get());
                    break;
                case 37:
                    viewModel = new HotspotHistoryViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (AccountProvider) this.appComponent.accountProviderProvider.get(), (PortfolioProvider) this.dataComponent.portfolioProviderProvider.get());
                    break;
                case 38:
                    viewModel = new HotspotNewsViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (AccountProvider) this.appComponent.accountProviderProvider.get(), (PortfolioProvider) this.dataComponent.portfolioProviderProvider.get());
                    break;
                case 39: {
                    // The braces keep handler and accountProvider scoped to this case, as in case
                    // 8.
                    ServiceRequestHandler handler = (ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get();
                    AccountProvider accountProvider = (AccountProvider) this.appComponent.accountProviderProvider.get();
                    PermissionProvider permissionProvider = (PermissionProvider) this.dataComponent.permissionProviderProvider.get();
                    PortfolioProvider portfolioProvider = (PortfolioProvider) this.dataComponent.portfolioProviderProvider.get();
                    // The locals are fetched in the order handler, account, permission, portfolio.
                    // They are passed with permission second and account third, which is the
                    // constructor's order. Swapping those two would not compile, because their
                    // types differ.
                    viewModel = new HotspotOptionDetailViewModel(handler, permissionProvider, accountProvider, portfolioProvider);
                    break;
                }
                case 40:
                    viewModel = new HotspotOptionsViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (AccountProvider) this.appComponent.accountProviderProvider.get(), (PortfolioProvider) this.dataComponent.portfolioProviderProvider.get());
                    break;
                case 41:
                    // Takes seven arguments and is the only case that reads
                    // ifimawarProviderProvider. PersonalizationStorage comes from appComponent,
                    // and the remaining data providers come from dataComponent.
                    viewModel = new HotspotViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (AccountProvider) this.appComponent.accountProviderProvider.get(), (ContractsProvider) this.dataComponent.contractsProviderProvider.get(), (IfimawarProvider) this.dataComponent.ifimawarProviderProvider.get(), (PersonalizationStorage) this.appComponent.personalizationStorageProvider.get(), (PermissionProvider) this.dataComponent.permissionProviderProvider.get(), (PortfolioProvider) this.dataComponent.portfolioProviderProvider.get());
                    break;
                case 42:
                    // Cases 42, 43, 44, 47, 67, 90, 98 and 100 each take only the request handler.
                    viewModel = new IdeaDetailListViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get());
                    break;
                case 43:
                    viewModel = new IdeaDetailMotivationViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get());
                    break;
                case 44:
                    viewModel = new IdeaDetailUpdatesViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get());
                    break;
                case 45:
                    // Cases 45, 46 and 91 each take only IdeaProvider from dataComponent. Cases 65
                    // and 89 pass the same provider alongside others.
                    viewModel = new IdeaDetailViewModel((IdeaProvider) this.dataComponent.ideaProviderProvider.get());
                    break;
                case 46:
                    viewModel = new IdeaOverviewViewModel((IdeaProvider) this.dataComponent.ideaProviderProvider.get());
                    break;
                case 47:
                    viewModel = new IdeaPublicationOverviewViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get());
                    break;
                case 48:
                    CashAccountTransferAction inboxDocumentComponent = this.downloadModule;
                    // Takes four arguments, with the download value second, between the request
                    // handler and the account provider. The PdfProvider is last and comes from
                    // appComponent.
                    viewModel = new InboxDocumentViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), CashAccountTransferAction.createDownloadUrlProvider(inboxDocumentComponent), (AccountProvider) this.appComponent.accountProviderProvider.get(), (PdfProvider) this.appComponent.pdfProviderProvider.get());
                    break;
                case 49:
                    // Both arguments come from dataComponent: the IPO provider, then permissions.
                    viewModel = new IpoDetailViewModel((IpoProvider) this.dataComponent.ipoProviderProvider.get(), (PermissionProvider) this.dataComponent.permissionProviderProvider.get());
                    break;
                case 50:
                    viewModel = new IpoOrderViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (AccountProvider) this.appComponent.accountProviderProvider.get(), (IpoProvider) this.dataComponent.ipoProviderProvider.get());
                    break;
                case 51:
                    // Pairs the IPO provider from dataComponent with GlobalStorage from
                    // appComponent.
                    viewModel = new IpoViewModel((IpoProvider) this.dataComponent.ipoProviderProvider.get(), (GlobalStorage) this.appComponent.globalStorageProvider.get());
                    break;
                case 52:
                    // KoerstStorage comes first and the request handler second, following this
                    // constructor's parameter order.
                    viewModel = new KoerstAddRunnerViewModel((KoerstStorage) this.appComponent.koerstStorageProvider.get(), (ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get());
                    break;
                case 53:
                    viewModel = new KoerstInfoDialogViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (AccountProvider) this.appComponent.accountProviderProvider.get(), (KoerstProvider) this.dataComponent.koerstProviderProvider.get());
                    break;
                case 54:
                    // The only koerst case that passes both KoerstProvider and KoerstStorage after
                    // the request handler and account provider. Case 27 uses the same four
                    // arguments in the same order.
                    viewModel = new KoerstInfoViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (AccountProvider) this.appComponent.accountProviderProvider.get(), (KoerstProvider) this.dataComponent.koerstProviderProvider.get(), (KoerstStorage) this.appComponent.koerstStorageProvider.get());
                    break;
                case 55:
                    viewModel = new KoerstTeamViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (AccountProvider) this.appComponent.accountProviderProvider.get(), (KoerstProvider) this.dataComponent.koerstProviderProvider.get());
                    break;
                case 56:
                    // Needs only GlobalStorage.
                    viewModel = new LandingViewModel((GlobalStorage) this.appComponent.globalStorageProvider.get());
                    break;
                case 57:
                    // Takes three arguments, all from appComponent: global storage, device user
                    // storage and analytics.
                    viewModel = new LanguageSelectionViewModel((GlobalStorage) this.appComponent.globalStorageProvider.get(), (DeviceUserStorage) this.appComponent.deviceUserStorageProvider.get(), (AnalyticsProvider) this.appComponent.analyticsProviderProvider.get());
                    break;
                case 58:
                    viewModel = new LanguageViewModel((AccountProvider) this.appComponent.accountProviderProvider.get());
                    break;
                case 59:
                    // The widest case, with fifteen dependencies. Six come from appComponent:
                    // handler, global storage, session, account, analytics and fingerprint. Nine
                    // come from dataComponent. It is the only case that reads
                    // announcementsProviderProvider and orderExecutionProviderProvider.
                    viewModel = new MainViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (GlobalStorage) this.appComponent.globalStorageProvider.get(), (SessionProvider) this.appComponent.sessionProviderProvider.get(), (AccountProvider) this.appComponent.accountProviderProvider.get(), (CommunicationProvider) this.dataComponent.communicationProviderProvider.get(), (AnnouncementsProvider) this.dataComponent.announcementsProviderProvider.get(), (OrderProvider) this.dataComponent.orderProviderProvider.get(), (OrderExecutionProvider) this.dataComponent.orderExecutionProviderProvider.get(), (CashAccountProvider) this.dataComponent.cashAccountProviderProvider.get(), (AlertNotificationsProvider) this.dataComponent.alertNotificationsProviderProvider.get(), (AnalyticsProvider) this.appComponent.analyticsProviderProvider.get(), (FingerprintProvider) this.appComponent.fingerprintProviderProvider.get(), (IpoProvider) this.dataComponent.ipoProviderProvider.get(), (PortfolioProvider) this.dataComponent.portfolioProviderProvider.get(), (KoerstProvider) this.dataComponent.koerstProviderProvider.get());
                    break;
                case 60:
                    // The alerts provider comes first and the request handler last. The alert
                    // notifications provider is the second argument, which case 61 does not take.
                    viewModel = new ManageAlertsDetailViewModel((AlertsProvider) this.dataComponent.alertsProviderProvider.get(), (AlertNotificationsProvider) this.dataComponent.alertNotificationsProviderProvider.get(), (AccountProvider) this.appComponent.accountProviderProvider.get(), (ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get());
                    break;
                case 61:
                    // Takes the same arguments as case 60 minus the alert notifications provider:
                    // alerts, account, then request handler.
                    viewModel = new ManageAlertsViewModel((AlertsProvider) this.dataComponent.alertsProviderProvider.get(), (AccountProvider) this.appComponent.accountProviderProvider.get(), (ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get());
                    break;
                case 62:
                    viewModel = new MarketDepthViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (AccountProvider) this.appComponent.accountProviderProvider.get());
                    break;
                case 63:
                    viewModel = new MarketsViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (AccountProvider) this.appComponent.accountProviderProvider.get(), (PortfolioProvider) this.dataComponent.portfolioProviderProvider.get(), (CashAccountProvider) this.dataComponent.cashAccountProviderProvider.get());
                    break;
                case 64:
                    // The only case that pairs the PdfProvider with the request handler and
                    // account provider. All three come from appComponent.
                    viewModel = new MifidPdfViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (AccountProvider) this.appComponent.accountProviderProvider.get(), (PdfProvider) this.appComponent.pdfProviderProvider.get());
                    break;
                case 65:
                    // Takes the request handler from appComponent and IdeaProvider from
                    // dataComponent.
                    viewModel = new MostTradedStocksViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (IdeaProvider) this.dataComponent.ideaProviderProvider.get());
                    break;
                case 66:
                    viewModel = new NewsArticleViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (AccountProvider) this.appComponent.accountProviderProvider.get(), (PortfolioProvider) this.dataComponent.portfolioProviderProvider.get(), (CashAccountProvider) this.dataComponent.cashAccountProviderProvider.get());
                    break;
                case 67:
                    viewModel = new NewsInspirationViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get());
                    break;
                case 68:
                    viewModel = new NewsTopicDetailViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (AccountProvider) this.appComponent.accountProviderProvider.get(), (PortfolioProvider) this.dataComponent.portfolioProviderProvider.get(), (CashAccountProvider) this.dataComponent.cashAccountProviderProvider.get());
                    break;
                case 69:
                    viewModel = new NewsTopicsViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (AccountProvider) this.appComponent.accountProviderProvider.get(), (PortfolioProvider) this.dataComponent.portfolioProviderProvider.get(), (CashAccountProvider) this.dataComponent.cashAccountProviderProvider.get());
                    break;
                case 70:
                    // Takes the same four arguments as the other news cases, plus GlobalStorage
                    // last.
                    viewModel = new NewsViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (AccountProvider) this.appComponent.accountProviderProvider.get(), (PortfolioProvider) this.dataComponent.portfolioProviderProvider.get(), (CashAccountProvider) this.dataComponent.cashAccountProviderProvider.get(), (GlobalStorage) this.appComponent.globalStorageProvider.get());
                    break;
                case 71:
                    // Takes the request handler and GlobalStorage, both from appComponent.
                    viewModel = new NewslettersViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (GlobalStorage) this.appComponent.globalStorageProvider.get());
                    break;
                case 72:
                    // Takes the request handler, the account provider and ContactInfoProvider. The
                    // last is read from dataComponent, as in the contact edit cases.
                    viewModel = new NotificationsViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (AccountProvider) this.appComponent.accountProviderProvider.get(), (ContactInfoProvider) this.dataComponent.contactInfoProviderProvider.get());
                    break;
                case 73:
                    viewModel = new OnboardingUSContractsViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (AccountProvider) this.appComponent.accountProviderProvider.get());
                    break;
                case 74:
                    // Needs only ContractsProvider. Cases 4, 41 and 92 pass the same provider
                    // among their other arguments.
                    viewModel = new OptionContractViewModel((ContractsProvider) this.dataComponent.contractsProviderProvider.get());
                    break;
                case 75:
                    viewModel = new OrderBookFilterViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (AccountProvider) this.appComponent.accountProviderProvider.get());
                    break;
                case 76:
                    // Cases 76 and 77 pass the same four arguments in the same order: request
                    // handler, account, portfolio, order.
                    viewModel = new OrderBookHistoryViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (AccountProvider) this.appComponent.accountProviderProvider.get(), (PortfolioProvider) this.dataComponent.portfolioProviderProvider.get(), (OrderProvider) this.dataComponent.orderProviderProvider.get());
                    break;
                case 77:
                    viewModel = new OrderBookViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (AccountProvider) this.appComponent.accountProviderProvider.get(), (PortfolioProvider) this.dataComponent.portfolioProviderProvider.get(), (OrderProvider) this.dataComponent.orderProviderProvider.get());
                    break;
                case 78:
                    // The order provider comes third and the permission provider fourth, both read
                    // from dataComponent.
                    viewModel = new OrderDetailViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (AccountProvider) this.appComponent.accountProviderProvider.get(), (OrderProvider) this.dataComponent.orderProviderProvider.get(), (PermissionProvider) this.dataComponent.permissionProviderProvider.get());
                    break;
                case 79:
                    CashAccountTransferAction kidWarningComponent = this.downloadModule;
                    // The only case that reads neither appComponent nor dataComponent. Its single
                    // argument is the download value built from downloadModule.
                    viewModel = new OrderKidWarningViewModel(CashAccountTransferAction.createDownloadUrlProvider(kidWarningComponent));
                    break;
                case 80:
                    // Takes the request handler, the account provider and the portfolio provider.
                    // Case 80 takes no order provider.
                    viewModel = new OrderViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (AccountProvider) this.appComponent.accountProviderProvider.get(), (PortfolioProvider) this.dataComponent.portfolioProviderProvider.get());
                    break;
                case 81:
                    // Needs only the PdfProvider.
                    viewModel = new PdfViewModel((PdfProvider) this.appComponent.pdfProviderProvider.get());
                    break;
                case 82:
                    // Cases 82, 83 and 84 take the same two arguments, PersonalizationStorage then
                    // AccountProvider, both read from appComponent.
                    viewModel = new PersonalizeHotspotViewModel((PersonalizationStorage) this.appComponent.personalizationStorageProvider.get(), (AccountProvider) this.appComponent.accountProviderProvider.get());
                    break;
                case 83:
                    viewModel = new PersonalizePortfolioViewModel((PersonalizationStorage) this.appComponent.personalizationStorageProvider.get(), (AccountProvider) this.appComponent.accountProviderProvider.get());
                    break;
                case 84:
                    viewModel = new PersonalizePositionsViewModel((PersonalizationStorage) this.appComponent.personalizationStorageProvider.get(), (AccountProvider) this.appComponent.accountProviderProvider.get());
                    break;
                case 85:
                    // Takes five arguments, all from appComponent. There is no account provider
                    // here, unlike the other authentication cases that take biometrics.
                    viewModel = new PincodeLoginViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (DeviceUserStorage) this.appComponent.deviceUserStorageProvider.get(), (AuthenticationProvider) this.appComponent.authenticationProviderProvider.get(), (BiometricsProvider) this.appComponent.biometricsProviderProvider.get(), (FingerprintProvider) this.appComponent.fingerprintProviderProvider.get());
                    break;
                case 86:
                    viewModel = new PortfolioEvolutionViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (AccountProvider) this.appComponent.accountProviderProvider.get(), (PortfolioProvider) this.dataComponent.portfolioProviderProvider.get());
                    break;
                case 87:
                    viewModel = new PortfolioHistoryFilterViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (AccountProvider) this.appComponent.accountProviderProvider.get());
                    break;
                case 88:
                    viewModel = new PortfolioHistoryViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (AccountProvider) this.appComponent.accountProviderProvider.get());
                    break;
                case 89:
                    // Takes six arguments, with PersonalizationStorage second and IdeaProvider
                    // third. The account provider sits between the idea and portfolio providers,
                    // following the constructor's order.
                    viewModel = new PortfolioViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (PersonalizationStorage) this.appComponent.personalizationStorageProvider.get(), (IdeaProvider) this.dataComponent.ideaProviderProvider.get(), (AccountProvider) this.appComponent.accountProviderProvider.get(), (PortfolioProvider) this.dataComponent.portfolioProviderProvider.get(), (OrderProvider) this.dataComponent.orderProviderProvider.get());
                    break;
                case 90:
                    viewModel = new PrivacyViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get());
                    break;
                case 91:
                    viewModel = new SearchDiscoverViewModel((IdeaProvider) this.dataComponent.ideaProviderProvider.get());
                    break;
                case 92:
                    viewModel = new SearchFilterViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (AccountProvider) this.appComponent.accountProviderProvider.get(), (ContractsProvider) this.dataComponent.contractsProviderProvider.get());
                    break;
                case 93:
                    // The only case that reads recentSearchStorageProvider. The request handler
                    // and analytics provider are read from appComponent.
                    viewModel = new SearchViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (RecentSearchStorage) this.appComponent.recentSearchStorageProvider.get(), (AnalyticsProvider) this.appComponent.analyticsProviderProvider.get());
                    break;
                case 94:
                    // Takes the account provider and the biometrics provider, with no request
                    // handler.
                    viewModel = new SettingsViewModel((AccountProvider) this.appComponent.accountProviderProvider.get(), (BiometricsProvider) this.appComponent.biometricsProviderProvider.get());
                    break;
                case 95: {
                    // The braces scope these locals as in case 8. They are fetched in a different
                    // order from case 8 but passed in the same sequence.
                    ServiceRequestHandler handler = (ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get();
                    AccountProvider accountProvider = (AccountProvider) this.appComponent.accountProviderProvider.get();
                    DigipassProvider digipassProvider = (DigipassProvider) this.appComponent.digipassProviderProvider.get();
                    BiometricsProvider biometricsProvider = (BiometricsProvider) this.appComponent.biometricsProviderProvider.get();
                    FingerprintProvider fingerprintProvider = (FingerprintProvider) this.appComponent.fingerprintProviderProvider.get();
                    DeviceUserStorage deviceUserStorage = (DeviceUserStorage) this.appComponent.deviceUserStorageProvider.get();
                    viewModel = new SignViewModel(handler, accountProvider, deviceUserStorage, biometricsProvider, digipassProvider, fingerprintProvider);
                    break;
                }
                case 96: {
                    // Fetches the account provider before the request handler, the reverse of how
                    // they are passed. Only the order of the two get() calls depends on this.
                    AccountProvider accountProvider = (AccountProvider) this.appComponent.accountProviderProvider.get();
                    ServiceRequestHandler handler = (ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get();
                    viewModel = new SqmIntroViewModel(handler, accountProvider);
                    break;
                }
                case 97:
                    // The only case that reads jsonProvider. Its value is cast to the Json type of
                    // kotlinx.serialization.
                    viewModel = new SqmViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (AccountProvider) this.appComponent.accountProviderProvider.get(), (Json) this.appComponent.jsonProvider.get());
                    break;
                case 98:
                    // Needs only the request handler.
                    viewModel = new SupportOverviewViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get());
                    break;
                case 99:
                    // Takes five arguments, all from appComponent. The analytics provider is last.
                    viewModel = new UserOverviewViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (DeviceUserStorage) this.appComponent.deviceUserStorageProvider.get(), (FingerprintProvider) this.appComponent.fingerprintProviderProvider.get(), (AuthenticationProvider) this.appComponent.authenticationProviderProvider.get(), (AnalyticsProvider) this.appComponent.analyticsProviderProvider.get());
                    break;
                default:
                    // Reached only for ids from -1 to -99, because every id from 0 to 99 has its
                    // own case. AssertionError(int) puts the id's digits in the message.
                    throw new AssertionError(this.modelId);
            }
            // Returned as Object through the Provider interface, typed only by the cast the caller
            // applies.
            return viewModel;
        } else if (block != 1) {
            // Any id of 200 or more, or of -100 or less, ends here, because its block is neither 0
            // nor 1.
            throw new AssertionError(this.modelId);
        } else {
            // Reads the field again rather than the local id. Both hold the same value, because
            // modelId is final.
            int blockId = this.modelId;
            if (blockId == 100) {
                // Block 1 holds only four ids, 100 to 103, tested one at a time. The chain behaves
                // like a four-case switch.
                viewModel = new WatchlistDetailEditViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get());
            } else if (blockId == 101) {
                // Takes the request handler and the WatchlistProvider from dataComponent.
                viewModel = new WatchlistDetailTransferViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (WatchlistProvider) this.dataComponent.watchlistProviderProvider.get());
            } else if (blockId == 102) {
                // The only case that reads sortStorageProvider, which comes from appComponent
                // alongside the request handler and account provider.
                viewModel = new WatchlistDetailViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (AccountProvider) this.appComponent.accountProviderProvider.get(), (SortStorage) this.appComponent.sortStorageProvider.get(), (WatchlistProvider) this.dataComponent.watchlistProviderProvider.get());
            } else if (blockId == 103) {
                // The only watchlist case that also takes GlobalStorage and KoerstProvider.
                // GlobalStorage comes from appComponent and KoerstProvider from dataComponent.
                viewModel = new WatchlistsViewModel((ServiceRequestHandler) this.appComponent.serviceRequestHandlerProvider.get(), (GlobalStorage) this.appComponent.globalStorageProvider.get(), (WatchlistProvider) this.dataComponent.watchlistProviderProvider.get(), (KoerstProvider) this.dataComponent.koerstProviderProvider.get());
            } else {
                // Ids 104 to 199 fall in block 1 but have no branch, so they throw here with the
                // id as the message.
                throw new AssertionError(this.modelId);
            }
            // Reached only after one of the four block-1 branches has assigned viewModel.
            return viewModel;
        }
    }
}
