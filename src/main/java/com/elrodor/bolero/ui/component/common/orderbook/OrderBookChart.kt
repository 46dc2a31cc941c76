/*
 * Renders a two-sided order book: a headline with the best bid and ask prices, a column header,
 * and one row per depth level with size bars. OrderBookChartComponent drives the flow. It takes
 * the first row of the list for the headline through MarketDepthPrices, then stacks
 * MarketDepthColumnHeader and one MarketDepthRow per entry. The header and every row split at a
 * guideline at half width, with bids on the left and asks on the right, and a vertical divider is
 * laid over that centre line. A single maxSize is passed to every row, so bar lengths compare
 * across levels.
 */
package com.elrodor.bolero.ui.component.common.orderbook

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.orders.MarketDepthResponse
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.Orientation
import com.elrodor.bolero.ui.component.common.divider.BoleroDivider
import com.elrodor.bolero.ui.component.common.pricedisplay.PriceDisplay
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.util.rememberScaledTextStyle
import kotlinx.collections.immutable.ImmutableList
import java.util.Locale
import kotlin.math.max

/**
 * Shows the best bid on the left and the best ask on the right, each with its uppercased short
 * label below the price, and both prices share one currency.
 */
@Composable
internal fun MarketDepthPrices(
    bidPrice: Double,
    askPrice: Double,
    currency: String?,
) {

    Row(
        modifier = Modifier
            .semantics {
            },
    ) {
        // Both columns take weight 1, so each gets exactly half the row width however long its
        // price text is.
        Column(
            modifier = Modifier.weight(1f, fill = true),
            horizontalAlignment = Alignment.Start
        ) {
            PriceDisplay(
                modifier = Modifier.semantics {
                },
                style = BoleroTheme.typography.priceDisplay.lastPrice,
                value = { bidPrice },
                currency = { currency },
                decimalConfig = DecimalConfig.Price.Detailed
            )
            Spacer(modifier = Modifier.height(4.dp))
            // The label is uppercased with the device default locale, so the casing follows the
            // user's language rules.
            Text(
                modifier = Modifier.semantics {
                },
                text = stringResource(id = R.string.marketdepth_bid_short_old).uppercase(Locale.getDefault()),
                style = BoleroTheme.typography.label.copy(color = BoleroTheme.colors.textSecondary)
            )
        }
        Column(
            modifier = Modifier.weight(1f, fill = true),
            horizontalAlignment = Alignment.End
        ) {
            PriceDisplay(
                modifier = Modifier.semantics {
                },
                style = BoleroTheme.typography.priceDisplay.lastPrice,
                value = { askPrice },
                currency = { currency },
                decimalConfig = DecimalConfig.Price.Detailed,
                textAlign = TextAlign.End
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                modifier = Modifier.semantics {
                },
                text = stringResource(id = R.string.marketdepth_ask_short_old).uppercase(Locale.getDefault()),
                style = BoleroTheme.typography.label.copy(color = BoleroTheme.colors.textSecondary)
            )
        }
    }
}

/**
 * Draws the column titles between two full-width dividers, mirrored around the centre: size and
 * price on the bid half, then price and total on the ask half.
 */
