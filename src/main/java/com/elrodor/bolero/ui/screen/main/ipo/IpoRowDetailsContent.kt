/*
 * Draws the text part of one IPO list row: a centered column with the title and, only when a
 * subscription start is known, a line giving the subscription period from that start date.
 */
package com.elrodor.bolero.ui.screen.main.ipo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.ipo.IpoOverviewResponse
import com.elrodor.bolero.data.util.format.DateFormatter
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme
import java.time.format.DateTimeFormatter

@Suppress("FunctionName")
class IpoRowDetailsContent(
    private val row: IpoOverviewResponse.Row,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A missing title becomes an empty string, and long titles are cut off at two lines.
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = row.title.orEmpty(),
                style = BoleroTheme.typography.title,
                maxLines = 2
            )

            // The timestamp is first converted with DateFormatter's toLocalDateTime, then printed
            // with a two-digit day, full month name and four-digit year. Month names follow the
            // default locale because the pattern is given no locale.
            row.subscriptionPeriodStart?.let { timestamp ->
                val latestNonTradingDayFormatted = DateTimeFormatter.ofPattern("dd MMMM yyyy")
                    .format(with(DateFormatter) { timestamp.toLocalDateTime() })
                // The 4dp spacer sits inside the let, so no gap is left when there is no start
                // date.
                Spacer(modifier = Modifier.size(4.dp))
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(
                        R.string.ipos_subscription_period,
                        latestNonTradingDayFormatted
                    ),
                    style = BoleroTheme.typography.subtitle
                )
            }
        }
    }
}
