/*
 * Lays out the bottom navigation bar as one horizontal row and wires up each item's selection. For
 * each BoleroBottomNavigationItem, in list order, it calls the itemContent slot with the item's
 * route and a BottomNavSelectionLambda. That lambda reads the current destination through
 * selectedContent and reports taps through onItemSelected.
 */
package app.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDestination
import com.elrodor.bolero.ui.component.layout.navigation.BoleroBottomNavigationItem
import com.elrodor.bolero.ui.screen.BoleroDestination
import app.lambdas.SemanticsCollectionLambda

internal class BottomNavRowLambda(
    private val modifier: Modifier,
    private val bottomNavItems: List<BoleroBottomNavigationItem>,
    private val itemContent: @Composable RowScope.(BoleroDestination, content: @Composable () -> Unit) -> Unit,
    private val selectedContent: @Composable () -> NavDestination?,
    private val onItemSelected: (BoleroBottomNavigationItem) -> Unit
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Fixed 64dp height over the full width; the 8dp horizontal padding leaves the items the
        // width less 16dp.
        Row(
            modifier = modifier
                .height(64.dp)
                .fillMaxWidth()
                .padding(horizontal = 8.dp)
                .semantics(mergeDescendants = false, properties = SemanticsCollectionLambda(3, bottomNavItems)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The index is the item's position in the list and is passed on to NavigationItem.
            // selectedContent is passed down rather than called here, so each item calls it during
            // its own composition.
            bottomNavItems.forEachIndexed { index, item ->
                itemContent(
                    item.route,
                    BottomNavSelectionLambda(index,
                        item,
                        selectedContent,
                        onItemSelected
                    )
                )
            }
        }
    }
}