@Composable
internal fun MarketDepthColumnHeader() {
    Column(
        modifier = Modifier,
    ) {
        Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = BoleroTheme.colors.divider
        )

        ConstraintLayout(modifier = Modifier.padding(vertical = 12.dp).fillMaxWidth()) {
            val (price, size, askPrice, total) = createRefs()
            // The guideline at 50 percent splits the header the same way MarketDepthRow splits
            // each row, so every title sits above its matching values.
            val center = createGuidelineFromStart(0.5f)
            Text(
                modifier = Modifier.constrainAs(price) {
                    // Size and price link to each other and to the outer bounds, chaining them
                    // between the parent start and the centre. The price is end-aligned, so it
                    // hugs the centre line.
                    start.linkTo(size.end)
                    end.linkTo(center)
                },
                text = stringResource(id = R.string.common_price),
                style = BoleroTheme.typography.body,
                textAlign = TextAlign.End
            )
            Text(
                modifier = Modifier.constrainAs(size) {
                    start.linkTo(parent.start)
                    end.linkTo(price.start)
                },
                text = stringResource(id = R.string.trade_pc_size).uppercase(),
                style = BoleroTheme.typography.labelSmall,
                textAlign = TextAlign.Start
            )
            Text(
                modifier = Modifier.constrainAs(total) {
                    // This mirrors the bid side: the ask price starts at the centre and the total
                    // ends at the parent end, chained to each other.
                    start.linkTo(askPrice.end)
                    end.linkTo(parent.end)
                },
                text = stringResource(id = R.string.common_total).uppercase(),
                style = BoleroTheme.typography.labelSmall,
                textAlign = TextAlign.End
            )
            Text(
                modifier = Modifier.constrainAs(askPrice) {
                    start.linkTo(center)
                    end.linkTo(total.start)
                },
                text = stringResource(id = R.string.common_price),
                style = BoleroTheme.typography.body,
                textAlign = TextAlign.Start
            )
        }
        Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = BoleroTheme.colors.divider
        )
    }
}

/**
 * Draws one depth level with a size and a price on each side of the centre. Behind them sits a bar
 * whose length shows that side's size relative to maxSize.
 */
@Composable
internal fun MarketDepthRow(
    bidSize: Double,
    bidPrice: Double,
    askSize: Double,
    askPrice: Double,
    maxSize: Float?
) {
    // Each bar fraction is the size divided by maxSize. For example, bidSize 250 with maxSize 1000
    // gives 0.25, a bar a quarter of the bid half wide, and a null maxSize leaves both bars empty.
    // Fractions stay within 0 to 1 only when maxSize is at least the row's sizes.
    val bidSizePercentage = (if (maxSize != null) bidSize.toFloat() / maxSize else 0f)
    val askSizePercentage = (if (maxSize != null) askSize.toFloat() / maxSize else 0f)

    ConstraintLayout(
        modifier = Modifier.padding(vertical = 6.dp)
            .fillMaxWidth()
    ) {
        val (bidText, bidBar, bidPriceRef, askText, askBar, askPriceRef) = createRefs()
        val center = createGuidelineFromStart(0.5f)
        // The font scale is raised to at least 1.5, so bars are never shorter than 27dp (18dp
        // times 1.5) and grow with larger system text, e.g. a scale of 2 gives 36dp.
        val fontScale = max(LocalDensity.current.fontScale, 1.5f)
        // The bid bar row spans from the parent start to the centre, and its End arrangement pins
        // the bar against the centre, so bids grow leftwards.
        Row(
            horizontalArrangement = Arrangement.End,
            modifier = Modifier
                .constrainAs(bidBar) {
                    start.linkTo(parent.start)
                    end.linkTo(center)
                    width = Dimension.fillToConstraints
                }
                .height(18.dp * fontScale)
        ) {
            // animateContentSize animates the bar to a new fraction instead of letting it jump to
            // the new width.
            Box(
                modifier = Modifier.animateContentSize().fillMaxWidth(bidSizePercentage).fillMaxHeight()
                    .background(BoleroTheme.colors.bid, shape = RoundedCornerShape(4.dp))
            )
        }
        // This mirrors the bid bar: the Start arrangement pins the ask bar against the centre, so
        // it grows rightwards.
        Row(
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .constrainAs(askBar) {
                    start.linkTo(center)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }
                .height(18.dp * fontScale)
        ) {
            Box(
                modifier = Modifier.animateContentSize().fillMaxWidth(askSizePercentage).fillMaxHeight()
                    .background(BoleroTheme.colors.ask, shape = RoundedCornerShape(4.dp))
            )
        }
        // The texts are declared after the bars, so they draw on top of them. Sizes use the count
        // format, while prices use the detailed price format.
        Text(
            modifier = Modifier.constrainAs(bidText) {
                start.linkTo(parent.start)
                end.linkTo(bidPriceRef.start)
            },
            text = AmountFormatter.formatAmount(bidSize, DecimalConfig.Count),
            style = BoleroTheme.typography.body.rememberScaledTextStyle(1.5f),
            textAlign = TextAlign.Start
        )
        // The bid price is end-aligned against the centre and coloured with the bid text colour,
        // which keeps it beside the ask price across the divider.
        Text(
            modifier = Modifier.constrainAs(bidPriceRef) {
                start.linkTo(bidText.end)
                end.linkTo(center)
            },
            text = AmountFormatter.formatAmount(bidPrice, DecimalConfig.Price.Detailed),
            style = BoleroTheme.typography.labelSmall.copy(color = BoleroTheme.colors.bidText)
                .rememberScaledTextStyle(1.5f),
            textAlign = TextAlign.End
        )
        // The ask price starts at the centre line and is left-aligned, mirroring the bid price on
        // the other side.
        Text(
            modifier = Modifier.constrainAs(askPriceRef) {
                start.linkTo(center)
                end.linkTo(askText.start)
            },
            text = AmountFormatter.formatAmount(askPrice, DecimalConfig.Price.Detailed),
            style = BoleroTheme.typography.labelSmall.copy(color = BoleroTheme.colors.askText)
                .rememberScaledTextStyle(1.5f),
            textAlign = TextAlign.Start
        )
        Text(
            modifier = Modifier.constrainAs(askText) {
                start.linkTo(askPriceRef.end)
                end.linkTo(parent.end)
            },
            text = AmountFormatter.formatAmount(askSize, DecimalConfig.Count),
            style = BoleroTheme.typography.body.rememberScaledTextStyle(1.5f),
            textAlign = TextAlign.End
        )
    }
}

