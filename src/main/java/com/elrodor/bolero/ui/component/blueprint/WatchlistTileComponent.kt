/*
 * Draws a watchlist tile: the asset name, its price and daily change, and a bottom row with the
 * start date and price and a coloured profit percentage. WatchlistTileComponent works in one of
 * two modes, chosen by showChart. In chart mode a checkbox sits at the start, the tile moves 36dp
 * right, and taps toggle the checked state. Otherwise the tile slides 112dp left when isSelected
 * is true, which uncovers the share and remove actions. Drags only report the wanted state through
 * onExpandedStateChanged, so the caller must hold isSelected and pass it back. Both modes render
 * AssetInfoRow, and startPriceText supplies the caption that both the bottom row and the tile's
 * accessibility description use.
 */
package com.elrodor.bolero.ui.component.blueprint

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.onLongClick
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.rememberBoleroResources
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.data.util.format.DateFormatter
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.checkbox.boleroCheckbox
import com.elrodor.bolero.ui.component.common.container.TileComponent
import com.elrodor.bolero.ui.component.common.custom.WeirdRectComponent
import com.elrodor.bolero.ui.component.common.financialassetdisplay.FinancialAssetDisplayType
import com.elrodor.bolero.ui.component.common.financialassetdisplay.FinancialAssetDisplayWithDefaults
import com.elrodor.bolero.ui.component.common.pricedifference.PriceDifferenceColumn
import com.elrodor.bolero.ui.component.common.stamp.BoleroStamp
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampType
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampVersion
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*

@Composable
private fun RowWithCutoutComponent(
    modifier: Modifier,
    startDate: Long?,
    startPrice: Double?,
    currency: String,
    profit: Double?,
    isOffline: Boolean,
) {

    val textColor = BoleroTheme.colors.secondaryText
    val weirdRectBgColor = BoleroTheme.colors.background
    // A null profit becomes 0.0, so it is shown as a zero percentage and gets the positive
    // colours.
    val profitValue = profit ?: 0.0
    // Zero counts as positive, because the check is >= 0.
    val profitPositiveNegative = profitValue >= 0

    // When offline, a fixed placeholder replaces the number. From here on, profit names this
    // display string and not the parameter.
    val profit = if (isOffline) "- %"
    else AmountFormatter.formatPercentage(profitValue)


    // isOffline is checked first, so the neutral colour wins over the sign of the profit. The
    // colour animates whenever the chosen target changes.
    val animatedBg by animateColorAsState(
        when {
            isOffline -> BoleroTheme.colors.neutralBackground
            profitPositiveNegative -> BoleroTheme.colors.positiveBackground
            else -> BoleroTheme.colors.negativeBackground
        }, label = "profitBackground"
    )

    // The text colour follows the same branch order as the background, so text and background
    // always come from the same state.
    val animatedTextColor by animateColorAsState(
        when {
            isOffline -> BoleroTheme.colors.neutralForeground
            profitPositiveNegative -> BoleroTheme.colors.positiveForeground
            else -> BoleroTheme.colors.negativeForeground
        }, label = "profitTextColor"
    )

    // This is the gap between the guideline and the start of the coloured bar. The divider begins
    // at the guideline itself.
    val dividerWidth = 8.dp
    ConstraintLayout(
        modifier = modifier,
    ) {
        val (bgBox, subtitleText, bar, percent, divider) = createRefs()

        // The profit part takes a fixed width at the end of the row.
        val rightGuide = createGuidelineFromEnd(112.dp)

        // The rounded neutral background is linked to all four parent edges with
        // fillToConstraints, so it covers the whole row behind the other children.
        Box(
            modifier = Modifier
                .background(BoleroTheme.colors.neutralBackground, RoundedCornerShape(12.dp))
                .constrainAs(bgBox) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                },
        )


        // The caption's end is linked to the guideline, so it ends where the 112dp profit area
        // begins. It is kept to one line.
        Text(
            modifier = Modifier.constrainAs(subtitleText) {
                end.linkTo(rightGuide)
            },
            text = startPriceText(startDate, startPrice, currency, isOffline),
            style = BoleroTheme.typography.text.caption.copy(
                color = textColor
            ),
            maxLines = 1
        )

        // The divider starts at the guideline and is painted in the screen background colour.
        WeirdRectComponent(
            modifier = Modifier.constrainAs(divider) {
                start.linkTo(rightGuide)
            },
            color = weirdRectBgColor,
            width = 0.dp,
            height = 0.dp
        )

        // The bar starts dividerWidth (8dp) after the guideline and uses the animated profit
        // colour.
        WeirdRectComponent(
            modifier = Modifier.constrainAs(bar) {
                start.linkTo(rightGuide, dividerWidth)
            },
            color = animatedBg,
            width = 0.dp,
            height = 0.dp
        )

        // The percentage spans from the guideline to the parent end. Its 32dp start padding moves
        // the text past the divider and the start of the bar.
        Row(
            modifier = Modifier
                .padding(start = 32.dp, end = 8.dp)
                .constrainAs(percent) {
                    start.linkTo(rightGuide)
                    end.linkTo(parent.end)
                },
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(
                text = profit, style = BoleroTheme.typography.text.highlight.copy(
                    color = animatedTextColor
                )
            )
        }

    }
}


