package com.elrodor.bolero.data.model.local.contracts

/**
 * The sign status of a contract in the account's contracts; value is what the backend sends.
 */
enum class ContractStatus(val value: String) {
    OK("OK"),
    NOK("NOK"),
}
