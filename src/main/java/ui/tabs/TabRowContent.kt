/*
 * Emits one clickable, tab-role box per label, with animated colour and cross-faded selected and
 * unselected text styles. The selectedIndex field drives every animation target and the semantics.
 * Clicks only report the tapped index through onSelected, so the caller must pass a new
 * selectedIndex back in for the row to change.
 */
package ui.tabs

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme

class TabRowContent(
    val labels: List<String>,
    val selectedIndex: Int,
    val onSelected: (Int) -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The animations and the interaction source are created inside the loop, so each label
        // position keeps its own state. Reordering the labels moves that state with the positions,
        // not with the labels.
        labels.forEachIndexed { i, label ->
            val toggleColor by animateColorAsState(
                label = "toggle-alpha",
                targetValue = when {
                    selectedIndex == i -> BoleroTheme.colors.selectedText
                    else -> BoleroTheme.colors.unselectedText
                },
            )
            // The alpha runs from 1 when selected to 0 when not. The two Text layers below use it
            // and its complement, so one style fades in exactly as the other fades out.
            val toggleAlpha by animateFloatAsState(
                label = "toggle-alpha",
                targetValue = when {
                    selectedIndex == i -> 1.0f
                    else -> 0.0f
                },
            )
            val interactionSource = remember { MutableInteractionSource() }
            val clickableModifier = Modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
            ) {
                onSelected(i)
            }
            Box(
                modifier = clickableModifier.semantics(mergeDescendants = true) {
                    // Accessibility services read the selection and the Tab role from the merged
                    // box, not from the two overlapping Text nodes.
                    selected = selectedIndex == i
                    role = Role.Tab
                },
                contentAlignment = Alignment.Center,
            ) {
                // Both styles are stacked and cross-faded so the width stays stable.
                Text(
                    modifier = Modifier.alpha(toggleAlpha),
                    text = label,
                    style = BoleroTheme.typography.toggle.selected.copy(
                        color = toggleColor,
                    ),
                )
                // The unselected layer is opaque when toggleAlpha is 0, that is, when this tab is
                // not selected.
                Text(
                    modifier = Modifier.alpha(1 - toggleAlpha),
                    text = label,
                    style = BoleroTheme.typography.toggle.unselected.copy(
                        color = toggleColor,
                    ),
                )
            }
        }
    }
}
