/*
 * Builds a paged GET request for a client account's order history, narrowed by optional filters.
 * The constructor folds the arguments into one string map once. The headers property then returns
 * that same map on every read. The path itself carries only the account id.
 */
package com.elrodor.bolero.data.model.requests.normal.orderbook

import com.elrodor.bolero.data.model.responses.orderbook.OrderBookResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType

class OrderBookHistoryRequest(
    clientAccountId: String,
    pageId: String?,
    perPage: Int,
    transactionType: String?,
    mic: String?,
    securityType: String?,
    status: String?,
    reference: String?,
    keyword: String?,
    amountFrom: Double?,
    amountTo: Double?,
    transactionFrom: Long?,
    transactionTo: Long?,
) : NormalServiceRequest<OrderBookResponse>() {

    /**
     * perPage is always present. pageId and the numeric filters are added whenever they are
     * non-null, and the string filters are also left out when empty. For example, perPage 20,
     * keyword "" and amountFrom 5.0 give {perPage=20, amountFrom=5.0}.
     */
    val params = mutableMapOf<String, String>().also {
        it["perPage"] = perPage.toString()
        pageId?.let { param -> it["pageId"] = param }
        // takeIf turns an empty string into null, so an empty filter leaves its key out instead of
        // adding a blank value.
        transactionType?.takeIf { param -> param.isNotEmpty() }?.let { param -> it["transactionType"] = param }
        mic?.takeIf { param -> param.isNotEmpty() }?.let { param -> it["mic"] = param }
        securityType?.takeIf { param -> param.isNotEmpty() }?.let { param -> it["securityType"] = param }
        status?.takeIf { param -> param.isNotEmpty() }?.let { param -> it["status"] = param }
        reference?.takeIf { param -> param.isNotEmpty() }?.let { param -> it["reference"] = param }
        keyword?.takeIf { param -> param.isNotEmpty() }?.let { param -> it["keyword"] = param }
        // Doubles are written with Double.toString, so 5 becomes "5.0". The Long bounds below are
        // written as plain decimal digits.
        amountFrom?.let { param -> it["amountFrom"] = param.toString() }
        amountTo?.let { param -> it["amountTo"] = param.toString() }
        transactionFrom?.let { param -> it["transactionFrom"] = param.toString() }
        transactionTo?.let { param -> it["transactionTo"] = param.toString() }
    }

    override val requestType: RequestType = RequestType.GET
    override val path: String = "$clientAccountId/orders/history"
    /**
     * The getter returns the mutable map built at construction, the same instance on each call.
     */
    override val headers: Map<String, String> get() = params
}
