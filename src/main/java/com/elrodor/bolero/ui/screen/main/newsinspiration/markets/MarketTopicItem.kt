package com.elrodor.bolero.ui.screen.main.newsinspiration.markets

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import com.elrodor.bolero.data.model.responses.market.MarketPerformanceTopicsResponse

/**
 * The performance topic row at an index of the markets list. Its composable form takes the item
 * scope, the index, the composer and the changed flags.
 */
class MarketTopicItem(
    private val topics: List<MarketPerformanceTopicsResponse.Group.Topic>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    private val content: @Composable LazyItemScope.(Int) -> Unit = { index -> TopicItem(topics[index]) }

    // A plain cast: a cast to Function4 asks the lambda's arity, which a ComposableLambda answers with its first (2).
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        (content as ComposableLambda).invoke(scope, index, composer, changed)
    }
}
