package com.elrodor.bolero.ui.component.common.header

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * The header of a section: a centred [title], marked as a heading, with an optional [body] line
 * under it.
 */
@Composable
fun SectionHeader(
    modifier: Modifier = Modifier,
    title: String,
    body: String? = null,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            modifier = Modifier.semantics { heading() },
            text = title,
            style = BoleroTheme.typography.SectionTitle.copy(textAlign = TextAlign.Center),
        )
        if (body != null) {
            Text(
                text = body,
                style = BoleroTheme.typography.PrimaryText.copy(textAlign = TextAlign.Center),
            )
        }
    }
}
