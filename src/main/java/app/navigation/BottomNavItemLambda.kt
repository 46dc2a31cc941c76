package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import com.elrodor.bolero.ui.component.layout.navigation.NavigationItemContent

/**
 * Holds every NavigationItemContent argument so the call can be handed around as a composable lambda.
 * The fields are passed by name (selected and showBadge sit in the other order there).
 */
class BottomNavItemLambda(
    private val modifier: Modifier,
    private val label: String,
    private val selectedIcon: Painter,
    private val unselectedIcon: Painter,
    private val selected: Boolean,
    private val showBadge: Boolean,
    private val containerColor: Color,
    private val onClick: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        NavigationItemContent(
            modifier = modifier,
            label = label,
            painterSelected = selectedIcon,
            painter = unselectedIcon,
            selected = selected,
            showBadge = showBadge,
            inactiveColor = containerColor,
            onClick = onClick,
        )
    }
}
