package com.elrodor.bolero.data.model.requests.streaming.cashaccount

import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountBalancesResponse
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest

/**
 * Subscribes to the balances per currency of a client account's cash accounts.
 */
class CashAccountBalancesRequest(clientAccountId: String) : StreamingServiceRequest<CashAccountBalancesResponse>() {
    override val path: String = "$clientAccountId/cashaccounts/balances/subscribe"
}
