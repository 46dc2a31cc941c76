package com.elrodor.bolero.data.model.responses.ipo

import com.elrodor.bolero.data.model.responses.pagepart.PagePartResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The detail of one IPO; only iwNotation is required.
 */
@Serializable
data class IpoDetailResponse(
    val iwNotation: String,
    val isin: String? = null,
    val name: String? = null,
    val description: String? = null,
    val logo: String? = null,
    val logoAltText: String? = null,
    val securityType: String? = null,
    val pricePerShare: String? = null,
    val priceRange: String? = null,
    val coupure: String? = null,
    val subscriptionPeriodStart: Long? = null,
    val subscriptionPeriodEnd: Long? = null,
    @SerialName("state") val subscriptionState: SubscriptionState = SubscriptionState.CLOSED,
    val subscriptionForbidden: Boolean = false,
    val showDisclaimer: Boolean? = null,
    val pageParts: List<PagePartResponse> = emptyList(),
) {
    val state: SubscriptionState get() = subscriptionState

    val coupon: String? get() = coupure

    /**
     * UPCOMING before the subscription period, OPEN during it, PEND_BALANCE while an order awaits
     * the client's balance, CLOSED after it.
     */
    enum class SubscriptionState {
        UPCOMING,
        OPEN,
        PEND_BALANCE,
        CLOSED,
    }
}
