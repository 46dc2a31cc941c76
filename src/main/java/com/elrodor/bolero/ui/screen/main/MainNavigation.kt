/*
 * Registers the screens of the main navigation graph on a NavGraphBuilder. Each entry is either a
 * typed MainDestination class or a string route with path or query arguments, and each one maps to
 * a content object built from the shared ScreenControls. Most content objects are run through
 * Route, which passes the AnimatedContentScope, the back stack entry, currentComposer and zero
 * changed flags. The five tab-level contents, HotspotScreenRoute and SupportOrderTypeContent are
 * instead invoked directly with the scope and the entry.
 */
package com.elrodor.bolero.ui.screen.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.PortfolioInsight
import com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsight
import kotlin.reflect.typeOf

/**
 * controls goes to every destination. containerPaddingValues goes only to the Home,
 * WatchlistAlerts, Search, NewsInspiration and Communication contents, so nested screens
 * registered here never receive the container padding.
 */
fun NavGraphBuilder.addMainDestinations(controls: ScreenControls, mainViewModel: MainViewModel, containerPaddingValues: PaddingValues) {
    composable<MainDestination.Home> {
        // Runs as a two-argument call on the scope (this) and the entry (it), not through Route,
        // so the Compose compiler supplies the composer here rather than Route passing it
        // explicitly.
        HomeDestinationContent(controls, containerPaddingValues)(this, it)
    }
    composable<MainDestination.Home.Portfolio.History> {
        // The unqualified ScreenRouteContent takes a number beside controls. Across this function
        // it receives each number from 0 through 29 exactly once, so adding or moving a
        // destination of this kind means keeping these numbers in step with what
        // ScreenRouteContent accepts.
        Route(ScreenRouteContent(controls, 6), it)
    }
    composable<MainDestination.Home.Portfolio.History.Filter> {
        Route(PortfolioHistoryRoute(controls), it)
    }
    composable<MainDestination.Home.Portfolio.Evolution> {
        Route(HomeComposable(controls), it)
    }
    // The typed composable cannot serialise an enum argument by itself. This typeMap maps the
    // PortfolioInsight type to an enum NavType so the value can be written into this destination's
    // route and parsed back from it.
    composable<MainDestination.Home.Portfolio.Insights>(
        typeMap = mapOf(
            typeOf<PortfolioInsight>() to NavType.EnumType(PortfolioInsight::class.java)
        )
    ) {
        Route(PortfolioInsightsComposable(controls), it)
    }
    composable<MainDestination.Home.CashAccounts.Add> {
        // MainScreenContentBuilder also takes a number with controls. Across this function it
        // receives each number from 0 through 11 exactly once, with 2, 9 and 10 used by the cash
        // account screens.
        Route(MainScreenContentBuilder(controls, 2), it)
    }
    composable<MainDestination.Home.CashAccounts.Convert> {
        Route(MainScreenContentBuilder(controls, 9), it)
    }
    composable<MainDestination.Home.CashAccounts.Collateral> {
        Route(MainScreenContentBuilder(controls, 10), it)
    }
    composable<MainDestination.Home.CashAccounts.FreeBrokerage> {
        Route(CashAccountHomeComposable(controls), it)
    }
    composable<MainDestination.Home.CashAccounts.Currencies> {
        Route(CashAccountCurrenciesComposable(controls), it)
    }
    composable<MainDestination.Home.CashAccounts.Transfer> {
        // The Transfer, History and Orders History destinations take numbers 0, 1 and 2, while
        // their nested Filter and Pending screens have dedicated content classes.
        Route(ScreenRouteContent(controls, 0), it)
    }
    composable<MainDestination.Home.CashAccounts.Transfer.Pending> {
        Route(CashAccountTransferComposable(controls), it)
    }
    composable<MainDestination.Home.CashAccounts.History> {
        Route(ScreenRouteContent(controls, 1), it)
    }
    composable<MainDestination.Home.CashAccounts.History.Filter> {
        Route(CashAccountHistoryContent(controls), it)
    }
    composable<MainDestination.Home.Orders.History> {
        Route(ScreenRouteContent(controls, 2), it)
    }
    composable<MainDestination.Home.Orders.History.Filter> {
        Route(OrderBookHistoryContent(controls), it)
    }
    composable<MainDestination.Home.Orders.Detail> {
        Route(OrderDetailContent(controls), it)
    }
    composable<MainDestination.WatchlistAlerts> {
        // Like Home, this tab gets containerPaddingValues and is invoked directly on the scope and
        // entry rather than through Route.
        WatchlistsAlertsContent(controls, containerPaddingValues)(this, it)
    }
    composable<MainDestination.WatchlistAlerts.Watchlist.Detail> {
        Route(WatchlistDetailScreenContent(controls), it)
    }
    composable<MainDestination.WatchlistAlerts.Alerts.Manage> {
        Route(ScreenRouteContent(controls, 3), it)
    }
    // This string route lives beside the typed Manage destinations and shows the same screen.
    composable(route = "watchlists-alerts/manage") {
        Route(ScreenRouteContent(controls, 4), it)
    }
    composable<MainDestination.WatchlistAlerts.Alerts.Manage.Detail> {
        Route(ManageAlertsDetailScreenContent(controls), it)
    }
    composable<MainDestination.Search> {
        // app.ui.screens2.ScreenRouteContent is a separate class named by its full package. It
        // takes its number first and padding second, and this function uses it only with 1 here
        // and 2 for the IPO overview.
        app.ui.screens2.ScreenRouteContent(1, containerPaddingValues, controls)(this, it)
    }
    composable<MainDestination.Search.Filter> {
        Route(SearchScreenContent(controls), it)
    }
    composable<MainDestination.NewsInspiration> {
        // Tab-level content that receives the container padding and runs directly rather than
        // through Route.
        NewsInspirationDestinationContent(controls, containerPaddingValues)(this, it)
    }
    composable<MainDestination.NewsInspiration.News.Article> {
        Route(NewsArticleScreenContent(controls), it)
    }
    composable<MainDestination.NewsInspiration.BreakfastNews.Article> {
        Route(BreakfastNewsArticleScreenContent(controls), it)
    }
    composable<MainDestination.NewsInspiration.BreakfastNews.Archive> {
        Route(ScreenRouteContent(controls, 5), it)
    }
    composable<MainDestination.NewsInspiration.BreakfastNews.Archive.Article> {
        Route(BreakfastNewsArchiveArticleScreenContent(controls), it)
    }
    // The URL query key topicId fills the placeholder {id}, so the value appears in the entry's
    // arguments under "id", not "topicId".
    composable(
        route = "breakfastnews/article?topicId={id}",
        arguments = listOf(
            navArgument("id") {
                // Declared as a string, the value arrives as text; any conversion to another type
                // happens inside ScreenRouteContent.
                type = NavType.StringType
            }
        ),
    ) {
        Route(ScreenRouteContent(controls, 7), it)
    }
    composable<MainDestination.NewsInspiration.Topics> {
        Route(ScreenRouteContent(controls, 8), it)
    }
    composable<MainDestination.NewsInspiration.Topics.Detail> {
        Route(NewsTopicDetailRoute(controls), it)
    }
    // Mixes a path segment and a query parameter. For example, "topics/sector?topicId=42" yields
    // type = "sector" and id = "42" as string arguments.
    composable(
        route = "topics/{type}?topicId={id}",
        arguments = listOf(
            navArgument("type") {
                // A path argument, so a route string without a segment after "topics/" does not
                // match this pattern.
                type = NavType.StringType
            },
            navArgument("id") {
                type = NavType.StringType
            }
        ),
    ) {
        Route(ScreenRouteContent(controls, 9), it)
    }
    composable<MainDestination.Communication> {
        // The last of the five tab-level contents that take containerPaddingValues.
        CommunicationDestinationContent(controls, containerPaddingValues)(this, it)
    }
    composable<MainDestination.Communication.Inbox.Document> {
        Route(InboxDocumentRoute(controls), it)
    }
    composable<MainDestination.Communication.CorporateActions.Filter> {
        Route(CorporateActionFilterRoute(controls), it)
    }
    composable<MainDestination.Communication.CorporateActions.Detail> {
        Route(CorporateActionDetailRoute(controls), it)
    }
    // This string route reads the id from its arguments, while the typed Detail
    // destination goes through CorporateActionDetailRoute.
    composable(
        route = "corporate-actions/detail?id={id}",
        arguments = listOf(
            navArgument("id") {
                // The id from the query reaches ScreenRouteContent(controls, 10) only through the
                // back stack entry's arguments.
                type = NavType.StringType
            }
        )
    ) {
        Route(ScreenRouteContent(controls, 10), it)
    }
    composable<MainDestination.Communication.CorporateActions.Detail.Document> {
        Route(CorporateActionDetailDocumentsRoute(controls), it)
    }
    composable<MainDestination.Communication.CorporateActions.Detail.Information> {
        Route(CorporateActionInformationComposable(controls), it)
    }
    composable<MainDestination.Communication.CorporateActions.Detail.Participation> {
        Route(CorporateActionParticipationComposable(controls), it)
    }
    // The IPO overview receives mainViewModel, whose nudge it clears. This is the only place
    // mainViewModel is used in the graph.
    composable<MainDestination.Communication.Ipo> {
        app.ui.screens2.ScreenRouteContent(2, mainViewModel, controls)(this, it)
    }
    composable<MainDestination.Communication.Ipo.Detail> {
        Route(IpoDetailComposable(controls), it)
    }
    composable<MainDestination.Communication.Ipo.Order> {
        Route(IpoOrderComposable(controls), it)
    }
    composable<MainDestination.Settings> {
        // Settings and every nested settings screen down to the string "settings/account" route
        // use ScreenRouteContent, with numbers 11 through 29 in registration order.
        Route(ScreenRouteContent(controls, 11), it)
    }
    composable<MainDestination.Settings.SqmIntro> {
        Route(ScreenRouteContent(controls, 12), it)
    }
    composable<MainDestination.Settings.OptionContract> {
        Route(ScreenRouteContent(controls, 13), it)
    }
    composable<MainDestination.Settings.Language> {
        Route(ScreenRouteContent(controls, 14), it)
    }
    composable<MainDestination.Settings.ContactInfo> {
        Route(ScreenRouteContent(controls, 15), it)
    }
    composable<MainDestination.Settings.ContactInfo.EditMail> {
        Route(ScreenRouteContent(controls, 16), it)
    }
    // This string route shows the same email edit screen as the typed EditMail destination above.
    composable(route = "settings/contact-info/email/edit") {
        Route(ScreenRouteContent(controls, 17), it)
    }
    composable<MainDestination.Settings.ContactInfo.EditPhone> {
        Route(ScreenRouteContent(controls, 18), it)
    }
    // This is the phone counterpart of the email string route.
    composable(route = "settings/contact-info/phone/edit") {
        Route(ScreenRouteContent(controls, 19), it)
    }
    composable<MainDestination.Settings.ContactInfo.EditAddress> {
        Route(ScreenRouteContent(controls, 20), it)
    }
    composable<MainDestination.Settings.Contact> {
        Route(ScreenRouteContent(controls, 21), it)
    }
    composable<MainDestination.Settings.Contact.Message> {
        Route(ScreenRouteContent(controls, 22), it)
    }
    composable<MainDestination.Settings.Biometrics> {
        Route(ScreenRouteContent(controls, 23), it)
    }
    composable<MainDestination.Settings.Privacy> {
        Route(ScreenRouteContent(controls, 24), it)
    }
    composable<MainDestination.Settings.Newsletters> {
        Route(ScreenRouteContent(controls, 25), it)
    }
    composable<MainDestination.Settings.ChangePincode> {
        Route(ScreenRouteContent(controls, 26), it)
    }
    composable<MainDestination.Settings.Notifications> {
        Route(ScreenRouteContent(controls, 27), it)
    }
    composable<MainDestination.Settings.Account> {
        Route(ScreenRouteContent(controls, 28), it)
    }
    // String route beside the typed Account destination. Navigating by this literal lands here
    // with number 29, whereas the typed Account entry uses 28.
    composable(route = "settings/account") {
        Route(ScreenRouteContent(controls, 29), it)
    }
    // These settings screens use MainScreenContentBuilder rather than ScreenRouteContent.
    composable<MainDestination.Settings.Account.EditCash> {
        Route(MainScreenContentBuilder(controls, 0), it)
    }
    composable<MainDestination.Settings.AboutLibs> {
        Route(MainScreenContentBuilder(controls, 1), it)
    }
    composable<MainDestination.Settings.Personalize.Portfolio> {
        Route(MainScreenContentBuilder(controls, 3), it)
    }
    composable<MainDestination.Settings.Personalize.Hotspot> {
        // Invoked directly on the scope and entry like the tab contents, but with controls only
        // and no container padding.
        HotspotScreenRoute(controls)(this, it)
    }
    composable<MainDestination.Settings.Personalize.Positions> {
        Route(MainScreenContentBuilder(controls, 4), it)
    }
    // Koerst, its Team screen and the Team Create screen use MainScreenContentBuilder numbers 5, 6
    // and 7.
    composable<MainDestination.Koerst> {
        Route(MainScreenContentBuilder(controls, 5), it)
    }
    composable<MainDestination.Koerst.Team> {
        Route(MainScreenContentBuilder(controls, 6), it)
    }
    composable<MainDestination.Koerst.Team.Create> {
        Route(MainScreenContentBuilder(controls, 7), it)
    }
    composable<MainDestination.Hotspot> {
        Route(HotspotRouteContent(controls), it)
    }
    // Here the query key and the placeholder share the name iwNotation, so the argument is read
    // under that same key. It uses MainScreenContentBuilder number 8, while the typed Hotspot
    // destination has its own HotspotRouteContent.
    composable(
        route = "hotspot?iwNotation={iwNotation}",
        arguments = listOf(
            navArgument("iwNotation") {
                type = NavType.StringType
            }
        )
    ) {
        Route(MainScreenContentBuilder(controls, 8), it)
    }
    composable<MainDestination.Hotspot.Options> {
        Route(HotspotOptionsRouteContent(controls), it)
    }
    composable<MainDestination.Hotspot.Options.Filter> {
        Route(HotspotOptionsFilterContent(controls), it)
    }
    composable<MainDestination.Hotspot.History> {
        Route(HotspotHistoryContent(controls), it)
    }
    composable<MainDestination.Hotspot.Constituents> {
        Route(HotspotConstituentsContent(controls), it)
    }
    // Same enum NavType mapping as for PortfolioInsight, here for the HotspotInsight argument of
    // this typed destination.
    composable<MainDestination.Hotspot.Insights>(
        typeMap = mapOf(
            typeOf<HotspotInsight>() to NavType.EnumType(HotspotInsight::class.java)
        )
    ) {
        Route(HotspotInsightsContent(controls), it)
    }
    composable<MainDestination.Hotspot.CoreDetails> {
        Route(HotspotCoreDetailsRoute(controls), it)
    }
    composable<MainDestination.Hotspot.News> {
        Route(HotspotNewsRoute(controls), it)
    }
    composable<MainDestination.Hotspot.Document> {
        Route(HotspotDocumentRoute(controls), it)
    }
    composable<MainDestination.Hotspot.Options.Detail> {
        Route(HotspotOptionDetailRoute(controls), it)
    }
    composable<MainDestination.Hotspot.Options.Detail.History> {
        // Option detail history reuses the HotspotHistoryRoute class, which is distinct from the
        // HotspotHistoryContent registered for Hotspot.History.
        Route(HotspotHistoryRoute(controls), it)
    }
    composable<MainDestination.OrderForm> {
        // The order form and its MiFID PDF screen each have dedicated destination content, built
        // only from controls.
        Route(OrderFormDestination(controls), it)
    }
    composable<MainDestination.OrderForm.MifidPdf> {
        Route(MifidPdfDestination(controls), it)
    }
    composable<MainDestination.CreateAlert> {
        Route(CreateAlertDestination(controls), it)
    }
    composable<MainDestination.Ideas> {
        // Ideas takes number 11, the highest number passed to MainScreenContentBuilder here, while
        // the nested idea screens use their own content classes.
        Route(MainScreenContentBuilder(controls, 11), it)
    }
    composable<MainDestination.Ideas.Detail> {
        Route(IdeaDetailDestination(controls), it)
    }
    composable<MainDestination.Ideas.Detail.Publications> {
        Route(IdeaPublicationOverviewDestination(controls), it)
    }
    composable<MainDestination.Ideas.Detail.Motivation> {
        Route(IdeaDetailMotivationComposable(controls), it)
    }
    composable<MainDestination.Ideas.MostTradedStocks> {
        Route(MostTradedStocksComposable(controls), it)
    }
    composable<MainDestination.SQM> {
        Route(SqmComposable(controls), it)
    }
    composable<MainDestination.Support.OrderType> {
        // Invoked directly on the scope and entry, like HotspotScreenRoute, instead of through
        // Route.
        SupportOrderTypeContent(controls)(this, it)
    }
    composable<MainDestination.Support> {
        Route(SupportTagsComposable(controls), it)
    }
    // The route is passed positionally. tags comes through as a single string argument, and any
    // splitting of multiple tags is left to SupportOverviewTagsComposable.
    composable(
        "support/overview?tags={tags}",
        arguments = listOf(
            navArgument("tags") {
                type = NavType.StringType
            }
        )
    ) {
        // This string route and the typed Support destination show different content classes:
        // SupportOverviewTagsComposable here and SupportTagsComposable for the typed one.
        Route(SupportOverviewTagsComposable(controls), it)
    }
    composable<MainDestination.Support.Detail> {
        Route(SupportDetailComposable(controls), it)
    }
}

/**
 * Runs a destination's content, a Function4 of scope, back stack entry, composer and changed
 * flags, inside the composable that registers it.
 */
@Suppress("UNCHECKED_CAST")
@Composable
private fun AnimatedContentScope.Route(content: Function4<*, *, *, *, *>, entry: NavBackStackEntry) {
    (content as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(this, entry, currentComposer, 0)
}
