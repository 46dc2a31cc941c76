/*
 * Draws the header's centred title block as a stored composable: a padded column holding the title
 * and, when present, a smaller subtitle beneath it. The column and each text get their own
 * semantics block, built by OrderBookSemanticsLambda with the values 5, 6 and 7. Merging is off,
 * so the three stay separate accessibility nodes.
 */
package com.elrodor.bolero.ui.component.layout.header

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.orderbook.OrderBookSemanticsLambda
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*

class HeaderTitleColumnLambda(
    val contentPadding: PaddingValues,
    val title: String,
    val colors: BoleroHeaderColors,
    val titleMaxLines: Int,
    val subtitle: String?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Padding wraps the whole column, so the title and subtitle share one inset.
        Column(
            modifier = Modifier
                .padding(contentPadding)
                .semantics(
                    mergeDescendants = false,
                    properties = OrderBookSemanticsLambda(5)::invoke
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The header's title colour is laid over the theme title style through copy, so the
            // style's other settings stay the same.
            Text(
                text = title,
                style = BoleroTheme.typography.title.copy(color = colors.titleColor),
                maxLines = titleMaxLines,
                modifier = Modifier.semantics(
                    mergeDescendants = false,
                    properties = OrderBookSemanticsLambda(6)::invoke
                )
            )
            // A null subtitle drops both the spacer and the text, leaving the title alone in the
            // column.
            subtitle?.let {
                Spacer(modifier = Modifier.height(2.dp))
                // The subtitle reuses titleMaxLines, so both texts are cut at the same line limit.
                Text(
                    text = it,
                    style = BoleroTheme.typography.body.small.copy(color = colors.subtitleColor),
                    maxLines = titleMaxLines,
                    modifier = Modifier.semantics(
                        mergeDescendants = false,
                        properties = OrderBookSemanticsLambda(7)::invoke
                    )
                )
            }
        }
    }
}
