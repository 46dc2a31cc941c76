/*
 * Draws one source filter chip per index. A null entry is labelled as all sources. The chip shows
 * as selected when its entry equals the view model's current newsSource.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.news

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.news.NewsSource
import com.elrodor.bolero.ui.component.common.chip.BoleroChip
import com.elrodor.bolero.ui.screen.auth.users.CallbackLambda

class NewsSourceChipItem(val items: List<NewsSource?>, val viewModel: HotspotNewsViewModel, val isin: String) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        val item = items[index]
        BoleroChip(
            text = stringResource(item?.labelResId ?: R.string.screen_hotspot_view_news_all_sources_label),
            selected = viewModel.newsSource.value == item,
            onClick = CallbackLambda(viewModel, isin, item, 1)
        )
    }
}
