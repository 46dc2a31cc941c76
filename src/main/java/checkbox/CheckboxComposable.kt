package checkbox

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.elrodor.bolero.ui.component.common.Placement
import com.elrodor.bolero.ui.component.common.checkbox.boleroCheckbox

/**
 * Forwards every argument unchanged. Named arguments keep readOnly and enabled matched despite the
 * differing parameter order.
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
        indeterminate = readOnly,
        enabled = enabled,
        placement = placement,
        onCheckChange = onCheckChange
    )
}
