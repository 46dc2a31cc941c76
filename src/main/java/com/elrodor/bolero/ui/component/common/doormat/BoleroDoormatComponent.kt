package com.elrodor.bolero.ui.component.common.doormat

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.panel.BoleroPanelActionsContent
import com.elrodor.bolero.ui.component.common.container.PanelComponent

/**
 * Component that displays a label and a set of actions inside a panel.
 *
 * @param modifier The modifier for the bolero doormat layout.
 * @param label The label to display above the action buttons.
 * @param actions List of [BoleroDoormatAction] items defining the actions to display.
 */
@Composable
fun BoleroDoormat(
    modifier: Modifier,
    label: String,
    actions: List<BoleroDoormatAction>,
) {
    // Padding is 16dp above and 8dp below.
    PanelComponent(
        modifier = modifier,
        contentPadding = PaddingValues(top = 16.dp, bottom = 8.dp)
    ) {
        // The label and actions are passed through unchanged, so their order and click callbacks
        // are exactly as the caller gives them.
        BoleroPanelActionsContent(
            title = label,
            actions = actions
        )
    }
}
