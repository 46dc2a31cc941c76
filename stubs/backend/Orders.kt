// Stand-in for the broker's backend (not available here): the orders of a client account. Stream
// {acct}/orders/orderbook/subscribe (the order book: open orders and those of the last day); calls {acct}/orders/history
// (filtered, paged), history/filterform, {acct}/orders/{orderId}/detail and /depositSlip, and in the account-service
// module: DELETE {acct}/orders/{orderId} (cancel) and POST {acct}/orders/orderform (place or modify), both only
// registered (table registrations, type ORDER) and answered with the registrationId; applyOrderRegistration carries
// them out once signed: a market order (or a limit order the price already reaches) executes at the instrument's
// price and changes the positions and the cash account. Also the IPOs open for subscription ({acct}/orders/ipos and
// /ipos/{iwNotation}, account-service module). All computed from the tables orders, instruments, positions,
// cashAccounts, ipos and registrations.
package backend

import kotlinx.serialization.json.JsonObject

private val openStatuses = setOf("OPEN", "TO_BE_CONFIRMED", "TO_BE_AUTHORIZED", "PARTIALLY_EXECUTED", "CANCEL_REQUESTED")

/** The instrument, or an IPO in subscription as one (priced at the top of its range); IPO subscriptions do not execute here. */
private fun BackendState.instrument(iw: String?): JsonObject? = find("instruments") { it.str("iwNotation") == iw }
    ?: find("ipos") { it.str("iwNotation") == iw }?.let { ipo ->
        jsonOf("iwNotation" to iw, "isin" to ipo.str("isin"), "name" to ipo.str("name"), "type" to ipo.str("securityType"),
            "currency" to ipo.str("currency"), "price" to ipo.double("priceMax"), "exchange" to "IPO")
    }

private fun statusText(status: String?) = status?.lowercase()?.replace('_', ' ')?.replaceFirstChar { it.uppercase() }

/** The order's price: the executed price, else its limit, else the instrument's current price. */
private fun BackendState.orderPrice(order: JsonObject): Double? =
    order.double("executedPrice") ?: order.double("limit") ?: instrument(order.str("iwNotation"))?.double("price")

/** One order as a row of the order book and the history (OrderBookResponse.Order). */
private fun BackendState.orderRow(order: JsonObject): JsonObject {
    val instrument = instrument(order.str("iwNotation"))
    val currency = instrument?.str("currency") ?: "EUR"
    val quantity = order.double("quantity") ?: 0.0
    val open = order.str("status") in openStatuses && order.str("status") != "CANCEL_REQUESTED"
    val price = orderPrice(order)
    return jsonOf(
        "rowId" to order.str("id"), "orderId" to order.str("id"), "iwNotation" to order.str("iwNotation"),
        "cancelable" to open, "modifiable" to open, "hasOptions" to false, "offline" to false,
        "statusId" to order.str("status"), "status" to statusText(order.str("status")),
        "securityName" to (instrument?.str("name") ?: order.str("iwNotation")), "securityType" to (instrument?.str("type") ?: "SHARE"),
        "transactionType" to order.str("side"), "orderType" to order.str("type"),
        "openQuantity" to quantity - (order.double("executedQuantity") ?: 0.0), "quantity" to quantity,
        "price" to price, "priceCurrency" to currency,
        "limitPrice" to order.double("limit"), "limitCurrency" to order.double("limit")?.let { currency },
        "triggerPrice" to order.double("trigger"), "triggerCurrency" to order.double("trigger")?.let { currency },
        "totalPrice" to price?.let { round2(it * quantity) }, "totalCurrency" to currency,
        "date" to dateMillis(order.str("createdAt")), "validUntil" to order.long("validUntil"),
    )
}

private fun BackendState.ordersOf(account: JsonObject) =
    all("orders") { it.str("clientAccount") == account.str("id") }.sortedByDescending { dateMillis(it.str("createdAt")) ?: 0 }

private fun Call.order(account: JsonObject): JsonObject =
    state.find("orders") { it.str("id") == param("orderId") && it.str("clientAccount") == account.str("id") }
        ?: throw BackendError.notFound("Order ${param("orderId")} not found.")

