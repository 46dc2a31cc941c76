/*
 * Holds the decoded result of a facet search: per-market counts, per-type counts and an overall
 * total. The nested Market and Type classes and the outer class each hand-write equals, hashCode
 * and toString over all their constructor properties, which gives them value semantics like data
 * classes. The outer equals compares the two lists, and list comparison calls the nested equals on
 * each element.
 */
package com.elrodor.bolero.data.model.responses.search

import kotlinx.serialization.Serializable

/**
 * When a key is absent, kotlinx.serialization uses the defaults, so the lists decode as empty and
 * total as 0.
 */
@Serializable
class SearchFacetsResponse(
    val marketFacets: List<Market> = listOf(),
    val typeFacets: List<Type> = listOf(),
    val total: Long = 0
) {
    /**
     * The type property has no default, so it must be present when decoding. Properties are var,
     * so changing one after the object is placed in a hash-based collection changes its hash.
     */
    @Serializable
    class Type(
        var allowAlerts: Boolean = false,
        var count: Long = 0,
        var type: String
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Type) return false

            if (allowAlerts != other.allowAlerts) return false
            if (count != other.count) return false
            if (type != other.type) return false

            return true
        }

        override fun hashCode(): Int {
            var result = allowAlerts.hashCode()
            result = 31 * result + count.hashCode()
            result = 31 * result + type.hashCode()
            return result
        }

        override fun toString(): String {
            return "Type(allowAlerts=$allowAlerts, count=$count, type=$type)"
        }

    }
    @Serializable
    class Market(
        var isOpen: Boolean = false,
        var count: Long = 0,
        var marketName: String,
        var region: String?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Market) return false

            if (isOpen != other.isOpen) return false
            if (count != other.count) return false
            if (marketName != other.marketName) return false
            if (region != other.region) return false

            return true
        }

        /**
         * A null region contributes 0. Fields are folded with 31 in the same order equals checks
         * them.
         */
        override fun hashCode(): Int {
            var result = isOpen.hashCode()
            result = 31 * result + count.hashCode()
            result = 31 * result + marketName.hashCode()
            result = 31 * result + (region?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Market(isOpen=$isOpen, count=$count, marketName=$marketName, region=$region)"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchFacetsResponse) return false

        // Lists compare element by element in order, so the same facets in a different order make
        // two responses unequal.
        if (marketFacets != other.marketFacets) return false
        if (typeFacets != other.typeFacets) return false
        if (total != other.total) return false

        return true
    }

    /**
     * Uses the same three fields as equals, so equal responses hash equally.
     */
    override fun hashCode(): Int {
        var result = marketFacets.hashCode()
        result = 31 * result + typeFacets.hashCode()
        result = 31 * result + total.hashCode()
        return result
    }

    override fun toString(): String {
        return "SearchFacetsResponse(marketFacets=$marketFacets, typeFacets=$typeFacets, total=$total)"
    }


}
