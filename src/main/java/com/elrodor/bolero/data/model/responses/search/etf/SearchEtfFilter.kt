/*
 * Holds a total count and eighteen optional SearchFilter entries, filled by kotlinx.serialization
 * from keys with matching property names.
 */
package com.elrodor.bolero.data.model.responses.search.etf

import com.elrodor.bolero.data.model.responses.search.SearchFilter
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a key missing from the input leaves total at 0 and that filter
 * null instead of failing decoding; performanceRange alone is a var and can be replaced after
 * decoding.
 */
@Serializable
class SearchEtfFilter(
    val total: Long = 0L,
    val region: SearchFilter? = null,
    val sector: SearchFilter? = null,
    val type: SearchFilter? = null,
    val horizon: SearchFilter? = null,
    val performancePeriod: SearchFilter? = null,
    var performanceRange: SearchFilter? = null,
    val longShort: SearchFilter? = null,
    val currency: SearchFilter? = null,
    val physicSynthetic: SearchFilter? = null,
    val issuer: SearchFilter? = null,
    val activePassive: SearchFilter? = null,
    val strategy: SearchFilter? = null,
    val assetClass: SearchFilter? = null,
    val dividendPolicy: SearchFilter? = null,
    val leveraged: SearchFilter? = null,
    val netExpenseRatio: SearchFilter? = null,
    val country: SearchFilter? = null,
    val marketName: SearchFilter? = null,
)
