/*
 * Exposes the design system's TabRow as a plain composable function and forwards every argument to
 * it unchanged.
 */
package app.tabs2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.elrodor.bolero.ui.component.groups.tab.TabRow

/**
 * Items are typed as Any, so TabRow decides what each element must be; selectedIndex and
 * onTabSelected both refer to positions in that list.
 */
@Composable
fun TabRowComposable(
    modifier: Modifier,
    contentPadding: PaddingValues,
    scrollable: Boolean,
    fillWidth: Boolean,
    divider: Boolean,
    showIndicator: Boolean,
    backgroundColor: Color,
    items: List<Any>,
    selectedIndex: Int,
    onTabSelected: (index: Int) -> Unit,
){
    TabRow(
        modifier = modifier,
        contentPadding = contentPadding,
        scrollable = scrollable,
        fillWidth = fillWidth,
        divider = divider,
        showIndicator = showIndicator,
        backgroundColor = backgroundColor,
        items = items,
        selectedIndex = selectedIndex,
        onTabSelected = onTabSelected,
    )
}
