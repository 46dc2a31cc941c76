/*
 * Defines lazy-list item content that shows the shared empty-state component when there is no
 * news. It pairs a resource illustration with a title and a description taken from string
 * resources.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.news

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.states.BoleroEmptyStateComponentType
import com.elrodor.bolero.ui.component.common.states.showEmptyState

/**
 * The LazyItemScope receiver lets this lambda be passed directly as item content. The description
 * resource is wrapped in AnnotatedString to fit the Default type. The modifier fills the width
 * with 16dp side padding and 32dp above and below.
 */
val NewsEmptyStateItem: @Composable LazyItemScope.() -> Unit = {
    showEmptyState(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 32.dp),
        type = BoleroEmptyStateComponentType.Default(
            illustration = R.drawable.ic_no_documents_yet,
            title = stringResource(id = R.string.newsinspiration_some_excitement_titleno_news_at_the_moment),
            description = AnnotatedString(stringResource(id = R.string.newsinspiration_some_excitement_descriptionwe_will_notify_you_when_there_is_a_fresh_story_to_dive_into)),
        ),
    )
}
