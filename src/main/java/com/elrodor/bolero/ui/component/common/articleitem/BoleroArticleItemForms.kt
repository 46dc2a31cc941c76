package com.elrodor.bolero.ui.component.common.articleitem

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A news article row: [title], its publication [date] (shown relative to today) and the name of
 * its [source] under it, with the article's [image].
 */
@Composable
fun BoleroArticleItem(
    modifier: Modifier = Modifier,
    title: String,
    date: Long,
    source: String?,
    image: Any?,
    onClick: () -> Any?,
) = ArticleItem(modifier = modifier, label = title, timestamp = date, description = source, image = image, onClick = { onClick() })
