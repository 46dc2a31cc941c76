/*
 * Pinch-zoom and pan container: transform gestures update remembered scale and pixel offsets. The
 * offsets are clamped so the scaled content cannot slide past the clipped box edges. The current
 * values are handed to the content lambda through ZoomableBoxScopeImpl.
 */
package com.elrodor.bolero.ui.component.common.zoom

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize

@Composable
public fun ZoomableBox(
  modifier: Modifier,
  minScale: Float = 1f,
  maxScale: Float = 5f,
  content: @Composable ZoomableBoxScopeImpl.() -> Unit
) {
  val scale = remember { mutableFloatStateOf(1f) }
  val offsetX = remember { mutableFloatStateOf(0f) }
  val offsetY = remember { mutableFloatStateOf(0f) }
  // The measured box size is written by onSizeChanged. While it is still IntSize.Zero, both offset
  // limits below are 0, so panning has no effect.
  val size = remember { mutableStateOf(IntSize.Zero) }

  Box(
    modifier = modifier
      .clip(RectangleShape)
      .onSizeChanged {
        size.value = it
      }
      .pointerInput(minScale, maxScale) {
        // Offsets are in pixels, so a pan moves the zoomed content by the same distance as the
        // finger.
        detectTransformGestures { _, pan, zoom, _ ->
          val newScale = (scale.floatValue * zoom).coerceIn(minScale, maxScale)
          // Keep the scaled content within the bounds of the box
          val maxOffsetX = size.value.width * (newScale - 1) / 2
          // Example: width 1000 px at newScale 2 allows offsetX within -500..500. At scale 1 the
          // limit is 0, so the content stays centred.
          val maxOffsetY = size.value.height * (newScale - 1) / 2
          scale.floatValue = newScale
          // Offsets are clamped against the new scale, so zooming out pulls an existing pan back
          // inside the smaller limit.
          offsetX.floatValue = (offsetX.floatValue + pan.x).coerceIn(-maxOffsetX, maxOffsetX)
          offsetY.floatValue = (offsetY.floatValue + pan.y).coerceIn(-maxOffsetY, maxOffsetY)
        }
      }
  ) {
    // Reading floatValue here makes the content recompose whenever a gesture changes scale or
    // offset.
    val scope = ZoomableBoxScopeImpl(
      scale.floatValue,
      offsetX.floatValue,
      offsetY.floatValue
    )
    scope.content()
  }
}
