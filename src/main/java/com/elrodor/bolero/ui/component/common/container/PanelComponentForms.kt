@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.component.common.container

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.invokeComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * [PanelComponent] in the compiled form the decompiled Java panels call: the colours as packed
 * longs, the body as a composable lambda instance, then the composer, the changed flags and the
 * defaults mask (bit n set: parameter n keeps its default).
 */
fun BoleroPanelComponent(
    modifier: Modifier?,
    padding: PaddingValues?,
    containerColor: Long,
    borderColor: Long,
    enabled: Boolean,
    bordered: Boolean,
    onClick: (() -> Unit)?,
    onLongClick: (() -> Unit)?,
    onIconClick: (() -> Unit)?,
    content: ComposableLambda,
    composer: Composer,
    changed: Int,
    defaults: Int,
): Unit = invokeComposable(composer) {
    PanelComponent(
        modifier = if (defaults and 1 != 0 || modifier == null) Modifier else modifier,
        padding = if (defaults and 2 != 0 || padding == null) PaddingValues(all = 0.dp) else padding,
        containerColor = if (defaults and 4 != 0) BoleroTheme.colors.surface else Color(containerColor.toULong()),
        borderColor = if (defaults and 8 != 0) BoleroTheme.colors.outline else Color(borderColor.toULong()),
        enabled = if (defaults and 16 != 0) true else enabled,
        bordered = if (defaults and 32 != 0) true else bordered,
        onClick = if (defaults and 64 != 0) null else onClick,
        onLongClick = if (defaults and 128 != 0) null else onLongClick,
        onIconClick = if (defaults and 256 != 0) null else onIconClick,
    ) { content(this, currentComposer, 0) }
}
