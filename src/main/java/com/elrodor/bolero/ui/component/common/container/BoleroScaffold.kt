@file:JvmName("BoleroScaffoldKt")

package com.elrodor.bolero.ui.component.common.container

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.FabPosition
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * The screen frame: a Material scaffold with no content insets, tagged so test tags serve as
 * resource ids. The snackbar slot stays empty and the content colour is the theme's content
 * colour, so texts and icons without a colour of their own read on the background.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun BoleroScaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    floatingActionButtonPosition: FabPosition = FabPosition.End,
    backgroundColor: Color = BoleroTheme.colors.background,
    content: @Composable (PaddingValues) -> Unit
) {
    Scaffold(
        modifier = modifier.semantics { testTagsAsResourceId = true },
        topBar = topBar,
        bottomBar = bottomBar,
        snackbarHost = {},
        floatingActionButton = floatingActionButton,
        floatingActionButtonPosition = floatingActionButtonPosition,
        containerColor = backgroundColor,
        contentColor = BoleroTheme.colors.content,
        contentWindowInsets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp),
        content = content
    )
}
