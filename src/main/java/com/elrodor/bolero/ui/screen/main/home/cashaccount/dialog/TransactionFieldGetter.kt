/*
 * Picks which currency field of a transaction detail response to report, based on kind. As a () ->
 * String? it can be passed wherever a no-argument lambda is expected.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.dialog

import com.elrodor.bolero.data.model.responses.portfolio.PortfolioTransactionDetailResponse

class TransactionFieldGetter(
    private val transaction: PortfolioTransactionDetailResponse,
    private val kind: Int
): () -> String? {
    override fun invoke(): String? {
        // Kinds 0 and 6 read currencySettlement and every other kind reads currency, so kind 3,
        // for example, yields transaction.currency; either field may be null.
        return when (kind) {
            0 -> transaction.currencySettlement
            6 -> transaction.currencySettlement
            else -> transaction.currency
        }
    }
}
