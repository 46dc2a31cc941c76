package com.elrodor.bolero.ui.screen.main.settings.newsletters.state

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue

data class NewsletterSubscriptionsOverviewUiState(
    val map: Map<NewsletterCategoryUi, List<NewsletterSubscriptionUiState>>?,
    val initialEmail: String?,
) {
    /**
     * A null email starts as empty text. As a body property, copy discards any edits.
     */
    val emailState = mutableStateOf(TextFieldValue(initialEmail ?: ""))
}
