/*
 * Serializable contract made of an ordered list of steps, each carrying its own title and page
 * parts.
 */
package com.elrodor.bolero.data.model.responses.contracts

import com.elrodor.bolero.data.model.responses.pagepart.PagePartResponse
import kotlinx.serialization.Serializable

@Serializable
data class ContractResponse(
    val contractId: String?,
    val name: String?,
    val steps: List<Step>
) {
    /**
     * pageParts and title are var, so they can be replaced after decoding.
     */
    @Serializable
    data class Step(
        val contractId: String?,
        val name: String?,
        var pageParts: List<PagePartResponse>,
        var title: String?
    )
}
