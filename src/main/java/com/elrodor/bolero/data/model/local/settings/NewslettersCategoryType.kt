package com.elrodor.bolero.data.model.local.settings

import com.elrodor.bolero.R

/**
 * A newsletter (sub)category; id is its category string in the subscription settings.
 */
enum class NewslettersCategoryType(val id: String, val stringResId: Int) {
    CATEGORY_ACTUA_MAIL("actua_mail", R.string.data_newsletter_category_actua_mail),
    CATEGORY_ACTUA_APP("actua_app", R.string.data_newsletter_category_actua_app);

    companion object {
        fun fromString(value: String?): NewslettersCategoryType? = entries.firstOrNull { it.id.equals(value, ignoreCase = true) }
    }
}
