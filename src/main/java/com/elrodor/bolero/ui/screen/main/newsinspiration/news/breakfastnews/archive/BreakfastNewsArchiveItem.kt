package com.elrodor.bolero.ui.screen.main.newsinspiration.news.breakfastnews.archive

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.news.NewsTopicDetailResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.util.format.DateFormatter
import com.elrodor.bolero.ui.component.common.articleitem.ArticleItemContent
import com.elrodor.bolero.ui.component.common.divider.BoleroDivider
import com.elrodor.bolero.ui.screen.ScreenControls
import com.esotericsoftware.kryo.serializers.SharedSteps

/**
 * One archived breakfast news edition, as the archive lists it: the publication time as label, the
 * date as title; a divider follows every edition but the last of [archive].
 */
@Composable
fun BreakfastNewsArchiveItem(
    article: NewsTopicDetailResponse,
    archive: NetworkDataState.Success<*>,
    controls: ScreenControls,
    context: Context,
) {
    ArticleItemContent(
        modifier = Modifier.fillMaxWidth(),
        description = stringResource(R.string.breakfastnewsarchive_title),
        descriptionValue = DateFormatter.formatTime(article.publicationDate),
        label = SharedSteps.dateLabel(article.publicationDate, DateFormatter, false),
        onClick = ArticleClickAction(article = article, controls = controls, context = context),
    )
    if ((archive.data as? List<*>)?.lastOrNull() != article) {
        BoleroDivider(modifier = Modifier.padding(horizontal = 16.dp))
    }
}
