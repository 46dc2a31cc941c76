package com.elrodor.bolero.ui.screen.main.search.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import com.elrodor.bolero.data.model.responses.ideacenter.IdeasResponse

/**
 * The idea tile at an index of a swim lane; a tap hands the idea to onClick. Its composable form
 * takes the item scope, the index, the composer and the changed flags.
 */
class SwimLaneItem(
    private val ideasList: List<*>,
    private val onClick: Function1<*, *>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    private val content: @Composable LazyItemScope.(Int) -> Unit = { index ->
        val item = ideasList[index] as IdeasResponse.Idea
        InspirationSwimLaneItem(
            title = item.title,
            imageUrl = item.image,
            creationDate = item.creationDate,
            date = item.date,
            onClick = { (onClick as (IdeasResponse.Idea) -> Unit)(item) }
        )
    }

    // A plain cast: a cast to Function4 asks the lambda's arity, which a ComposableLambda answers with its first (2).
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        (content as ComposableLambda).invoke(scope, index, composer, changed)
    }
}
