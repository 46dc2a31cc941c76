/*
 * Draws the inside of one tab: its label, padded in a centred row, then an optional alert dot and
 * an optional count badge. The label is drawn twice, once in the unselected and once in the
 * selected typography, and alphaState blends the two so that a selection change can fade from one
 * style to the other. colorState tints both copies, and because both States are read during
 * composition, a change to either one redraws this content.
 */
package app.tabs2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.badge.Badge
import com.elrodor.bolero.ui.component.common.badge.BoleroBadgeType
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme

internal class TabContent(
    private val showDot: Boolean,
    private val badgeCount: Long?,
    private val text: String,
    private val alphaState: State<Float>,
    private val colorState: State<Color>,
    private val isSelected: Boolean,
) {

    @Composable
    operator fun ColumnScope.invoke() {
        Row(
            modifier = Modifier.padding(
                horizontal = 16.dp, vertical = 12.dp,
            ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both styles are stacked and cross-faded through the alpha state
            Box(contentAlignment = Alignment.Center) {
                // Opacity is 1 minus alphaState, so at an alpha of 0.25 this copy shows at 0.75
                // while the selected copy below shows at 0.25. The Box takes the size of the wider
                // copy, so the tab width does not jump between styles.
                Text(
                    text = text,
                    modifier = Modifier.alpha(1F - alphaState.value),
                    style = BoleroTheme.typography.tab.unselected.copy(color = colorState.value),
                    maxLines = 1,
                )
                Text(
                    text = text, modifier = Modifier.alpha(alphaState.value),
                    style = BoleroTheme.typography.tab.selected.copy(color = colorState.value),
                    maxLines = 1,
                )
            }
            // The dot badge always uses primary colours and does not depend on selection, and it
            // can appear together with the count badge.
            if (showDot) {
                Spacer(modifier = Modifier.size(4.dp))
                Badge(
                    containerColor = BoleroTheme.colors.primary,
                    contentColor = BoleroTheme.colors.onPrimary,
                    type = BoleroBadgeType.Normal(text = "!"),
                )
            }
            // A null count hides the badge, while a count of 0 still shows "0". A selected tab
            // gets a filled primary badge and an unselected tab gets the inverted colours.
            badgeCount?.let {
                Spacer(modifier = Modifier.size(4.dp))
                Badge(
                    containerColor = if (isSelected) BoleroTheme.colors.primary else BoleroTheme.colors.background,
                    contentColor = if (isSelected) BoleroTheme.colors.background else BoleroTheme.colors.primary,
                    type = BoleroBadgeType.Normal(text = it.toString()),
                )
            }
        }
    }

}
