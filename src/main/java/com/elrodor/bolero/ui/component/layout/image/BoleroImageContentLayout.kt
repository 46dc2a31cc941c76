/*
 * Places an image next to caller-supplied content with a fixed gap between them. A Block layout
 * stacks the two in a column, and an Inline layout puts them side by side in a row. The type's
 * position sets the order: START puts the image first, and any other position puts the content
 * first. The whole group shares one padding.
 */
package com.elrodor.bolero.ui.component.layout.image

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.ui.component.common.image.ImageParameters
import com.elrodor.bolero.ui.component.common.image.BoleroImage as boleroImage

/**
 * Layout used for contents that have images in them.
 */
@Composable
fun BoleroImageContentLayout(
    modifier: Modifier = Modifier,
    type: LayoutType,
    values: PaddingValues = PaddingValues(16.dp),
    spacing: Dp = 16.dp,
    contentModifier: Modifier,
    parameters: ImageParameters,
    content: @Composable () -> Unit
) {
    // Read once before branching, because both layouts check it in the same way.
    val position = type.position
    when (type) {
        is LayoutType.Block -> {
            // Image above or below content
            Column(
                modifier = modifier.padding(values),
                horizontalAlignment = Alignment.Start
            ) {
                // For example, a Block type at START with spacing 16.dp gives the image, a 16dp
                // vertical gap, then the content.
                if (position == ImagePosition.START) {
                    ImageContent(parameters = parameters, modifier = contentModifier.fillMaxWidth())
                    Spacer(modifier = Modifier.height(spacing))
                    content()
                } else {
                    content()
                    Spacer(modifier = Modifier.height(spacing))
                    ImageContent(parameters = parameters, modifier = contentModifier.fillMaxWidth())
                }
            }
        }
        is LayoutType.Inline -> {
            // Image next to content
            Row(
                modifier = modifier.padding(values),
                verticalAlignment = Alignment.Top
            ) {
                if (position == ImagePosition.START) {
                    // In a row the image fills the height instead of the width, so it sits beside
                    // the content rather than spanning it.
                    ImageContent(parameters = parameters, modifier = contentModifier.fillMaxHeight())
                    Spacer(modifier = Modifier.width(spacing))
                    content()
                } else {
                    content()
                    Spacer(modifier = Modifier.width(spacing))
                    ImageContent(parameters = parameters, modifier = contentModifier.fillMaxHeight())
                }
            }
        }
    }
}

/**
 * Forwards the parameters and modifier unchanged to BoleroImage, imported here under the alias
 * boleroImage.
 */
@Composable
fun ImageContent(parameters: ImageParameters, modifier: Modifier) {
    boleroImage(imageParameters = parameters, modifier = modifier)
}
