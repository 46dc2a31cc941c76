/*
 * Models every analytics event the app can report as a subclass of one sealed type, each carrying
 * an event name and an optional parameter list. Parameterless subclasses fix a constant name and
 * pass null parameters. Single-parameter subclasses fix the name and wrap their argument in a
 * one-element list. The remaining subclasses take both name and parameters from the caller, so one
 * class can stand for several names. Instances go to AnalyticsProvider.trackEvent (or its aliases
 * track and logEvent), which hands the same object to each registered handler's logEvent. Because
 * the class is sealed, a new event must be declared here, and any exhaustive when over its
 * subtypes must then cover it.
 */
package com.elrodor.bolero.data.provider.analytics

import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsEventParameters

/**
 * Both properties are public and fixed at construction. parameters is null rather than an empty
 * list for events with nothing to attach, so readers must handle null. Subclasses pass narrower
 * lists such as List<QueryParameter>; this compiles because Kotlin's List is covariant, so those
 * element types must be subtypes of EventParameters.
 */
sealed class AnalyticsEvent(val eventName: String, val parameters: List<AnalyticsEventParameters.EventParameters>?) {
    /**
     * Each no-argument event is a class, not an object, so every report creates a fresh instance;
     * its string literal is the exact name handed to the handlers, so editing it changes what is
     * reported.
     */
    class HotspotOptionButtonClickEvent : AnalyticsEvent("option_button", null)
    class HotspotOptionCallDetailEvent : AnalyticsEvent("options_call_detail", null)
    class HotspotOptionPutDetailEvent : AnalyticsEvent("options_put_detail", null)
    class HotspotOptionFilterEvent : AnalyticsEvent("options_filter", null)
    class DeleteAllAlertsEvent : AnalyticsEvent("delete_alert_all", null)
    class DeleteNonActiveAlertsEvent : AnalyticsEvent("delete_alert_non_active", null)
    class FilterAlertEvent : AnalyticsEvent("alert_filter", null)
    class HotspotAllAlertsClickEvent : AnalyticsEvent("all_alerts", null)
    class CreateAlertEvent : AnalyticsEvent("new_alert", null)
    class ContactFormSubmitEvent : AnalyticsEvent("contact_form_submit", null)
    class CallBoleroEvent : AnalyticsEvent("call_bolero", null)
    class MailBoleroEvent : AnalyticsEvent("mail_bolero", null)
    class FaceIdEvent : AnalyticsEvent("face_id", null)
    class BecomeCustomerEvent : AnalyticsEvent("become_customer", null)
    class PushNotificationsEvent : AnalyticsEvent("push_notifications", null)
    class ToggleSinceStartEvent : AnalyticsEvent("toggle_sincestart", null)
    /**
     * The reported name "more_info_numbers" does not follow the class name, so map reported names
     * back to classes by the literal, not by the class name; CurrencyConvertedEvent
     * ("valuta_confirmation") differs in the same way.
     */
    class MoreInfoPortfolioPositionsEvent : AnalyticsEvent("more_info_numbers", null)
    class MoreInfoCashAccountEvent : AnalyticsEvent("more_info_cashaccount", null)
    class MoreInfoOrderbookEvent : AnalyticsEvent("more_info_orderbook", null)
    class MoreInfoAvailableForOrderEvent : AnalyticsEvent("more_info_available_order", null)
    class PortfolioGraphClickEvent : AnalyticsEvent("portfolio_graph_click", null)
    class SignUsContractsEvent : AnalyticsEvent("sign_us_contracts", null)
    class OpenKbcMobileEvent : AnalyticsEvent("open_kbc_mobile", null)
    class ReadTermsEvent : AnalyticsEvent("read_terms", null)
    class DeleteUserEvent : AnalyticsEvent("delete_user", null)
    class CorporateEventSignEvent : AnalyticsEvent("corp_action_sign", null)
    class CorporateEventRequestParticipationEvent : AnalyticsEvent("request_participation", null)
    class CancelOpenOrderEvent : AnalyticsEvent("cancel_open_order", null)
    class ModifyOpenOrderEvent : AnalyticsEvent("modify_open_order", null)
    class OrderCancelEvent : AnalyticsEvent("order_cancel", null)
    class CashoutConfirmationEvent : AnalyticsEvent("cashOut_confirmation", null)
    class CurrencyConvertedEvent : AnalyticsEvent("valuta_confirmation", null)
    /**
     * Wraps the single typed parameter with listOf, so parameters is never null for this event and
     * always holds exactly one element; RegistrationMethodEvent, CookiesEvent,
     * HotspotGraphPeriodChangeEvent and HotspotAlertShortcutClickEvent follow the same pattern.
     */
    class AddToWatchlistEvent(parameter: AnalyticsEventParameters.WatchlistAddedItemParameter) : AnalyticsEvent("add_to_watchlist", listOf(parameter))
    class ResetWatchlistEvent : AnalyticsEvent("watchlist_reset", null)
    class DeleteWatchlistEvent : AnalyticsEvent("watchlist_delete", null)
    class CreateWatchlistEvent : AnalyticsEvent("new_watchlist", null)
    class CopyWatchlistItemEvent : AnalyticsEvent("watchlist_item_copy", null)
    class DeleteWatchlistItemEvent : AnalyticsEvent("watchlist_item_delete", null)
    class EditWatchlistItemEvent : AnalyticsEvent("watchlist_item_edit", null)
    class MoveWatchlistItemEvent : AnalyticsEvent("watchlist_item_move", null)
    class SortWatchlistEvent : AnalyticsEvent("watchlist_sort", null)
    class InboxMarkUnreadEvent : AnalyticsEvent("inbox_mark_unread", null)
    class InboxDeleteEvent : AnalyticsEvent("inbox_delete_doc", null)
    class LogoutEvent : AnalyticsEvent("log_out", null)
    class LoginEvent : AnalyticsEvent("login", null)
    class SearchFilterTypeEvent : AnalyticsEvent("search_filter_type", null)
    class SearchFilterMarketsEvent : AnalyticsEvent("search_filter_markets", null)
    /**
     * Name and parameters both come from the caller, so this one class can report any name;
     * nothing here checks the name, and null parameters are allowed.
     */
    class SearchFilterClickEvent(eventName: String, parameters: List<AnalyticsEventParameters.EventParameters>?) : AnalyticsEvent(eventName, parameters)
    /**
     * Unlike SearchFilterClickEvent, the parameter list is non-null by type, though it may still
     * be empty; both HotspotInsight personalise events, HotspotOrderStartEvent and
     * GraphTimeSwitchEvent also require a non-null list.
     */
    class SearchQueryEvent(eventName: String, parameters: List<AnalyticsEventParameters.QueryParameter>) :
        AnalyticsEvent(eventName, parameters)

