/*
 * Stores a tile's arguments and draws the shared tile component when invoked, turning the stored
 * Float elevation into Dp on the way.
 */
package app.ui.shadow

import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.elrodor.bolero.ui.component.common.container.TileComponent

class TileComponentWrapper(
    val modifier: Modifier,
    val padding: PaddingValues,
    val elevation: Float,
    val enabled: Boolean,
    val onClick: () -> Unit,
    val onLongClick: () -> Unit,
    val content: @Composable ColumnScope.() -> Unit,
) {

    @Composable
    operator fun invoke() {
        // Dp(elevation) reads the float as dp, so 4f becomes 4.dp. Arguments go by position, so
        // their order must match TileComponent's parameters.
        TileComponent(modifier, padding, Dp(elevation), enabled, onClick, onLongClick, content)
    }
}