private fun Call.requireOrderPermission(account: JsonObject, permission: String) {
    if ((account["permissions"] as? JsonObject)?.str(permission) != "FULL") {
        throw BackendError.forbidden("You may not do this on account ${account.str("id")}.", "NO_PERMISSION")
    }
}

private fun Call.registerOrder(account: JsonObject, action: String, vararg values: Pair<String, Any?>): String {
    val id = "8" + state.nextId("reg").substringAfterLast('-').padStart(6, '0')
    state.insert("registrations", jsonOf(
        "registrationId" to id, "type" to "ORDER", "action" to action, "clientAccount" to account.str("id"),
        "userId" to requireSession().userId, "status" to "TO_SIGN", "createdAt" to state.now(), *values,
    ))
    return id
}

/** The history, filtered by the query parameters OrderBookHistoryRequest sends, a page of perPage rows at pageId. */
private fun orderHistory(call: Call): JsonObject {
    val account = call.clientAccount()
    val q = call.query
    val rows = call.state.ordersOf(account).map { call.state.orderRow(it) to it }.filter { (row, order) ->
        val total = row.double("totalPrice") ?: 0.0
        val date = row.long("date") ?: 0
        (q["transactionType"] == null || row.str("transactionType") == q["transactionType"]) &&
            (q["securityType"] == null || row.str("securityType") == q["securityType"]) &&
            (q["status"] == null || row.str("statusId") == q["status"]) &&
            (q["mic"] == null || call.state.instrument(order.str("iwNotation"))?.str("exchange") == q["mic"]) &&
            (q["reference"] == null || order.str("id")!!.contains(q["reference"]!!, ignoreCase = true)) &&
            (q["keyword"] == null || row.str("securityName").orEmpty().contains(q["keyword"]!!, ignoreCase = true)) &&
            (q["amountFrom"]?.toDoubleOrNull()?.let { total >= it } ?: true) &&
            (q["amountTo"]?.toDoubleOrNull()?.let { total <= it } ?: true) &&
            (q["transactionFrom"]?.toLongOrNull()?.let { date >= it } ?: true) &&
            (q["transactionTo"]?.toLongOrNull()?.let { date <= it } ?: true)
    }.map { it.first }
    val perPage = q["perPage"]?.toIntOrNull()?.coerceAtLeast(1) ?: 20
    val start = q["pageId"]?.toIntOrNull() ?: 0
    val page = rows.drop(start).take(perPage)
    return jsonOf("nextPageId" to (start + perPage).takeIf { it < rows.size }?.toString(), "total" to rows.size, "rows" to page)
}

/**
 * Carries out a signed ORDER registration (the sign service calls it once the signature checks out): cancel sets
 * the order cancelled; place adds a new order and modify changes one, after which the order executes when its
 * price is reached.
 */
fun applyOrderRegistration(state: BackendState, registration: JsonObject) {
    if (registration.str("status") != "TO_SIGN") throw BackendError.badRequest("This registration was already handled.")
    val orderId = registration.str("orderId")
    when (registration.str("action")) {
        "cancel" -> state.update("orders", { it.str("id") == orderId }) { it.with("status" to "CANCELLED") }
            ?: throw BackendError.notFound("Order $orderId not found.")
        "place", "modify" -> {
            val values = arrayOf(
                "iwNotation" to registration.str("iwNotation"), "side" to registration.str("side"), "type" to registration.str("orderType"),
                "quantity" to registration.double("quantity"), "limit" to registration.double("limit"),
                "trigger" to registration.double("trigger"), "validity" to registration.str("validity"),
                "validUntil" to registration.long("validUntil"),
            )
            val id = if (registration.str("action") == "modify") {
                state.update("orders", { it.str("id") == orderId }) { it.with(*values) }
                    ?: throw BackendError.notFound("Order $orderId not found.")
                orderId!!
            } else {
                var id = state.nextId("ord")
                while (state.find("orders") { it.str("id") == id } != null) id = state.nextId("ord")
                state.insert("orders", jsonOf("id" to id, "clientAccount" to registration.str("clientAccount"), "status" to "OPEN",
                    "executedQuantity" to 0, "createdAt" to java.time.Instant.ofEpochMilli(state.now()).toString(), *values))
                id
            }
            executeIfReached(state, id)
        }
        else -> throw BackendError.badRequest("Unknown order action.")
    }
    state.update("registrations", { it.str("registrationId") == registration.str("registrationId") }) { it.with("status" to "SIGNED") }
}