    class TogglePortfolioNewsEvent : AnalyticsEvent("toggle_portfolio_news", null)
    class RegistrationMethodEvent(parameter: AnalyticsEventParameters.AuthenticationSelectParameter) :
        AnalyticsEvent("registration_method", listOf(parameter))

    class CookiesEvent(parameter: AnalyticsEventParameters.AcceptAllParameter) : AnalyticsEvent("cookies", listOf(parameter))
    class HotspotInsightPersonaliseEtfEvent(eventName: String, parameters: List<AnalyticsEventParameters.HotspotInsightEtfSelectionParameter>) : AnalyticsEvent(eventName, parameters)
    class HotspotInsightPersonaliseShareEvent(eventName: String, parameters: List<AnalyticsEventParameters.HotspotInsightShareSelectionParameter>) : AnalyticsEvent(eventName, parameters)
    class HotspotOrderStartEvent(eventName: String, parameters: List<AnalyticsEventParameters.EventParameters>) : AnalyticsEvent(eventName, parameters)
    /**
     * Nullable and narrowly typed: only TopicNameParameter elements can be passed, so this event
     * cannot carry other parameter kinds.
     */
    class OpenPdfEvent(eventName: String, parameters: List<AnalyticsEventParameters.TopicNameParameter>?) : AnalyticsEvent(eventName, parameters)
    class TickerNewsletterEvent(eventName: String, parameters: List<AnalyticsEventParameters.TickerNameParameter>?) : AnalyticsEvent(eventName, parameters)
    class OrderSuccessEvent(eventName: String, parameters: List<AnalyticsEventParameters.EventParameters>?) : AnalyticsEvent(eventName, parameters)
    class OrderErrorEvent(eventName: String, parameters: List<AnalyticsEventParameters.EventParameters>?) : AnalyticsEvent(eventName, parameters)
    class PortfolioPersonaliseEvent(eventName: String, parameters: List<AnalyticsEventParameters.PortfolionsightSelectionParameter>?) : AnalyticsEvent(eventName, parameters)
    class CookieCategoriesEvent(eventName: String, parameters: List<AnalyticsEventParameters.EventParameters>?) : AnalyticsEvent(eventName, parameters)
    class HotspotIndexShowConstituentsEvent : AnalyticsEvent("index_underlying", null)
    class HotspotIndexToggleYTDEvent : AnalyticsEvent("index_risers_YTD", null)
    class HotspotGraphPeriodChangeEvent(parameter: AnalyticsEventParameters.GraphPeriodParameter) : AnalyticsEvent("graph_time", listOf(parameter))
    class GraphTimeSwitchEvent(eventName: String, parameters: List<AnalyticsEventParameters.EventParameters>) : AnalyticsEvent(eventName, parameters)
    class HotspotAlertShortcutClickEvent(shortcutParameter: AnalyticsEventParameters.HotspotAlertShortcutParameter) :
        AnalyticsEvent("alert_shortcut", listOf(shortcutParameter))

