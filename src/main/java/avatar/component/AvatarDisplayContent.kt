/*
 * Holds an avatar's slot, label, colors and description so they can be passed around as one value
 * and drawn by invoking the instance during composition.
 */
package avatar.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.elrodor.bolero.ui.component.common.avatar.AvatarDisplay

class AvatarDisplayContent(
    private val modifier: Modifier,
    private val avatar: @Composable () -> Unit,
    private val label: String,
    private val contentColor: Color,
    private val contentDescription: String,
    private val backgroundColor: Color,
) {
    /**
     * Arguments go in positionally, in field order.
     */
    @Composable
    operator fun invoke() =
        AvatarDisplay(modifier, avatar, label, contentColor, contentDescription, backgroundColor)
}
