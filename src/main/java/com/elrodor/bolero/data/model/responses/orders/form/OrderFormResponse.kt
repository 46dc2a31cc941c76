/*
 * Holds the decoded order form payload and derives flags and defaults from it. The two lookups are
 * chained: findSelectedType searches the order types of the execution that findBestExecution
 * picks.
 */
package com.elrodor.bolero.data.model.responses.orders.form

import kotlinx.serialization.Serializable

/**
 * The fields with no default value have to be present in the payload, even when their value is
 * null.
 */
@Serializable
data class OrderFormResponse(
    val operationCodes: List<OrderFormOperationCode> = emptyList(),
    val bestExecution: List<OrderFormExecution>?,
    val currenciesSettlement: List<String> = emptyList(),
    val closingDays: List<Long> = arrayListOf(),
    val placesOfTradeBTEX: List<String>?,
    val positionsByMarket: Map<String, Double>? = null,
    val quantityStep: Double? = null,
    val showAppropDisclaimer: Boolean = false,
    val iwNotation: String? = null,
    val orderFlowData: String? = null,
    val maximumQuantityWithMargin: Double? = null,
    val maximumQuantityNoMargin: Double? = null,
    val lastPossibleTradeDate: Long? = null,
    val showSpeculationDisclaimer: Boolean = false,
    val sqmFailed: Boolean = false,
    val sqmTopics: List<OrderFormSqmTopic>?,
) {
    // Derived from the SQM topics; declared in the body so they stay out of equals/hashCode/toString
    val shouldShowNoResultSqmDisclaimer: Boolean =
        sqmFailed && sqmTopics?.any { it.result == "NO_RESULT" } == true

    /**
     * Like the NO_RESULT flag, this is only true when sqmFailed is set. Both flags can be true
     * when the topics carry mixed results.
     */
    val shouldShowFailedSqmDisclaimer: Boolean =
        sqmFailed && sqmTopics?.any { it.result == "INVALID" || it.result == "FAILED" } == true

    fun findBestExecution(): OrderFormExecution? {
        // Gives null for a null or empty list, or when no entry is the default. If several entries
        // are defaults, the first one is used.
        return bestExecution?.firstOrNull { it.isDefault }
    }

    fun findSelectedType(): OrderFormType? {
        // Gives null whenever any step in the chain finds nothing.
        return findBestExecution()?.orderTypes?.firstOrNull { it.isDefault }
    }
}
