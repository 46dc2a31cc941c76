/*
 * Lets one class serve as many small one-argument function bodies. The constructor index selects a
 * branch, and the input is cast to the type that branch expects, so passing the wrong type throws
 * ClassCastException. Branches return navigation transitions, set accessibility semantics, build
 * string identifiers from response rows, or configure NavOptionsBuilder and PopUpToBuilder. Branch
 * 27 builds ScreenLambda(28) as its popUpTo block, so those two indices work together.
 */
package com.elrodor.bolero.ui.screen.main

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.traversalIndex
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountBalancesResponse
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountCollateralResponse
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountCreatableCurrenciesResponse
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountFreeBrokerageResponse
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountHistoryResponse
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountPendingTransfersResponse
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionDetailResponse
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionResponse
import com.elrodor.bolero.data.model.responses.inbox.InboxResponse
import com.elrodor.bolero.data.model.responses.orderbook.OrderBookResponse
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioPositionsResponse

// Shared single-argument lambda bodies, picked by index
class ScreenLambda(
    private val index: Int
) : (Any?) -> Any? {

    /**
     * The return type is Any? so a single invoke can return transitions, strings or Unit. Callers
     * cast the object to the function type they need.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        return when (index) {
            // Indices 0 and 2 both give ExitTransition.None, matching NavHostContent's exit and
            // pop-exit slots. Index 1 fills its pop-enter slot.
            0 -> ExitTransition.None
            1 -> EnterTransition.None
            2 -> ExitTransition.None
            // Indices 3, 4, 10 and 11 share this body: they mark the receiver's node as a heading.
            3 -> {
                (input as SemanticsPropertyReceiver).heading()
                Unit
            }
            4 -> {
                (input as SemanticsPropertyReceiver).heading()
                Unit
            }
            5 -> {
                // Active and past events use different prefixes, so itemId 7 gives active-events-7
                // here and past-events-7 in branch 6, and the two never collide.
                val item = input as CorporateActionResponse.Item
                "active-events-" + item.itemId
            }
            6 -> {
                val item = input as CorporateActionResponse.Item
                "past-events-" + item.itemId
            }
            // Does nothing, for places where a no-op block is accepted.
            7 -> Unit
            8 -> {
                val document = input as CorporateActionDetailResponse.Document
                "corp detail document-" + (document.id ?: "")
            }
            9 -> {
                val row = input as InboxResponse.Row
                "inbox-" + row.id
            }
            10 -> {
                (input as SemanticsPropertyReceiver).heading()
                Unit
            }
            11 -> {
                (input as SemanticsPropertyReceiver).heading()
                Unit
            }
            12 -> {
                // Indices 12 and 13 return the bare currency with no prefix, unlike the other
                // identifier branches.
                val row = input as CashAccountCreatableCurrenciesResponse.Row
                row.currency
            }
            13 -> {
                val row = input as CashAccountCollateralResponse.Row
                row.currency
            }
            14 -> {
                val balance = input as CashAccountBalancesResponse.Balance
                "currency-" + balance.currency
            }
            15 -> {
                val row = input as CashAccountFreeBrokerageResponse.Row
                "free-brokerage-" + row.rowId
            }
            // Indices 16 to 18 repeat 22 to 24: one branch marks a traversal group, and the others
            // set traversalIndex 1 and 0. Within a group, lower traversalIndex is visited first,
            // so the element given 0 is read before the one given 1.
            16 -> {
                (input as SemanticsPropertyReceiver).isTraversalGroup = true
                Unit
            }
            17 -> {
                (input as SemanticsPropertyReceiver).traversalIndex = 1.0f
                Unit
            }
            18 -> {
                (input as SemanticsPropertyReceiver).traversalIndex = 0.0f
                Unit
            }
            19 -> {
                val row = input as CashAccountHistoryResponse.Row
                "cash-movement-" + row.movementId
            }
            20 -> {
                val transfer = input as CashAccountPendingTransfersResponse.Transfer
                "transfer-" + transfer.rowId
            }
            21 -> {
                val order = input as OrderBookResponse.Order
                "order-" + order.rowId
            }
            22 -> {
                (input as SemanticsPropertyReceiver).isTraversalGroup = true
                Unit
            }
            23 -> {
                (input as SemanticsPropertyReceiver).traversalIndex = 1.0f
                Unit
            }
            24 -> {
                (input as SemanticsPropertyReceiver).traversalIndex = 0.0f
                Unit
            }
            // Uses the same Order type as index 21 but with a different prefix: rowId 5 gives
            // history-5 here and order-5 there.
            25 -> {
                val order = input as OrderBookResponse.Order
                "history-" + order.rowId
            }
            26 -> {
                val row = input as PortfolioPositionsResponse.Row
                "portfolio-" + row.rowId
            }
            27 -> {
                // Pops up to destination id 0 and hands the PopUpToBuilder to ScreenLambda(28) as
                // the popUpTo block.
                val builder = input as NavOptionsBuilder
                builder.popUpTo(0, ScreenLambda(28) as PopUpToBuilder.() -> Unit)
                // launchSingleTop avoids stacking a second copy of a destination already on top,
                // and restoreState brings back state saved earlier for it.
                builder.launchSingleTop = true
                builder.restoreState = true
                Unit
            }
            28 -> {
                val builder = input as PopUpToBuilder
                // With saveState false, the popped entries' state is discarded, so nothing from
                // this pop can be restored later.
                builder.saveState = false
                Unit
            }
            else -> {
                // Any index outside 0 to 28 treats the input as a LazyListScope and adds ten items
                // with empty content.
                val scope = input as LazyListScope
                scope.items(10) { }
                Unit
            }
        }
    }
}
