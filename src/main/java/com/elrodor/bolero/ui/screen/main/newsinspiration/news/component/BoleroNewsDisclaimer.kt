/*
 * Renders a full-width disclaimer block on the theme background: a medium-style title followed by
 * three body paragraphs from string resources, stacked top to bottom.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.news.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*

@Composable
fun BoleroNewsDisclaimer() {
    // Background is applied before padding, so the colour also fills the 16dp inset; spacedBy puts
    // the 16dp gap only between children, not above the first or below the last.
    Column(
        modifier = Modifier
            .background(BoleroTheme.colors.background, RectangleShape)
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.disclaimer_title),
            style = BoleroTheme.typography.title.medium,
        )
        // The body is split across three resources and three Text calls, so each part is its own
        // paragraph separated by the column gap rather than by line breaks inside one string.
        Text(
            text = stringResource(R.string.disclaimer_text_part_1),
            style = BoleroTheme.typography.body,
        )
        Text(
            text = stringResource(R.string.disclaimer_text_part_2),
            style = BoleroTheme.typography.body,
        )
        Text(
            text = stringResource(R.string.disclaimer_text_part_3),
            style = BoleroTheme.typography.body,
        )
    }
}
