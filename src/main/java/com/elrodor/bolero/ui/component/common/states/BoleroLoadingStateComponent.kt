/*
 * Renders a loading placeholder: a Box that fills its parent centers one BoleroLoader and forwards
 * the given size and loader type unchanged.
 */
package com.elrodor.bolero.ui.component.common.states

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.elrodor.bolero.ui.component.common.loader.BoleroLoader

/**
 * Composable that renders the Bolero Loader centered in the available space.
 */
@Composable
fun loadingState(
    modifier: Modifier = Modifier,
    size: BoleroLoaderSize = BoleroLoaderSize.MEDIUM,
    type: BoleroLoaderType = BoleroLoaderType.DEFAULT
) {
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // The loader gets a bare Modifier, so the caller's modifier shapes only the surrounding
        // full-size Box.
        BoleroLoader(modifier = Modifier, size = size, loaderType = type)
    }
}
