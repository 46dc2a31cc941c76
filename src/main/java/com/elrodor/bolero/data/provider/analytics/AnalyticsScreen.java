/*
 * Builds screen descriptors for analytics tracking. Each nested final subclass of the abstract
 * AnalyticsScreen pairs a screen name with a list of ScreenParameters, and the constructor sets
 * both public final fields once. Most subclasses take no arguments and pass a literal name to the
 * one-argument base constructor, which supplies a new empty ArrayList. Many others take both the
 * name and the list from the caller and forward them unchanged, so the subclass type is fixed but
 * the recorded name is not. Two subclasses build a one-element list from a single typed parameter
 * under a fixed name, and the ETF filter subclasses take only a name.
 */
package com.elrodor.bolero.data.provider.analytics;

import kotlin.collections.CollectionsKt;
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsScreenParameters;

import java.util.ArrayList;
import java.util.List;


/**
 * The class is abstract but declares no abstract methods, so the only thing it prevents is direct
 * instantiation. Every descriptor is a subclass instance, and every shown subclass is final. For
 * subclasses whose name comes from the caller, the runtime type is the one value the class itself
 * fixes.
 */
public abstract class AnalyticsScreen {
    /**
     * Assigned once in the constructor and never reassigned. No check is made on the value, so a
     * null or empty string given to a two-argument subclass is stored here exactly as given.
     */
    public final String screenName;
    /**
     * Final fixes only the reference; the list stays mutable. Through the one-argument constructor
     * it is a new empty ArrayList for each instance. Through the two-argument constructor it is
     * the caller's own list object, so later changes the caller makes to that list appear here
     * too.
     */
    public final List<AnalyticsScreenParameters.ScreenParameters> parameters;

    /**
     * Primary constructor that every other construction path reaches. It does no validation and no
     * copying, and assigns the name first, then the list.
     */
    public AnalyticsScreen(
        String screenName,
        List<AnalyticsScreenParameters.ScreenParameters> parameters
    ) {
        this.screenName = screenName;
        this.parameters = parameters;
    }

    /**
     * Delegates through this(...) so that the field assignments live in one place. A new ArrayList
     * is allocated on each call, so no two instances share a list. For example, two
     * TrackMainScreen objects hold two distinct empty lists, and adding to one leaves the other
     * empty.
     */
    public AnalyticsScreen(String screenName) {
        this(screenName, new ArrayList<>());
    }

    //region MAIN
    public static final class TrackMainScreen extends AnalyticsScreen {
        /**
         * Uses the literal "main" and an empty list. Instances carry no per-use data, so any two
         * are identical in their field values, though they are separate objects.
         */
        public TrackMainScreen() { super("main"); }
    }
    //endregion

    //region PORTFOLIO
    public static final class TrackPortfolioScreen extends AnalyticsScreen {
        /**
         * The name is exactly "portfolio". The fixed-name classes that follow in this region
         * mostly extend it as a prefix, for example "portfolio_no_securities" and
         * "portfolio_first_time".
         */
        public TrackPortfolioScreen() { super("portfolio"); }
    }

    public static final class TrackPortfolioNoSecuritiesScreen extends AnalyticsScreen {
        public TrackPortfolioNoSecuritiesScreen() { super("portfolio_no_securities"); }
    }

    public static final class TrackPortfolioFirstTimeScreen extends AnalyticsScreen {
        public TrackPortfolioFirstTimeScreen() { super("portfolio_first_time"); }
    }
    /**
     * This class sits in the portfolio region, but its literal starts with support_, like the
     * support-region names further down, rather than with portfolio_.
     */
    public static final class TrackSupportPortfolioNumbersScreen extends AnalyticsScreen {
        public TrackSupportPortfolioNumbersScreen() { super("support_portfolio_numbers"); }
    }
    public static final class TrackSupportPortfolioOfflineScreen extends AnalyticsScreen {
        /**
         * Fixed name with an empty list. Apart from its literal it is identical to
         * TrackSupportPortfolioNumbersScreen.
         */
        public TrackSupportPortfolioOfflineScreen() { super("support_portfolio_offline"); }
    }

    public static final class TrackPortfolioInsightsGraphScreen extends AnalyticsScreen {
        /**
         * Insights graph, asset allocation and heatmap all share the portfolio_insights_ prefix,
         * and each adds one final segment.
         */
        public TrackPortfolioInsightsGraphScreen() { super("portfolio_insights_graph"); }
    }
    public static final class TrackPortfolioInsightsGraphLandscapeScreen extends AnalyticsScreen {
        public TrackPortfolioInsightsGraphLandscapeScreen() {
            // Differs from TrackPortfolioInsightsGraphScreen only by the _landscape suffix on the
            // literal. No field records orientation, so the string is the only place it is held.
            super("portfolio_insights_graph_landscape");
        }
    }

    public static final class TrackPortfolioInsightsAssetAllocationScreen extends AnalyticsScreen {
        public TrackPortfolioInsightsAssetAllocationScreen() {
            // The name is fixed here. TrackHotspotInsightsAssetAllocationScreen further down takes
            // its name from the caller instead, so the two asset allocation types behave
            // differently despite their similar class names.
            super("portfolio_insights_asset_allocation");
        }
    }

    public static final class TrackPortfolioInsightsHeatmapScreen extends AnalyticsScreen {
        public TrackPortfolioInsightsHeatmapScreen() { super("portfolio_insights_heatmap"); }
    }
    public static final class TrackPortfolioPositionsTransactionHistoryScreen extends AnalyticsScreen {
        public TrackPortfolioPositionsTransactionHistoryScreen() {
            // Start of a three-name chain. The filter and detail classes that follow each append
            // one segment to portfolio_positions_transaction_history, giving ..._filter and
            // ..._detail.
            super("portfolio_positions_transaction_history");
        }
    }

    public static final class TrackPortfolioPositionsTransactionHistoryFilterScreen extends AnalyticsScreen {
        public TrackPortfolioPositionsTransactionHistoryFilterScreen() {
            // Fixed name with an empty list, so no filter values are carried in parameters by this
            // class.
            super("portfolio_positions_transaction_history_filter");
        }
    }

    public static final class TrackPortfolioPositionsTransactionHistoryDetailScreen extends AnalyticsScreen {
        public TrackPortfolioPositionsTransactionHistoryDetailScreen() {
            // Ends the transaction history chain. Any detail about the viewed entry would have to
            // come from parameters, which start empty here and are never filled by this
            // constructor.
            super("portfolio_positions_transaction_history_detail");
        }
    }

    //endregion

    //region HOTSPOT
    public static final class TrackHotspotScreen extends AnalyticsScreen {
        /**
         * This is the first subclass in the file that forwards both arguments untouched. No prefix
         * is checked, so the same type can be recorded under any string. Passing "hotspot" and an
         * empty list gives the same field values a fixed-name class would.
         */
        public TrackHotspotScreen(
            String screenName,
            List<AnalyticsScreenParameters.ScreenParameters> parameters
        ) { super(screenName, parameters); }
    }

    public static final class TrackHotspotCreateAlertScreen extends AnalyticsScreen {
        /**
         * The literal reads hotspot_set_alert, although the class name says CreateAlert.
         * screenName holds the literal, not anything derived from the class name.
         */
        public TrackHotspotCreateAlertScreen() { super("hotspot_set_alert"); }
    }
    /**
     * Takes exactly one ItemNameParameter instead of a list, so a caller cannot add other
     * parameters or change the name through this constructor. A null argument still produces a
     * list of size one whose single element is null, not an empty list.
     */
    public static final class TrackHotspotAddToWatchlistScreen extends AnalyticsScreen {
        public TrackHotspotAddToWatchlistScreen(
            AnalyticsScreenParameters.ItemNameParameter itemNameParam
        ) {
            // The single ItemNameParameter goes into a one-element ScreenParameters array, and
            // that array is handed to CollectionsKt.mutableListOf. Its result becomes the parameters field. The array
            // initializer only compiles while ItemNameParameter stays assignable to
            // ScreenParameters. The screen name is fixed, so only the item name varies between
            // instances.
            super("hotspot_add_to_watchlist",
                CollectionsKt.mutableListOf(new AnalyticsScreenParameters.ScreenParameters[]{itemNameParam}));
        }
    }

