package com.elrodor.bolero.ui.component.common.charts.gauge

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.theme.BoleroTheme

/*
 * The pieces of the gauge chart: the amount icon under the pointer and the spoken forms of the
 * amounts. The icon is the Kotlin form of the decompiled content lambda app.ui.amount.AmountIconBox.
 */

/**
 * The gauge itself, sized from the height the box allows and twice as wide: the arrows of the scale
 * (greyed out while there is no value), the pointer (a swirl) turned by [animationAngle] about the
 * middle of the bottom edge, and the amount (or the hidden-amount text) at the bottom.
 */
@Composable
internal fun BoxWithConstraintsScope.AmountIconBox(gaugeColor: Color, valueInPoints: Float?, animationAngle: Float) {
    val height = maxHeight
    Box(
        modifier = Modifier
            .background(gaugeColor, RectangleShape)
            .height(height)
            .aspectRatio(2f)
            .clipToBounds(),
        contentAlignment = Alignment.BottomCenter,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_amount_indicator_arrows),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            colorFilter = if (valueInPoints == null) ColorFilter.tint(BoleroTheme.colors.iconTint) else null,
        )
        Box(
            modifier = Modifier
                .padding(top = height / 2)
                .size(height)
                .rotate(animationAngle),
        ) {
            if (valueInPoints != null) {
                Icon(
                    painter = painterResource(R.drawable.ic_amount_indicator_swirl),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .size(height / 6)
                        .padding(top = height / 12),
                    tint = gaugeColor,
                )
            }
        }
        Text(
            modifier = Modifier.align(Alignment.BottomCenter).padding(horizontal = 24.dp),
            text = valueInPoints?.let { AmountFormatter.formatAmount(it, DecimalConfig.Count) }
                ?: stringResource(R.string.general_amount_hidden),
            style = BoleroTheme.typography.body,
            maxLines = 1,
        )
    }
}

/** The node is read out as the text [amount] gives. */
internal fun SemanticsPropertyReceiver.amount(amount: () -> String) {
    contentDescription = amount()
}

/** An amount as it is read out: formatted with [decimalConfig], as it is shown. */
internal fun BoleroResources.amountString(amount: Float, decimalConfig: DecimalConfig): String =
    AmountFormatter.formatAmount(amount, decimalConfig)

/**
 * The gauge read out as one amount: the value ([defaultText], the middle of the range, while there
 * is none) followed by the range from [minLabel] to [maxLabel] where they are given.
 */
internal fun SemanticsPropertyReceiver.formattedAmount(
    formatted: Float?,
    decimalConfig: DecimalConfig,
    maxLabel: String?,
    minLabel: String?,
    defaultText: Float,
    resources: BoleroResources,
) {
    val value = resources.amountString(formatted ?: defaultText, decimalConfig)
    contentDescription = listOfNotNull(value, listOfNotNull(minLabel, maxLabel).joinToString(" - ").ifEmpty { null })
        .joinToString(", ")
}
