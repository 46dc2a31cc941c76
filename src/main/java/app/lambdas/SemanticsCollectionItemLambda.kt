/*
 * Sets accessibility semantics for one element from its index: either its item position in a
 * collection or its traversal order.
 */
package app.lambdas

import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionItemInfo

public class SemanticsCollectionItemLambda(
    private val element: Int,
    private val _id: Int,
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        when (_id) {
            0 -> {
                // The element takes one row at row index element, in column 0 with a width of one,
                // so element 3 becomes the fourth row of a single-column list.
                receiver.collectionItemInfo = CollectionItemInfo(element, 1, 0, 1)
            }
            else -> {
                // The index becomes the traversal order, so 2 gives 2.0f; nodes with lower values
                // are visited first.
                receiver.traversalIndex = element.toFloat()
            }
        }
    }
}
