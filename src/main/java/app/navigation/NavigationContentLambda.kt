/*
 * Holds one of two composable calls behind a single no-argument composable: a bottom navigation
 * tab, or a selectable header label drawn in a row scope. The private constructor takes an untyped
 * receiver and argument. The two public constructors fix kind, so the casts in invoke always match
 * what was stored.
 */
package app.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.elrodor.bolero.ui.component.layout.navigation.BoleroBottomNavigationItem
import com.elrodor.bolero.ui.component.layout.navigation.NavigationItem
import com.elrodor.bolero.ui.screen.main.hotspot.options.component.SelectableHeaderLabel

// kind 0: bottom navigation tab; otherwise: text entry in a row
class NavigationContentLambda private constructor(
    private val kind: Int,
    private val receiver: Any,
    private val selected: Boolean,
    private val argument: Any,
    private val index: Int,
) : @Composable () -> Unit {

    constructor(
        index: Int,
        item: BoleroBottomNavigationItem,
        selected: Boolean,
        onItemSelected: (BoleroBottomNavigationItem) -> Unit,
    ) : this(0, item, selected, onItemSelected, index)

    /**
     * The row variant has no index, so 0 is stored in its place.
     */
    constructor(
        rowScope: RowScope,
        selected: Boolean,
        value: String,
    ) : this(1, rowScope, selected, value, 0)

    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke() {
        when (kind) {
            // The stored argument is cast back to the tap handler's function type and called with
            // the stored item when the tab is tapped.
            0 -> NavigationItem(
                index,
                receiver as BoleroBottomNavigationItem,
                selected,
            ) { (argument as (BoleroBottomNavigationItem) -> Unit)(receiver) }
            else -> with(receiver as RowScope) {
                SelectableHeaderLabel(selected, argument as String)
            }
        }
    }
}