    public static final class TrackHotspotPersonalizeScreen extends AnalyticsScreen {
        /**
         * Fixed name with an empty list, unlike most of its hotspot neighbours, which take both
         * from the caller.
         */
        public TrackHotspotPersonalizeScreen() { super("hotspot_personalize"); }
    }

    public static final class TrackHotspotKeyFiguresScreen extends AnalyticsScreen {
        /**
         * Same pass-through shape as TrackHotspotScreen. Only the type differs, so code that tells
         * these apart by class rather than by name sees a distinct key-figures screen.
         */
        public TrackHotspotKeyFiguresScreen(
            String screenName,
            List<AnalyticsScreenParameters.ScreenParameters> parameters
        ) { super(screenName, parameters); }
    }

    public static final class TrackHotspotConstituentsScreen extends AnalyticsScreen {
        /**
         * Forwards both arguments as given. The list is stored by reference, so it should not be
         * reused and changed for another screen after this object is built.
         */
        public TrackHotspotConstituentsScreen(
            String screenName,
            List<AnalyticsScreenParameters.ScreenParameters> parameters
        ) { super(screenName, parameters); }
    }

    public static final class TrackHotspotDocumentScreen extends AnalyticsScreen {
        /**
         * Forwards both arguments as given. A null parameters list is accepted and stored as null,
         * because neither this constructor nor the base constructor checks it.
         */
        public TrackHotspotDocumentScreen(
            String screenName,
            List<AnalyticsScreenParameters.ScreenParameters> parameters
        ) { super(screenName, parameters); }
    }

    public static final class TrackHotspotGraphScreen extends AnalyticsScreen {
        /**
         * Caller-supplied name and list. Unlike the portfolio graph pair, nothing here fixes a
         * landscape suffix; that depends on which string the caller passes.
         */
        public TrackHotspotGraphScreen(
            String screenName,
            List<AnalyticsScreenParameters.ScreenParameters> parameters
        ) { super(screenName, parameters); }
    }

    public static final class TrackHotspotGraphLandscapeScreen extends AnalyticsScreen {
        /**
         * Has the same constructor as TrackHotspotGraphScreen. The only fixed difference between
         * the two is the runtime type.
         */
        public TrackHotspotGraphLandscapeScreen(
            String screenName,
            List<AnalyticsScreenParameters.ScreenParameters> parameters
        ) { super(screenName, parameters); }
    }

    public static final class TrackHotspotShareNewsScreen extends AnalyticsScreen {
        /**
         * Pass-through constructor for the share-news variant. Its name and parameter content come
         * entirely from the caller.
         */
        public TrackHotspotShareNewsScreen(
            String screenName,
            List<AnalyticsScreenParameters.ScreenParameters> parameters
        ) { super(screenName, parameters); }
    }

    public static final class TrackHotspotTradeHistoryScreen extends AnalyticsScreen {
        /**
         * The trade history pair both take name and list from the caller. The detail class below
         * adds no fields of its own.
         */
        public TrackHotspotTradeHistoryScreen(
            String screenName,
            List<AnalyticsScreenParameters.ScreenParameters> parameters
        ) { super(screenName, parameters); }
    }

    public static final class TrackHotspotTradeHistoryDetailScreen extends AnalyticsScreen {
        /**
         * Structurally identical to TrackHotspotTradeHistoryScreen. Any difference between an
         * overview and a detail event must come from the supplied name or parameters, or from the
         * type.
         */
        public TrackHotspotTradeHistoryDetailScreen(
            String screenName,
            List<AnalyticsScreenParameters.ScreenParameters> parameters
        ) { super(screenName, parameters); }
    }

    public static final class TrackHotspotOptionScreen extends AnalyticsScreen {
        /**
         * The first of six option subclasses (option, cross, cross market, cross filter, cross
         * filter strike and cross expiry) that share this exact two-argument constructor.
         */
        public TrackHotspotOptionScreen(
            String screenName,
            List<AnalyticsScreenParameters.ScreenParameters> parameters
        ) { super(screenName, parameters); }
    }

    public static final class TrackHotspotOptionCrossScreen extends AnalyticsScreen {
        /**
         * Forwards both arguments unchanged. Repeating the same name with this class and with
         * TrackHotspotOptionScreen yields objects whose fields are identical and which differ only
         * in type.
         */
        public TrackHotspotOptionCrossScreen(
            String screenName,
            List<AnalyticsScreenParameters.ScreenParameters> parameters
        ) { super(screenName, parameters); }
    }

    public static final class TrackHotspotOptionCrossMarketScreen extends AnalyticsScreen {
        /**
         * Pass-through constructor. The market detail belongs in the supplied name or list; the
         * class adds nothing.
         */
        public TrackHotspotOptionCrossMarketScreen(
            String screenName,
            List<AnalyticsScreenParameters.ScreenParameters> parameters
        ) { super(screenName, parameters); }
    }

    public static final class TrackHotspotOptionCrossFilterScreen extends AnalyticsScreen {
        /**
         * Pass-through constructor. The filter subclasses are separate types, but none of them has
         * a field beyond the two inherited ones.
         */
        public TrackHotspotOptionCrossFilterScreen(
            String screenName,
            List<AnalyticsScreenParameters.ScreenParameters> parameters
        ) { super(screenName, parameters); }
    }

    public static final class TrackHotspotOptionCrossFilterStrikeScreen extends AnalyticsScreen {
        /**
         * Pass-through constructor for the strike filter. It is nested by name under the cross
         * filter, but it does not extend TrackHotspotOptionCrossFilterScreen; both extend
         * AnalyticsScreen directly.
         */
        public TrackHotspotOptionCrossFilterStrikeScreen(
            String screenName,
            List<AnalyticsScreenParameters.ScreenParameters> parameters
        ) { super(screenName, parameters); }
    }

    public static final class TrackHotspotOptionCrossExpiryScreen extends AnalyticsScreen {
        /**
         * Last of the six option subclasses. It stores the caller's list by reference, the same as
         * the others.
         */
        public TrackHotspotOptionCrossExpiryScreen(
            String screenName,
            List<AnalyticsScreenParameters.ScreenParameters> parameters
        ) { super(screenName, parameters); }
    }

    public static final class TrackHotspotShareInsightsTechnicalAnalysisScreen extends AnalyticsScreen {
        /**
         * The first of four share-insights subclasses (technical analysis, dividend, analysts and
         * valuation), each a pass-through of name and list.
         */
        public TrackHotspotShareInsightsTechnicalAnalysisScreen(
            String screenName,
            List<AnalyticsScreenParameters.ScreenParameters> parameters
        ) { super(screenName, parameters); }
    }

    public static final class TrackHotspotShareInsightsDividendScreen extends AnalyticsScreen {
        /**
         * Same shape as the other share-insights classes. Its dividend label lives only in the
         * class name, unless the caller puts it in the string.
         */
        public TrackHotspotShareInsightsDividendScreen(
            String screenName,
            List<AnalyticsScreenParameters.ScreenParameters> parameters
        ) { super(screenName, parameters); }
    }

    public static final class TrackHotspotShareInsightsAnalystsScreen extends AnalyticsScreen {
        /**
         * Pass-through constructor. It does no validation on whether the list is empty.
         */
        public TrackHotspotShareInsightsAnalystsScreen(
            String screenName,
            List<AnalyticsScreenParameters.ScreenParameters> parameters
        ) { super(screenName, parameters); }
    }

    public static final class TrackHotspotShareInsightsValuationScreen extends AnalyticsScreen {
        /**
         * Last share-insights subclass. Both of its arguments are stored as given.
         */
        public TrackHotspotShareInsightsValuationScreen(
            String screenName,
            List<AnalyticsScreenParameters.ScreenParameters> parameters
        ) { super(screenName, parameters); }
    }

