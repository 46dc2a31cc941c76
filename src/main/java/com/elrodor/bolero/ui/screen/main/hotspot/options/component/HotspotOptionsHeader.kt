/*
 * Draws the header above an options list, where the user picks a call or put side around a centre
 * block showing the response total. The caller passes the current side as type: null shows both
 * side columns, and a chosen side shows only its own column, widened. The header changes only when
 * a new type is passed in, since tapping a side button just hands the new side to the listener
 * through onTypeSelected. Each side column stacks a toggle button over a row of labels, some of
 * which appear only while that side is chosen. The private BoleroButton wrapper maps the header's
 * button arguments onto the shared button.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.options.component

import androidx.annotation.DrawableRes
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.orders.CallPutType
import com.elrodor.bolero.data.model.responses.hotspot.options.HotspotOptionsResponse
import com.elrodor.bolero.ui.component.common.Placement
import com.elrodor.bolero.ui.component.common.button.BoleroButton
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.ext.PlaceholderStyle
import com.elrodor.bolero.ui.ext.placeholder
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*
import listener.CallPutTypeListener
import java.util.Locale

/**
 * Lays out up to three weighted columns in one bottom-aligned row. A side column weighs 2 when
 * type is null and 4 when it is the chosen side, and the centre always weighs 1. So with nothing
 * chosen the widths split 2:1:2, and with CALL they split 4:1; either way the centre takes a
 * fifth.
 */
@Composable
fun CallPutHeader(
    response: HotspotOptionsResponse?,
    type: CallPutType?,
    onClick: CallPutTypeListener,
) {
    // The outer 16dp gap goes only on the edge whose side column stands alone: the start for CALL
    // and the end for PUT. With null neither edge gets it.
    val startPadding = when (type) {
        CallPutType.CALL -> 16f
        else -> 0f
    }
    val endPadding = when (type) {
        CallPutType.PUT -> 16f
        else -> 0f
    }
    // animateContentSize eases the size change when a side column appears or vanishes as type
    // changes. Alignment.Bottom keeps the side columns level with the bottom of the centre block.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = startPadding.dp, end = endPadding.dp)
            .animateContentSize(),
        verticalAlignment = Alignment.Bottom,
    ) {
        // The call side is shown when nothing or call is selected
        if (type == CallPutType.CALL || type == null) {
            Column(
                modifier = Modifier
                    .weight(
                        when (type) {
                            null -> 2f
                            else -> 4f
                        },
                    )
                    .wrapContentHeight()
                    .padding(bottom = 12.dp),
                verticalArrangement = Arrangement.Bottom,
            ) {
                // The button toggles. If CALL is already chosen it sends null, clearing the pick,
                // and otherwise it sends CALL. This column shows only for null or CALL, so a tap
                // from null picks call and a tap from CALL clears it.
                BoleroButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    type = BoleroButtonType.PRIMARY,
                    text = stringResource(CallPutType.CALL.labelRes),
                    iconRes = when (type) {
                        // The icon shows an up arrow while no side is chosen and a down arrow once
                        // this side is the chosen one.
                        null -> R.drawable.ic_arrow_up
                        else -> R.drawable.ic_arrow_down
                    },
                    placement = Placement.END,
                    isCompact = true,
                    isFullWidth = true,
                    onClick = {
                        onClick.onTypeSelected(if (type == CallPutType.CALL) null else CallPutType.CALL)
                    },
                )
                Spacer(modifier = Modifier.height(12.dp))
                // Unselected labels emit nothing, so the shown ones split the row evenly. With
                // null two labels show, at half the width each; with CALL all four show, at a
                // quarter each.
                Row(modifier = Modifier.fillMaxWidth()) {
                    // This label and the next show only while call is chosen. The last two labels
                    // in the row have no selected argument, so they always show.
                    SelectableHeaderLabel(
                        selected = type == CallPutType.CALL,
                        label = stringResource(2131821635).uppercase(Locale.ROOT),
                    )
                    SelectableHeaderLabel(
                        selected = type == CallPutType.CALL,
                        label = stringResource(2131821618).uppercase(Locale.ROOT),
                    )
                    SelectableHeaderLabel(
                        label = stringResource(2131821209).uppercase(Locale.ROOT),
                    )
                    SelectableHeaderLabel(
                        label = stringResource(2131821205).uppercase(Locale.ROOT),
                    )
                }
            }
        }
        // The centre column always weighs 1 and has an inverse background with only its top
        // corners rounded. spacedBy with Bottom packs both texts to the bottom, 4dp apart.
        Column(
            modifier = Modifier
                .weight(1f)
                .wrapContentHeight()
                .background(
                    color = BoleroTheme.colors.backgroundInverse,
                    shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
                )
                .padding(vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.Bottom),
        ) {
            // The text takes the inverse placeholder look while response is null. The count falls
            // back to 0 when response or its total is null, so formatting never gets a null.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp)
                    .placeholder(response == null, PlaceholderStyle.INVERSE),
                text = stringResource(2131821218, response?.total?.value ?: 0L),
                style = BoleroTheme.typography.regular.title.copy(
                    color = BoleroTheme.colors.textInverse,
                    textAlign = TextAlign.Center,
                ),
            )
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(2131821619).uppercase(Locale.ROOT),
                style = BoleroTheme.typography.regular.body.copy(
                    color = BoleroTheme.colors.primary,
                    textAlign = TextAlign.Center,
                ),
            )
        }
        // The put side is shown when nothing or put is selected
        if (type == CallPutType.PUT || type == null) {
            // Mirrors the call column: it weighs 2 with nothing chosen and 4 when PUT is chosen.
            Column(
                modifier = Modifier
                    .weight(
                        when (type) {
                            null -> 2f
                            else -> 4f
                        },
                    )
                    .wrapContentHeight()
                    .padding(bottom = 12.dp),
                verticalArrangement = Arrangement.Bottom,
            ) {
                // Same toggle as the call button: from PUT a tap sends null, and from null it
                // sends PUT.
                BoleroButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    type = BoleroButtonType.PRIMARY,
                    text = stringResource(CallPutType.PUT.labelRes),
                    iconRes = when (type) {
                        null -> R.drawable.ic_arrow_up
                        else -> R.drawable.ic_arrow_down
                    },
                    placement = Placement.END,
                    isCompact = true,
                    isFullWidth = true,
                    onClick = {
                        onClick.onTypeSelected(if (type == CallPutType.PUT) null else CallPutType.PUT)
                    },
                )
                Spacer(modifier = Modifier.height(12.dp))
                Row(modifier = Modifier.fillMaxWidth()) {
                    // The put row mirrors the call row's order. The two always-shown labels come
                    // first, then the two shown only while put is chosen, in reverse of the call
                    // side.
                    SelectableHeaderLabel(
                        label = stringResource(2131821209).uppercase(Locale.ROOT),
                    )
                    SelectableHeaderLabel(
                        label = stringResource(2131821205).uppercase(Locale.ROOT),
                    )
                    SelectableHeaderLabel(
                        selected = type == CallPutType.PUT,
                        label = stringResource(2131821618).uppercase(Locale.ROOT),
                    )
                    SelectableHeaderLabel(
                        selected = type == CallPutType.PUT,
                        label = stringResource(2131821635).uppercase(Locale.ROOT),
                    )
                }
            }
        }
    }
}

