/*
 * Draws one image filling a zoomable box, scaled and shifted by the box's current zoom and pan
 * values. The image is fitted within the box, and Color.Black is passed to the image call.
 */
package imagedialog

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import com.elrodor.bolero.ui.component.common.image.ImageParameters
import com.elrodor.bolero.ui.component.common.image.BoleroImage as boleroImage
import com.elrodor.bolero.ui.component.common.zoom.ZoomableBoxScope
import com.elrodor.bolero.ui.component.common.zoom.ZoomableBoxScopeImpl

class ZoomableImageContent(private val imageModel: Any?) : @Composable (ZoomableBoxScope) -> Unit {
    @Composable
    override fun invoke(scope: ZoomableBoxScope) {
        (scope as ZoomableBoxScopeImpl).apply {
            // `graphicsLayer` applies the transform at draw time, so zooming does not relayout the
            // image.
            val modifier = Modifier
                .fillMaxSize()
                .graphicsLayer(
                    scaleX = scale, scaleY = scale,
                    translationX = offsetX, translationY = offsetY
                )
            val imageParameters = ImageParameters(
                imageModel,
                null,
                ContentScale.Fit
            )
            boleroImage(modifier, imageParameters, Color.Black)
        }
    }
}
