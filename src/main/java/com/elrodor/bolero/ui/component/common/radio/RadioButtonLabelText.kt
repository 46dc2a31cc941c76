package com.elrodor.bolero.ui.component.common.radio

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * The text of a radio button row: it takes the row's free width after the button, so the rows of a
 * group line up.
 */
@Composable
internal fun RowScope.RadioButtonLabel(modifier: Modifier, label: String) {
    Text(
        modifier = modifier.weight(1f, fill = true),
        text = label,
        style = BoleroTheme.typography.style,
    )
}
