package com.elrodor.bolero.ui.screen.main.hotspot.news

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.news.NewsSource
import com.elrodor.bolero.ui.component.common.chip.BoleroChip
import com.elrodor.bolero.ui.screen.auth.users.CallbackLambda

/**
 * The chip of one news source in the instrument's news filter row; a null source is the
 * all-sources chip. Tapping it loads the instrument's news of that source.
 */
@Composable
fun HotspotNewsItem(source: Any?, viewModel: HotspotNewsViewModel, isin: String) {
    val item = source as NewsSource?
    BoleroChip(
        text = stringResource(item?.labelResId ?: R.string.screen_hotspot_view_news_all_sources_label),
        selected = viewModel.newsSource.value == item,
        onClick = CallbackLambda(viewModel, isin, item, 1)
    )
}
