/*
 * Suspends to ask whether the options contract is signed and stores the answer in the view model's
 * optionsAvailable flag.
 */
package com.elrodor.bolero.ui.screen.main.search.filter

import com.elrodor.bolero.data.model.local.contracts.ContractType

internal class SearchFilterViewModelInit1(private val model: SearchFilterViewModel) {
    suspend fun run() {
        val optionsAvailable = model.contractsProvider.isContractSigned(ContractType.Options)
        model.optionsAvailable.value = optionsAvailable
    }
}
