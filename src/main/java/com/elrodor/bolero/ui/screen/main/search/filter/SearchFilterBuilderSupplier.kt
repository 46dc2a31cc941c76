/*
 * Computes one value from a SearchFilterBuilder, chosen by kind: the active filter count, whether
 * there is search text, whether the filter bar has anything to show, whether a count exists, or a
 * shifted position of the chosen security type.
 */
package com.elrodor.bolero.ui.screen.main.search.filter

import com.elrodor.bolero.data.model.local.security.SecurityType
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.LambdaDispatcher

class SearchFilterBuilderSupplier(private val builder: SearchFilterBuilder, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // A selected security type counts as one active filter
                val typeCount = if (builder.securityType != null) 1 else 0
                val count = typeCount + when (builder.securityType) {
                    SecurityType.ETF -> builder.etfBuilder.derivedState.value as Int
                    SecurityType.TURBO -> LambdaDispatcher(8, builder.turboBuilder).invoke() as Int
                    else -> builder.defaultBuilder.derivedFacets.value as Int
                }
                // Zero becomes null, so callers get a positive count or nothing; e.g. a selected
                // ETF type whose derived state holds 2 gives 3, while no type and 0 gives null.
                if (count == 0) null else count
            }

            1 -> builder.searchText.text.isNotEmpty()
            2 -> builder.filterCount.value != null || builder.hasSearchText.value || builder.isExpanded.value
            3 -> builder.filterCount.value != null
            else -> {
                // Example: a type at index 3 gives 2; index 0 or 1, or a type missing from the
                // list (-1 becomes -2), gives 0.
                val index = builder.securityTypes.indexOf(builder.securityType) - 1
                if (index > 0) index else 0
            }
        }
    }
}
