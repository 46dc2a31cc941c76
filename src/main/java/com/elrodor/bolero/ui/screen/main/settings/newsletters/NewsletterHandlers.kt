package com.elrodor.bolero.ui.screen.main.settings.newsletters

import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.ui.screen.main.settings.newsletters.state.NewsletterSubscriptionUiState

/** Asked to switch a subscription to the given value. */
typealias NewsletterToggleHandler = (NewsletterSubscriptionUiState, Boolean) -> Unit

/** Receives each edit of the newsletter e-mail field. */
typealias NewsletterEmailChangeHandler = (TextFieldValue) -> Unit
