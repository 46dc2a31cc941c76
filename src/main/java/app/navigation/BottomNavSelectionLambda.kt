/*
 * Decides whether one bottom item is selected, then draws it with NavigationItem, which forwards
 * taps to onItemSelected with that item.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import com.elrodor.bolero.ui.component.layout.navigation.BoleroBottomNavigationItem
import com.elrodor.bolero.ui.component.layout.navigation.NavigationItem

internal class BottomNavSelectionLambda(
    private val index: Int,
    private val item: BoleroBottomNavigationItem,
    private val content: @Composable () -> NavDestination?,
    private val onItemSelected: (BoleroBottomNavigationItem) -> Unit
): @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val currentDestination: NavDestination? = content()
        // The item is selected when any destination in the current hierarchy has a route string
        // containing the qualified class name of the item's route. For example, app.Home matches
        // the route app.Home/{id}. A null destination or a null class name gives false.
        val selection = currentDestination?.let {
            val itemPath = item.route::class.qualifiedName
            itemPath != null && currentDestination.hierarchy.any {
                it.route?.contains(itemPath) == true
            }
        } ?: false

        NavigationItem(
            index,
            item,
            selection
        ) { onItemSelected(item) }

    }

}
