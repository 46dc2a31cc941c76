package com.elrodor.bolero.data.model.responses.settings

import com.elrodor.bolero.data.model.local.consent.GroupWideConsent
import kotlinx.serialization.Serializable

/**
 * The newsletter and privacy settings; an edited copy is posted back whole.
 */
@Serializable
data class NewsletterSubscriptionsResponse(
    val email: String? = null,
    val subscriptions: List<NewsletterSubscription>? = null,
    var groupWideConsentValue: String? = null,
) {
    val groupWideConsent: GroupWideConsent get() = GroupWideConsent.fromApiValue(groupWideConsentValue)
}
