package com.elrodor.bolero.ui.screen.main

import androidx.compose.foundation.layout.PaddingValues
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.PortfolioInsight
import com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsight
import kotlin.reflect.typeOf

/**
 * Registers every destination of the main graph. Most use type-safe MainDestination route classes;
 * a few plain string routes sit beside them and are reached only by navigating with that exact
 * pattern. containerPaddingValues goes only to the top-level destinations (Home, WatchlistAlerts,
 * Search, NewsInspiration, Communication), and mainViewModel is used only by the IPO overview.
 */
fun NavGraphBuilder.addMainDestinations(controls: ScreenControls, mainViewModel: MainViewModel, containerPaddingValues: PaddingValues) {
    composable<MainDestination.Home> {
        HomeDestinationContent(
            coreControls = controls,
            containerPaddingValues = containerPaddingValues,
        )
    }
    // The wrapped entry gets its controls from the ScreenRouteContent lambda, which shadows the
    // outer parameter. The Filter child below renders the same route with the outer controls and
    // no wrapper.
    composable<MainDestination.Home.Portfolio.History> {
        ScreenRouteContent(controls = controls) { controls ->
            PortfolioHistoryRoute(
                controls = controls
            )
        }
    }
    composable<MainDestination.Home.Portfolio.History.Filter> {
        PortfolioHistoryRoute(
            controls = controls
        )
    }
    composable<MainDestination.Home.Portfolio.Evolution> {
        HomeComposable(
            controls = controls
        )
    }
    // A route class with an enum-typed argument needs an explicit NavType in typeMap. Without this
    // entry, Navigation cannot serialize that argument and building the graph fails.
    composable<MainDestination.Home.Portfolio.Insights>(
        typeMap = mapOf(
            typeOf<PortfolioInsight>() to NavType.EnumType(PortfolioInsight::class.java)
        )
    ) {
        PortfolioInsightsComposable(controls)
    }
    composable<MainDestination.Home.CashAccounts.Add> {
        AddCashAccountContent(showSnack = controls.snackController::showSnack)
    }
    composable<MainDestination.Home.CashAccounts.Convert> {
        ConvertCurrencyContent(showSnack = controls.snackController::showSnack)
    }
    composable<MainDestination.Home.CashAccounts.Collateral> {
        CollateralContent(showSnack = controls.snackController::showSnack)
    }
    composable<MainDestination.Home.CashAccounts.FreeBrokerage> {
        CashAccountHomeComposable(controls = controls)
    }
    composable<MainDestination.Home.CashAccounts.Currencies> {
        CashAccountCurrenciesComposable(controls = controls)
    }
    composable<MainDestination.Home.CashAccounts.Transfer> {
        ScreenRouteContent(controls = controls) { controls ->
            CashAccountTransferComposable(
                controls = controls
            )
        }
    }
    composable<MainDestination.Home.CashAccounts.Transfer.Pending> {
        CashAccountTransferComposable(
            controls = controls
        )
    }
    composable<MainDestination.Home.CashAccounts.History> {
        ScreenRouteContent(controls = controls) { controls ->
            CashAccountHistoryContent(
                controls = controls
            )
        }
    }
    composable<MainDestination.Home.CashAccounts.History.Filter> {
        CashAccountHistoryContent(
            controls = controls
        )
    }
    composable<MainDestination.Home.Orders.History> {
        ScreenRouteContent(controls = controls) { controls ->
            OrderBookHistoryContent(
                controls = controls
            )
        }
    }
    composable<MainDestination.Home.Orders.History.Filter> {
        OrderBookHistoryContent(
            controls = controls
        )
    }
    composable<MainDestination.Home.Orders.Detail> {
        OrderDetailContent(
            controls = controls
        )
    }
    // Top-level destinations receive containerPaddingValues so their content clears the
    // surrounding container. Nested screens below do not get it.
    composable<MainDestination.WatchlistAlerts> {
        WatchlistsAlertsContent(controls = controls, containerPaddingValues)
    }
    composable<MainDestination.WatchlistAlerts.Watchlist.Detail> {
        WatchlistDetailScreenContent(controls = controls)
    }
    composable<MainDestination.WatchlistAlerts.Alerts.Manage> {
        ScreenRouteContent(controls) { controls ->
            ManageAlertsDetailScreenContent(controls)
        }
    }
    // This string route lives beside the typed Manage destinations. It hands over only the
    // controller and snack controller, not the whole controls.
    composable(route = "watchlists-alerts/manage") {
        ManageAlertsRouteRoute(controller = controls.controller, snackController = controls.snackController)
    }
    composable<MainDestination.WatchlistAlerts.Alerts.Manage.Detail> {
        ManageAlertsDetailScreenContent(controls = controls)
    }
    composable<MainDestination.Search> {
        SearchDestinationContent(controls = controls, containerPaddingValues)
    }
    composable<MainDestination.Search.Filter> {
        SearchScreenContent(mainScreenController = controls.controller)
    }
    composable<MainDestination.NewsInspiration> {
        NewsInspirationDestinationContent(mainController = controls.controller, containerPaddingValues)
    }
    composable<MainDestination.NewsInspiration.News.Article> {
        NewsArticleScreenContent(controls)
    }
    composable<MainDestination.NewsInspiration.BreakfastNews.Article> {
        BreakfastNewsArticleScreenContent(controls)
    }
    composable<MainDestination.NewsInspiration.BreakfastNews.Archive> {
        ScreenRouteContent(controls) { controls ->
            ArchivedBreakfastNewsContent(controls)
        }
    }
    composable<MainDestination.NewsInspiration.BreakfastNews.Archive.Article> {
        BreakfastNewsArchiveArticleScreenContent(controls = controls)
    }
    // The query key in the URL is topicId, but its value is stored under the argument name id. The
    // placeholder in braces and the navArgument name must stay identical, or the value is not
    // extracted.
    composable(
        route = "breakfastnews/article?topicId={id}",
        arguments = listOf(
            navArgument("id") {
                type = NavType.StringType
            }
        ),
    ) {
        ScreenRouteContent(controls) { controls ->
            BreakfastNewsArticleScreenContent(controls)
        }
    }
    composable<MainDestination.NewsInspiration.Topics> {
        ScreenRouteContent(controls) { controller ->
            TopicsContent(controls)
        }
    }
    composable<MainDestination.NewsInspiration.Topics.Detail> {
        NewsTopicDetailRoute(controls)
    }
    // Here type is a path segment, so a route without it does not match. The topicId query value
    // is stored under id.
    composable(
        route = "topics/{type}?topicId={id}",
        arguments = listOf(
            navArgument("type") {
                type = NavType.StringType
            },
            navArgument("id") {
                type = NavType.StringType
            }
        ),
    ) {
        ScreenRouteContent(controls = controls) { controls ->
            TopicDetailContent(
                controls = controls
            )
        }
    }
    composable<MainDestination.Communication> {
        CommunicationDestinationContent(controls = controls, containerPaddingValues)
    }
    composable<MainDestination.Communication.Inbox.Document> {
        InboxDocumentRoute(controls)
    }
    composable<MainDestination.Communication.CorporateActions.Filter> {
        CorporateActionFilterRoute(controls)
    }
    composable<MainDestination.Communication.CorporateActions.Detail> {
        CorporateActionDetailRoute(controls)
    }
    // This string route renders CorporateActionDetailContent directly, while the typed Detail
    // destination goes through CorporateActionDetailRoute.
    composable(
        route = "corporate-actions/detail?id={id}",
        arguments = listOf(
            navArgument("id") {
                type = NavType.StringType
            }
        )
    ) {
        CorporateActionDetailContent(controls)
    }
    composable<MainDestination.Communication.CorporateActions.Detail.Document> {
        CorporateActionDetailDocumentsRoute(controls)
    }
    composable<MainDestination.Communication.CorporateActions.Detail.Information> {
        CorporateActionInformationComposable(controls)
    }
    composable<MainDestination.Communication.CorporateActions.Detail.Participation> {
        CorporateActionParticipationComposable(controls)
    }
    // The IPO overview receives markIpoInsightsRead as a callback. This is the only place
    // mainViewModel is used in the graph.
    composable<MainDestination.Communication.Ipo> {
        ScreenRouteContent(controls) { controls ->
            IpoOverviewComposable(controls, mainViewModel::markIpoInsightsRead)
        }
    }
    composable<MainDestination.Communication.Ipo.Detail> {
        IpoDetailComposable(controls)
    }
    composable<MainDestination.Communication.Ipo.Order> {
        IpoOrderComposable(controls)
    }
    composable<MainDestination.Settings> {
        ScreenRouteContent(controls) { controller ->
            SettingsContent(controller)
        }
    }
    composable<MainDestination.Settings.SqmIntro> {
        ScreenRouteContent(controls = controls) { controller ->
            SQMIntroRoute(controller = controller)
        }
    }
    composable<MainDestination.Settings.OptionContract> {
        ScreenRouteContent(controls = controls) { controller ->
            ContractOptionRoute(controller = controller)
        }
    }
    composable<MainDestination.Settings.Language> {
        ScreenRouteContent(controls = controls) { controller ->
            LanguageSettingsContent(controller)
        }
    }
    composable<MainDestination.Settings.ContactInfo> {
        ScreenRouteContent(controls = controls) { controls ->
            ContactInfoContent(
                controls = controls
            )
        }
    }
    composable<MainDestination.Settings.ContactInfo.EditMail> {
        ScreenRouteContent(controls = controls) { controls ->
            MailSettingsContent(
                controls = controls
            )
        }
    }
    // This string route reaches the editable email field with the controller and snack controller
    // only. The typed EditMail destination above shows MailSettingsContent instead.
    composable(route = "settings/contact-info/email/edit") {
        EditableEmailField(controller = controls.controller, snackController = controls.snackController)
    }
    composable<MainDestination.Settings.ContactInfo.EditPhone> {
        ScreenRouteContent(controls = controls) { controls ->
            PhoneSettingsContent(
                controls = controls
            )
        }
    }
    // This is the phone counterpart of the email string route. It passes the controller and snack
    // controller rather than the full controls.
    composable(route = "settings/contact-info/phone/edit") {
        EditablePhoneField(controller = controls.controller, snackController = controls.snackController)
    }
    composable<MainDestination.Settings.ContactInfo.EditAddress> {
        ScreenRouteContent(controls = controls) { controls ->
            AddressSettingsContent(
                controls = controls
            )
        }
    }
    composable<MainDestination.Settings.Contact> {
        ScreenRouteContent(controls = controls) { controls ->
            SettingsContactRoute(
                controls = controls
            )
        }
    }
    composable<MainDestination.Settings.Contact.Message> {
        ScreenRouteContent(controls = controls) { controller ->
            MessageScreenContent(
                controls = controller
            )
        }
    }
    composable<MainDestination.Settings.Biometrics> {
        ScreenRouteContent(controls = controls) { controls ->
            BiometricSettingsContent(controls)
        }
    }
    composable<MainDestination.Settings.Privacy> {
        ScreenRouteContent(controls = controls) { controller ->
            PrivacyContent(controller)
        }
    }
    composable<MainDestination.Settings.Newsletters> {
        ScreenRouteContent(controls = controls) { controller ->
            NewslettersContent(controller = controller)
        }
    }
    composable<MainDestination.Settings.ChangePincode> {
        ScreenRouteContent(controls = controls) { controls ->
            PincodeChangeContent(controls)
        }
    }
    composable<MainDestination.Settings.Notifications> {
        ScreenRouteContent(controls = controls) { controls ->
            NotificationsContent(controls)
        }
    }
    composable<MainDestination.Settings.Account> {
        ScreenRouteContent(controls = controls) { controls ->
            AccountContent(controls = controls)
        }
    }
    // This string route shows the same AccountContent as the typed Settings.Account destination,
    // so both navigation styles land on one screen.
    composable(route = "settings/account") {
        ScreenRouteContent(controls = controls) { controller ->
            AccountContent(controller)
        }
    }
    // These settings screens use MainScreenContentBuilder rather than ScreenRouteContent. The
    // lambda hands back coreControls for the content.
    composable<MainDestination.Settings.Account.EditCash> {
        MainScreenContentBuilder(coreControls = controls) { coreControls ->
            EditCashContent(coreControls)
        }
    }
    composable<MainDestination.Settings.AboutLibs> {
        MainScreenContentBuilder(coreControls = controls) { coreControls ->
            AboutLibsContent(coreControls.controller)
        }
    }
    composable<MainDestination.Settings.Personalize.Portfolio> {
        MainScreenContentBuilder(coreControls = controls) { coreControls ->
            PersonalisePortfolioDestinationContent(coreControls)
        }
    }
    composable<MainDestination.Settings.Personalize.Hotspot> {
        HotspotScreenRoute(controls)
    }
    composable<MainDestination.Settings.Personalize.Positions> {
        MainScreenContentBuilder(coreControls = controls) { coreControls ->
            PositionOrderDestinationContent(coreControls = coreControls)
        }
    }
    composable<MainDestination.Koerst> {
        MainScreenContentBuilder(coreControls = controls) { coreControls ->
            KoerstContent(coreControls)
        }
    }
    composable<MainDestination.Koerst.Team> {
        MainScreenContentBuilder(coreControls = controls) { coreControls ->
            TeamOverviewContent(coreControls)
        }
    }
    composable<MainDestination.Koerst.Team.Create> {
        MainScreenContentBuilder(coreControls = controls) { coreControls ->
            CreateTeamContent(coreControls)
        }
    }
    composable<MainDestination.Hotspot> {
        HotspotRouteContent(controls = controls)
    }
    // iwNotation is read as a plain String from the query. The content goes through
    // MainScreenContentBuilder rather than the typed Hotspot destination's HotspotRouteContent.
    composable(
        route = "hotspot?iwNotation={iwNotation}",
        arguments = listOf(
            navArgument("iwNotation") {
                type = NavType.StringType
            }
        )
    ) {
        MainScreenContentBuilder(controls) { controls ->
            HotspotRoute(controls)
        }
    }
    composable<MainDestination.Hotspot.Options> {
        HotspotOptionsRouteContent(controls = controls)
    }
    composable<MainDestination.Hotspot.Options.Filter> {
        HotspotOptionsFilterContent(controls = controls)
    }
    composable<MainDestination.Hotspot.History> {
        HotspotHistoryContent(controls = controls)
    }
    composable<MainDestination.Hotspot.Constituents> {
        HotspotConstituentsContent(controls = controls)
    }
    // This works the same way as the portfolio insights route: the HotspotInsight enum argument
    // needs its NavType mapped here, or the graph fails to build.
    composable<MainDestination.Hotspot.Insights>(
        typeMap = mapOf(
            typeOf<HotspotInsight>() to NavType.EnumType(HotspotInsight::class.java)
        )
    ) {
        HotspotInsightsContent(controls)
    }
    composable<MainDestination.Hotspot.CoreDetails> {
        HotspotCoreDetailsRoute(controls)
    }
    composable<MainDestination.Hotspot.News> {
        HotspotNewsRoute(controls)
    }
    composable<MainDestination.Hotspot.Document> {
        HotspotDocumentRoute(controls)
    }
    composable<MainDestination.Hotspot.Options.Detail> {
        HotspotOptionDetailRoute(controls = controls)
    }
    composable<MainDestination.Hotspot.Options.Detail.History> {
        HotspotHistoryRoute(controls = controls)
    }
    composable<MainDestination.OrderForm> {
        OrderFormDestination(controls = controls)
    }
    composable<MainDestination.OrderForm.MifidPdf> {
        MifidPdfDestination(controls = controls)
    }
    composable<MainDestination.CreateAlert> {
        CreateAlertDestination(controls = controls)
    }
    composable<MainDestination.Ideas> {
        MainScreenContentBuilder(coreControls = controls) { coreControls ->
            IdeaDestination(mainController = coreControls.controller, showSnack = coreControls.snackController::showSnack)
        }
    }
    composable<MainDestination.Ideas.Detail> {
        IdeaDetailDestination(controls = controls)
    }
    composable<MainDestination.Ideas.Detail.Publications> {
        IdeaPublicationOverviewDestination(controls = controls)
    }
    composable<MainDestination.Ideas.Detail.Motivation> {
        IdeaDetailMotivationComposable(controls = controls)
    }
    composable<MainDestination.Ideas.MostTradedStocks> {
        MostTradedStocksComposable(controls = controls)
    }
    composable<MainDestination.SQM> {
        SqmComposable(controls = controls)
    }
    composable<MainDestination.Support.OrderType> {
        SupportOrderTypeContent(controls = controls)
    }
    composable<MainDestination.Support> {
        SupportTagsComposable(controls = controls)
    }
    // tags is declared as a single String, not a list type. Callers pass every tag in that one
    // query value.
    composable(
        "support/overview?tags={tags}",
        arguments = listOf(
            navArgument("tags") {
                type = NavType.StringType
            }
        )
    ) {
        SupportOverviewTagsComposable(controls = controls)
    }
    composable<MainDestination.Support.Detail> {
        SupportDetailComposable(controls = controls)
    }
}
