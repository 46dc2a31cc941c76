/*
 * Draws a rating as a row of five equally sized icons, followed by the rating as formatted text.
 * Each icon is tinted active or inactive by comparing its position with the rating rounded up, and
 * the tint animates when the rating changes.
 */
package com.elrodor.bolero.ui.component.common.rating

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.ext.painterResource
import com.elrodor.bolero.ui.theme.BoleroTheme
import kotlin.math.ceil

@Composable
fun BoleroRating(modifier: Modifier, rating: Float) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The icon count is fixed at five whatever the rating is, so ratings above five still
            // draw only five icons.
            val range = 5

            for (i in 1..range) {
                // Each icon keeps its own animated colour state, so a rating change fades the tint
                // instead of switching it at once.
                val tint = animateColorAsState(
                    targetValue = if (i <= ceil(rating)) {
                        BoleroTheme.colors.ratingActive
                    } else {
                        BoleroTheme.colors.ratingInactive
                    },
                    label = "iconTint"
                )
                Icon(
                    painterResource(2131230931),
                    null,
                    modifier = Modifier.size(16.dp),
                    tint = tint.value
                )
            }
        }

        // The text shows the raw rating, not the rounded value used for the icons.
        Text(text = AmountFormatter.formatAmount(rating, DecimalConfig.Count))
    }
}
