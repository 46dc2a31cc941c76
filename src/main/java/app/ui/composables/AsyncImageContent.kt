/*
 * Decides what a subcompose async image shows from its painter's current state, and composes into
 * the Composer passed as the lambda's second argument.
 */
package app.ui.composables

import androidx.compose.runtime.Composer
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImageContent
import coil3.compose.SubcomposeAsyncImageScope
import com.elrodor.bolero.ui.component.common.image.placeholder

class AsyncImageContent(
    private val color: Long
): Function3<SubcomposeAsyncImageScope, Composer, Int, Unit> {

    override fun invoke(p1: SubcomposeAsyncImageScope, p2: Composer, p3: Int) {
        app.compose.composeWith(p2) {
        // An Error state gives placeholder(true, color) and Success composes the loaded image. Any
        // other state, such as loading or empty, gives placeholder(false, color).
        when(p1.painter.state.value) {
            is AsyncImagePainter.State.Error -> {
                placeholder(true, color)
            }
            is AsyncImagePainter.State.Success -> {
                p1.SubcomposeAsyncImageContent()
            }
            else -> {
                placeholder(false, color)
            }
        }
        }
    }
}
