/*
 * Builds the header of the IPO details screen. IpoHeader stacks the logo, name and timeline in one
 * centered column, followed by description and price per share when present. IpoTimeline formats
 * the subscription start and end through DateFormatter and joins whichever are present.
 */
package com.elrodor.bolero.ui.screen.main.ipo.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.ipo.IpoDetailResponse
import com.elrodor.bolero.ui.component.common.image.BoleroImage
import com.elrodor.bolero.ui.component.common.image.ImageParameters
import com.elrodor.bolero.ui.component.common.text.BoleroLabelValue
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.data.util.format.DateFormatter

/**
 * The IPO detail header.
 *
 * @param ipoDetail the ipo detail data to show
 */
@Composable
fun IpoHeader(
    modifier: Modifier = Modifier,
    ipoDetail: IpoDetailResponse
) {
    // spacedBy(16.dp) puts 16dp between every pair of children, including the Spacer below, so
    // skipped sections leave no extra gap.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        BoleroImage(
            modifier = Modifier
                .size(72.dp)
                .fillMaxWidth(1f),
            imageParameters = ImageParameters(
                model = ipoDetail.logo,
                contentDescription = ipoDetail.logoAltText,
                contentScale = ContentScale.Inside
            )
        )
        // The column already adds 16dp on each side of this 8dp spacer, which makes the gap
        // between logo and name 16 + 8 + 16 = 40dp.
        Spacer(modifier = Modifier.size(Dp(8f)))
        // Marking the name as a heading lets accessibility services announce it as a heading and
        // jump to it.
        Text(
            modifier = Modifier.semantics {
                heading()
            },
            text = ipoDetail.name.orEmpty(),
            style = BoleroTheme.typography.heading
        )
        // Unlike description and price, the timeline entry is always added, even when IpoTimeline
        // draws nothing because both dates are null.
        BoleroLabelValue(
            label = stringResource(R.string.ipos_details_timeline),
            content = {
                IpoTimeline(ipoDetail = ipoDetail)
            }
        )
        // Description and price are skipped entirely when null, so no empty label is shown for
        // them.
        ipoDetail.description?.let { description ->
            BoleroLabelValue(
                label = stringResource(R.string.shared_description),
                content = {
                    Text(
                        text = description,
                        style = BoleroTheme.typography.heading
                    )
                }
            )
        }
        ipoDetail.pricePerShare?.let { price ->
            BoleroLabelValue(
                label = stringResource(R.string.ipos_price_per_share),
                content = {
                    Text(
                        text = price,
                        style = BoleroTheme.typography.heading
                    )
                }
            )
        }
    }
}

/**
 * The subscription period of the IPO, "start - end"; a missing end shows the start alone, and
 * an IPO without dates shows nothing.
 */
@Composable
fun IpoTimeline(ipoDetail: IpoDetailResponse) {
    // listOfNotNull drops missing dates. With both dates the two strings are joined as "start -
    // end"; with only one date, that formatted date is shown alone.
    val period = listOfNotNull(
        ipoDetail.subscriptionPeriodStart?.let { DateFormatter.formatDate(it) },
        ipoDetail.subscriptionPeriodEnd?.let { DateFormatter.formatDate(it) },
    )
    // An empty list, meaning neither date is set, emits no Text at all.
    if (period.isNotEmpty()) {
        Text(
            text = period.joinToString(separator = " - "),
            style = BoleroTheme.typography.heading,
        )
    }
}