    public static final class TrackHotspotInsightsAssetAllocationScreen extends AnalyticsScreen {
        /**
         * The first of four hotspot insights subclasses (asset allocation, sector allocation, top
         * holdings and yield). Unlike TrackPortfolioInsightsAssetAllocationScreen, this one leaves
         * the name to the caller.
         */
        public TrackHotspotInsightsAssetAllocationScreen(
            String screenName,
            List<AnalyticsScreenParameters.ScreenParameters> parameters
        ) { super(screenName, parameters); }
    }

    public static final class TrackHotspotInsightsSectorAllocationScreen extends AnalyticsScreen {
        /**
         * Pass-through constructor with the same two fields and no additions.
         */
        public TrackHotspotInsightsSectorAllocationScreen(
            String screenName,
            List<AnalyticsScreenParameters.ScreenParameters> parameters
        ) { super(screenName, parameters); }
    }

    public static final class TrackHotspotInsightsTopHoldingsScreen extends AnalyticsScreen {
        /**
         * Pass-through constructor. The top holdings data, if any, arrives inside the caller's
         * parameter list.
         */
        public TrackHotspotInsightsTopHoldingsScreen(
            String screenName,
            List<AnalyticsScreenParameters.ScreenParameters> parameters
        ) { super(screenName, parameters); }
    }

    public static final class TrackHotspotInsightsYieldScreen extends AnalyticsScreen {
        /**
         * Ends the hotspot region. Both arguments are forwarded exactly as received.
         */
        public TrackHotspotInsightsYieldScreen(
            String screenName,
            List<AnalyticsScreenParameters.ScreenParameters> parameters
        ) { super(screenName, parameters); }
    }
    //endregion

    //region CASH
    public static final class TrackCashScreen extends AnalyticsScreen {
        /**
         * The name is exactly "cash". The fixed-name subclasses in this region extend it with
         * underscore segments.
         */
        public TrackCashScreen() { super("cash"); }
    }
    public static final class TrackCashDetailsScreen extends AnalyticsScreen {
        /**
         * The only subclass in the cash region that takes its name and list from the caller. Every
         * other cash screen has a fixed literal and starts with an empty list.
         */
        public TrackCashDetailsScreen(
            String screenName,
            List<AnalyticsScreenParameters.ScreenParameters> parameters
        ) { super(screenName, parameters); }
    }

    public static final class TrackCashTransferOutScreen extends AnalyticsScreen {
        /**
         * Head of the transfer-out chain. The open-transfers and error classes below append
         * _open_transfers and _error to cash_transfer_out.
         */
        public TrackCashTransferOutScreen() { super("cash_transfer_out"); }
    }
    public static final class TrackCashTransferOutOpenTransfersScreen extends AnalyticsScreen {
        public TrackCashTransferOutOpenTransfersScreen() {
            super("cash_transfer_out_open_transfers");
        }
    }

    public static final class TrackCashTransferOutErrorScreen extends AnalyticsScreen {
        /**
         * Fixed name with an empty list, so no error detail is carried in parameters by this
         * class.
         */
        public TrackCashTransferOutErrorScreen() { super("cash_transfer_out_error"); }
    }
    public static final class TrackCashCurrencyOverviewScreen extends AnalyticsScreen {
        public TrackCashCurrencyOverviewScreen() { super("cash_currency_overview"); }
    }
    public static final class TrackCashFreeBrokerageScreen extends AnalyticsScreen {
        /**
         * This cash literal has the same ending as the support-region
         * TrackSupportCashFreeBrokerageScreen, and only the support_ prefix differs between them.
         */
        public TrackCashFreeBrokerageScreen() { super("cash_free_brokerage"); }
    }
    public static final class TrackCashTransferInScreen extends AnalyticsScreen {
        /**
         * The transfer-in counterpart of TrackCashTransferOutScreen. It has a fixed name and an
         * empty list.
         */
        public TrackCashTransferInScreen() { super("cash_transfer_in"); }
    }
    public static final class TrackCashCollateralScreen extends AnalyticsScreen {
        public TrackCashCollateralScreen() { super("cash_collateral"); }
    }
    public static final class TrackCashAvailableForOrdersScreen extends AnalyticsScreen {
        public TrackCashAvailableForOrdersScreen() { super("cash_available_for_orders"); }
    }
    public static final class TrackCashHistoryScreen extends AnalyticsScreen {
        /**
         * Head of the history chain. The detail and filter classes append _detail and _filter to
         * cash_history.
         */
        public TrackCashHistoryScreen() { super("cash_history"); }
    }
    public static final class TrackCashHistoryDetailScreen extends AnalyticsScreen {
        public TrackCashHistoryDetailScreen() { super("cash_history_detail"); }
    }
    public static final class TrackCashHistoryFilterScreen extends AnalyticsScreen {
        public TrackCashHistoryFilterScreen() { super("cash_history_filter"); }
    }
    public static final class TrackCashNewCurrencyAccountScreen extends AnalyticsScreen {
        /**
         * Fixed name with an empty list. No currency code is recorded, since nothing here adds to
         * parameters.
         */
        public TrackCashNewCurrencyAccountScreen() { super("cash_new_currency_account"); }
    }
    public static final class TrackCashConvertCurrencyScreen extends AnalyticsScreen {
        /**
         * Last cash screen. It has a fixed name and an empty list, like all its neighbours except
         * TrackCashDetailsScreen.
         */
        public TrackCashConvertCurrencyScreen() { super("cash_convert_currency"); }
    }
    //endregion

    //region CORPORATE EVENTS
    public static final class TrackCorporateEventScreen extends AnalyticsScreen {
        /**
         * Every corporate-event class has a fixed name. The others extend corporate_event with one
         * more segment.
         */
        public TrackCorporateEventScreen() { super("corporate_event"); }
    }
    public static final class TrackCorporateEventDetailScreen extends AnalyticsScreen {
        public TrackCorporateEventDetailScreen() { super("corporate_event_detail"); }
    }
    public static final class TrackCorporateEventInfoScreen extends AnalyticsScreen {
        public TrackCorporateEventInfoScreen() { super("corporate_event_info"); }
    }
    public static final class TrackCorporateEventDocumentsScreen extends AnalyticsScreen {
        public TrackCorporateEventDocumentsScreen() { super("corporate_event_documents"); }
    }
    public static final class TrackCorporateEventParticipationRequestScreen extends AnalyticsScreen {
        public TrackCorporateEventParticipationRequestScreen() {
            // The literal joins participation and request with a hyphen while the rest of the name
            // uses underscores. It is stored verbatim, hyphen included.
            super("corporate_event_participation-request");
        }
    }

    public static final class TrackCorporateEventFilterScreen extends AnalyticsScreen {
        /**
         * Fixed name with an empty list. As with the other filter classes, no filter values are
         * recorded.
         */
        public TrackCorporateEventFilterScreen() { super("corporate_event_filter"); }
    }
    //endregion

    //region ORDERS
    public static final class TrackOrderStep1Screen extends AnalyticsScreen {
        /**
         * The order steps and cost overview take their name and list from the caller, while the
         * type-overview classes below hard-code literals.
         */
        public TrackOrderStep1Screen(
            String screenName,
            List<AnalyticsScreenParameters.ScreenParameters> parameters
        ) { super(screenName, parameters); }
    }

    public static final class TrackOrderStep2Screen extends AnalyticsScreen {
        /**
         * Pass-through constructor identical to TrackOrderStep1Screen. Only the type tells the two
         * steps apart, unless the names differ.
         */
        public TrackOrderStep2Screen(
            String screenName,
            List<AnalyticsScreenParameters.ScreenParameters> parameters
        ) { super(screenName, parameters); }
    }

    public static final class TrackOrderCostOverviewScreen extends AnalyticsScreen {
        /**
         * Pass-through constructor. Cost figures, if recorded, must be inside the caller's list.
         */
        public TrackOrderCostOverviewScreen(
            String screenName,
            List<AnalyticsScreenParameters.ScreenParameters> parameters
        ) { super(screenName, parameters); }
    }

