/*
 * Fills the semantics of one bottom-navigation element; kind chooses between a labelled tab entry
 * and a description formatted from resources.
 */
package app.navigation

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionItemInfo
import com.dynatrace.android.api.compose.SemanticsExtensionKt
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.ui.component.layout.navigation.BoleroBottomNavigationItem

// kind 0: target is a bottom navigation item; otherwise target is the resources used to describe the value
internal class NavItemSemanticsLambda(
    private val target: Any,
    private val index: Int,
    private val kind: Int,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantic: SemanticsPropertyReceiver) {
        when (kind) {
            0 -> {
                // The cast throws if target is not a BoleroBottomNavigationItem, so kind 0 must be
                // paired with an item.
                val boleroItem = target as BoleroBottomNavigationItem
                val label = boleroItem.label
                semantic.contentDescription = label
                // Places the tab in a single row, spanning one row and one column; index 2 gives
                // row 0, column 2.
                semantic.collectionItemInfo = CollectionItemInfo(0, 1, index, 1)
                SemanticsExtensionKt.b.a(semantic, "Tab $label")
            }
            else -> {
                val resources = target as BoleroResources
                // The index goes into the string as text, so 3 is passed as "3". A target that is
                // not BoleroResources fails the cast.
                semantic.contentDescription = resources.getString(2131822211, index.toString())
            }
        }
    }
}
