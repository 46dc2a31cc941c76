package com.elrodor.bolero.data.model.local.cashaccounts

import com.elrodor.bolero.R

/**
 * The kind of a cash account; code is the account type the movements endpoint takes.
 */
enum class AccountType(val code: String, val labelRes: Int) {
    CURRENT("CURRENT", R.string.data_account_type_current),
    SAVINGS("SAVINGS", R.string.data_account_type_savings);

    val value: String get() = code

    fun labelResId(): Int = labelRes
}
