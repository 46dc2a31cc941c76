package com.elrodor.bolero.ui.screen.main.settings.newsletters

import androidx.annotation.StringRes
import androidx.compose.runtime.MutableState
import com.elrodor.bolero.data.model.responses.settings.NewsletterSubscription
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.ui.screen.main.settings.newsletters.state.NewsletterSubscriptionUiState

/** A row's switch as the save action reads it. */
internal val NewsletterSubscriptionUiState.subscriptionActiveState: MutableState<Boolean>
    get() = checkedState

/** The string with this id, read at once from the context's current configuration. */
internal fun BoleroResources.getStringBlocking(@StringRes id: Int): String = getString(id)

/**
 * A subscription the app keeps itself (not one of the service's): no sub-category, subscription id
 * or description.
 */
internal fun NewsletterSubscription(category: String?, id: String, name: String?, subscribed: Boolean?): NewsletterSubscription =
    NewsletterSubscription(
        id = id,
        name = name,
        subCategory = null,
        category = category,
        subscriptionId = null,
        subscribed = subscribed,
        description = null,
    )
