/*
 * Evaluates one of several scroll checks against a LazyListState, chosen by index, and returns the
 * result as Any?.
 */
package com.elrodor.bolero.ui.component.layout.stickybottom

import androidx.compose.foundation.lazy.LazyListState

class ListScrollCheck(
    private val listState: LazyListState,
    private val index: Int,
) : Function0<Any?> {
    /**
     * Indexes 0 to 2 give a Boolean, and 1 and 2 run the same check. Any other index gives the
     * first visible item index as an Int.
     */
    override operator fun invoke(): Any? = when (index) {
        0 -> {
            listState.firstVisibleItemIndex > 0 && listState.firstVisibleItemScrollOffset > 0
        }
        1 -> {
            listState.firstVisibleItemScrollOffset > 0
        }
        2 -> {
            listState.firstVisibleItemScrollOffset > 0
        }
        else -> {
            listState.firstVisibleItemIndex
        }
    }
}
