/*
 * Chooses which transaction detail layout to render for one transaction, based on kind. Kind 0
 * uses the cash-account TransactionDetailContent from this package, and every other value uses the
 * portfolio dialog's version of the same name, both given the same response.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.dialog

import androidx.compose.runtime.Composable

import com.elrodor.bolero.data.model.responses.portfolio.PortfolioTransactionDetailResponse

class TransactionDetailSheetContent(
    private val transaction: PortfolioTransactionDetailResponse,
    private val changedFlags: Int,
    private val kind: Int,
) {

    @Composable
    fun InternalSheetContent() {
        when (kind) {
            // Only 0 selects the cash-account layout; the other branch spells out its package
            // because both composables share a name.
            0 -> TransactionDetailContent(response = transaction)
            else -> com.elrodor.bolero.ui.screen.main.home.portfolio.dialog.TransactionDetailContent(response = transaction)
        }
    }
}
