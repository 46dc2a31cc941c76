package com.elrodor.bolero.ui.component.common.checkbox

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** [boleroCheckbox] with its content as [label]; it reacts to taps while [selectable]. */
@Composable
fun BoleroCheckbox(
    modifier: Modifier = Modifier,
    label: @Composable () -> Unit,
    selectable: Boolean = true,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) = boleroCheckbox(modifier = modifier, content = label, enabled = selectable, checked = checked, onCheckChange = onCheckedChange)
