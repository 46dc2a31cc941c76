/*
 * Draws the title item that opens the free brokerage list: the list title string in the theme's
 * title style, then a 16dp spacer, both emitted straight into the lazy item with no wrapping
 * layout.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.freebrokerage

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
internal fun LazyItemScope.FreeBrokerageTitleItem() {
    Text(
        text = stringResource(R.string.free_brokerage_list_title),
        style = BoleroTheme.typography.title
    )
    Spacer(Modifier.height(16.dp))
}
