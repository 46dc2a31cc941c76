/*
 * Lays out a koerst info header from a KoerstInfoResponse, top to bottom: a row with the name
 * stamp and an optional competition date range, then the title, then the response's page parts.
 * The only data read is startCompetitionDate, endCompetitionDate, title and pageParts. controls is
 * never used here and is only passed on to BoleroPagePartComponent. modifier has no default, so
 * every caller must supply one.
 */
package com.elrodor.bolero.ui.screen.main.koerst.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.koerst.KoerstInfoResponse
import com.elrodor.bolero.data.util.format.DateFormatter
import com.elrodor.bolero.ui.component.common.pagepart.BoleroPagePartComponent
import com.elrodor.bolero.ui.component.common.stamp.BoleroStamp
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampType
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampVersion
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*

@Composable
fun KoerstInfoContent(
    controls: ScreenControls,
    modifier: Modifier,
    info: KoerstInfoResponse
) {
    Column(
        modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // The row and title share a 16.dp horizontal inset, so their left edges line up.
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(horizontal = 16.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
        ) {
            // The stamp text is passed as a composable lambda, not a plain string, so
            // stringResource runs inside the stamp's own composition.
            BoleroStamp(
                text = { stringResource(R.string.koerst_generic_name) }, type = BoleroStampType.Grey(BoleroStampVersion.LIGHT, null)
            )
            // Copying the dates into local vals lets the null check below smart-cast them to
            // non-null before toLong() is called.
            val startDate = info.startCompetitionDate
            val endDate = info.endCompetitionDate
            // The competition period is only shown when both dates are known
            if (startDate != null && endDate != null) {
                // The 8.dp spacer is inside the same branch as the date text, so the stamp has no
                // trailing gap when a date is missing.
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = stringResource(
                        R.string.koerst_competition_stamp_text,
                        DateFormatter.formatDate(startDate.toLong(), false),
                        DateFormatter.formatDate(endDate.toLong(), false)
                    ), style = BoleroTheme.typography.label.small.copy(color = BoleroTheme.colors.textSecondary)
                )
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // A null title becomes an empty string, so this Text and both 16.dp spacers around it
        // still take up their place.
        Text(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(horizontal = 16.dp), text = info.title ?: "", style = BoleroTheme.typography.title
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The page parts get full width without the 16.dp inset used above, so any side padding
        // for them must come from BoleroPagePartComponent itself.
        BoleroPagePartComponent(
            data = info.pageParts, controls = controls, modifier = Modifier
                .fillMaxWidth(1f)
        )
    }
}
