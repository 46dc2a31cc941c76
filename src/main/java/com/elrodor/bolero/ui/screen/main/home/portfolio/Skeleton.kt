package com.elrodor.bolero.ui.screen.main.home.portfolio

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import com.elrodor.bolero.ui.ext.placeholder
import com.elrodor.bolero.ui.theme.BoleroTheme

/** The corner shapes of the theme's surfaces, by size. */
val BoleroTheme.shapes: Shapes
    @Composable
    @ReadOnlyComposable
    get() = MaterialTheme.shapes

/** A loading placeholder block of [shape], shimmering in the theme's placeholder colours. */
@Composable
fun Skeleton(
    modifier: Modifier = Modifier,
    shape: Shape,
) {
    Box(modifier = modifier.placeholder(visible = true, shape = shape))
}
