/*
 * Dispatches on kind. Kinds 0 to 2 turn an animated Dp state into a horizontal pixel offset within
 * a Density scope. Any other kind fills a lazy list with an optional breakfast-news item followed
 * by three news items.
 */
package ui.tabs

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import com.elrodor.bolero.ui.component.common.orderbook.OrderBookSemanticsLambda
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.`ComposableSingletons$NewsScreenKt`

class OffsetLambda(
    val kind: Int,
    val state: State<Any?>,
) : (Any?) -> Any? {

    override fun invoke(receiver: Any?): Any? {
        return when (kind) {
            // Horizontal offset taken from an animated Dp state.
            0, 1, 2 -> {
                // These kinds assume the state holds a Dp, and any other value type throws a
                // ClassCastException here.
                val offsetX = state.value as Dp
                with(receiver as Density) { IntOffset(offsetX.roundToPx(), 0) }
            }

            else -> {
                val showBreakfastNews = state.value as Boolean
                with(receiver as LazyListScope) {
                    // The state is read while the list is being built, so the breakfast item is
                    // present only while the flag is true.
                    if (showBreakfastNews) {
                        item(
                            key = "breakfast-news",
                            content = `ComposableSingletons$NewsScreenKt`.breakfastNewsContent,
                        )
                    }
                    items(
                        count = 3,
                        key = OrderBookSemanticsLambda(9),
                        itemContent = `ComposableSingletons$NewsScreenKt`.newsItemContent,
                    )
                }
                // This branch yields Unit, while kinds 0 to 2 return an IntOffset.
                Unit
            }
        }
    }
}
