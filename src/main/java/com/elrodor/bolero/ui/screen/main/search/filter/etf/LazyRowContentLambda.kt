/*
 * Serves as a callback with an untyped argument whose meaning depends on the action. Action 0
 * treats the argument as a LazyListScope and lays out one item per ETF type. Any other action
 * treats it as a performance period entry.
 */
package com.elrodor.bolero.ui.screen.main.search.filter.etf

import androidx.compose.foundation.lazy.LazyListScope

import com.elrodor.bolero.data.model.responses.search.SearchFilter
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.mts.MostTradedStocksLambda
import com.elrodor.bolero.ui.screen.main.search.filter.SearchFilterViewModel

class LazyRowContentLambda(
    private val builder: SearchFilterEtfBuilder,
    private val viewModel: SearchFilterViewModel,
    private val action: Int
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when(action) {
            0 -> {
                // Passing the wrong argument type for the action throws ClassCastException at this
                // cast.
                val config = p1 as LazyListScope
                val itemsIndexed = ItemsDefault2(MostTradedStocksLambda(23), builder.etfTypes)
                val directionConfig = ItemsDefault3(builder.etfTypes, ItemsDefault1)
                val isSelected = ItemsDefault4(builder.etfTypes, builder, viewModel)
                config.items(
                    builder.etfTypes.size,
                    itemsIndexed,
                    directionConfig,
                    isSelected
                )
            }
            else -> {
                val entry = p1 as SearchFilter.Entry
                // Drops any performance range before selecting the period entry. If the filter has
                // no performance period, only the range is dropped before the reload.
                builder.filter.performanceRange = null
                builder.filter.performancePeriod?.selectEntry(entry)
                viewModel.etfController.reload()
            }
        }
    }
}
