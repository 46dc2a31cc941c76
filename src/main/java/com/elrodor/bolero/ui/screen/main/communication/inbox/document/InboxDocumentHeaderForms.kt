@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.screen.main.communication.inbox.document

import android.content.res.Configuration
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.invokeComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.layout.header.BoleroHeader
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderColors
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.hotspot.options.HotspotOptionsContent
import com.elrodor.bolero.ui.screen.main.hotspot.options.HotspotOptionsViewModel

/**
 * [BoleroHeader] with composable content, in the compiled form the shared header lambda calls:
 * the Dp and the colour unboxed, the slots as composable lambda instances, then the composer, the
 * changed flags and the defaults mask (bit n set: parameter n keeps its default).
 */
fun BoleroCustomHeader(
    modifier: Modifier?,
    hasBackground: Boolean,
    hasStatusBarPadding: Boolean,
    centerContentHorizontally: Boolean,
    centerContentVertically: Boolean,
    colors: BoleroHeaderColors?,
    minHeight: Float,
    content: ComposableLambda,
    menu: ComposableLambda?,
    bottomContent: ComposableLambda?,
    halfBottomContent: ComposableLambda?,
    backButtonTint: Long,
    backButtonActionType: BoleroActionType?,
    onBackButtonClicked: (() -> Unit)?,
    composer: Composer,
    changed: Int,
    changed1: Int,
    defaults: Int,
): Unit = invokeComposable(composer) {
    val menuContent: @Composable RowScope.() -> Unit =
        if (defaults and 256 != 0 || menu == null) ({}) else ({ menu(this, currentComposer, 0) })
    val bottom: @Composable () -> Unit =
        if (defaults and 512 != 0 || bottomContent == null) ({}) else ({ bottomContent(currentComposer, 0) })
    val halfBottom: (@Composable () -> Unit)? =
        if (defaults and 1024 != 0 || halfBottomContent == null) null else ({ halfBottomContent(currentComposer, 0) })
    val headerColors = if (defaults and 32 != 0 || colors == null) BoleroHeaderColors.themeColors() else colors
    BoleroHeader(
        modifier = if (defaults and 1 != 0 || modifier == null) Modifier else modifier,
        hasBackground = if (defaults and 2 != 0) true else hasBackground,
        hasStatusBarPadding = if (defaults and 4 != 0) true else hasStatusBarPadding,
        centerContentHorizontally = if (defaults and 8 != 0) true else centerContentHorizontally,
        centerContentVertically = if (defaults and 16 != 0) true else centerContentVertically,
        colors = headerColors,
        minHeight = if (defaults and 64 != 0) 56.dp else Dp(minHeight),
        content = { content(currentComposer, 0) },
        menu = menuContent,
        bottomContent = bottom,
        halfBottomContent = halfBottom,
        backButtonTint = if (defaults and 2048 != 0) headerColors.backButtonTint else Color(backButtonTint.toULong()),
        backButtonActionType = if (defaults and 4096 != 0 || backButtonActionType == null) BoleroActionType.Icon(2131230899, 2131821109) else backButtonActionType,
        onBackButtonClicked = if (defaults and 8192 != 0) null else onBackButtonClicked,
    )
}

/** [HotspotOptionsContent] as the composable lambda the options header holds as its bottom content. */
fun hotspotOptionsContent(
    viewModel: HotspotOptionsViewModel,
    configuration: Configuration,
    controls: ScreenControls,
    iwNotation: String,
): @Composable () -> Unit = { HotspotOptionsContent(viewModel, configuration, controls, iwNotation) }
