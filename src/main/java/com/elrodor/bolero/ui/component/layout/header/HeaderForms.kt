package com.elrodor.bolero.ui.component.layout.header

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.elrodor.bolero.ui.component.common.button.BoleroActionType

/*
 * The headers in the form the header lambdas (BoleroHeaderLambda, BoleroHeaderWithContentLambda)
 * call them: every argument by position, the minimum height as a plain Float of dp.
 */

/** The header with a title and subtitle (BoleroHeaderWithTitle). */
@Composable
internal fun BoleroHeader(
    modifier: Modifier, hasStatusBarPadding: Boolean, hasBackground: Boolean, centerContentHorizontally: Boolean,
    centerContentVertically: Boolean, title: String, subTitle: String?, colors: BoleroHeaderColors,
    contentPadding: PaddingValues, minHeight: Float, titleMaxLines: Int, menu: @Composable RowScope.() -> Unit,
    bottomContent: @Composable () -> Unit, halfBottomContent: @Composable () -> Unit,
    backButtonActionType: BoleroActionType, onBackButtonClicked: () -> Unit,
) = BoleroHeaderWithTitle(
    modifier, hasStatusBarPadding, hasBackground, centerContentHorizontally, centerContentVertically, title, subTitle,
    colors, contentPadding, Dp(minHeight), titleMaxLines, menu, bottomContent, halfBottomContent, backButtonActionType,
    onBackButtonClicked,
)

/** The header around custom [content] (BoleroHeader). */
@Composable
internal fun BoleroHeaderWithContent(
    modifier: Modifier, hasBackground: Boolean, hasStatusBarPadding: Boolean, centerContentHorizontally: Boolean,
    centerContentVertically: Boolean, colors: BoleroHeaderColors, minHeight: Float, content: @Composable () -> Unit,
    menu: @Composable RowScope.() -> Unit, bottomContent: @Composable () -> Unit, halfBottomContent: @Composable () -> Unit,
    backButtonTint: Color, backButtonActionType: BoleroActionType, onBackButtonClicked: () -> Unit,
) = BoleroHeader(
    modifier, hasBackground, hasStatusBarPadding, centerContentHorizontally, centerContentVertically, colors,
    Dp(minHeight), content, menu, bottomContent, halfBottomContent, backButtonTint, backButtonActionType,
    onBackButtonClicked,
)
