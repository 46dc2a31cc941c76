package com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import com.elrodor.bolero.data.model.responses.ideacenter.IdeaSecuritiesResponse
import com.elrodor.bolero.ui.screen.ScreenControls

/**
 * The row of the security at an index of an idea's list. Its composable form takes the item
 * scope, the index, the composer and the changed flags.
 */
class IdeaDetailListItem(
    private val securities: List<IdeaSecuritiesResponse.SecurityRow>,
    private val controls: ScreenControls,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    private val content: @Composable LazyItemScope.(Int) -> Unit = { index ->
        IdeaDetailItemContent(ArrayList(securities), controls)(this, index)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) =
        (content as ComposableLambda).invoke(scope, index, composer, changed).let {}
}