/**
 * The list must hold at least one row, because its first row supplies the headline prices.
 */
@Composable
fun OrderBookChartComponent(
    modifier: Modifier = Modifier,
    dataList: ImmutableList<MarketDepthResponse.Row>,
    maxSize: Float?,
) {
    Column(
        modifier = modifier,
    ) {
        // The first entry is treated as the top of the book: its bid and ask feed the headline,
        // and it is also drawn again as the first grid row.
        val first = dataList[0]
        MarketDepthPrices(
            bidPrice = first.bid.value,
            askPrice = first.ask.value,
            currency = first.currency,
        )

        Spacer(modifier = Modifier.height(16.dp))
        // clearAndSetSemantics with an empty block removes the grid's children from the
        // accessibility tree, so only the headline prices above remain readable.
        ConstraintLayout(
            modifier = Modifier
                .clearAndSetSemantics {
                }
        ) {
            val (divider, content) = createRefs()
            Column(
                modifier = Modifier
                    .constrainAs(content) { top.linkTo(parent.top) }
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                MarketDepthColumnHeader()
                Spacer(modifier = Modifier.height(10.dp))
                // Every row gets the same maxSize, so bars in different rows are scaled against
                // one reference.
                dataList.forEach { item ->
                    MarketDepthRow(
                        bidSize = item.bidSize.value,
                        bidPrice = item.bid.value,
                        askSize = item.askSize.value,
                        askPrice = item.ask.value,
                        maxSize = maxSize
                    )
                }
            }

            // The divider is bounded by the content's top and bottom with fillToConstraints, so it
            // spans the header and all rows. Centring it over the full-width column puts it on the
            // same half-width line as the row guidelines, and because it is declared after the
            // content it draws above it.
            BoleroDivider(
                modifier = Modifier.constrainAs(divider) {
                    top.linkTo(content.top)
                    bottom.linkTo(content.bottom)
                    centerHorizontallyTo(content)
                    height = Dimension.fillToConstraints
                },
                orientation = Orientation.VERTICAL,
                isFullHeight = true, color = BoleroTheme.colors.divider,
            )
        }
    }
}
