@file:JvmName("BoleroHeaderKt")

package com.elrodor.bolero.ui.component.layout.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.ext.composedWith
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * Default scaffold header.
 * By default the minimum height is 56.dp and the action icons are vertically centered.
 *
 * @param modifier The modifier to be applied to the layout.
 * @param hasBackground Whether to draw the header background behind the header content.
 * @param hasStatusBarPadding Add padding for the status bar
 * @param centerContentHorizontally Whether to center the content horizontally
 * @param centerContentVertically Whether to center the content vertically
 * @param colors The colors used by the header. Using [BoleroHeaderColors.themeColors] by default
 * @param minHeight The minimum height of the header. By default, 56.dp is used.
 * @param content The content of the header, placed between the back button and the action icons
 * @param menu The action icons of the header
 * @param bottomContent Content placed below the header row
 * @param halfBottomContent Optional content placed below the header
 * @param backButtonTint The color of the back button. By default it is provided by [BoleroTheme].
 * @param backButtonActionType The type of the back button.
 * @param onBackButtonClicked The action to be executed when the back button is clicked. If this parameter is null, the back button
 * won't be displayed.
 */
@JvmName("BoleroHeader")
@Composable
fun BoleroHeader(
    modifier: Modifier = Modifier,
    hasBackground: Boolean = true,
    hasStatusBarPadding: Boolean = true,
    centerContentHorizontally: Boolean = true,
    centerContentVertically: Boolean = true,
    colors: BoleroHeaderColors = BoleroHeaderColors.themeColors(),
    minHeight: Dp = 56.dp,
    content: @Composable () -> Unit,
    menu: @Composable RowScope.() -> Unit = {},
    bottomContent: @Composable () -> Unit = {},
    halfBottomContent: @Composable (() -> Unit)? = null,
    backButtonTint: Color = colors.backButtonTint,
    // Drawable and content description resource ids of the default back action
    backButtonActionType: BoleroActionType = BoleroActionType.Icon(2131230899, 2131821109),
    onBackButtonClicked: (() -> Unit)? = null,
) {
    // Converted once per composition; the remember key below uses the pixel value, so a density
    // change builds a new measure policy.
    val minHeightPx = with(LocalDensity.current) { minHeight.toPx() }.toInt()

    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
    ) {
        val (headerRef, halfBottomRef, halfBottomCenterRef, backgroundRef) = createRefs()

        Column(
            modifier = Modifier
                .constrainAs(headerRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }
                .composedWith(hasStatusBarPadding) { statusBarsPadding() },
        ) {
            // Within the traversal group, the traversal indices make screen readers visit the back
            // button first, then the content, then the actions.
            Layout(
                content = {
                    Box(
                        modifier = Modifier
                            .layoutId("navigationIcon")
                            .semantics { traversalIndex = -1f },
                    ) {
                        // The Box is emitted even without a back button because the measure policy
                        // finds it with first(), which throws if no child has the id. Empty, it
                        // measures 0 wide, so the content starts at the left edge.
                        if (onBackButtonClicked != null) {
                            BoleroAction(
                                type = backButtonActionType,
                                color = backButtonTint,
                                onClick = onBackButtonClicked,
                            )
                        }
                    }
                    Box(
                        modifier = Modifier
                            .layoutId("content"),
                    ) {
                        content()
                    }
                    Row(
                        modifier = Modifier
                            .layoutId("actionIcons")
                            .semantics { traversalIndex = 1f },
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        menu()
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .semantics { isTraversalGroup = true },
                measurePolicy = remember(centerContentHorizontally, minHeightPx, centerContentVertically) {
                    // All three slots must be present, since each is looked up with first(). Width
                    // is always the full maxWidth, and height is the tallest of minHeightPx and
                    // the three slots.
                    MeasurePolicy { measurables, constraints ->
                        val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)
                        // Loose constraints let each slot be smaller than the incoming minimum, so
                        // its own size decides the centering offsets.
                        val navigationIcon = measurables
                            .first { it.layoutId == "navigationIcon" }
                            .measure(looseConstraints)
                        val actionIcons = measurables
                            .first { it.layoutId == "actionIcons" }
                            .measure(looseConstraints)

                        // Centered content keeps the same space on both sides
                        val sideWidth = maxOf(navigationIcon.width, actionIcons.width)
                        // When centering, the wider side is reserved on both ends so centered
                        // content never overlaps either side. Example: back icon 48px, actions
                        // 120px, maxWidth 400: the content gets at most 400 - 120 - 120 = 160px
                        // and lands at x = 120, clear of both.
                        val contentStart = if (centerContentHorizontally) sideWidth else navigationIcon.width
                        val contentEnd = if (centerContentHorizontally) sideWidth else actionIcons.width
                        val contentPlaceable = measurables
                            .first { it.layoutId == "content" }
                            .measure(
                                looseConstraints.copy(
                                    maxWidth = (constraints.maxWidth - contentStart - contentEnd).coerceAtLeast(0),
                                ),
                            )

                        val width = constraints.maxWidth
                        // Example: a 56.dp minimum at density 2.0 gives 112px, unless any slot is
                        // taller.
                        val height = maxOf(
                            minHeightPx,
                            navigationIcon.height,
                            contentPlaceable.height,
                            actionIcons.height,
                        )

                        layout(width = width, height = height) {
                            // Integer division may leave the slot one pixel above true center on
                            // odd differences.
                            navigationIcon.placeRelative(0, (height - navigationIcon.height) / 2)
                            // Actions are right-aligned; placeRelative mirrors them to the left in
                            // RTL layouts.
                            actionIcons.placeRelative(
                                width - actionIcons.width,
                                (height - actionIcons.height) / 2,
                            )
                            val contentX = if (centerContentHorizontally) {
                                (width - contentPlaceable.width) / 2
                            } else {
                                // Without horizontal centering, content starts right after the
                                // back icon and may use the space up to the actions.
                                contentStart
                            }
                            val contentY = if (centerContentVertically) {
                                (height - contentPlaceable.height) / 2
                            } else {
                                // Top-aligned within the row when not centering vertically.
                                0
                            }
                            contentPlaceable.placeRelative(contentX, contentY)
                        }
                    }
                },
            )
            // Sits below the row but inside the status bar padding, so the background also covers
            // it.
            CompositionLocalProvider(LocalHeaderColors provides colors.takeIf { hasBackground }) { bottomContent() }
        }

        Box(
            modifier = Modifier
                .constrainAs(halfBottomRef) {
                    // Starts where the header column ends, including bottomContent.
                    top.linkTo(headerRef.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
        ) {
            // When null, the Box stays empty with zero height, so halfBottomCenterRef sits at the
            // header bottom.
            halfBottomContent?.invoke()
        }

        // Marks the vertical center of the half bottom content
        Box(
            modifier = Modifier
                .constrainAs(halfBottomCenterRef) {
                    // A zero-height marker at the middle of halfBottomRef. It gives the background
                    // a bottom edge halfway through the half bottom content.
                    centerVerticallyTo(halfBottomRef)
                },
        )

        // Spans from the top of the header column down to the vertical center of the half bottom
        // content, so that content straddles the edge of the background. zIndex -1 draws it behind
        // the header even though it is declared last. With no half bottom content, that center is
        // at the header bottom and the background covers only the header.
        Box(
            modifier = Modifier
                .constrainAs(backgroundRef) {
                    top.linkTo(headerRef.top)
                    bottom.linkTo(halfBottomCenterRef.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
                .composedWith(hasBackground) { background(colors.headerBackgroundColor) }
                .zIndex(-1f),
        )
    }
}

/**
 * Basic header with a title and an optional subtitle.
 *
 * @param modifier The modifier to be applied to the layout.
 * @param hasStatusBarPadding Add padding for the status bar
 * @param hasBackground Whether to draw the header background behind the header content.
 * @param centerContentHorizontally Whether to center the content horizontally
 * @param centerContentVertically Whether to center the content vertically
 * @param title The title of the header
 * @param subTitle The subtitle displayed below the title.
 * @param colors The colors used by the header. Using [BoleroHeaderColors.themeColors] by default
 * @param contentPadding The padding of the title container
 * @param minHeight The minimum height of the header. By default, 56.dp is used.
 * @param titleMaxLines The maximum number of lines of the title
 * @param menu The action icons of the header
 * @param bottomContent Content placed below the header row
 * @param halfBottomContent Optional content placed below the header
 * @param backButtonActionType The type of the back button.
 * @param onBackButtonClicked The action to be executed when the back button is clicked. If this parameter is null, the back button
 * won't be displayed.
 */
// Java callers (the decompiled headers) know this form by the name BoleroHeader.
@JvmName("BoleroHeader")
@Composable
fun BoleroHeaderWithTitle(
    modifier: Modifier = Modifier,
    hasStatusBarPadding: Boolean = true,
    hasBackground: Boolean = true,
    centerContentHorizontally: Boolean = true,
    centerContentVertically: Boolean = true,
    title: String,
    subTitle: String? = null,
    colors: BoleroHeaderColors = BoleroHeaderColors.themeColors(),
    contentPadding: PaddingValues = PaddingValues(16.dp),
    minHeight: Dp = 56.dp,
    titleMaxLines: Int = 1,
    menu: @Composable RowScope.() -> Unit = {},
    bottomContent: @Composable () -> Unit = {},
    halfBottomContent: @Composable (() -> Unit)? = null,
    // Drawable and content description resource ids of the default back action
    backButtonActionType: BoleroActionType = BoleroActionType.Icon(2131230899, 2131821109),
    onBackButtonClicked: (() -> Unit)? = null
) = BoleroHeader(
    modifier = modifier,
    hasBackground = hasBackground,
    hasStatusBarPadding = hasStatusBarPadding,
    centerContentHorizontally = centerContentHorizontally,
    centerContentVertically = centerContentVertically,
    colors = colors,
    minHeight = minHeight,
    content = {
        Column(
            modifier = Modifier.padding(contentPadding),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Longer titles are cut with an ellipsis after titleMaxLines lines.
            Text(
                text = title,
                color = colors.titleColor,
                maxLines = titleMaxLines,
                overflow = TextOverflow.Ellipsis,
            )
            // The subtitle line is left out entirely when null, so the title column shrinks to one
            // text.
            if (subTitle != null) {
                Text(
                    text = subTitle,
                    color = colors.subtitleColor,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    },
    menu = menu,
    backButtonActionType = backButtonActionType,
    onBackButtonClicked = onBackButtonClicked,
    bottomContent = bottomContent,
    halfBottomContent = halfBottomContent,
    backButtonTint = colors.backButtonTint
)

/** A header whose whole content is [statusBar], the bar drawn under the status bar (a search bar). */
@Composable
fun BoleroHeader(
    modifier: Modifier = Modifier,
    statusBar: @Composable () -> Unit,
) {
    BoleroHeader(modifier = modifier, content = statusBar)
}
