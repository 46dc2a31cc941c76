/*
 * Describes a paged GET on the protected account module for the cash movements of one client
 * account. accountType appears both as the last path segment and as a query parameter. Every other
 * filter joins the query only when it is given.
 */
package com.elrodor.bolero.data.model.requests.normal.cashaccount

import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountHistoryResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import com.elrodor.bolero.data.network.request.normal.ServiceModule

class CashAccountHistoryRequest(
    clientAccountId: String,
    pageId: String?,
    perPage: Int?,
    accountType: String,
    currency: String?,
    transactionType: String?,
    securityType: String?,
    communication: String?,
    amountFrom: Double?,
    amountTo: Double?,
    transactionFrom: Long?,
    transactionTo: Long?,
) : NormalServiceRequest<CashAccountHistoryResponse>() {
    private val module: ServiceModule = ServiceModule.Account.Protected

    override val requestType: RequestType = RequestType.GET
    override val path: String = "${clientAccountId}/cashaccounts/movements/${accountType}"

    /**
     * The map keeps insertion order, so the put order below fixes the order of the query
     * parameters.
     */
    override val queryParams = linkedMapOf<String, String>().apply {
        perPage?.let { put("perPage", it.toString()) }
        put("accountType", accountType)
        pageId?.let { put("pageId", it) }
        // For the text filters, null and empty are treated the same. A currency of "" adds
        // nothing, while "EUR" adds currency=EUR.
        currency?.let { if (it.isNotEmpty()) put("currency", it) }
        transactionType?.let { if (it.isNotEmpty()) put("transactionType", it) }
        securityType?.let { if (it.isNotEmpty()) put("securityType", it) }
        communication?.let { if (it.isNotEmpty()) put("communication", it) }
        // Numeric bounds are added whenever non-null, including zero. A Double such as 50.0 is
        // sent as the text 50.0.
        amountFrom?.let { put("amountFrom", it.toString()) }
        amountTo?.let { put("amountTo", it.toString()) }
        transactionFrom?.let { put("transactionFrom", it.toString()) }
        transactionTo?.let { put("transactionTo", it.toString()) }
    }

    override val serviceModule: ServiceModule = module
}
