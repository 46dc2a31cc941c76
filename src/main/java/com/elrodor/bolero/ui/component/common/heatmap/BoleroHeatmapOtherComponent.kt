/*
 * Draws a static heatmap tile with a fixed label above the number passed in withValues, on the
 * neutralBackground colour and with no click handling. Both texts stay on one line and shrink in
 * 2.sp steps until they fit, stopping at the ExtraSmall font size. Accessibility properties for
 * the tile come from navItemSemantics, which receives the remembered resources and the count.
 */
package com.elrodor.bolero.ui.component.common.heatmap

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.provider.rememberBoleroResources
import com.elrodor.bolero.ui.component.common.text.AutoResizeTextProperties
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
public fun BoleroHeatmapOtherComponent(modifier: Modifier, withValues: Int) {
    // Used only to fill the semantics block further down.
    val localResources: BoleroResources = rememberBoleroResources()

    // The caller's modifier is applied first, then a 0.5.dp gap outside the background and 2.dp
    // padding inside it.
    Column(
        modifier = modifier
            .padding(0.5.dp)
            .background(
                color = BoleroTheme.colors.neutralBackground,
                shape = RectangleShape
            )
            .padding(2.dp)
            .semantics {
                navItemSemantics(
                    localResources,
                    withValues
                )
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The label is a fixed literal with an explicit textPrimary colour, since this tile has no
        // change state to animate.
        Text(
            modifier = Modifier.weight(1f, fill = false),
            text = "ANDERE",
            style = BoleroTheme.typography.bolero.SmallBold.copy(
                color = BoleroTheme.colors.textPrimary
            ),
            maxLines = 1,
            properties = AutoResizeTextProperties(
                minSize = BoleroTheme.typography.bolero.ExtraSmall.fontSize,
                stepSize = 2.sp
            )
        )
        // No colour override here, so the count takes whatever SmallBold carries; a withValues of
        // 0 shows "0".
        Text(
            modifier = Modifier.weight(1f, fill = false),
            text = withValues.toString(),
            style = BoleroTheme.typography.bolero.SmallBold,
            maxLines = 1,
            properties = AutoResizeTextProperties(
                minSize = BoleroTheme.typography.bolero.ExtraSmall.fontSize,
                stepSize = 2.sp
            )
        )
    }
}
