/*
 * Draws an analyst price-target chart: a horizontal track for the low-to-high target range with
 * low, mean and high markers, plus markers for the current share price and an internal target when
 * their currencies match, followed by the percentage potential from the current price to the mean
 * target. Nothing is emitted unless all three targets are present. Ratios are computed up front.
 * Bias values place markers along the track, and extension ratios size the dashed segments that
 * widen the scale so out-of-range prices still fit. A ConstraintLayout ties every element to the
 * track and to its neighbours, stacking the price label, internal label, mean label and track,
 * with the low and high labels below.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.custom

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.hotspot.HotspotAnalystsResponse
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.data.provider.rememberBoleroResources
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.common.pricedisplay.PriceDisplay
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*

@Composable
fun HotspotPriceTargetComponent(
    modifier: Modifier,
    analysis: HotspotAnalystsResponse,
    summary: HotspotSummaryResponse?
) {
    // Resources are read before the early returns and are used later to build the content
    // descriptions for each label's merged semantics.
    val resources = rememberBoleroResources()
    // If any of the three targets is missing, the composable returns before emitting layout, so
    // both the chart and the potential section are absent.
    val targetPriceHigh = analysis.targetPriceHigh ?: return
    val targetPriceAverage = analysis.targetPriceMean ?: return
    val targetPriceLow = analysis.targetPriceLow ?: return

    // The outer Column centres the chart and the potential block inside the space given by the
    // caller's modifier.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth(1f)
        ) {
            // Gates the current-price bar, marker and label. A null summary yields null, and under
            // Kotlin == that equals a null analysis currency.
            val isBasedOnSameCurrency = summary?.currency == analysis.currency
            // Gates the internal target. Two null currencies also compare equal here, but the
            // internal block below additionally requires a non-null internal currency.
            val isBasedOnSameInternalCurrency = analysis.internalCurrency == analysis.currency

            // remember keeps the same Color instances across recompositions.
            val trackColor = remember { Color(0xFFE9EDF1) }
            val dashColor = remember { Color(0xFFC2CFDA) }
            val density = LocalDensity.current
            // The dash pattern is 2 dp drawn and 2 dp gap, converted to pixels with the current
            // density, with phase 0. Both extension lines use it.
            val dashPathEffect = PathEffect.dashPathEffect(
                floatArrayOf(
                    with(density) { 2.dp.toPx() },
                    with(density) { 2.dp.toPx() }
                ),
                0f
            )

            // The scale covers the target range plus the current and internal prices that fall outside of it
            val scaleMin = listOf(
                targetPriceLow,
                analysis.internalTargetPrice,
                summary?.price?.value?.takeIf { isBasedOnSameCurrency }
            ).filterNotNull().min()
            // Example: low 80, high 120, internal 130 and a current price of 60 in the same
            // currency give scaleMin 60, scaleMax 130 and scaleRange 70. The target low and high
            // are never null here, so min and max never see an empty list.
            val scaleMax = listOf(
                targetPriceHigh,
                analysis.internalTargetPrice,
                summary?.price?.value?.takeIf { isBasedOnSameCurrency }
            ).filterNotNull().max()
            val scaleRange = scaleMax - scaleMin
            // Places the price relative to the target range: 0 at the low target, 1 at the high,
            // and below 0 or above 1 outside it. With low 80 and high 120, a price of 100 gives
            // 0.5 and a price of 60 gives -0.5. Equal low and high with a price equal to them
            // gives 0/0 = NaN, which falls back to 0.5.
            val currentPriceBias = summary?.price?.value?.let { price ->
                ((price - targetPriceLow) / (targetPriceHigh - targetPriceLow)).takeUnless { it.isNaN() } ?: 0.5f
            }
            // Uses the same ratio for the internal target. It is null when there is no internal
            // target, which also keeps the internal marker out of the layout below.
            val internalTargetBias = analysis.internalTargetPrice?.let { price ->
                ((price - targetPriceLow) / (targetPriceHigh - targetPriceLow)).takeUnless { it.isNaN() } ?: 0.5f
            }
            // Places the mean target on the track. Any result not greater than zero falls back to
            // the middle, including a mean equal to the low target or a NaN from equal low and
            // high. With 80/100/120 the result is 0.5.
            val averageBias = ((targetPriceAverage - targetPriceLow) / (targetPriceHigh - targetPriceLow))
                .takeIf { it > 0.0 } ?: 0.5f
            // Gives each dashed segment its fraction of the full width. Continuing the scale
            // 60..130, the left segment gets (80-60)/70 ≈ 0.286 and the right (130-120)/70 ≈
            // 0.143, leaving about 0.571 for the track. A zero scaleRange gives NaN, which is
            // replaced by 0.
            val lowExtensionRatio = ((targetPriceLow - scaleMin) / scaleRange).takeUnless { it.isNaN() } ?: 0f
            val highExtensionRatio = ((scaleMax - targetPriceHigh) / scaleRange).takeUnless { it.isNaN() } ?: 0f

            // Refs are declared for every element, including the optional price and internal ones,
            // so constraints written before those elements are composed can name them.
            val (lowExtension, highExtension, track, priceRange) = createRefs()
            val (lowMarker, lowConnector, lowLabel) = createRefs()
            val (averageMarker, averageConnector, averageLabel) = createRefs()
            val (highMarker, highConnector, highLabel) = createRefs()
            val (priceMarker, priceConnector, priceLabel) = createRefs()
            val (internalMarker, internalConnector, internalLabel) = createRefs()

            // Sets the diameter of the low, mean and high markers and the fixed height of their
            // connectors.
            val decorationSize = 12.dp

            // The track fills whatever width the two extensions leave, so zero-width extensions
            // let it span the whole row. Vertically it sits 12 dp below the mean label.
            Box(
                modifier = Modifier
                    .height(4.dp)
                    .background(trackColor, CircleShape)
                    .constrainAs(track) {
                        top.linkTo(averageLabel.bottom, margin = 12.dp)
                        start.linkTo(lowExtension.end)
                        end.linkTo(highExtension.start)
                        width = Dimension.fillToConstraints
                    }
            )

            // The coloured bar between the current price and the mean target is composed before
            // the markers. Markers composed later therefore draw over its ends.
            if (isBasedOnSameCurrency) {
                val currentPrice = summary?.price?.value
                if (currentPriceBias != null && currentPrice != null) {
                    Box(
                        modifier = Modifier
                            .height(4.dp)
                            .background(
                                if (currentPrice < targetPriceAverage) {
                                    // The positive colour marks a price under the mean target,
                                    // which matches a non-negative potential in the section below.
                                    BoleroTheme.colors.positive
                                } else {
                                    BoleroTheme.colors.negative
                                }
                            )
                            .constrainAs(priceRange) {
                                top.linkTo(track.top)
                                bottom.linkTo(track.bottom)
                                if (currentPrice < targetPriceAverage) {
                                    // A price below the low target has its marker out on the
                                    // extension, but the bar starts at the low marker so it stays
                                    // on the track.
                                    start.linkTo(if (currentPrice < targetPriceLow) lowMarker.start else priceMarker.start)
                                    end.linkTo(averageMarker.start)
                                } else {
                                    start.linkTo(averageMarker.end)
                                    // This mirrors the low case: a price above the high target
                                    // ends the bar at the high marker's end.
                                    end.linkTo(if (currentPrice > targetPriceHigh) highMarker.end else priceMarker.end)
                                }
                                width = Dimension.fillToConstraints
                            }
                    )
                }
            }

            // The left dashed segment's width is a percentage of the parent width. It is drawn as
            // one line through its vertical centre, with a stroke equal to its 2 dp height.
            Box(
                modifier = Modifier
                    .height(2.dp)
                    .drawBehind {
                        drawLine(
                            color = dashColor,
                            start = Offset(0f, center.y),
                            end = Offset(size.width, center.y),
                            strokeWidth = size.height,
                            pathEffect = dashPathEffect
                        )
                    }
                    .constrainAs(lowExtension) {
                        top.linkTo(track.top)
                        bottom.linkTo(track.bottom)
                        start.linkTo(parent.start)
                        // Extensions get width only when one of the two currency checks passes.
                        // Otherwise both are 0 dp and the track fills the row. A ratio of 0.286
                        // gives 28.6% of the layout width.
                        width = if (isBasedOnSameCurrency || isBasedOnSameInternalCurrency) {
                            Dimension.percent(lowExtensionRatio.toFloat())
                        } else {
                            Dimension.value(0.dp)
                        }
                    }
            )
            // The right dashed segment mirrors the left one, sized by highExtensionRatio and
            // anchored to the parent end.
            Box(
                modifier = Modifier
                    .height(2.dp)
                    .drawBehind {
                        drawLine(
                            color = dashColor,
                            start = Offset(0f, center.y),
                            end = Offset(size.width, center.y),
                            strokeWidth = size.height,
                            pathEffect = dashPathEffect
                        )
                    }
                    .constrainAs(highExtension) {
                        top.linkTo(track.top)
                        bottom.linkTo(track.bottom)
                        end.linkTo(parent.end)
                        width = if (isBasedOnSameCurrency || isBasedOnSameInternalCurrency) {
                            Dimension.percent(highExtensionRatio.toFloat())
                        } else {
                            Dimension.value(0.dp)
                        }
                    }
            )

            // The low marker is centred on the track's start edge, so half of it overhangs the
            // left extension.
            Box(
                modifier = Modifier
                    .background(dashColor, CircleShape)
                    .border(1.dp, BoleroTheme.colors.surface, CircleShape)
                    .size(decorationSize)
                    .constrainAs(lowMarker) {
                        centerVerticallyTo(track)
                        centerAround(track.start)
                    }
            )
            // Modifier order matters here: the 12 dp height set first bounds the later
            // fillMaxHeight. The connector therefore stays 12 dp tall, hanging below the marker.
            Box(
                modifier = Modifier
                    .background(trackColor)
                    .width(1.dp)
                    .height(decorationSize)
                    .fillMaxHeight()
                    .constrainAs(lowConnector) {
                        top.linkTo(lowMarker.bottom)
                        centerHorizontallyTo(lowMarker)
                    }
            )
            // The low label is start-aligned with the low marker, so it extends rightward, away
            // from the layout's start edge.
            Column(
                modifier = Modifier
                    .constrainAs(lowLabel) {
                        top.linkTo(lowConnector.bottom)
                        start.linkTo(lowMarker.start)
                    }
                    .padding(vertical = 4.dp)
                    .semantics(mergeDescendants = true) {
                        // Merged semantics give screen readers one description built from the low
                        // target and the analysis currency (empty when missing), instead of
                        // reading the caption and price separately.
                        this.contentDescription = resources.string(
                            stringResource = R.string.hotspot_target_price_content_description_low,
                            args = listOf(targetPriceLow, analysis.currency.orEmpty())
                        )
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.hotspot_target_price_low),
                    style = BoleroTheme.typography.text.caption.copy(color = BoleroTheme.colors.textSecondary)
                )
                PriceDisplay(
                    style = BoleroTheme.typography.priceDisplay.small.regular,
                    value = { targetPriceLow },
                    currencyProvider = { analysis.currency }
                )
            }

            // The mean marker is placed by averageBias between track start and end. With
            // ConstraintLayout bias, 0 puts its start edge on the track start and 1 puts its end
            // edge on the track end.
            Box(
                modifier = Modifier
                    .background(dashColor, CircleShape)
                    .border(1.dp, BoleroTheme.colors.surface, CircleShape)
                    .size(decorationSize)
                    .constrainAs(averageMarker) {
                        centerVerticallyTo(track)
                        linkTo(start = track.start, end = track.end, bias = averageBias.toFloat())
                    }
            )
            // This connector is linked between the mean label and the mean marker, but its fixed
            // 12 dp height bounds fillMaxHeight, so it does not stretch.
            Box(
                modifier = Modifier
                    .background(trackColor)
                    .width(1.dp)
                    .height(decorationSize)
                    .fillMaxHeight()
                    .constrainAs(averageConnector) {
                        top.linkTo(averageLabel.bottom)
                        bottom.linkTo(averageMarker.top)
                        centerHorizontallyTo(averageMarker)
                    }
            )
            // zIndex 8 draws this label above siblings composed after it, such as the price and
            // internal connectors and markers.
            Column(
                modifier = Modifier
                    .constrainAs(averageLabel) {
                        // The mean label stacks under the lowest optional label chosen by the
                        // currency flags. The track hangs 12 dp below this label, so this chain
                        // sets how tall the upper part of the chart is.
                        top.linkTo(
                            when {
                                isBasedOnSameInternalCurrency -> internalLabel.bottom
                                isBasedOnSameCurrency -> priceLabel.bottom
                                else -> parent.top
                            }
                        )
                        centerHorizontallyTo(averageMarker)
                    }
                    .zIndex(8f)
                    .padding(vertical = 4.dp)
                    .semantics(mergeDescendants = true) {
                        this.contentDescription = resources.string(
                            stringResource = R.string.hotspot_target_price_content_description_mean,
                            args = listOf(targetPriceAverage, analysis.currency.orEmpty())
                        )
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.hotspot_target_price_mean),
                    style = BoleroTheme.typography.text.caption.copy(color = BoleroTheme.colors.textSecondary)
                )
                PriceDisplay(
                    style = BoleroTheme.typography.priceDisplay.small.regular,
                    value = { targetPriceAverage },
                    currencyProvider = { analysis.currency }
                )
            }

            // The high marker is centred on the track's end edge, mirroring the low marker.
            Box(
                modifier = Modifier
                    .background(dashColor, CircleShape)
                    .border(1.dp, BoleroTheme.colors.surface, CircleShape)
                    .size(decorationSize)
                    .constrainAs(highMarker) {
                        centerVerticallyTo(track)
                        centerAround(track.end)
                    }
            )
            Box(
                modifier = Modifier
                    .background(trackColor)
                    .width(1.dp)
                    .height(decorationSize)
                    .fillMaxHeight()
                    .constrainAs(highConnector) {
                        top.linkTo(highMarker.bottom)
                        centerHorizontallyTo(highMarker)
                    }
            )
            Column(
                modifier = Modifier
                    .constrainAs(highLabel) {
                        top.linkTo(highConnector.bottom)
                        // The high label is end-aligned with the high marker, so it grows leftward
                        // and stays inside the layout.
                        end.linkTo(highMarker.end)
                    }
                    .padding(vertical = 4.dp)
                    .semantics(mergeDescendants = true) {
                        this.contentDescription = resources.string(
                            stringResource = R.string.hotspot_target_price_content_description_high,
                            args = listOf(targetPriceHigh, analysis.currency.orEmpty())
                        )
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ) {
                Text(
                    text = stringResource(R.string.hotspot_target_price_high),
                    style = BoleroTheme.typography.text.caption.copy(color = BoleroTheme.colors.textSecondary)
                )
                PriceDisplay(
                    style = BoleroTheme.typography.priceDisplay.small.regular,
                    value = { targetPriceHigh },
                    currencyProvider = { analysis.currency }
                )
            }

            // The price marker, connector and label are composed only when the currencies match
            // and a price exists.
            if (isBasedOnSameCurrency) {
                val currentPrice = summary?.price?.value
                if (currentPriceBias != null && currentPrice != null) {
                    Box(
                        modifier = Modifier
                            .background(BoleroTheme.colors.primary, CircleShape)
                            .border(1.dp, BoleroTheme.colors.surface, CircleShape)
                            .size(16.dp)
                            .constrainAs(priceMarker) {
                                centerVerticallyTo(track)
                                when {
                                    // Outside the target range, the marker sits at the outer end
                                    // of the matching extension, the layout edge, instead of at a
                                    // proportional spot on the track.
                                    currentPrice < targetPriceLow -> centerAround(lowExtension.start)
                                    currentPrice > targetPriceHigh -> centerAround(highExtension.end)
                                    else -> linkTo(
                                        start = track.start,
                                        end = track.end,
                                        bias = currentPriceBias.toFloat()
                                    )
                                }
                            }
                    )
                    // A vertical line runs from the price label at the top down to the price
                    // marker, stretched to fit by fillToConstraints.
                    Box(
                        modifier = Modifier
                            .background(trackColor)
                            .width(1.dp)
                            .fillMaxHeight()
                            .constrainAs(priceConnector) {
                                top.linkTo(priceLabel.bottom)
                                bottom.linkTo(priceMarker.top)
                                centerHorizontallyTo(priceMarker)
                                height = Dimension.fillToConstraints
                            }
                    )
                    // The price label is the topmost element, and the internal and mean labels
                    // stack beneath it.
                    Row(
                        modifier = Modifier
                            .background(BoleroTheme.colors.surface, CircleShape)
                            .border(1.dp, BoleroTheme.colors.primary, CircleShape)
                            .constrainAs(priceLabel) {
                                top.linkTo(parent.top)
                                // The bias, clamped to 0..1, slides this wider label relative to
                                // its marker: near the low end it extends rightward, near the high
                                // end leftward. A price of 60 gives a bias of -0.5, which clamps
                                // to 0.
                                linkTo(
                                    start = priceMarker.start,
                                    end = priceMarker.end,
                                    bias = currentPriceBias.toFloat().coerceIn(0f, 1f)
                                )
                            }
                            .zIndex(8f)
                            .padding(horizontal = 8.dp, vertical = 2.dp)
                            .semantics(mergeDescendants = true) {
                                this.contentDescription = resources.string(
                                    stringResource = R.string.hotspot_target_price_content_description_share_price,
                                    args = listOf(currentPrice, summary?.currency.orEmpty())
                                )
                            },
                        horizontalArrangement = Arrangement.spacedBy(2.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(R.string.hotspot_target_price_share_price),
                            style = BoleroTheme.typography.text.caption.copy(color = BoleroTheme.colors.primary)
                        )
                        // Clearing the price display's semantics stops the price being announced
                        // twice, since the row already carries a description with the price and
                        // summary currency.
                        PriceDisplay(
                            modifier = Modifier
                                .padding(end = 4.dp)
                                .clearAndSetSemantics { },
                            style = BoleroTheme.typography.priceDisplay.small.emphasized,
                            value = { currentPrice },
                            currencyProvider = { summary?.currency },
                            color = BoleroTheme.colors.primary
                        )
                    }
                }
            }

            // The internal target is drawn only when its currency equals the analysis currency and
            // the target, its bias and the internal currency are all non-null.
            if (isBasedOnSameInternalCurrency) {
                val internalTargetPrice = analysis.internalTargetPrice
                val internalCurrency = analysis.internalCurrency
                if (internalTargetBias != null && internalTargetPrice != null && internalCurrency != null) {
                    Box(
                        modifier = Modifier
                            .background(BoleroTheme.colors.secondary, CircleShape)
                            .border(1.dp, BoleroTheme.colors.surface, CircleShape)
                            .size(16.dp)
                            .constrainAs(internalMarker) {
                                centerVerticallyTo(track)
                                when {
                                    // The internal marker uses the same placement rule as the
                                    // price marker: extension ends when outside the targets, bias
                                    // on the track when inside.
                                    internalTargetPrice < targetPriceLow -> centerAround(lowExtension.start)
                                    internalTargetPrice > targetPriceHigh -> centerAround(highExtension.end)
                                    else -> linkTo(
                                        start = track.start,
                                        end = track.end,
                                        bias = internalTargetBias.toFloat()
                                    )
                                }
                            }
                    )
                    Box(
                        modifier = Modifier
                            .background(trackColor)
                            .width(1.dp)
                            .fillMaxHeight()
                            .constrainAs(internalConnector) {
                                top.linkTo(internalLabel.bottom)
                                bottom.linkTo(internalMarker.top)
                                centerHorizontallyTo(internalMarker)
                                height = Dimension.fillToConstraints
                            }
                    )
                    Row(
                        modifier = Modifier
                            .background(BoleroTheme.colors.surface, CircleShape)
                            .border(1.dp, BoleroTheme.colors.secondary, CircleShape)
                            .constrainAs(internalLabel) {
                                // The internal label sits 4 dp below the price label and is offset
                                // from its marker by the same clamped-bias rule.
                                top.linkTo(priceLabel.bottom, margin = 4.dp)
                                linkTo(
                                    start = internalMarker.start,
                                    end = internalMarker.end,
                                    bias = internalTargetBias.toFloat().coerceIn(0f, 1f)
                                )
                            }
                            .zIndex(8f)
                            .padding(horizontal = 8.dp, vertical = 2.dp)
                            .semantics(mergeDescendants = true) {
                                this.contentDescription = resources.string(
                                    stringResource = R.string.hotspot_target_price_content_description_internal,
                                    args = listOf(internalTargetPrice, internalCurrency)
                                )
                            },
                        horizontalArrangement = Arrangement.spacedBy(2.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(R.string.hotspot_target_price_internal),
                            style = BoleroTheme.typography.text.caption.copy(color = BoleroTheme.colors.secondary)
                        )
                        PriceDisplay(
                            modifier = Modifier.padding(end = 4.dp),
                            style = BoleroTheme.typography.priceDisplay.small.emphasized,
                            value = { internalTargetPrice },
                            currencyProvider = { internalCurrency },
                            color = BoleroTheme.colors.secondary
                        )
                    }
                }
            }
        }

        // The potential section appears whenever a current price exists, even when the chart left
        // out its price marker because the currencies differ.
        val currentPrice = summary?.price?.value
        // Potential is (mean - price) / price * 100. A mean of 100 with a price of 80 gives 25,
        // and with a price of 125 gives -20. Different currencies make it null.
        if (currentPrice != null) {
            // Potential towards the average target, only comparable when both prices share a currency
            val potential = if (analysis.currency == summary?.currency) {
                (targetPriceAverage - currentPrice) / currentPrice * 100f
            } else {
                null
            }
            // The spacer separates the chart from the potential caption and value.
            Spacer(modifier = Modifier.height(24.dp))
            // The empty merging semantics block groups the caption and the value into one
            // accessibility node.
            Column(
                modifier = Modifier.semantics(mergeDescendants = true) { },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.hotspot_target_price_potential),
                    style = BoleroTheme.typography.text.subtitle.copy(
                        color = BoleroTheme.colors.textSecondary,
                        textAlign = TextAlign.Center
                    )
                )
                // A non-negative potential uses the positive colour and a negative one the
                // negative colour. A null potential shows the general not-available text in the
                // tertiary colour.
                if (potential != null) {
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = AmountFormatter.formatPercentage(potential),
                        style = BoleroTheme.typography.text.title.copy(
                            color = when (potential >= 0.0) {
                                true -> BoleroTheme.colors.positive
                                false -> BoleroTheme.colors.negative
                            },
                            textAlign = TextAlign.Center
                        )
                    )
                } else {
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.general_not_available),
                        style = BoleroTheme.typography.text.title.copy(
                            color = BoleroTheme.colors.textTertiary,
                            textAlign = TextAlign.Center
                        )
                    )
                }
            }
        }
    }
}
