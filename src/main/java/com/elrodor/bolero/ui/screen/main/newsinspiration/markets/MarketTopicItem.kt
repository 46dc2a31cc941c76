package com.elrodor.bolero.ui.screen.main.newsinspiration.markets

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.elrodor.bolero.data.model.responses.market.MarketPerformanceTopicsResponse

/**
 * The performance topic row at an index of the markets list. Its composable form takes the item
 * scope, the index, the composer and the changed flags.
 */
class MarketTopicItem(
    private val topics: List<MarketPerformanceTopicsResponse.Group.Topic>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    private val content: @Composable LazyItemScope.(Int) -> Unit = { index -> TopicItem(topics[index]) }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) =
        (content as Function4<LazyItemScope, Int, Composer, Int, Unit>)(scope, index, composer, changed)
}