/** Executes an open order at the instrument's price when it is a market order or its limit is reached. */
fun executeIfReached(state: BackendState, orderId: String) {
    val order = state.find("orders") { it.str("id") == orderId } ?: return
    if (order.str("status") != "OPEN") return
    val instrument = state.find("instruments") { it.str("iwNotation") == order.str("iwNotation") } ?: return
    val price = instrument.double("price") ?: return
    val buy = order.str("side") == "BUY"
    val limit = order.double("limit")
    val reached = order.str("type") == "MARKET" || limit == null || (if (buy) price <= limit else price >= limit)
    if (!reached) return
    val quantity = order.double("quantity") ?: 0.0
    val account = order.str("clientAccount")
    val position = state.find("positions") { it.str("clientAccount") == account && it.str("iwNotation") == order.str("iwNotation") }
    val held = position?.double("quantity") ?: 0.0
    if (!buy && held < quantity) return
    val cash = state.find("cashAccounts") { it.str("clientAccount") == account && it.str("currency") == instrument.str("currency") }
    val amount = round2(price * quantity)
    if (cash != null) {
        state.update("cashAccounts", { it.str("id") == cash.str("id") }) {
            it.with("balance" to round2((it.double("balance") ?: 0.0) + if (buy) -amount else amount))
        }
    }
    when {
        position == null -> state.insert("positions", jsonOf("id" to state.nextId("pos"), "clientAccount" to account,
            "iwNotation" to order.str("iwNotation"), "quantity" to quantity, "averagePrice" to price))
        buy -> state.update("positions", { it.str("id") == position.str("id") }) {
            it.with("quantity" to held + quantity, "averagePrice" to round2(((it.double("averagePrice") ?: price) * held + amount) / (held + quantity)))
        }
        held == quantity -> state.remove("positions") { it.str("id") == position.str("id") }
        else -> state.update("positions", { it.str("id") == position.str("id") }) { it.with("quantity" to held - quantity) }
    }
    state.update("orders", { it.str("id") == orderId }) {
        it.with("status" to "EXECUTED", "executedQuantity" to quantity, "executedPrice" to price, "executedAt" to state.now())
    }
}

/** An IPO's state from its subscription period: UPCOMING, OPEN, or CLOSED; PEND_BALANCE while a subscription of the
 * account waits for cash it does not have. */
private fun BackendState.ipoState(ipo: JsonObject, account: JsonObject): String {
    val now = now()
    val start = dateMillis(ipo.str("start")) ?: 0
    val end = dateMillis(ipo.str("end")) ?: 0
    return when {
        now < start -> "UPCOMING"
        now > end -> "CLOSED"
        all("orders") { it.str("clientAccount") == account.str("id") && it.str("iwNotation") == ipo.str("iwNotation") && it.str("status") == "OPEN" }
            .any { order -> (order.double("quantity") ?: 0.0) * (order.double("limit") ?: ipo.double("priceMax") ?: 0.0) >
                (find("cashAccounts") { it.str("clientAccount") == account.str("id") && it.str("currency") == ipo.str("currency") }?.double("balance") ?: 0.0) } -> "PEND_BALANCE"
        else -> "OPEN"
    }
}

private fun ipoPriceRange(ipo: JsonObject) =
    if (ipo.double("priceMin") == ipo.double("priceMax")) "${ipo.double("priceMax")} ${ipo.str("currency")}"
    else "${ipo.double("priceMin")} - ${ipo.double("priceMax")} ${ipo.str("currency")}"

