@file:JvmName("BoleroLoaderKt")

package com.elrodor.bolero.ui.component.common.loader

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.states.BoleroLoaderSize
import com.elrodor.bolero.ui.component.common.states.BoleroLoaderType
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * Indeterminate circular loader. The size sets both diameter and stroke; the type picks the
 * default or the inverse (on dark backgrounds) colours.
 */
@Composable
fun BoleroLoader(
    modifier: Modifier = Modifier,
    size: BoleroLoaderSize = BoleroLoaderSize.SMALL,
    loaderType: BoleroLoaderType = BoleroLoaderType.DEFAULT,
) {
    val indicatorSize = when (size) {
        BoleroLoaderSize.TINY -> 20.dp
        BoleroLoaderSize.SMALL -> 32.dp
        BoleroLoaderSize.MEDIUM -> 40.dp
    }
    val strokeWidth = when (size) {
        BoleroLoaderSize.TINY -> 3.dp
        BoleroLoaderSize.SMALL -> 4.dp
        BoleroLoaderSize.MEDIUM -> 5.dp
    }
    val color = when (loaderType) {
        BoleroLoaderType.DEFAULT -> BoleroTheme.colors.loaderColor
        BoleroLoaderType.INVERSE -> BoleroTheme.colors.loaderColorInverse
    }
    val trackColor = when (loaderType) {
        BoleroLoaderType.DEFAULT -> BoleroTheme.colors.loaderTrackColor
        BoleroLoaderType.INVERSE -> BoleroTheme.colors.loaderTrackColorInverse
    }
    CircularProgressIndicator(
        modifier = modifier.size(indicatorSize),
        color = color,
        strokeWidth = strokeWidth,
        trackColor = trackColor,
        strokeCap = StrokeCap.Butt,
    )
}
