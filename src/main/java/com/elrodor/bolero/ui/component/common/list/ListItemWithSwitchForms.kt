package com.elrodor.bolero.ui.component.common.list

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.elrodor.bolero.ui.component.common.Placement

/*
 * ListItemWithSwitch under the parameter names some settings screens use (added by the settings
 * area): each form passes its values on to the declared one unchanged.
 */

/** label and description are the title and its description. */
@JvmName("ListItemWithSwitchLabel")
@Composable
fun ListItemWithSwitch(
    modifier: Modifier = Modifier,
    label: String,
    description: String? = null,
    @DrawableRes icon: Int? = null,
    color: Color? = null,
    enabled: Boolean = true,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) = ListItemWithSwitch(
    modifier = modifier,
    title = label,
    description = description,
    icon = icon,
    color = color,
    enabled = enabled,
    checked = checked,
    onCheckedChange = onCheckedChange,
)

/** switchActive is the switch's value; a change request goes to onSwitchRequestedActiveChange. */
@JvmName("ListItemWithSwitchActive")
@Composable
fun ListItemWithSwitch(
    modifier: Modifier = Modifier,
    title: String,
    switchActive: Boolean,
    onSwitchRequestedActiveChange: (Boolean) -> Unit,
) = ListItemWithSwitch(
    modifier = modifier,
    title = title,
    checked = switchActive,
    onCheckedChange = onSwitchRequestedActiveChange,
)

/** subtitle is the description, isEnabled/switchOn/onSwitchChanged the switch's state and change. */
@JvmName("ListItemWithSwitchOn")
@Composable
fun ListItemWithSwitch(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    @DrawableRes icon: Int? = null,
    placement: Placement = Placement.END,
    isEnabled: Boolean = true,
    switchOn: Boolean,
    onSwitchChanged: (Boolean) -> Unit,
) = ListItemWithSwitch(
    modifier = modifier,
    title = title,
    description = subtitle,
    icon = icon,
    placement = placement,
    enabled = isEnabled,
    checked = switchOn,
    onCheckedChange = onSwitchChanged,
)
