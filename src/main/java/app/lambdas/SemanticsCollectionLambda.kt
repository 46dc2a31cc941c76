/*
 * Fills a semantics receiver from a list. It sets either collection dimensions taken from the list
 * size, or one custom accessibility action per popup action.
 */
package app.lambdas

import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.customActions
import com.elrodor.bolero.ui.component.common.dialog.action.BoleroPopupAction
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.LambdaDispatcher

public class SemanticsCollectionLambda(
    private val _id: Int,
    private val separatorNamesAndAction: List<*>,
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        when (_id) {
            // Ids 0, 4 and 5 describe a vertical list with one row per entry and one column. Five
            // entries give 5 by 1, and an empty list gives 0 by 1.
            0 -> {
                receiver.collectionInfo = CollectionInfo(separatorNamesAndAction.size, 1)
            }
            1 -> {
                // Ids 1, 2 and 3 describe the horizontal counterpart: one row with a column per
                // entry.
                receiver.collectionInfo = CollectionInfo(1, separatorNamesAndAction.size)
            }
            2 -> {
                receiver.collectionInfo = CollectionInfo(1, separatorNamesAndAction.size)
            }
            3 -> {
                receiver.collectionInfo = CollectionInfo(1, separatorNamesAndAction.size)
            }
            4 -> {
                receiver.collectionInfo = CollectionInfo(separatorNamesAndAction.size, 1)
            }
            5 -> {
                receiver.collectionInfo = CollectionInfo(separatorNamesAndAction.size, 1)
            }
            else -> {
                // Every id above 5, and any negative id, expects each element to be a
                // BoleroPopupAction. Any other element type throws ClassCastException while the
                // actions are built.
                val actions = separatorNamesAndAction.map {
                    val action = it as BoleroPopupAction
                    // Each action keeps its label. Running it calls a LambdaDispatcher with id 14
                    // for that action and casts the result to Boolean, the return type
                    // CustomAccessibilityAction needs.
                    CustomAccessibilityAction(label = action.label, action = { LambdaDispatcher(14, action)() as Boolean })
                }
                receiver.customActions = actions
            }
        }
    }
}
