/*
 * Lays out a titled list of actions: a heading, a small gap, then one clickable row for each
 * action with an avatar icon and a label. As a ColumnScope extension it must be called inside a
 * Column, which stacks these items vertically.
 */
package app.ui.panel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.avatar.AvatarComponent
import com.elrodor.bolero.ui.component.common.doormat.BoleroDoormatAction
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*

@Composable
fun ColumnScope.BoleroPanelActionsContent(
    title: String,
    actions: List<BoleroDoormatAction>
) {
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 16.dp
            )
            .semantics(mergeDescendants = false) {
                heading()
            },
        text = title,
        style = BoleroTheme.typography.body.medium.copy(color = BoleroTheme.colors.text)
    )

    Spacer(Modifier.height(6.dp))

    for (action in actions) {
        // Calling remember inside the loop ties each interaction source to its position in the
        // loop, so a row keeps its source across recompositions while the list order stays the
        // same.
        val interactionSource = remember {
            MutableInteractionSource()
        }
        // clickable comes before padding, so the primary-coloured ripple and the touch target
        // cover the whole row, padding included.
        Row(
            modifier = Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(color = BoleroTheme.colors.primary),
                    onClick = action.onClick
                )
                .padding(
                    horizontal = 16.dp,
                    vertical = 10.dp,
                ),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AvatarComponent(
                icon = action.iconRes,
            )

            // weight(1f) gives the label the width left after the avatar and the 12 dp gap.
            Text(
                modifier = Modifier.weight(1f),
                text = action.label,
                style = BoleroTheme.typography.body.medium,
            )
        }
    }
}
