/*
 * Holds all of a panel's arguments and draws the shared panel when invoked. It passes them by
 * position to a private adapter, which turns the two packed Long colours back into Color values
 * before calling the panel component.
 */
package app.ui.shadow

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.elrodor.bolero.ui.component.common.container.PanelComponent

/**
 * backgroundColor and borderColor must hold a Color's packed value. They are rebuilt with
 * Color(ULong), which reads the bits in Color.value's layout, not as a plain 0xAARRGGBB number.
 */
class PanelComponentWrapper(
    val modifier: Modifier,
    val padding: PaddingValues,
    val backgroundColor: Long,
    val borderColor: Long,
    val enabled: Boolean,
    val checked: Boolean,
    val onClick: () -> Unit,
    val onActionClick: () -> Unit,
    val onSecondaryClick: () -> Unit,
    val content: @Composable ColumnScope.() -> Unit,
) {

    @Composable
    operator fun invoke() {
        // Arguments are matched by position, so checked arrives as bordered, onActionClick as
        // onLongClick and onSecondaryClick as onIconClick. Reordering either list silently swaps
        // these behaviours.
        PanelComponent(modifier, padding, backgroundColor, borderColor, enabled, checked, onClick, onActionClick, onSecondaryClick, content)
    }
}

/** The panel with its two colours given as packed values, as this wrapper holds them. */
@Composable
private fun PanelComponent(
    modifier: Modifier,
    padding: PaddingValues,
    containerColor: Long,
    borderColor: Long,
    enabled: Boolean,
    bordered: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    onIconClick: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) = com.elrodor.bolero.ui.component.common.container.PanelComponent(
    modifier, padding, androidx.compose.ui.graphics.Color(containerColor.toULong()),
    androidx.compose.ui.graphics.Color(borderColor.toULong()), enabled, bordered, onClick, onLongClick, onIconClick, content,
)
