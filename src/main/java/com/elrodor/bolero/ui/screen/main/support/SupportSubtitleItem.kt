/*
 * Shows the support screen's body text as one lazy-list item, padded 16 dp on every side and set
 * in the theme's body style.
 */
package com.elrodor.bolero.ui.screen.main.support

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.text.Text as BoleroText
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun LazyItemScope.SupportSubtitleItem() {
    // The text comes from a string resource, so it follows the device's language.
    BoleroText(modifier = Modifier.padding(16.dp), text = stringResource(R.string.support_text), style = BoleroTheme.typography.body)
}
