/*
 * Loads an image through Coil's subcompose image and fills its area with a background colour until
 * a load succeeds. The public entry points forward to one implementation. The content lambda
 * follows the painter's state, so the shown content switches when loading ends. The JvmName fixes
 * the generated class name for callers outside Kotlin.
 */
@file:JvmName("BoleroImageComponentKt")
package com.elrodor.bolero.ui.component.common.image

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape

import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImage
import coil3.compose.SubcomposeAsyncImageContent

import com.elrodor.bolero.R
import com.elrodor.bolero.ui.ext.painterResource
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * Clips to imageParameters.cornerRadius and shows the loaded image only on Success; every other state
 * draws a placeholder box in backgroundColor.
 */
@Composable
fun BoleroImage(
    modifier: Modifier,
    imageParameters: ImageParameters,
    backgroundColor: Color = BoleroTheme.colors.imageBackground
) {
    // The clip goes on the outer modifier, so the loaded image and the placeholder box get the
    // same rounded corners. Inside content, collectAsState turns the painter's state flow into
    // Compose state, so the when branch is chosen again on each state change.
    SubcomposeAsyncImage(
        modifier = modifier.clip(shape = RoundedCornerShape(imageParameters.cornerRadius)),
        model = imageParameters.model,
        contentDescription = imageParameters.contentDescription,
        contentScale = imageParameters.contentScale,
        content = {
            val state by painter.state.collectAsState()
            when (state) {
                is AsyncImagePainter.State.Success -> SubcomposeAsyncImageContent()

                else -> placeholder(
                    showPlaceholder = state !is AsyncImagePainter.State.Loading,
                    color = backgroundColor
                )
            }
        }
    )
}

@Composable
private fun placeholder(
    showPlaceholder: Boolean,
    color: Color
) {
    val modifier = Modifier
        .background(color, RectangleShape)

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // Loading passes false here, so only the coloured box shows while a request is in flight.
        // The Empty and Error states also draw the star icon.
        if (showPlaceholder) {
            val image = painterResource(R.drawable.dashed_star)
            // The icon takes a quarter of the width available to the box and is centred by the
            // box's alignment. Its tint comes from the theme, not from color.
            Icon(
                modifier = Modifier.fillMaxWidth(0.25f),
                painter = image,
                contentDescription = "placeholder",
                tint = BoleroTheme.colors.iconTint
            )
        }
    }
}

/**
 * The same image, under the name most screens call it by.
 */
@Composable
fun boleroImage(
    modifier: Modifier,
    imageParameters: ImageParameters,
    backgroundColor: Color = BoleroTheme.colors.imageBackground
) = BoleroImage(modifier = modifier, imageParameters = imageParameters, backgroundColor = backgroundColor)

/** The placeholder with its colour as a packed value, as the image content lambdas hold it. */
@Composable
fun placeholder(showPlaceholder: Boolean, color: Long) =
    placeholder(showPlaceholder, Color(color.toULong()))
