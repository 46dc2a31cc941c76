/*
 * Builds the key/value pairs attached to analytics events, all as subclasses of EventParameters
 * with a string key and a string value. Fixed choices, such as consent answers, the authentication
 * method, the language and alert shortcuts, are singleton data objects under an abstract parent
 * that fixes the key. Free-form values use plain classes where the caller supplies the value, and
 * for some classes the key too. The outer class holds no state and serves as a namespace for the
 * nested types.
 */
package com.elrodor.bolero.data.provider.analytics.parameters

import com.elrodor.bolero.data.model.local.graph.GraphPeriod

class AnalyticsEventParameters {

    /**
     * Common base of every parameter; the key and value are set at construction and cannot change
     * afterwards. The nested Parameter class carries any pair the caller chooses.
     */
    abstract class EventParameters(val key: String, val value: String) {
        class Parameter(key: String, value: String) : EventParameters(key, value)
    }

    abstract class AcceptAllParameter(value: String) :
        EventParameters(key = "accept_all", value = value) {
        data object YES : AcceptAllParameter(value = "yes")
        data object NO : AcceptAllParameter(value = "no")
    }

    abstract class AnalyticalCookieCategoriesParameter(value: String) :
        EventParameters(key = "analytical_cookies", value = value) {
        data object ACCEPTED : AnalyticalCookieCategoriesParameter(value = "accepted")
        data object UNACCEPTED : AnalyticalCookieCategoriesParameter(value = "unaccepted")

    }

    /**
     * Unlike the other consent parents, the key comes from each subclass; ACCEPTED is the only
     * case, so no refusal value can be built from this type.
     */
    abstract class FunctionalCookieCategoriesParameter(key: String, value: String) :
        EventParameters(
            key = key,
            value = value
        ) {
        data object ACCEPTED : FunctionalCookieCategoriesParameter(
            key = "functional_cookies",
            value = "accepted"
        )
    }

    abstract class AuthenticationSelectParameter(value: String) :
        EventParameters(key = "method", value = value) {
        data object ITSME : AuthenticationSelectParameter(value = "Itsme")
        data object READER : AuthenticationSelectParameter(value = "cardreader")
        data object DIGIPASS : AuthenticationSelectParameter(value = "Digipass")
    }

    class TickerNameParameter(key: String, value: String) : EventParameters(key, value)

    /**
     * Only the value varies; the key is always this exact string, capital letter included.
     */
    class TopicNameParameter(value: String) : EventParameters(
        key = "Topic_name",
        value = value

    )

    class BBTOSubjectNameParameter(key: String, value: String) : EventParameters(key, value)
    class NewsSourceNameParameter(key: String, value: String) : EventParameters(key, value)


    /**
     * The value is the enum constant's name, so renaming a GraphPeriod constant changes the string
     * that is reported.
     */
    class GraphPeriodParameter(period: GraphPeriod) :
        EventParameters(key = "graph", value = period.name)

    abstract class HotspotAlertShortcutParameter(value: String) : EventParameters(
        key = "alert",
        value = value
    ) {

        data object CUSTOM : HotspotAlertShortcutParameter(value = "custom")
        /**
         * PERCENTAGE is a class rather than an object because the value differs per alert, while
         * the key stays "alert" as it does for CUSTOM.
         */
        class PERCENTAGE(
            value: String
        ) : HotspotAlertShortcutParameter(value = value)
    }

    class PortfolionsightSelectionParameter(
        key: String,
        value: String
    ) : EventParameters(key = key, value = value)

    class PortfolionsightSortPositionsParameter(
        key: String,
        value: String
    ) : EventParameters(key = key, value = value)

    class HotspotInsightShareSelectionParameter(
        key: String,
        value: String
    ) : EventParameters(key = key, value = value)

    class HotspotInsightEtfSelectionParameter(
        key: String,
        value: String
    ) : EventParameters(key = key, value = value)

    class WatchlistAddedItemParameter(
        value: String
    ) : EventParameters(key = "watchlist_added_item", value = value)

    abstract class LanguageSelectParameter(value: String) : EventParameters(key = "language", value = value) {
        companion object
        data object DUTCH : LanguageSelectParameter(value = "dutch")
        data object ENGLISH : LanguageSelectParameter(value = "english")
        data object FRENCH : LanguageSelectParameter(value = "french")
    }

    class QueryParameter(key: String, value: String) : EventParameters(key = key, value = value)
}