    public static final class TrackOrderTypeOverviewScreen extends AnalyticsScreen {
        /**
         * The literal mixes separators: an underscore after order and a hyphen inside
         * type-overview. The detail class appends _detail to exactly this string.
         */
        public TrackOrderTypeOverviewScreen() { super("order_type-overview"); }
    }
    public static final class TrackOrderTypeOverviewDetailScreen extends AnalyticsScreen {
        public TrackOrderTypeOverviewDetailScreen() { super("order_type-overview_detail"); }
    }
    public static final class TrackOrderOptionTypeOverviewScreen extends AnalyticsScreen {
        /**
         * The option variant places hyphens in option-type-overview. The separators are kept
         * exactly as written.
         */
        public TrackOrderOptionTypeOverviewScreen() { super("order_option-type-overview"); }
    }
    public static final class TrackOrderOptionTypeOverviewDetailScreen extends AnalyticsScreen {
        public TrackOrderOptionTypeOverviewDetailScreen() {
            // Appends _detail to the option type-overview literal, giving
            // order_option-type-overview_detail.
            super("order_option-type-overview_detail");
        }
    }

    public static final class TrackOrderMarketDepthScreen extends AnalyticsScreen {
        /**
         * Pass-through constructor that closes the orders region. Both arguments are stored as
         * given.
         */
        public TrackOrderMarketDepthScreen(
            String screenName,
            List<AnalyticsScreenParameters.ScreenParameters> parameters
        ) { super(screenName, parameters); }
    }
    //endregion

    //region SEARCH
    public static final class TrackSearchResultScreen extends AnalyticsScreen {
        /**
         * Fixed name with an empty list. The search region mixes fixed literals with one
         * caller-supplied class, TrackSearchFilterMarketsScreen.
         */
        public TrackSearchResultScreen() { super("search_result"); }
    }
    public static final class TrackSearchScreen extends AnalyticsScreen {
        public TrackSearchScreen() { super("search"); }
    }
    public static final class TrackSearchShareScreen extends AnalyticsScreen {
        public TrackSearchShareScreen() { super("search_share"); }
    }
    public static final class TrackSearchBondScreen extends AnalyticsScreen {
        public TrackSearchBondScreen() { super("search_bond"); }
    }
    public static final class TrackSearchWarrantScreen extends AnalyticsScreen {
        public TrackSearchWarrantScreen() { super("search_warrant"); }
    }

    /**
     * The only search subclass outside the idea-center group that takes both name and list from
     * the caller. The market filter values would travel in that list.
     */
    public static final class TrackSearchFilterMarketsScreen extends AnalyticsScreen {
        public TrackSearchFilterMarketsScreen(
            String screenName,
            List<AnalyticsScreenParameters.ScreenParameters> parameters
        ) { super(screenName, parameters); }
    }

    public static final class TrackSearchAllFiltersScreen extends AnalyticsScreen {
        /**
         * Fixed name with an empty list, like the share, bond and warrant search screens above it.
         */
        public TrackSearchAllFiltersScreen() { super("search_all_filters"); }
    }

    public static final class TrackSearchTurboScreen extends AnalyticsScreen {
        /**
         * Head of the turbo group. The result, long-short, issuer and underlying-value classes
         * each append one segment to search_turbo.
         */
        public TrackSearchTurboScreen() { super("search_turbo"); }
    }
    public static final class TrackSearchTurboResultScreen extends AnalyticsScreen {
        public TrackSearchTurboResultScreen() { super("search_turbo_result"); }
    }
    public static final class TrackSearchTurboLongShortScreen extends AnalyticsScreen {
        /**
         * The literal writes longshort as one word, although the class name splits it. screenName
         * keeps the literal form.
         */
        public TrackSearchTurboLongShortScreen() { super("search_turbo_longshort"); }
    }
    public static final class TrackSearchTurboIssuerScreen extends AnalyticsScreen {
        public TrackSearchTurboIssuerScreen() { super("search_turbo_issuer"); }
    }
    public static final class TrackSearchTurboUnderlyingValueScreen extends AnalyticsScreen {
        public TrackSearchTurboUnderlyingValueScreen() { super("search_turbo_underlying_value"); }
    }

    public static final class TrackSearchEtfFiltersScreen extends AnalyticsScreen {
        /**
         * The literal ends in filter (singular) while the class name says Filters. The stored
         * value is the literal.
         */
        public TrackSearchEtfFiltersScreen() { super("search_etf_filter"); }
    }
    public static final class TrackSearchEtfResultScreen extends AnalyticsScreen {
        public TrackSearchEtfResultScreen() { super("search_etf_result"); }
    }
    /**
     * The first of thirteen ETF subclasses that take only a name. Their parameters therefore
     * always start as a new empty list from the one-argument base constructor.
     */
    public static final class TrackSearchEtfCurrencyScreen extends AnalyticsScreen {
        /**
         * A single shared instance created when the class is initialized. Companion declares no
         * members, so the field provides no behaviour of its own.
         */
        public static final Companion Companion = new Companion();

        /**
         * Forwards the name to the one-argument base constructor, so the caller decides screenName
         * but cannot supply parameters.
         */
        public TrackSearchEtfCurrencyScreen(String screenName) { super(screenName); }

        /**
         * Has no fields or methods. The private constructor means the static field above holds its
         * only instance.
         */
        public static final class Companion {
            private Companion() {}
        }
    }

    public static final class TrackSearchEtfYieldScreen extends AnalyticsScreen {
        public static final Companion Companion = new Companion();

        /**
         * Same name-only constructor as the other ETF filter screens. Its parameters are empty at
         * construction.
         */
        public TrackSearchEtfYieldScreen(String screenName) { super(screenName); }

        public static final class Companion {
            private Companion() {}
        }
    }

    public static final class TrackSearchEtfDividendScreen extends AnalyticsScreen {
        public static final Companion Companion = new Companion();

        /**
         * Name-only constructor. A null name is stored as null, because no check is made along the
         * path to the base constructor.
         */
        public TrackSearchEtfDividendScreen(String screenName) { super(screenName); }

        public static final class Companion {
            private Companion() {}
        }
    }

    public static final class TrackSearchEtfReplicationScreen extends AnalyticsScreen {
        public static final Companion Companion = new Companion();

        /**
         * Name-only constructor. Each instance gets its own new empty parameter list.
         */
        public TrackSearchEtfReplicationScreen(String screenName) { super(screenName); }

        public static final class Companion {
            private Companion() {}
        }
    }

    public static final class TrackSearchEtfDurationScreen extends AnalyticsScreen {
        public static final Companion Companion = new Companion();

        /**
         * Same pattern: the name comes from the caller and the list starts empty.
         */
        public TrackSearchEtfDurationScreen(String screenName) { super(screenName); }

        public static final class Companion {
            private Companion() {}
        }
    }

    public static final class TrackSearchEtfIssuerScreen extends AnalyticsScreen {
        public static final Companion Companion = new Companion();

        /**
         * Name-only constructor. The Companion holder is the same empty construct as in the other
         * ETF classes.
         */
        public TrackSearchEtfIssuerScreen(String screenName) { super(screenName); }

        public static final class Companion {
            private Companion() {}
        }
    }

    public static final class TrackSearchEtfRegionScreen extends AnalyticsScreen {
        public static final Companion Companion = new Companion();

        /**
         * Name-only constructor with an empty starting list.
         */
        public TrackSearchEtfRegionScreen(String screenName) { super(screenName); }

        public static final class Companion {
            private Companion() {}
        }
    }

    public static final class TrackSearchEtfSectorScreen extends AnalyticsScreen {
        public static final Companion Companion = new Companion();

        /**
         * Name-only constructor. Its sector detail can come only from the chosen name, since
         * parameters start empty.
         */
        public TrackSearchEtfSectorScreen(String screenName) { super(screenName); }

        public static final class Companion {
            private Companion() {}
        }
    }

