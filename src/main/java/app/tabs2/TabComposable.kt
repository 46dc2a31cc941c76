/*
 * Holds the full set of tab arguments in one object, so a tab can be built once and drawn later by
 * calling it, with every value passed straight through to Tab.
 */
package app.tabs2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.elrodor.bolero.ui.component.groups.tab.Tab

class TabComposable(
    val modifier: Modifier,
    val selected: Boolean,
    val enabled: Boolean,
    val showBadge: Boolean,
    val text: String,
    val badgeCount: Long?,
    val expanded: Boolean,
    val label: String,
    val onClick: () -> Unit,
) {

    /**
     * All properties are read-only, so changing any value means creating a new instance.
     */
    @Composable
    operator fun invoke(){
        Tab(
            modifier = modifier,
            selected = selected,
            enabled = enabled,
            showBadge = showBadge,
            text = text,
            badgeCount = badgeCount,
            expanded = expanded,
            label = label,
            onClick = onClick,
        )
    }
}
