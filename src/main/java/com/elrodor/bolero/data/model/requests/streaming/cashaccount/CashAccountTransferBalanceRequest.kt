package com.elrodor.bolero.data.model.requests.streaming.cashaccount

import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountTransferBalanceResponse
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest

/**
 * Subscribes to the amounts of a client account that can be transferred or converted, per
 * currency.
 */
class CashAccountTransferBalanceRequest(clientAccountId: String) : StreamingServiceRequest<CashAccountTransferBalanceResponse>() {
    override val path: String = "$clientAccountId/cashaccounts/transferbalances/subscribe"
}
