package checkbox

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.elrodor.bolero.ui.component.common.Placement
import com.elrodor.bolero.ui.component.common.checkbox.boleroCheckbox

/**
 * Forwards every argument. boleroCheckbox has no read-only state, so a read-only box is passed on
 * as disabled.
 */
@Composable
public fun CheckboxComposable(
    modifier: Modifier,
    content: @Composable () -> Unit,
    checked: Boolean,
    enabled: Boolean,
    readOnly: Boolean,
    verticalAlignment: Alignment.Vertical,
    placement: Placement,
    onCheckChange: ((Boolean) -> Unit),
) {
    boleroCheckbox(
        modifier = modifier,
        content = content,
        checked = checked,
        verticalAlignment = verticalAlignment,
        enabled = enabled && !readOnly,
        placement = placement,
        onCheckChange = onCheckChange
    )
}
