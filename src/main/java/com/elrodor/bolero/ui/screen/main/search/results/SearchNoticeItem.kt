/*
 * Renders a notice row for search results: a full-width column, padded 16dp at the sides and 8dp
 * above and below, holding a body-text remark and, below it, a filled dark informational stamp,
 * both taken from string resources. The results list shows it only for one security type.
 */
package com.elrodor.bolero.ui.screen.main.search.results

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.stamp.BoleroStamp
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampType
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampVersion
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun LazyItemScope.SearchNoticeItem() {
    Column(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(style = BoleroTheme.typography.body,
            text = stringResource(R.string.search_results_remark),
        )

        // The stamp's label is passed as a composable lambda that reads the string resource, while
        // the type's own text is left null.
        BoleroStamp(type = BoleroStampType.Informational(filled = true, version = BoleroStampVersion.DARK, text = null),
            text = { stringResource(R.string.search_results_stamp) }
        )
    }
}
