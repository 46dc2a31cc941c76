/*
 * Bundles layout settings and a composable content slot for an image layout, then draws them
 * through BoleroImageContentLayout when the instance is invoked during composition.
 */
package image.layout

import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.elrodor.bolero.ui.component.common.image.ImageParameters
import com.elrodor.bolero.ui.component.layout.image.BoleroImageContentLayout
import com.elrodor.bolero.ui.component.layout.image.LayoutType

/**
 * Fields are private vals, so a different layout needs a new instance.
 */
class ImageLayoutContent(
    private val modifier: Modifier,
    private val layoutType: LayoutType,
    private val contentPadding: PaddingValues,
    private val contentAlpha: Float,
    private val contentModifier: Modifier,
    private val imageParameters: ImageParameters,
    private val content: @Composable () -> Unit,
) {
    /**
     * Fields are forwarded by name under the layout's own names, so layoutType goes in as type and
     * contentPadding as values.
     */
    @Composable
    operator fun invoke() = BoleroImageContentLayout(
        modifier = modifier,
        type = layoutType,
        values = contentPadding,
        spacing = Dp(contentAlpha),
        contentModifier = contentModifier,
        parameters = imageParameters,
        content = content
    )
}
