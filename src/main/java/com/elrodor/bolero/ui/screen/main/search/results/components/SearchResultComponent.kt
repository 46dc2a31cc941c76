/*
 * Draws one search result row: the name with matches of query set in bold, a secondary line built
 * from the symbol and market name, and a grey stamp only when the security type is recognised. The
 * whole row is one clickable area with a themed ripple, and a tap passes the row's data to
 * onClicked. query defaults to null and goes straight to AnnotationUtil.highlightText.
 */
package com.elrodor.bolero.ui.screen.main.search.results.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.model.local.security.SecurityType
import com.elrodor.bolero.data.model.responses.search.SearchResponse
import com.elrodor.bolero.ui.component.common.stamp.BoleroStamp
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampType
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampVersion
import com.elrodor.bolero.ui.component.common.text.AnnotatedText
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*
import com.elrodor.bolero.util.AnnotationUtil

@Composable
fun SearchResultComponent(
    query: String? = null,
    data: SearchResponse.Row,
    onClicked: (SearchResponse.Row) -> Unit,
) {
    // remember keeps the same interaction source across recompositions, so clickable and the
    // ripple keep tracking one press.
    val source = remember { MutableInteractionSource() }
    val ripple = ripple(color = BoleroTheme.colors.ripple)
    // clickable comes before padding, so the touch target and ripple also cover the 16dp and 12dp
    // padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = source,
                indication = ripple,
                onClick = { onClicked(data) }
            )
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The text column takes the width the stamp leaves. On its second line, symbol "ABC" with
        // a null market name shows just "ABC", and both set show "ABC | marketName".
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start
        ) {
            val boldStyle = SpanStyle(fontWeight = FontWeight.Bold)
            // The name may wrap to two lines, while the symbol line below stops at one.
            AnnotatedText(
                text = AnnotationUtil.highlightText(
                    sourceText = data.name,
                    target = query,
                    style = boldStyle
                ),
                style = BoleroTheme.typography.title,
                maxLines = 2
            )
            // Only the non-blank parts are joined
            Text(
                text = listOf(data.symbol, data.marketName)
                    .filter { !it.isNullOrBlank() }
                    .joinToString(" | "),
                style = BoleroTheme.typography.body.small.copy(color = BoleroTheme.colors.textSecondary),
                maxLines = 1
            )
        }
        // The stamp is only shown for a known security type
        SecurityType.fromValue(data.securityType)?.let {
            // The label is passed as a lambda that resolves the matched type's labelRes string.
            BoleroStamp(
                text = { stringResource(it.labelRes) },
                type = BoleroStampType.Grey(BoleroStampVersion.LIGHT, null),
            )
        }
    }
}