/**
 * The opt-in is needed for invisibleToUser, which the action row below uses.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun WatchlistTileComponent(
    modifier: Modifier,
    label: String,
    price: Double,
    currency: String,
    changePercent: Double,
    subtitle: String,
    startDate: Long?,
    startPrice: Double?,
    profit: Double?,
    isOffline: Boolean,
    showChart: Boolean,
    isChecked: Boolean,
    isSelected: Boolean = false,
    onExpandedStateChanged: (Boolean) -> Unit = { },
    onToggle: (Boolean) -> Unit = { },
    onShare: () -> Unit = { },
    onRemove: () -> Unit = { },
    onEdit: () -> Unit = { },
    onDetailsClick: () -> Unit,
) {

    val resources = rememberBoleroResources()

    // When selected, the tile animates 112dp to the left, uncovering the action row aligned to the
    // Box's end.
    val offsetX by animateDpAsState(targetValue = if (isSelected) (-112).dp else 0.dp, label = "offsetX")
    // In chart mode the tile moves 36dp right, which leaves room for the checkbox aligned at the
    // start.
    val offsetXSubSequentWidget by animateDpAsState(
        targetValue = if (showChart) {
            36.dp
        } else {
            0.dp
        }, label = "offsetStart"
    )

    // This is computed once here, so the description below reads the same text the bottom row
    // shows.
    val startText = startPriceText(startDate, startPrice, currency, isOffline)

    // The Box stacks its children, so the tile drawn last lies over the checkbox or the action row
    // drawn first.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .semantics {
                // The tile is summarised with this one description, and the children keep their
                // own semantics. A null profit is dropped from the list instead of being read out,
                // and the parts are joined with ", ".
                contentDescription = listOfNotNull(
                    label,
                    "${AmountFormatter.formatAmount(price, DecimalConfig.Price)} $currency",
                    AmountFormatter.formatPercentage(changePercent),
                    startText,
                    profit?.let { AmountFormatter.formatPercentage(it) },
                ).joinToString(", ")
                // The selected state is only exposed in chart mode, where the tile acts as a
                // checkable item.
                if (showChart) {
                    selected = isChecked
                }
                // The accessibility click does the same as a tap in each mode: it toggles in chart
                // mode and opens details otherwise. Returning true marks the action as handled.
                onClick {
                    if (showChart) onToggle(!isChecked) else onDetailsClick()
                    true
                }
                // A long click is only offered in swipe mode, matching the onLongClick = onEdit
                // given to that mode's TileComponent.
                if (!showChart) {
                    onLongClick {
                        onEdit()
                        true
                    }
                }
            },
    ) {

        if (showChart) {
            // onToggle receives the new checked value straight from the checkbox.
            boleroCheckbox(
                modifier = Modifier.align(Alignment.CenterStart),
                checked = isChecked,
                onCheckedChange = onToggle,
            )
        } else {
            // Actions revealed behind the tile when it is swiped open.
            Row(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .semantics {
                        // While the tile is closed it covers these actions, so accessibility
                        // services skip them until isSelected is true.
                        if (!isSelected) {
                            invisibleToUser()
                        }
                    },
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // The share action uses the primary colour.
                BoleroAction(
                    type = BoleroActionType.IconWithBorder(2131230922),
                    color = BoleroTheme.colors.primaryForeground,
                    onClick = onShare,
                )
                // The remove action uses the negative colour.
                BoleroAction(
                    type = BoleroActionType.IconWithBorder(2131230932),
                    color = BoleroTheme.colors.negativeForeground,
                    onClick = onRemove,
                )
            }
        }

        // The chart-mode tile has no offset or drag handling. A tap flips isChecked through
        // onToggle.
        if (showChart) {
            TileComponent(
                modifier = Modifier
                    .padding(start = offsetXSubSequentWidget),
                onClick = { onToggle(!isChecked) }
            ) {
                AssetInfoRow(startDate, startPrice, currency, profit, isOffline, label, subtitle, price, changePercent)
            }
        } else {
            // Padding is applied before the offset, so the drag area and the tile move together
            // when the tile slides.
            TileComponent(
                modifier = Modifier
                    .padding(start = offsetXSubSequentWidget)
                    .offset { IntOffset(offsetX.roundToPx(), 0) }
                    .pointerInput(Unit) {
                        // Every drag event reports its direction: a negative dragAmount (moving
                        // left) asks to open, and anything else asks to close. The tile does not
                        // change isSelected itself.
                        detectHorizontalDragGestures { _, dragAmount ->
                            onExpandedStateChanged(dragAmount < 0)
                        }
                    },
                onClick = onDetailsClick,
                onLongClick = onEdit,
            ) {
                AssetInfoRow(startDate, startPrice, currency, profit, isOffline, label, subtitle, price, changePercent)
            }
        }
    }
}


/**
 * Two children are emitted with no container of their own, so the caller's content scope places
 * the info row and the bottom row.
 */