    //Etf filters
    class SearchEtfStrategyEvent : AnalyticsEvent("search_etf_strategy", null)
    /**
     * The ETF filter events share the "search_etf_" prefix followed by the filter; each is
     * parameterless, so only the name is sent and not which value was chosen.
     */
    class SearchEtfSectorEvent : AnalyticsEvent("search_etf_sector", null)
    class SearchEtfLeverEvent : AnalyticsEvent("search_etf_lever", null)
    class SearchEtfLongshortEvent : AnalyticsEvent("search_etf_longshort", null)
    class SearchEtfCurrencyEvent : AnalyticsEvent("search_etf_currency", null)
    class SearchEtfRegionEvent : AnalyticsEvent("search_etf_region", null)
    class SearchEtfTerEvent : AnalyticsEvent("search_etf_ter", null)
    class SearchEtfReturnEvent : AnalyticsEvent("search_etf_return", null)
    class SearchEtfPhysicalEvent : AnalyticsEvent("search_etf_physical", null)
    class SearchEtfActivePassiveEvent : AnalyticsEvent("search_etf_activepassive", null)
    class SearchEtfIssuerEvent : AnalyticsEvent("search_etf_issuer", null)
    class SearchEtfDividendEvent : AnalyticsEvent("search_etf_dividend", null)

    //Turbo Filters
    class SearchTurboUnderlyingEvent : AnalyticsEvent("search_turbo_underlying", null)
    /**
     * Turbo filter events follow the same parameterless pattern with the "search_turbo_" prefix.
     */
    class SearchTurboIssuerEvent : AnalyticsEvent("search_turbo_issuer", null)
    class SearchTurboLongshortEvent : AnalyticsEvent("search_turbo_longshort", null)
    class SearchTurboMarketsEvent : AnalyticsEvent("search_turbo_markets", null)

    /**
     * A caller-named event with a nullable, loosely typed EventParameters list, like
     * OrderSuccessEvent; the caller decides both the name and whether any parameters are attached.
     */
    class IpoOrderSuccessEvent(eventName: String, parameters: List<AnalyticsEventParameters.EventParameters>?) : AnalyticsEvent(eventName, parameters)
    class SelectSourceEvent(eventName: String, parameters: List<AnalyticsEventParameters.NewsSourceNameParameter>?) : AnalyticsEvent(eventName, parameters)
    class CurrencyAccountOpenedEvent(eventName: String, parameters: List<AnalyticsEventParameters.EventParameters>?) :
        AnalyticsEvent(eventName, parameters)

    /**
     * Only LanguageSelectParameter elements are accepted; null means the event is sent with no
     * parameters.
     */
    class LanguageSelectEvent(eventName: String, parameters: List<AnalyticsEventParameters.LanguageSelectParameter>?) : AnalyticsEvent(eventName, parameters)

    /**
     * BBTOSubjectEvent and BBTOToggleOffEvent below are separate types: the subject event takes
     * its name from the caller, while the toggle-off event always reports "actua_toggle_off" with
     * no parameters.
     */
    class BBTOSubjectEvent(eventName: String, parameters: List<AnalyticsEventParameters.BBTOSubjectNameParameter>?) : AnalyticsEvent(eventName, parameters)

    class SortPositionsEvent(eventName: String, parameters: List<AnalyticsEventParameters.PortfolionsightSortPositionsParameter>?) : AnalyticsEvent(eventName, parameters)

    class BBTOToggleOffEvent : AnalyticsEvent("actua_toggle_off", null)

    /** The current account was changed in settings; [iban] is the chosen account's ("-" when it has none). */
    class TrackChangeBankAccount(iban: String) :
        AnalyticsEvent("change_bank_account", listOf(AnalyticsEventParameters.EventParameters.Parameter("iban", iban)))

    /** "Contact us" was opened from the screen named [source]. */
    class TrackContactUsClicked(source: String) :
        AnalyticsEvent("contact_us", listOf(AnalyticsEventParameters.EventParameters.Parameter("source", source)))

    /** The app information was opened from the screen named [source]. */
    class TrackAppInfoClicked(source: String) :
        AnalyticsEvent("app_info", listOf(AnalyticsEventParameters.EventParameters.Parameter("source", source)))

    /** The in-app notification settings were opened from the screen named [source]. */
    class TrackAppNotifications(source: String) :
        AnalyticsEvent("app_notifications", listOf(AnalyticsEventParameters.EventParameters.Parameter("source", source)))
}
