package com.elrodor.bolero.ui.screen.main.settings.newsletters.state

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue

data class NewsletterSubscriptionsOverviewUiState(
    val map: Map<NewsletterCategoryUi, Map<NewsletterCategoryUi, List<NewsletterSubscriptionUiState>>>?,
    val initialEmail: String?,
) {
    /**
     * A null email starts as empty text. As a body property, copy discards any edits.
     */
    val emailState = mutableStateOf(TextFieldValue(initialEmail ?: ""))
}

/** Builds the overview under the names the view model uses: email is the initial address. */
fun NewsletterSubscriptionsOverviewUiState(
    email: String?,
    map: Map<NewsletterCategoryUi, Map<NewsletterCategoryUi, List<NewsletterSubscriptionUiState>>>?,
): NewsletterSubscriptionsOverviewUiState = NewsletterSubscriptionsOverviewUiState(map = map, initialEmail = email)