    public static final class TrackSearchEtfStrategyScreen extends AnalyticsScreen {
        public static final Companion Companion = new Companion();

        /**
         * Name-only constructor with an empty starting list.
         */
        public TrackSearchEtfStrategyScreen(String screenName) { super(screenName); }

        public static final class Companion {
            private Companion() {}
        }
    }

    public static final class TrackSearchEtfTypeScreen extends AnalyticsScreen {
        public static final Companion Companion = new Companion();

        /**
         * Name-only constructor, following the same structure as its ETF neighbours.
         */
        public TrackSearchEtfTypeScreen(String screenName) { super(screenName); }

        public static final class Companion {
            private Companion() {}
        }
    }

    public static final class TrackSearchEtfLeverageScreen extends AnalyticsScreen {
        public static final Companion Companion = new Companion();

        /**
         * Name-only constructor. Leverage is not stored as a field; only the name string varies.
         */
        public TrackSearchEtfLeverageScreen(String screenName) { super(screenName); }

        public static final class Companion {
            private Companion() {}
        }
    }

    public static final class TrackSearchEtfActivePassiveScreen extends AnalyticsScreen {
        public static final Companion Companion = new Companion();

        /**
         * Name-only constructor with an empty starting list.
         */
        public TrackSearchEtfActivePassiveScreen(String screenName) { super(screenName); }

        public static final class Companion {
            private Companion() {}
        }
    }

    public static final class TrackSearchEtfLongShortScreen extends AnalyticsScreen {
        public static final Companion Companion = new Companion();

        /**
         * Last of the thirteen ETF name-only subclasses. Its structure matches the first exactly.
         */
        public TrackSearchEtfLongShortScreen(String screenName) { super(screenName); }

        public static final class Companion {
            private Companion() {}
        }
    }

    //region IDEACENTER
    public static final class TrackSearchIdeaCenterOverviewScreen extends AnalyticsScreen {
        /**
         * This is the one fixed-name class in the idea-center group; the list, list-info and
         * update-detail classes take caller values.
         */
        public TrackSearchIdeaCenterOverviewScreen() { super("search_ideacenter_overview"); }
    }

    public static final class TrackSearchIdeaCenterListScreen extends AnalyticsScreen {
        /**
         * Pass-through constructor. Which list was viewed can be recorded only through the
         * supplied name or parameters.
         */
        public TrackSearchIdeaCenterListScreen(
            String screenName,
            List<AnalyticsScreenParameters.ScreenParameters> parameters
        ) { super(screenName, parameters); }
    }

    public static final class TrackSearchIdeaCenterListInfoScreen extends AnalyticsScreen {
        /**
         * Pass-through constructor with the same shape as TrackSearchIdeaCenterListScreen.
         */
        public TrackSearchIdeaCenterListInfoScreen(
            String screenName,
            List<AnalyticsScreenParameters.ScreenParameters> parameters
        ) { super(screenName, parameters); }
    }

    /**
     * The list this constructor builds is an ArrayList from the Kotlin standard library, so it
     * stays mutable like the empty lists the one-argument constructor creates.
     */
    public static final class TrackSearchIdeaCenterListUpdatesOverviewScreen extends AnalyticsScreen {
        public TrackSearchIdeaCenterListUpdatesOverviewScreen(
            AnalyticsScreenParameters.IdeaCenterListParameter parameter
        ) {
            // This has the same shape as the watchlist screen. The one IdeaCenterListParameter is
            // wrapped in a one-element ScreenParameters array and passed through CollectionsKt.mutableListOf, while the
            // name stays fixed. The list screens around it take both their name and their
            // parameters from the caller instead.
            super("search_ideacenter_list_updates_overview",
                CollectionsKt.mutableListOf(new AnalyticsScreenParameters.ScreenParameters[]{parameter}));
        }
    }

    public static final class TrackSearchIdeaCenterListUpdatesDetailScreen extends AnalyticsScreen {
        /**
         * Pass-through constructor that closes both the idea-center and search regions.
         */
        public TrackSearchIdeaCenterListUpdatesDetailScreen(
            String screenName,
            List<AnalyticsScreenParameters.ScreenParameters> parameters
        ) { super(screenName, parameters); }
    }
    //endregion
    //endregion

    //region DOCUMENT
    public static final class TrackNewsBbtoScreen extends AnalyticsScreen {
        /**
         * The document region's three classes (this one, TrackPdfScreen and TrackWebviewScreen)
         * all forward a caller name and list.
         */
        public TrackNewsBbtoScreen(
            String screenName,
            List<AnalyticsScreenParameters.ScreenParameters> parameters
        ) { super(screenName, parameters); }
    }

    public static final class TrackPdfScreen extends AnalyticsScreen {
        /**
         * Pass-through constructor. It stores the caller's list reference directly.
         */
        public TrackPdfScreen(
            String screenName,
            List<AnalyticsScreenParameters.ScreenParameters> parameters
        ) { super(screenName, parameters); }
    }

    public static final class TrackWebviewScreen extends AnalyticsScreen {
        /**
         * Pass-through constructor; the shown code puts no limit on the list's size or contents.
         */
        public TrackWebviewScreen(
            String screenName,
            List<AnalyticsScreenParameters.ScreenParameters> parameters
        ) { super(screenName, parameters); }
    }
    //endregion

    //region WATCHLIST
    public static final class TrackCreateWatchlistScreen extends AnalyticsScreen {
        /**
         * The literal says watchlist_new while the class name says Create. screenName holds
         * watchlist_new.
         */
        public TrackCreateWatchlistScreen() { super("watchlist_new"); }
    }
    public static final class TrackEditWatchlistScreen extends AnalyticsScreen {
        public TrackEditWatchlistScreen() { super("watchlist_edit"); }
    }
    public static final class TrackWatchlistDetailScreen extends AnalyticsScreen {
        /**
         * Head of the watchlist detail chain. The sort, reset, move, edit, edit-item and copy
         * classes each extend watchlist_detail.
         */
        public TrackWatchlistDetailScreen() { super("watchlist_detail"); }
    }
    public static final class TrackWatchlistScreen extends AnalyticsScreen {
        public TrackWatchlistScreen() { super("watchlist"); }
    }
    public static final class TrackWatchlistDetailSortScreen extends AnalyticsScreen {
        public TrackWatchlistDetailSortScreen() { super("watchlist_detail_sort"); }
    }
    public static final class TrackWatchlistDetailResetScreen extends AnalyticsScreen {
        public TrackWatchlistDetailResetScreen() { super("watchlist_detail_reset"); }
    }
    public static final class TrackWatchlistDetailMoveScreen extends AnalyticsScreen {
        public TrackWatchlistDetailMoveScreen() { super("watchlist_detail_move"); }
    }
    public static final class TrackWatchlistDetailEditScreen extends AnalyticsScreen {
        public TrackWatchlistDetailEditScreen() { super("watchlist_detail_edit"); }
    }
    public static final class TrackWatchlistDetailEditItemScreen extends AnalyticsScreen {
        /**
         * Extends the edit literal one level further to watchlist_detail_edit_item.
         */
        public TrackWatchlistDetailEditItemScreen() { super("watchlist_detail_edit_item"); }
    }
    public static final class TrackWatchlistDetailCopyScreen extends AnalyticsScreen {
        public TrackWatchlistDetailCopyScreen() { super("watchlist_detail_copy"); }
    }
    //endregion