fun ordersService(backend: BackendServer) = with(backend) {
    val m = Modules.ACCOUNT

    routes.get(m + "{acct}/orders/ipos") { call ->
        val account = call.clientAccount()
        Reply.json("rows" to call.state.all("ipos").map { ipo ->
            jsonOf(
                "iwNotation" to ipo.str("iwNotation"), "isin" to ipo.str("isin"), "title" to ipo.str("name"),
                "securityType" to ipo.str("securityType"), "subscriptionPeriodStart" to dateMillis(ipo.str("start")),
                "subscriptionPeriodEnd" to dateMillis(ipo.str("end")), "priceRange" to ipoPriceRange(ipo),
                "overviewSummary" to ipo.str("summary"), "subscribable" to (call.state.ipoState(ipo, account) == "OPEN"),
                "pageParts" to emptyList<Any>(),
            )
        })
    }

    routes.get(m + "{acct}/orders/ipos/{iwNotation}") { call ->
        val account = call.clientAccount()
        val ipo = call.state.find("ipos") { it.str("iwNotation") == call.param("iwNotation") }
            ?: throw BackendError.notFound("IPO ${call.param("iwNotation")} not found.")
        Reply.json(
            "iwNotation" to ipo.str("iwNotation"), "isin" to ipo.str("isin"), "name" to ipo.str("name"),
            "description" to ipo.str("description"), "securityType" to ipo.str("securityType"),
            "pricePerShare" to ipo.double("priceMax")?.toString(), "priceRange" to ipoPriceRange(ipo), "coupure" to ipo.str("coupure"),
            "subscriptionPeriodStart" to dateMillis(ipo.str("start")), "subscriptionPeriodEnd" to dateMillis(ipo.str("end")),
            "state" to call.state.ipoState(ipo, account),
            "subscriptionForbidden" to ((account["permissions"] as? JsonObject)?.str("ORDERS_ORDER_INSERT") != "FULL"),
            "showDisclaimer" to true, "pageParts" to emptyList<Any>(),
        )
    }

    streams.add("{acct}/orders/orderbook/subscribe") { call ->
        val account = call.clientAccount()
        val dayAgo = call.state.now() - 24 * 3600 * 1000L
        val rows = call.state.ordersOf(account).filter { order ->
            order.str("status") in openStatuses || (order.long("executedAt") ?: dateMillis(order.str("createdAt")) ?: 0) >= dayAgo
        }.map { call.state.orderRow(it) }
        jsonOf("total" to rows.size, "rows" to rows)
    }

    routes.get("{acct}/orders/history") { call -> Reply.json(orderHistory(call)) }

    routes.get("{acct}/orders/history/filterform") { call ->
        val account = call.clientAccount()
        val orders = call.state.ordersOf(account)
        val instruments = orders.mapNotNull { call.state.instrument(it.str("iwNotation")) }
        Reply.json(
            "markets" to mapOf("rows" to instruments.mapNotNull { it.str("exchange") }.distinct().map { mapOf("key" to it, "value" to it) }),
            "securityTypes" to mapOf("rows" to instruments.mapNotNull { it.str("type") }.distinct()),
            "statuses" to mapOf("rows" to orders.mapNotNull { it.str("status") }.distinct().map { mapOf("key" to it, "value" to statusText(it)) }),
            "transactionTypes" to mapOf("rows" to orders.mapNotNull { it.str("side") }.distinct()),
        )
    }

    routes.get("{acct}/orders/{orderId}/detail") { call ->
        val order = call.order(call.clientAccount())
        val row = call.state.orderRow(order)
        val instrument = call.state.instrument(order.str("iwNotation"))
        Reply.json(row.with(
            "bestExecution" to false, "curSettlement" to row.str("totalCurrency"), "marketName" to instrument?.str("exchange"),
            "pendingQuantity" to row.double("openQuantity"), "reference" to order.str("id"),
            "registrationDate" to row.long("date"), "symbol" to instrument?.str("symbol"), "validityType" to order.str("validity"),
        ))
    }

    routes.get("{acct}/orders/{orderId}/depositSlip") { call ->
        val order = call.order(call.clientAccount())
        val currency = call.state.instrument(order.str("iwNotation"))?.str("currency")
        val slips = if (order.str("status") != "EXECUTED") emptyList() else {
            val gross = round2((order.double("executedPrice") ?: 0.0) * (order.double("executedQuantity") ?: 0.0))
            listOf(jsonOf(
                "contractNote" to (order.long("executedAt") ?: 0L) / 1000, "currencySettlement" to currency, "fees" to emptyList<Any>(),
                "gross" to gross, "grossCurrency" to currency, "price" to order.double("executedPrice"), "priceCurrency" to currency,
                "quantity" to order.double("executedQuantity"), "reference" to order.str("id"), "totalAmount" to gross,
                "totalCurrency" to currency, "transactionDate" to (order.long("executedAt") ?: dateMillis(order.str("createdAt"))),
                "valueDate" to (order.long("executedAt") ?: dateMillis(order.str("createdAt"))),
            ))
        }
        Reply.json("rows" to slips)
    }

    routes.delete(m + "{acct}/orders/{orderId}") { call ->
        val account = call.clientAccount()
        call.requireOrderPermission(account, "ORDERS_ORDER_CANCEL")
        val order = call.order(account)
        if (order.str("status") !in openStatuses || order.str("status") == "CANCEL_REQUESTED") {
            throw BackendError.badRequest("This order can no longer be cancelled.")
        }
        Reply.json("registrationId" to call.registerOrder(account, "cancel", "orderId" to order.str("id")))
    }

    routes.post(m + "{acct}/orders/orderform") { call ->
        val account = call.clientAccount()
        val body = call.body()
        val orderId = body.str("orderId")
        call.requireOrderPermission(account, if (orderId == null) "ORDERS_ORDER_INSERT" else "ORDERS_ORDER_MODIFY")
        if (orderId != null) call.state.find("orders") { it.str("id") == orderId && it.str("clientAccount") == account.str("id") && it.str("status") == "OPEN" }
            ?: throw BackendError.badRequest("This order can no longer be modified.")
        val instrument = call.state.instrument(body.str("iwNotation")) ?: throw BackendError.notFound("Unknown instrument.")
        val side = (body.str("operationCode") ?: "BUY").substringBefore('_')
        val price = instrument.double("price") ?: 0.0
        val quantity = body.double("orderQuantity") ?: body.double("orderAmount")?.let { Math.floor(it / price) }
            ?: throw BackendError.badRequest("Field 'orderQuantity' is missing.")
        if (quantity <= 0) throw BackendError.badRequest("The quantity must be above zero.")
        val currency = instrument.str("currency") ?: "EUR"
        val unit = body.double("limitPrice") ?: price
        val total = round2(unit * quantity)
        val id = call.registerOrder(account, if (orderId == null) "place" else "modify", "orderId" to orderId,
            "iwNotation" to body.str("iwNotation"), "side" to side, "orderType" to body.str("orderType"), "quantity" to quantity,
            "limit" to body.double("limitPrice"), "trigger" to body.double("triggerPrice"), "validity" to body.str("validity"),
            "validUntil" to body.long("validityDate"))
        fun money(value: Double) = mapOf("value" to value, "currency" to currency)
        Reply.json(
            "registrationId" to id, "securityName" to instrument.str("name"), "securityType" to instrument.str("type"),
            "symbol" to instrument.str("symbol"), "marketCode" to instrument.str("exchange"), "marketName" to instrument.str("exchange"),
            "orderQuantity" to quantity, "orderType" to body.str("orderType"), "orderTypeDescription" to body.str("orderType"),
            "limitPrice" to body.double("limitPrice")?.let { money(it) }, "triggerPrice" to body.double("triggerPrice")?.let { money(it) },
            "validityType" to body.str("validity"), "validityDate" to body.long("validityDate"),
            "amount" to money(total), "currency" to currency, "currencySettlement" to (body.str("currencySettlement") ?: currency),
            "total" to money(total), "operationCode" to (body.str("operationCode") ?: side), "isin" to instrument.str("isin"),
            "uuid" to id, "fees" to emptyList<Any>(),
        )
    }
}
