/*
 * Draws a date line as one lazy-list item. A date-time with seconds is formatted into a localized
 * string and followed by a small down-arrow icon, with an 8dp spacer above and a 12dp spacer
 * below. The date comes from a State that is read inside invoke during composition, so Compose
 * recomposes the item whenever that state changes.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.util.format.DateFormatter
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.ext.painterResource
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * The class holds the State object rather than a plain Long, so one instance keeps showing the
 * current value without being rebuilt.
 */
class OrderBookDateHeader(private val dateMillis: State<Long>) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(
        itemScope: LazyItemScope,
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        // The text and the icon are centred on each other vertically and packed from the start
        // edge.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The 16dp start padding sets the line's left inset, and the 4dp end padding is the
            // only gap between the text and the arrow.
            Text(
                modifier = Modifier.padding(
                    start = 16.dp,
                    end = 4.dp
                ),
                text = stringResource(
                    R.string.order_book_header_date,
                    DateFormatter.formatDateTimeWithSeconds(dateMillis.value)
                ),
                style = BoleroTheme.typography.body
            )
            // With a null contentDescription, accessibility services skip the arrow, so the text
            // alone carries the meaning.
            Icon(
                painter = painterResource(R.drawable.ic_arrow_down_20x20),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = BoleroTheme.colors.icon
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
    }
}