    //region SETTINGS
    public static final class TrackSettingsNotificationsScreen extends AnalyticsScreen {
        /**
         * Every settings class has a fixed name with an empty list. Most literals start with
         * settings_, and some add a further account_ segment.
         */
        public TrackSettingsNotificationsScreen() { super("settings_notifications"); }
    }
    public static final class TrackSettingsMobileConditionsScreen extends AnalyticsScreen {
        public TrackSettingsMobileConditionsScreen() { super("settings_mobile_conditions"); }
    }
    public static final class TrackSettingsTestInvestKnowledgeScreen extends AnalyticsScreen {
        public TrackSettingsTestInvestKnowledgeScreen() { super("settings_test_invest_knowledge"); }
    }
    public static final class TrackSettingsLanguageScreen extends AnalyticsScreen {
        public TrackSettingsLanguageScreen() { super("settings_language"); }
    }
    public static final class TrackSettingsCurrencyDividendScreen extends AnalyticsScreen {
        /**
         * The literal includes an account_ segment that the class name lacks:
         * settings_account_currency_dividend.
         */
        public TrackSettingsCurrencyDividendScreen() { super("settings_account_currency_dividend"); }
    }
    public static final class TrackSettingsChoiceDividendScreen extends AnalyticsScreen {
        public TrackSettingsChoiceDividendScreen() { super("settings_account_choice_dividend"); }
    }
    public static final class TrackSettingsGeneralMeetingScreen extends AnalyticsScreen {
        /**
         * This also sits under settings_account_, like the two dividend screens above it.
         */
        public TrackSettingsGeneralMeetingScreen() { super("settings_account_general_meeting"); }
    }
    public static final class TrackSettingsBiometricsScreen extends AnalyticsScreen {
        public TrackSettingsBiometricsScreen() { super("settings_biometrics"); }
    }
    public static final class TrackSettingsAccountScreen extends AnalyticsScreen {
        public TrackSettingsAccountScreen() { super("settings_account"); }
    }
    public static final class TrackSettingsContactScreen extends AnalyticsScreen {
        public TrackSettingsContactScreen() { super("settings_contact"); }
    }
    public static final class TrackSettingsContactMailScreen extends AnalyticsScreen {
        public TrackSettingsContactMailScreen() { super("settings_contact_mail"); }
    }
    public static final class TrackSettingsScreen extends AnalyticsScreen {
        /**
         * The name is exactly "settings", with no suffix. The other settings literals build on it.
         */
        public TrackSettingsScreen() { super("settings"); }
    }
    public static final class TrackSettingsPrivacyScreen extends AnalyticsScreen {
        public TrackSettingsPrivacyScreen() { super("settings_privacy"); }
    }
    public static final class TrackSettingsCookiesScreen extends AnalyticsScreen {
        public TrackSettingsCookiesScreen() { super("settings_cookies"); }
    }
    public static final class TrackSettingsOptionsContractsScreen extends AnalyticsScreen {
        public TrackSettingsOptionsContractsScreen() { super("settings_options_contracts"); }
    }
    public static final class TrackSettingsOptionsSignedScreen extends AnalyticsScreen {
        public TrackSettingsOptionsSignedScreen() { super("settings_options_signed"); }
    }
    public static final class TrackSettingsNewsletterScreen extends AnalyticsScreen {
        public TrackSettingsNewsletterScreen() { super("settings_newsletter"); }
    }
    public static final class TrackSettingsContactDetailsScreen extends AnalyticsScreen {
        /**
         * The literal joins contact and details with no separator, so it does not extend
         * settings_contact from TrackSettingsContactScreen.
         */
        public TrackSettingsContactDetailsScreen() { super("settings_contactdetails"); }
    }
    public static final class TrackSettingsContactDetailsPhoneNumberScreen extends AnalyticsScreen {
        public TrackSettingsContactDetailsPhoneNumberScreen() {
            // The class says PhoneNumber, but the literal ends in _number. The stored name is
            // settings_contactdetails_number.
            super("settings_contactdetails_number");
        }
    }
    public static final class TrackSettingsContactDetailsAddressScreen extends AnalyticsScreen {
        public TrackSettingsContactDetailsAddressScreen() {
            super("settings_contactdetails_address");
        }
    }
    public static final class TrackSettingsContactDetailsEmailScreen extends AnalyticsScreen {
        public TrackSettingsContactDetailsEmailScreen() { super("settings_contactdetails_email"); }
    }
    public static final class TrackSettingsChangeAccountNumberScreen extends AnalyticsScreen {
        public TrackSettingsChangeAccountNumberScreen() {
            // Adds a further segment under settings_account_ for the account-number change screen.
            super("settings_account_change_account_number");
        }
    }
    public static final class TrackSettingsPersonalisePortfolioScreen extends AnalyticsScreen {
        public TrackSettingsPersonalisePortfolioScreen() {
            // The class name spells personalise, while the literal spells personalize and puts
            // portfolio before it. The literal's spelling is what is stored.
            super("settings_portfolio_personalize");
        }
    }
    public static final class TrackSettingsPersonalisePortfolioDisplayScreen extends AnalyticsScreen {
        public TrackSettingsPersonalisePortfolioDisplayScreen() {
            // The literal refers to positions and display and drops the portfolio segment, unlike
            // the class above.
            super("settings_positions_display_personalize");
        }
    }
    //endregion

    //region INBOX
    public static final class TrackInboxScreen extends AnalyticsScreen {
        /**
         * Fixed name "inbox". The actions and detail classes append one segment each.
         */
        public TrackInboxScreen() { super("inbox"); }
    }
    public static final class TrackInboxActionsScreen extends AnalyticsScreen {
        public TrackInboxActionsScreen() { super("inbox_actions"); }
    }
    public static final class TrackInboxDetailScreen extends AnalyticsScreen {
        public TrackInboxDetailScreen() { super("inbox_detail"); }
    }
    //endregion

    //region ORDERBOOK
    public static final class TrackOrderBookOrderDetailScreen extends AnalyticsScreen {
        /**
         * Every orderbook class has a fixed literal. The history filter classes nest under
         * orderbook_order_history_filter.
         */
        public TrackOrderBookOrderDetailScreen() { super("orderbook_order_detail"); }
    }
    public static final class TrackOrderBookOrderHistoryScreen extends AnalyticsScreen {
        public TrackOrderBookOrderHistoryScreen() { super("orderbook_order_history"); }
    }
    public static final class TrackOrderBookOrderHistoryFilterScreen extends AnalyticsScreen {
        public TrackOrderBookOrderHistoryFilterScreen() { super("orderbook_order_history_filter"); }
    }
    public static final class TrackOrderBookOrderHistoryFilterMarketScreen extends AnalyticsScreen {
        public TrackOrderBookOrderHistoryFilterMarketScreen() {
            // This market filter extends the history filter literal, just as the security-type,
            // transaction and status filters below do.
            super("orderbook_order_history_filter_market");
        }
    }

    public static final class TrackOrderBookOrderHistoryFilterSecurityTypeScreen extends AnalyticsScreen {
        public TrackOrderBookOrderHistoryFilterSecurityTypeScreen() {
            super("orderbook_order_history_filter_security_type");
        }
    }

    public static final class TrackOrderBookOrderHistoryFilterTransactionScreen extends AnalyticsScreen {
        public TrackOrderBookOrderHistoryFilterTransactionScreen() {
            super("orderbook_order_history_filter_transaction");
        }
    }

    public static final class TrackOrderBookOrderHistoryFilterStatusScreen extends AnalyticsScreen {
        public TrackOrderBookOrderHistoryFilterStatusScreen() {
            super("orderbook_order_history_filter_status");
        }
    }

    public static final class TrackOrderBookOpenOrdersScreen extends AnalyticsScreen {
        /**
         * Fixed name with an empty list. This class closes the orderbook region.
         */
        public TrackOrderBookOpenOrdersScreen() { super("orderbook_open_orders"); }
    }
    //endregion

    //region ALERTS
    public static final class TrackManageAlertsScreen extends AnalyticsScreen {
        /**
         * The literal puts alerts first (alerts_manage), in the reverse order from the class name.
         */
        public TrackManageAlertsScreen() { super("alerts_manage"); }
    }
    public static final class TrackAlertsInboxScreen extends AnalyticsScreen {
        public TrackAlertsInboxScreen() { super("alerts_inbox"); }
    }
    //endregion

    //region IPO
    public static final class TrackIpoDetailScreen extends AnalyticsScreen {
        /**
         * The IPO detail and its two order steps take their name and list from the caller.
         * TrackIpoOverviewScreen below is fixed.
         */
        public TrackIpoDetailScreen(
            String screenName,
            List<AnalyticsScreenParameters.ScreenParameters> parameters
        ) { super(screenName, parameters); }
    }

