/*
 * A serializable grouping of the US contract steps: one intro step, a list of document steps and
 * one confirmation step.
 */
package com.elrodor.bolero.data.model.local.contracts

import com.elrodor.bolero.data.model.responses.contracts.ContractResponse
import kotlinx.serialization.Serializable

@Serializable
data class USContractConfig(
    val intro: ContractResponse.Step,
    val documents: List<ContractResponse.Step>,
    val confirmation: ContractResponse.Step,
)