@Composable
internal fun AssetInfoRow(
    startDate: Long?,
    startPrice: Double?,
    currency: String,
    profit: Double?,
    isOffline: Boolean,
    label: String,
    subtitle: String,
    price: Double,
    changePercent: Double
) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The asset display takes all the width the price column leaves, through weight(1f). The
        // label is upper-cased for the current locale.
        FinancialAssetDisplayWithDefaults(
            Modifier.weight(1f),
            true,
            subtitle,
            label.toUpperCase(Locale.current),
            description = null,
            type = FinancialAssetDisplayType.DEFAULT,
        )

        // When offline, a grey stamp replaces the price and daily change.
        if (isOffline) {
            BoleroStamp(
                text = { stringResource(R.string.offline) },
                type = BoleroStampType.Grey(version = BoleroStampVersion.LIGHT),
                icon = 2131231005,
            )
        } else {
            // The values are passed as lambdas and are read when PriceDifferenceColumn uses them.
            PriceDifferenceColumn(
                valueStyle = BoleroTheme.typography.priceDisplay.primary.large,
                symbol = { currency },
                lastPrice = { price },
                dailyPctChange = { changePercent },
            )
        }
    }

    // The bottom row is a fixed 40dp high and is inset 16dp at the start, end and bottom.
    RowWithCutoutComponent(
        Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
            .height(40.dp)
            .fillMaxWidth(),
        startDate,
        startPrice,
        currency,
        profit,
        isOffline,
    )
}


// Start date and start price of the watched asset, or the offline text.
@Composable
private fun startPriceText(
    startDate: Long?,
    startPrice: Double?,
    currency: String,
    isOffline: Boolean,
): String {
    // Offline returns a fixed resource string, and the date and price are not read.
    if (isOffline) {
        return stringResource(2131821267)
    }
    // This builds "<date> (<price> <currency>)". Each part is only added when its value is
    // non-null, so with both null an empty string is formatted in.
    val builder = StringBuilder()
    if (startDate != null) {
        builder.append(DateFormatter.formatDate(startDate, false))
    }
    if (startPrice != null) {
        builder.append(
            " (" + listOfNotNull(
                AmountFormatter.formatAmount(startPrice, DecimalConfig.Price),
                currency
            ).joinToString(" ") + ")"
        )
    }
    // The assembled text fills the argument of a formatted string resource.
    return stringResource(2131822652, builder.toString())
}