    public static final class TrackIpoDetailOrderStep1Screen extends AnalyticsScreen {
        /**
         * Pass-through constructor shaped like TrackOrderStep1Screen, but a separate type.
         */
        public TrackIpoDetailOrderStep1Screen(
            String screenName,
            List<AnalyticsScreenParameters.ScreenParameters> parameters
        ) { super(screenName, parameters); }
    }

    public static final class TrackIpoDetailOrderStep2Screen extends AnalyticsScreen {
        public TrackIpoDetailOrderStep2Screen(
            String screenName,
            List<AnalyticsScreenParameters.ScreenParameters> parameters
        ) { super(screenName, parameters); }
    }

    public static final class TrackIpoOverviewScreen extends AnalyticsScreen {
        /**
         * The only fixed-name IPO class, with an empty list.
         */
        public TrackIpoOverviewScreen() { super("ipo_overview"); }
    }
    //endregion

    //region MARKET OVERVIEW
    public static final class TrackMarketsOverviewIndexScreen extends AnalyticsScreen {
        /**
         * All three market overview classes use fixed markets_overview_ literals and empty lists.
         */
        public TrackMarketsOverviewIndexScreen() { super("markets_overview_index"); }
    }
    public static final class TrackMarketsOverviewInterestsScreen extends AnalyticsScreen {
        public TrackMarketsOverviewInterestsScreen() { super("markets_overview_interests"); }
    }
    public static final class TrackMarketsOverviewCommoditiesScreen extends AnalyticsScreen {
        public TrackMarketsOverviewCommoditiesScreen() { super("markets_overview_commodities"); }
    }
    //endregion

    //region AUTHENTICATION
    public static final class TrackAuthenticationFaceIdScreen extends AnalyticsScreen {
        /**
         * Every authentication class has a fixed literal under authentication_ and an empty list.
         */
        public TrackAuthenticationFaceIdScreen() { super("authentication_face_id"); }
    }
    public static final class TrackAuthenticationLanguageScreen extends AnalyticsScreen {
        public TrackAuthenticationLanguageScreen() { super("authentication_language"); }
    }
    public static final class TrackAuthenticationTermsConditionsScreen extends AnalyticsScreen {
        public TrackAuthenticationTermsConditionsScreen() {
            super("authentication_terms_conditions");
        }
    }

    public static final class TrackAuthenticationItsmeScreen extends AnalyticsScreen {
        public TrackAuthenticationItsmeScreen() { super("authentication_itsme"); }
    }
    public static final class TrackAuthenticationDigipassScreen extends AnalyticsScreen {
        public TrackAuthenticationDigipassScreen() { super("authentication_digipass"); }
    }
    public static final class TrackAuthenticationCookiesScreen extends AnalyticsScreen {
        public TrackAuthenticationCookiesScreen() { super("authentication_cookies"); }
    }
    public static final class TrackAuthenticationPushNotificationsScreen extends AnalyticsScreen {
        public TrackAuthenticationPushNotificationsScreen() {
            super("authentication_push_notifications");
        }
    }

    public static final class TrackAuthenticationCardreaderScreen extends AnalyticsScreen {
        /**
         * Head of the card reader group. The captcha and blocked classes append one segment each.
         */
        public TrackAuthenticationCardreaderScreen() { super("authentication_cardreader"); }
    }
    public static final class TrackAuthenticationCardreaderCaptchaScreen extends AnalyticsScreen {
        public TrackAuthenticationCardreaderCaptchaScreen() {
            super("authentication_cardreader_captcha");
        }
    }

    public static final class TrackAuthenticationCardreaderBlockedScreen extends AnalyticsScreen {
        public TrackAuthenticationCardreaderBlockedScreen() {
            super("authentication_cardreader_blocked");
        }
    }

    public static final class TrackAuthenticationRegistrationMethodScreen extends AnalyticsScreen {
        public TrackAuthenticationRegistrationMethodScreen() {
            super("authentication_registration_method");
        }
    }

    public static final class TrackAuthenticationOverviewScreen extends AnalyticsScreen {
        public TrackAuthenticationOverviewScreen() { super("authentication_overview"); }
    }
    public static final class TrackAuthenticationChoosePinScreen extends AnalyticsScreen {
        /**
         * The choose and confirm PIN screens are separate fixed names, so each is recorded
         * distinctly.
         */
        public TrackAuthenticationChoosePinScreen() { super("authentication_choose_pin"); }
    }
    public static final class TrackAuthenticationConfirmPinScreen extends AnalyticsScreen {
        public TrackAuthenticationConfirmPinScreen() { super("authentication_confirm_pin"); }
    }
    public static final class TrackAuthenticationUsContractsScreen extends AnalyticsScreen {
        /**
         * Head of the US contracts chain. The sign class and its three exchange variants extend
         * this literal.
         */
        public TrackAuthenticationUsContractsScreen() { super("authentication_us_contracts"); }
    }
    public static final class TrackAuthenticationUsContractsSignScreen extends AnalyticsScreen {
        public TrackAuthenticationUsContractsSignScreen() {
            super("authentication_us_contracts_sign");
        }
    }

    public static final class TrackAuthenticationUsContractsSignAMEXScreen extends AnalyticsScreen {
        public TrackAuthenticationUsContractsSignAMEXScreen() {
            // The trailing segment is upper case, unlike the lower-case segments before it. It is
            // stored with exactly that casing.
            super("authentication_us_contracts_sign_AMEX");
        }
    }

    public static final class TrackAuthenticationUsContractsSignNYSEScreen extends AnalyticsScreen {
        public TrackAuthenticationUsContractsSignNYSEScreen() {
            // Same pattern as the AMEX variant: an upper-case final segment on the sign literal.
            super("authentication_us_contracts_sign_NYSE");
        }
    }

    public static final class TrackAuthenticationUsContractsSignNASDAQScreen extends AnalyticsScreen {
        public TrackAuthenticationUsContractsSignNASDAQScreen() {
            // Last exchange variant, with an upper-case suffix and an empty list.
            super("authentication_us_contracts_sign_NASDAQ");
        }
    }

    public static final class TrackAuthenticationForcedUpdateScreen extends AnalyticsScreen {
        /**
         * The forced-update and update-available screens have distinct fixed literals.
         */
        public TrackAuthenticationForcedUpdateScreen() { super("authentication_forced_update"); }
    }
    public static final class TrackAuthenticationUpdateAvailableScreen extends AnalyticsScreen {
        public TrackAuthenticationUpdateAvailableScreen() {
            super("authentication_update_available");
        }
    }

    public static final class TrackAuthenticationJailbreakScreen extends AnalyticsScreen {
        /**
         * Fixed name with an empty list. This class closes the authentication region.
         */
        public TrackAuthenticationJailbreakScreen() { super("authentication_jailbreak"); }
    }
    //endregion

    //region NEWS
    public static final class TrackNewsArticleScreen extends AnalyticsScreen {
        /**
         * The article and topic screens take caller values, while more-news and overview are
         * fixed.
         */
        public TrackNewsArticleScreen(
            String screenName,
            List<AnalyticsScreenParameters.ScreenParameters> parameters
        ) { super(screenName, parameters); }
    }
    public static final class TrackNewsMoreNewsScreen extends AnalyticsScreen {
        public TrackNewsMoreNewsScreen() { super("news_more_news"); }
    }
    public static final class TrackNewsOverviewScreen extends AnalyticsScreen {
        public TrackNewsOverviewScreen() { super("news_overview"); }
    }
    public static final class TrackNewsTopicScreen extends AnalyticsScreen {
        /**
         * Pass-through constructor. The topic shown is recorded only through the supplied name or
         * list.
         */
        public TrackNewsTopicScreen(
            String screenName,
            List<AnalyticsScreenParameters.ScreenParameters> parameters
        ) { super(screenName, parameters); }
    }
    //endregion

