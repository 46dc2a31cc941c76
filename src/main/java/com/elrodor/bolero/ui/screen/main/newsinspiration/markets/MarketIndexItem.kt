package com.elrodor.bolero.ui.screen.main.newsinspiration.markets

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import com.elrodor.bolero.data.model.responses.market.MarketIndexesResponse
import com.elrodor.bolero.ui.screen.ScreenControls

/**
 * The index tile at an index of the markets list; a tap opens the index. Its composable form takes
 * the item scope, the index, the composer and the changed flags.
 */
class MarketIndexItem(
    private val entries: List<MarketIndexesResponse.Entry>,
    private val controls: ScreenControls,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    private val content: @Composable LazyItemScope.(Int) -> Unit = { index ->
        val entry = entries[index]
        IndexItem(entry, MarketIndexClickAction(controls, entry))
    }

    // A plain cast: a cast to Function4 asks the lambda's arity, which a ComposableLambda answers with its first (2).
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        (content as ComposableLambda).invoke(scope, index, composer, changed)
    }
}
