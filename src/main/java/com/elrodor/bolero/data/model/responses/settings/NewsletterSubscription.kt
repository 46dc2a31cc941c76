/*
 * Serializable record of one newsletter subscription, where id is the only non-nullable property.
 */
package com.elrodor.bolero.data.model.responses.settings

import kotlinx.serialization.Serializable

@Serializable
data class NewsletterSubscription(
    val id: String,
    val name: String?,
    val subCategory: String?,
    val category: String?,
    val subscriptionId: String?,
    val subscribed: Boolean?,
    val description: String?,
)
