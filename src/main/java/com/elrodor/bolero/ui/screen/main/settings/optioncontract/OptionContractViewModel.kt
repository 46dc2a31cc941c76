/*
 * Exposes whether the options contract is signed as a read-only StateFlow that starts at false and
 * is updated once by a lookup launched when the view model is created.
 */
package com.elrodor.bolero.ui.screen.main.settings.optioncontract

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.local.contracts.ContractType
import com.elrodor.bolero.data.provider.ContractsProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class OptionContractViewModel(
    private val contractsProvider: ContractsProvider,
) : ViewModel() {
    /**
     * Private mutable source; only this class writes it.
     */
    private val mutableContractSigned = MutableStateFlow(false)
    val contractSigned = mutableContractSigned.asStateFlow()

    init {
        viewModelScope.launch {
            mutableContractSigned.value = contractsProvider.isContractSigned(ContractType.Options)
        }
    }
}
