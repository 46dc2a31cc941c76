/*
 * Renders a selectable option card with a header row (optional checkbox or radio control plus
 * title), an optional subtitle and caller content, inside a tile or panel container, with an
 * optional stamp over its top end corner. BoleroSelectionTile picks the container and stamp,
 * SelectionTileContent places the header and body, and SelectionTileRow handles taps. Selection
 * state is not held here: isSelected comes from the caller and each tap only calls onClick, so the
 * caller must change isSelected for the look to change.
 */
package com.elrodor.bolero.ui.component.blueprint

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.ui.component.common.checkbox.boleroCheckbox
import com.elrodor.bolero.ui.component.common.container.PanelComponent
import com.elrodor.bolero.ui.component.common.container.TileComponent
import com.elrodor.bolero.ui.component.common.radio.RadioButtonWithLabel
import com.elrodor.bolero.ui.component.common.stamp.BoleroStamp
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampType
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampVersion
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.component.modifier.interactionsource.NoRippleInteractionSource
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun BoleroSelectionTile(
    modifier: Modifier = Modifier,
    isEnabled: Boolean,
    isSelected: Boolean,
    isInteractive: Boolean,
    isCheckbox: Boolean,
    title: String,
    stampText: String? = null,
    subtitle: String? = null,
    isTile: Boolean = true,
    onClick: () -> Unit = {},
    content: @Composable () -> Unit
) {
    // Space for the stamp is reserved only when stampText is non-null: with a stamp the container
    // moves down 12dp, without one it gets no extra gap. The padding is chained after the caller's
    // modifier, so it adds to any padding already set.
    val topPadding = if (stampText == null) 0.dp else 12.dp
    Box(
        contentAlignment = Alignment.TopCenter
    ) {
        // Both branches pass the same arguments to SelectionTileContent; isTile only swaps the
        // wrapping container.
        if (isTile) {
            TileComponent(
                modifier = modifier.padding(top = topPadding)
            ) {
                SelectionTileContent(
                    isEnabled = isEnabled,
                    isSelected = isSelected,
                    isInteractive = isInteractive,
                    isCheckbox = isCheckbox,
                    title = title,
                    subtitle = subtitle,
                    onClick = onClick,
                    content = content,
                )
            }
        } else {
            PanelComponent(
                modifier = modifier.padding(top = topPadding)
            ) {
                SelectionTileContent(
                    isEnabled = isEnabled,
                    isSelected = isSelected,
                    isInteractive = isInteractive,
                    isCheckbox = isCheckbox,
                    title = title,
                    subtitle = subtitle,
                    onClick = onClick,
                    content = content,
                )
            }
        }
        // The stamp is a later child of the Box, so it draws over the tile, at the top of the end
        // edge in the reserved top space, with a 12dp inset.
        stampText?.let {
            BoleroStamp(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(end = 12.dp),
                text = { stampText },
                type = if (isSelected && !isInteractive) {
                    BoleroStampType.Positive(5, BoleroStampVersion.DARK)
                } else {
                    BoleroStampType.Informational(true, BoleroStampVersion.DARK)
                }
            )
        }
    }
}

/**
 * Emits the header row and the padded body column as two siblings with no wrapper of its own, so
 * how they stack depends on the container it is placed in.
 */
@Composable
fun SelectionTileContent(
    isEnabled: Boolean,
    isSelected: Boolean,
    isInteractive: Boolean,
    isCheckbox: Boolean,
    title: String,
    subtitle: String?,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    SelectionTileRow(
        isEnabled = isEnabled,
        isSelected = isSelected,
        isInteractive = isInteractive,
        isCheckbox = isCheckbox,
        title = title,
        onClick = onClick,
    )
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With a null subtitle both the text and the 16dp spacer are skipped, so content starts
        // right at the column's 16dp padding.
        subtitle?.let {
            Text(
                text = subtitle,
                style = BoleroTheme.typography.subtitle,
            )
            Spacer(Modifier.height(16.dp))
        }
        content()
    }
}

@Composable
fun SelectionTileFlow() {
    // The spacings are fixed values; crossSpacing is half of mainSpacing, 6dp, added above and
    // below each chip on top of the 16dp gap between wrapped lines.
    val mainSpacing: Dp = remember { 12.dp }
    val crossSpacing = remember { mainSpacing / 2 }
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Absolute.spacedBy(mainSpacing),
        verticalArrangement = Arrangement.Absolute.spacedBy(16.dp),
        content = {
            PriceRangeLabels.map { (text, highlighted) ->
                DemoLabelChip(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(vertical = crossSpacing),
                    text = { DemoLabelChipText(text) },
                    highlighted = highlighted
                )
            }
        },
    )
}

@Composable
fun SelectionTileRow(
    isEnabled: Boolean,
    isSelected: Boolean,
    isInteractive: Boolean,
    isCheckbox: Boolean,
    title: String,
    onClick: () -> Unit,
) {
    // The whole row is clickable only when the tile is both interactive and enabled. A
    // non-interactive tile ignores taps even when isEnabled is true, and an interactive but
    // disabled tile ignores them too.
    val isEnabledHandledByInteraction = isInteractive && isEnabled
    val interactionSource = NoRippleInteractionSource()
    // Because indication is null, a row tap shows no press feedback; selectable still marks the
    // row as selected or not for accessibility.
    Row(
        modifier = Modifier
            .background(
                color = BoleroTheme.colors.surface,
                shape = RectangleShape,
            )
            .selectable(
                selected = isSelected,
                interactionSource = interactionSource,
                indication = null,
                enabled = isEnabledHandledByInteraction,
                onClick = onClick,
            )
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A control appears only on interactive tiles, with isCheckbox choosing checkbox or radio.
        // Its enabled flag uses isEnabled alone, and its callback calls the same onClick as the
        // row, so both tap paths have one effect.
        if (isInteractive) {
            if (isCheckbox) {
                // The new checked value is dropped, so the checkbox redraws only when the caller
                // passes a changed isSelected.
                boleroCheckbox(
                    checked = isSelected,
                    enabled = isEnabled,
                    onCheckedChange = { onClick() },
                )
            } else {
                RadioButtonWithLabel(
                    selected = isSelected,
                    enabled = isEnabled,
                    onClick = { onClick() }
                )
            }
        }
        // The weight gives the title all the width left after the control, so a long title wraps
        // inside the row and does not push the control out.
        Text(
            modifier = Modifier.weight(1f, fill = true),
            text = title,
            style = BoleroTheme.typography.body1,
        )
    }
}
