/*
 * Reports whether the current account has signed a given contract type, using the first account
 * that AccountProvider emits.
 */
package com.elrodor.bolero.data.provider

import com.elrodor.bolero.data.model.local.contracts.ContractStatus
import com.elrodor.bolero.data.model.local.contracts.ContractType
import com.elrodor.bolero.data.provider.data.AccountProvider
import kotlinx.coroutines.flow.first

class ContractsProvider(private val accountProvider: AccountProvider) {

    suspend fun isContractSigned(type: ContractType): Boolean {
        val account = accountProvider.currentAccount.first()
        val contractMap = account?.contracts?.value ?: mapOf()
        val signStatus = contractMap[type.key]
        // The comparison ignores case, and a missing account or contract entry gives a null status
        // and so false.
        return signStatus.equals(ContractStatus.OK.value, true)
    }
}
