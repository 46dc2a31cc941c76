/*
 * Pairs an optional newsletter category type with an optional display label.
 */
package com.elrodor.bolero.ui.screen.main.settings.newsletters.state

import com.elrodor.bolero.data.model.local.settings.NewslettersCategoryType

data class NewsletterCategoryUi(
    val categoryType: NewslettersCategoryType?,
    val label: String?,
)
