/*
 * Defines the key and value pairs attached to analytics screen events. Each subclass of the sealed
 * base either fixes its key or takes it from the caller, and always carries a string value.
 */
package com.elrodor.bolero.data.provider.analytics.parameters

import com.elrodor.bolero.data.model.local.security.SecurityType

object AnalyticsScreenParameters {

    /**
     * Sealed, so a when over ScreenParameters can cover every kind of parameter without an else
     * branch.
     */
    sealed class ScreenParameters(val key: String, val value: String)

    class IdeaCenterListParameter(value: String) : ScreenParameters("ideacenter_list", value)
    class IpoItemNameParameter(value: String) : ScreenParameters("itemname_ipo", value)
    class OrderItemNameParameter(value: String) : ScreenParameters("itemname_order", value)
    class ItemNameParameter(value: String) : ScreenParameters("itemname", value)
    /**
     * Unlike the fixed-key classes above, this class and the next four take their key from the
     * caller.
     */
    class CurrencyParameter(key: String, value: String) : ScreenParameters(key, value)
    class TopicNameParameter(key: String, value: String) : ScreenParameters(key, value)
    class FaqNameParameter(key: String, value: String) : ScreenParameters(key, value)
    class BBTODateParameter(key: String, value: String) : ScreenParameters(key, value)
    class ArticleNameParameter(key: String, value: String) : ScreenParameters(key, value)
    /**
     * A null type still produces an item_type parameter, with an empty string as its value.
     */
    class SecurityTypeParameter(type: SecurityType?) : ScreenParameters("item_type", type?.analyticsValue() ?: "")
    /**
     * Its three data objects are the only cases, so this parameter's value is NL, FR or EN.
     */
    sealed class LanguageParameter(value: String) : ScreenParameters("language_screenname", value) {
        companion object

        data object DUTCH : LanguageParameter("NL")
        data object FRENCH : LanguageParameter("FR")
        data object ENGLISH : LanguageParameter("EN")
    }
}
