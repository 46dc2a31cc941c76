/*
 * Shows a block of plain text in a slide-in sheet with a scrollable header, where the close button
 * dismisses the given sheet.
 */
package com.elrodor.bolero.ui.screen.shared.selection.dialog

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.dialog.content.BoleroSlideInContentWithScrollableHeader
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*

@Composable
fun informationSheet(
    sheet: BoleroComposeSheet,
    title: String,
    description: String,
) {
    // The text has its own vertical scroll so a long description fits in the sheet. Padding comes
    // after verticalScroll in the chain, so it applies inside the scrolled content, and the bottom
    // 16dp scrolls with the text instead of staying fixed.
    BoleroSlideInContentWithScrollableHeader(
        title = title,
        onCloseButtonClicked = {
            sheet.dismiss()
        },
        content = {
            Text(
                text = description,
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = 16.dp, start = 16.dp, end = 16.dp),
                style = BoleroTheme.typography.body.copy(
                    color = BoleroTheme.colors.textPrimary,
                )
            )
        },
    )
}
