package com.elrodor.bolero.ui.screen.main.newsinspiration.news.article

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.news.NewsSource
import com.elrodor.bolero.ui.component.common.avatar.AvatarComponent
import com.elrodor.bolero.ui.component.common.avatar.AvatarShape
import com.elrodor.bolero.ui.component.common.avatar.AvatarSize

/** The source's logo drawable, which NewsArticleAvatar shows in its avatar. */
val NewsSource.sourceId: Int
    get() = when (this) {
        NewsSource.BOLERO -> R.drawable.ic_news_source_bolero
        NewsSource.REUTERS -> R.drawable.ic_news_source_reuters
        NewsSource.ABM -> R.drawable.ic_news_source_abm
        NewsSource.FRENCH -> R.drawable.ic_news_source_french
    }

/** [AvatarComponent] in the form NewsArticleAvatar calls it: the colours as packed longs. */
@Composable
fun NewsSourceAvatar(
    modifier: Modifier? = null,
    size: AvatarSize? = null,
    shape: AvatarShape? = null,
    image: Any? = null,
    icon: Int? = null,
    contentDescription: String? = null,
    backgroundColor: Long,
    textColor: Long,
    iconDescription: String? = null,
    contentScale: ContentScale? = null,
) = AvatarComponent(
    modifier = modifier ?: Modifier,
    size = size ?: AvatarSize.MEDIUM,
    shape = shape ?: AvatarShape.CIRCLE,
    image = image,
    icon = icon,
    contentDescription = contentDescription,
    backgroundColor = Color(backgroundColor.toULong()),
    textColor = Color(textColor.toULong()),
    iconDescription = iconDescription,
    contentScale = contentScale ?: ContentScale.Crop,
)
