package com.elrodor.bolero.ui.component.common.switch_

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.elrodor.bolero.ui.component.common.Placement

/**
 * A switch row with [label] beside the switch, the switch placed at [switchPlacement] (that parameter
 * comes before [checked] so this form's parameter types differ from the base form's).
 */
@Composable
fun BoleroSwitch(
    modifier: Modifier = Modifier,
    label: @Composable () -> Unit,
    switchPlacement: Placement = Placement.END,
    checked: Boolean,
    enabled: Boolean = true,
    onCheckedChange: (Boolean) -> Unit,
) = BoleroSwitch(
    modifier = modifier,
    content = label,
    enabled = enabled,
    checked = checked,
    placement = switchPlacement,
    onCheckChange = onCheckedChange,
)
