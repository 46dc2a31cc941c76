package com.elrodor.bolero.ui.component.common.list

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.Placement
import com.elrodor.bolero.ui.component.common.switch_.BoleroSwitch
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.ext.painterResource
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * A ListItem with a switch that represents a boolean value.
 *
 * @param modifier The modifier for the list item.
 * @param label The label text for the list item.
 * @param supportingText The supporting text for the list item.
 * @param icon The icon for the list item.
 * @param color The color used for the icon and label of the list item.
 * @param placement The placement of the switch in the list item.
 * @param enabled Whether the list item is enabled or not.
 * @param checked The state representing a boolean value that backs the switch.
 * @param onCheckChange the callback that's called when the switch is invoked.
 */
@Composable
fun ListItemWithSwitch(
    modifier: Modifier = Modifier,
    title: String,
    description: String? = null,
    @DrawableRes icon: Int? = null,
    color: Color? = null,
    placement: Placement = Placement.END,
    enabled: Boolean = true,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    // Remembered so the pressed and ripple state survive recomposition; the same source drives
    // both the click handling and the ripple.
    val interactionSource = remember { MutableInteractionSource() }
    val ripple = ripple(color = BoleroTheme.colors.infoForeground)

    // The whole item is the touch target, and a tap reports the inverse of the current value, so
    // the caller owns the state and must feed the new value back through checked.
    Column(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = ripple,
                enabled = enabled,
                onClick = { onCheckedChange(!checked) },
            )
            .padding(16.dp)
            .clearAndSetSemantics {
                // The whole item is announced as a single switch.
                contentDescription = listOfNotNull(title, description).joinToString(separator = ", ")
                // Because clearAndSetSemantics drops the children's semantics, the role, state and
                // action set here are all a screen reader sees, including for the inner switch.
                role = Role.Switch
                // true maps to ToggleableState.On and false to ToggleableState.Off.
                toggleableState = ToggleableState(checked)
                if (!enabled) disabled()
                // Mirrors the click handler so the accessibility action toggles the same way;
                // returning true reports the action as handled.
                onClick {
                    onCheckedChange(!checked)
                    true
                }
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        // The switch receives the same callback, so a change from the switch itself is also
        // reported through onCheckChange.
        BoleroSwitch(
            content = {
                val contentColor = if (enabled) color ?: LocalContentColor.current else BoleroTheme.colors.textDisabled
                Row(verticalAlignment = Alignment.CenterVertically) {
                    if (icon != null) {
                        Icon(
                            painter = painterResource(icon),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = contentColor,
                        )
                        Spacer(modifier = Modifier.width(16.dp))
                    }
                    Text(
                        modifier = Modifier,
                        text = title,
                        style = BoleroTheme.typography.bodyMedium.copy(color = contentColor),
                    )
                }
            },
            enabled = enabled,
            checked = checked,
            placement = placement,
            onCheckChange = onCheckedChange,
        )
        if (description != null) {
            Spacer(modifier = Modifier.height(4.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                if (icon != null) {
                    // 24dp icon plus the 16dp spacer after it gives 40dp, so the supporting text
                    // starts under the label rather than under the icon.
                    Spacer(modifier = Modifier.width(40.dp))
                }
                val textColor = if (enabled) BoleroTheme.colors.textSecondary else BoleroTheme.colors.textDisabled
                Text(
                    modifier = Modifier.weight(1f),
                    text = description,
                    style = BoleroTheme.typography.caption.copy(color = textColor),
                )
                // Reserves 50dp after the supporting text whatever the placement, so the text
                // stops short of the row's end edge.
                Spacer(modifier = Modifier.width(50.dp))
            }
        }
    }
}