    //region SUPPORT
    public static final class TrackSupportCashAvailableForOrdersScreen extends AnalyticsScreen {
        /**
         * Every support class has a fixed support_ literal and an empty list. The literals mirror
         * screens from other regions, with the prefix added.
         */
        public TrackSupportCashAvailableForOrdersScreen() {
            super("support_cash_available_for_orders");
        }
    }

    public static final class TrackSupportCashCoinExchangeScreen extends AnalyticsScreen {
        public TrackSupportCashCoinExchangeScreen() { super("support_cash_coin_exchange"); }
    }
    public static final class TrackSupportCashCurrencyScreen extends AnalyticsScreen {
        public TrackSupportCashCurrencyScreen() { super("support_cash_currency"); }
    }
    public static final class TrackSupportCashFreeBrokerageScreen extends AnalyticsScreen {
        public TrackSupportCashFreeBrokerageScreen() { super("support_cash_free_brokerage"); }
    }
    public static final class TrackSupportCashNegativeBalanceScreen extends AnalyticsScreen {
        public TrackSupportCashNegativeBalanceScreen() { super("support_cash_negative_balance"); }
    }
    public static final class TrackSupportCashTransferInScreen extends AnalyticsScreen {
        public TrackSupportCashTransferInScreen() { super("support_cash_transfer_in"); }
    }
    public static final class TrackSupportCashTransferOutScreen extends AnalyticsScreen {
        public TrackSupportCashTransferOutScreen() { super("support_cash_transfer_out"); }
    }
    public static final class TrackSupportCashTransferOutPendingScreen extends AnalyticsScreen {
        public TrackSupportCashTransferOutPendingScreen() {
            super("support_cash_transfer_out_pending");
        }
    }

    public static final class TrackSupportHotspotMarketDepth extends AnalyticsScreen {
        /**
         * The class name lacks the Screen suffix the others carry, but it extends AnalyticsScreen
         * and behaves the same.
         */
        public TrackSupportHotspotMarketDepth() { super("support_hotspot_market_depth"); }
    }
    public static final class TrackSupportHotspotBlockedPositionsScreen extends AnalyticsScreen {
        public TrackSupportHotspotBlockedPositionsScreen() {
            super("support_hotspot_blocked_positions");
        }
    }

    public static final class TrackSupportHotspotValueInsightsPriceToEarningsScreen extends AnalyticsScreen {
        public TrackSupportHotspotValueInsightsPriceToEarningsScreen() {
            // The literal runs price, to and earnings together as one word, pricetoearnings.
            super("support_hotspot_value_insights_pricetoearnings");
        }
    }

    public static final class TrackSupportHotspotValueInsightsPriceToBookScreen extends AnalyticsScreen {
        public TrackSupportHotspotValueInsightsPriceToBookScreen() {
            // The literal writes pricetobook as one word, matching the earnings variant's style.
            super("support_hotspot_value_insights_pricetobook");
        }
    }

    public static final class TrackSupportHotspotReturnInsightsYieldYearScreen extends AnalyticsScreen {
        public TrackSupportHotspotReturnInsightsYieldYearScreen() {
            super("support_hotspot_return_insights_yield_year");
        }
    }

    public static final class TrackSupportHotspotReturnInsightsYieldProgressiveScreen extends AnalyticsScreen {
        public TrackSupportHotspotReturnInsightsYieldProgressiveScreen() {
            super("support_hotspot_return_insights_yield_progressive");
        }
    }

    public static final class TrackSupportOrderStep1Screen extends AnalyticsScreen {
        /**
         * This literal nests under support_orders_order_flow_. TrackOrderStep1Screen, by contrast,
         * takes its name from the caller.
         */
        public TrackSupportOrderStep1Screen() { super("support_orders_order_flow_step1"); }
    }
    public static final class TrackSupportOrderStep2Screen extends AnalyticsScreen {
        public TrackSupportOrderStep2Screen() { super("support_orders_order_flow_step2"); }
    }
    public static final class TrackSupportOrdersOrderOverviewScreen extends AnalyticsScreen {
        public TrackSupportOrdersOrderOverviewScreen() {
            super("support_orders_order_overview");
        }
    }

    public static final class TrackSupportOrdersOptionOrderTypeScreen extends AnalyticsScreen {
        public TrackSupportOrdersOptionOrderTypeScreen() {
            super("support_orders_option_order_type");
        }
    }

    public static final class TrackSupportOrdersComplexProductScreen extends AnalyticsScreen {
        public TrackSupportOrdersComplexProductScreen() {
            super("support_orders_complex_product");
        }
    }

    public static final class TrackSupportOrdersIlliquidScreen extends AnalyticsScreen {
        public TrackSupportOrdersIlliquidScreen() { super("support_orders_illiquid"); }
    }
    public static final class TrackSupportOrdersPennyStockScreen extends AnalyticsScreen {
        public TrackSupportOrdersPennyStockScreen() { super("support_orders_penny_stock"); }
    }
    public static final class TrackSupportOrdersStopLimitValidationOrderScreen extends AnalyticsScreen {
        /**
         * The longest support literal. It is fixed, with an empty list.
         */
        public TrackSupportOrdersStopLimitValidationOrderScreen() {
            super("support_orders_stop_limit_validation_order");
        }
    }

    public static final class TrackSupportEnrollmentScreen extends AnalyticsScreen {
        public TrackSupportEnrollmentScreen() { super("support_enrollment"); }
    }
    public static final class TrackSupportOrderbookOpenOrdersScreen extends AnalyticsScreen {
        public TrackSupportOrderbookOpenOrdersScreen() { super("support_orderbook_open_orders"); }
    }
    public static final class TrackSupportOrderbookOrderHistoryScreen extends AnalyticsScreen {
        public TrackSupportOrderbookOrderHistoryScreen() {
            // Fixed name with an empty list. This class closes the support region.
            super("support_orderbook_order_history");
        }
    }

    //endregion

    //region REGISTERED
    public static final class TrackPincodeScreen extends AnalyticsScreen {
        /**
         * The literal is just "pincode", without the registered_ prefix its regional neighbours
         * use.
         */
        public TrackPincodeScreen() { super("pincode"); }
    }
    public static final class TrackRegisteredForgotPinScreen extends AnalyticsScreen {
        public TrackRegisteredForgotPinScreen() { super("registered_forgot_pin"); }
    }
    public static final class TrackRegisteredUserBlockedScreen extends AnalyticsScreen {
        /**
         * Fixed name with an empty list, like the other registered screens.
         */
        public TrackRegisteredUserBlockedScreen() { super("registered_user_blocked"); }
    }
    public static final class TrackRegisteredAccountOverviewScreen extends AnalyticsScreen {
        public TrackRegisteredAccountOverviewScreen() { super("registered_account_overview"); }
    }
    //endregion

    //region INSPIRATION
    public static final class TrackIdeacenterBeneluxScreen extends AnalyticsScreen {
        /**
         * The literal keeps an upper-case B in Benelux. The updates classes below repeat that
         * casing.
         */
        public TrackIdeacenterBeneluxScreen() { super("ideacenter_Benelux"); }
    }
    public static final class TrackIdeacenterBeneluxAllUpdatesScreen extends AnalyticsScreen {
        public TrackIdeacenterBeneluxAllUpdatesScreen() { super("ideacenter_Benelux_all_updates"); }
    }
    public static final class TrackIdeacenterBeneluxAllUpdatesDetailScreen extends AnalyticsScreen {
        /**
         * The only caller-supplied class in this region. Its siblings fix their literals.
         */
        public TrackIdeacenterBeneluxAllUpdatesDetailScreen(
            String screenName,
            List<AnalyticsScreenParameters.ScreenParameters> parameters
        ) { super(screenName, parameters); }
    }

    public static final class TrackIdeacenterBeneluxUpdatesScreen extends AnalyticsScreen {
        /**
         * Fixed name with an empty list, the last descriptor in the class.
         */
        public TrackIdeacenterBeneluxUpdatesScreen() { super("ideacenter_Benelux_updates"); }
    }
    //endregion
}
