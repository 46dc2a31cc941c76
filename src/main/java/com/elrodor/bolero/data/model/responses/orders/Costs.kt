/*
 * Serializable cost entry with a code, title and amounts; subCosts nests further Costs, so entries
 * form a tree.
 */
package com.elrodor.bolero.data.model.responses.orders

import kotlinx.serialization.Serializable

@Serializable
data class Costs(
    val amounts: List<Amount> = emptyList(),
    val code: String? = null,
    val title: String? = null,
    val subCosts: List<Costs> = emptyList(),
) {
    /**
     * Convenience order is code, title, amounts; subCosts is left empty.
     */
    constructor(
        code: String?,
        title: String?,
        amounts: List<Amount>
    )
            : this(amounts, code, title, emptyList())
}