/**
 * Takes a weight of 1 in the row and draws the label only when selected is true. Otherwise it
 * draws nothing and takes no weight, so its siblings share the width. The default of true makes a
 * label without the argument always show.
 */
@Composable
fun RowScope.SelectableHeaderLabel(selected: Boolean = true, label: String) {
    if (selected) {
        Text(
            modifier = Modifier.weight(1f),
            text = label,
            style = BoleroTheme.typography.regular.body.copy(
                color = BoleroTheme.colors.primary,
                textAlign = TextAlign.Center,
            ),
        )
    }
}

/** Hands the side picked in the header on to the listener. */
private fun CallPutTypeListener.onTypeSelected(type: CallPutType?) {
    // Passes the chosen side on unchanged, with null meaning no side.
    invoke(type)
}

/**
 * The side button as the header calls it: [iconRes] trails the text, or leads it when [placement]
 * is START. The button comes in one size, so [isCompact] changes nothing.
 */
@Composable
private fun BoleroButton(
    modifier: Modifier,
    type: BoleroButtonType,
    text: String,
    @DrawableRes iconRes: Int,
    placement: Placement,
    isCompact: Boolean,
    isFullWidth: Boolean,
    onClick: () -> Unit,
) = com.elrodor.bolero.ui.component.common.button.BoleroButton(
    modifier = modifier,
    type = type,
    text = text,
    leadingIcon = if (placement == Placement.START) iconRes else null,
    trailingIcon = if (placement == Placement.START) null else iconRes,
    placement = placement,
    fullWidth = isFullWidth,
    onClick = onClick,
)
