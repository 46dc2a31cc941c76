package com.elrodor.bolero.ui.screen.main.settings.newsletters.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.ui.screen.main.settings.newsletters.NewsletterToggleHandler
import com.elrodor.bolero.ui.screen.main.settings.newsletters.state.NewsletterCategoryUi
import com.elrodor.bolero.ui.screen.main.settings.newsletters.state.NewsletterSubscriptionUiState

/**
 * A category as the newsletters screen shows it: [topComponent] above its subcategories, and each
 * switch change reported as the subscription's id with the requested value.
 */
@Composable
fun NewsletterCategoryComponent(
    modifier: Modifier = Modifier,
    category: NewsletterCategoryUi,
    subscriptions: Map<out NewsletterCategoryUi?, List<NewsletterSubscriptionUiState>>,
    topComponent: @Composable ColumnScope.() -> Unit,
    onSubscriptionCheckedChanged: (String, Boolean) -> Unit,
) {
    val toggleHandler: NewsletterToggleHandler = remember(onSubscriptionCheckedChanged) {
        { subscription, checked -> onSubscriptionCheckedChanged(subscription.id, checked) }
    }
    @Suppress("UNCHECKED_CAST")
    NewsletterCategory(
        modifier = modifier,
        category = category,
        map = subscriptions as Map<NewsletterCategoryUi?, List<NewsletterSubscriptionUiState>>,
        header = topComponent,
        toggleHandler = toggleHandler,
    )
}

/** The e-mail field of the newsletters screen; every edit goes to [onEmailValueChange]. */
@Composable
fun NewsletterEmailHeaderComponent(
    modifier: Modifier = Modifier,
    email: TextFieldValue?,
    onEmailValueChange: (TextFieldValue) -> Unit,
) {
    NewsletterEmailHeader(modifier = modifier, email = email, emailChangeHandler = onEmailValueChange)
}
