@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.elrodor.bolero.ui.component.common.image.ImageParameters
import com.elrodor.bolero.ui.component.common.image.BoleroImage as boleroImage
import com.elrodor.bolero.ui.component.common.legend.LegendItem

// switchIndex 0 re-invokes the image component, any other value the legend item.
class BoleroComponentLambda(
    private val switchIndex: Int,
    val modifier: Modifier,
    private val color: Long,
    val content: Any?,
    val changed: Int,
    val defaultsFlags: Int
) : Function2<Composer, Int, Unit> {

    /**
     * p2 is unused. The captured changed flags, with bit 0 set, go through updateChangedFlags,
     * while defaultsFlags pass on unchanged.
     */
    override fun invoke(p1: Composer, p2: Int) {
        when(switchIndex) {
            0 -> {
                // content must be an ImageParameters here, or the cast throws ClassCastException.
                boleroImage(modifier, content as ImageParameters, color, p1, updateChangedFlags(changed or 1), defaultsFlags)
            }
            else -> {
                LegendItem(modifier, color, content as (@Composable RowScope.() -> Unit), p1, updateChangedFlags(changed or 1), defaultsFlags)
            }
        }
    }
}

// The image and the legend item with their colour as a packed value, each in the caller's
// composition; bit 2 of the defaults leaves the image's background at its default.
private fun boleroImage(modifier: Modifier, imageParameters: ImageParameters, backgroundColor: Long, composer: Composer, changed: Int, defaults: Int) =
    app.compose.composeWith(composer) {
        if (defaults and 4 != 0) {
            boleroImage(modifier = modifier, imageParameters = imageParameters)
        } else {
            boleroImage(modifier, imageParameters, androidx.compose.ui.graphics.Color(backgroundColor.toULong()))
        }
    }

private fun LegendItem(modifier: Modifier, color: Long, content: @Composable RowScope.() -> Unit, composer: Composer, changed: Int, defaults: Int) =
    app.compose.composeWith(composer) {
        LegendItem(modifier = modifier, color = androidx.compose.ui.graphics.Color(color.toULong()), content = content)
    }
