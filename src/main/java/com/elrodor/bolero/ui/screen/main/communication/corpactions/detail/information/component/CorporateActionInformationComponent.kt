/*
 * Shows a corporate action's information block as a full-width column with a title centred above
 * an annotated body text, 8 dp apart. The body goes to AnnotatedText, and taps on its annotations
 * go to the caller's callback, so this composable holds no state of its own.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.information.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.ui.component.common.text.AnnotatedText
import com.elrodor.bolero.ui.component.common.text.AnnotatedTextClickCallback
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun CorporateActionInformation(
    title: String,
    text: AnnotatedString,
    annotatedClickCallback: AnnotatedTextClickCallback,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = title,
            style = BoleroTheme.typography.title,
        )
        AnnotatedText(
            text = text,
            style = BoleroTheme.typography.body,
            clickCallback = annotatedClickCallback,
        )
    }
}
