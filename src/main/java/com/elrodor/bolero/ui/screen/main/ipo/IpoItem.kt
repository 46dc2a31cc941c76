package com.elrodor.bolero.ui.screen.main.ipo

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import com.elrodor.bolero.data.model.responses.ipo.IpoOverviewResponse
import com.elrodor.bolero.ui.screen.ScreenControls

/**
 * The IPO row at an index of the list; a tap opens its detail. Its composable form takes the item
 * scope, the index, the composer and the changed flags.
 */
class IpoItem(
    private val controls: ScreenControls,
    private val ipos: List<*>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    private val content: @Composable LazyItemScope.(Int) -> Unit = { index ->
        val row = ipos[index] as IpoOverviewResponse.Row
        IpoRow(ipo = row, onClick = { controls.navigateToIpoDetail(row) })
    }

    // A plain cast: a cast to Function4 asks the lambda's arity, which a ComposableLambda answers with its first (2).
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        (content as ComposableLambda).invoke(scope, index, composer, changed)
    }
}
