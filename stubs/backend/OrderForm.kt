// Stand-in for the broker's backend (not available here): the order form of a client account (account-service
// module). GET {acct}/orders/orderform and {acct}/orders/{orderId}/orderform (query iwNotation; also the IPO order's
// form): the operations, order types and validities the account may use on the instrument (OrderFormResponse; a buy
// the account's available cash can't pay one unit of carries the non-blocking message INSUFFICIENT_CASH);
// POST {acct}/orders/orderformLight: the estimate of an order (OrderFormLightResponse); POST {acct}/orders/exante:
// the MiFID ex-ante cost overview of an order (OrderMifidResponse) and GET {acct}/orders/exante/{registrationId}/pdf:
// the same for a registered order as a PDF (OrderMifidPdfResponse, base64). Stream {acct}/orders/bidask/{iw}/subscribe:
// the market depth, five levels around the instrument's current price. Costs: brokerage settings.feeRate (min
// settings.feeMin, in EUR) plus the stock exchange tax of the instrument's type; all computed from the tables
// instruments, ipos, positions, cashAccounts, orders, instrumentDocuments, users and registrations.
package backend

import java.util.Base64
import kotlinx.serialization.json.JsonObject

private const val DAY_MILLIS = 24 * 3600 * 1000L

/** The instrument, or an IPO in subscription as one (priced at the top of its range). */
private fun BackendState.formInstrument(iw: String?): JsonObject? = find("instruments") { it.str("iwNotation") == iw }
    ?: find("ipos") { it.str("iwNotation") == iw }?.let { ipo ->
        jsonOf("iwNotation" to iw, "isin" to ipo.str("isin"), "name" to ipo.str("name"), "type" to ipo.str("securityType"),
            "currency" to ipo.str("currency"), "price" to ipo.double("priceMax"), "exchange" to "IPO", "ipo" to true,
            "end" to dateMillis(ipo.str("end")), "coupure" to ipo.str("coupure"))
    }

private fun Call.formInstrument(iw: String?): JsonObject =
    state.formInstrument(iw) ?: throw BackendError.notFound("Unknown instrument $iw.")

/** The stock exchange tax rate of a security type. */
private fun taxRate(type: String?) = when (type) {
    "ETF" -> 0.0132
    "BOND" -> 0.0012
    "SHARE" -> 0.0035
    else -> 0.0
}

private class OrderCosts(val currency: String, val gross: Double, val brokerage: Double, val tax: Double, val buy: Boolean) {
    val fees get() = round2(brokerage + tax)
    val net get() = round2(if (buy) gross + fees else gross - fees)
    val feesPct get() = if (gross == 0.0) 0.0 else round2(fees / gross * 100)
}

/** The costs of an order of quantity at price in the instrument's currency (an IPO subscription pays no tax). */
private fun BackendState.orderCosts(instrument: JsonObject, operation: String?, price: Double, quantity: Double): OrderCosts {
    val currency = instrument.str("currency") ?: "EUR"
    val gross = round2(price * quantity)
    val minimum = convert(settings.double("feeMin") ?: 2.5, "EUR", currency)
    val brokerage = if (gross == 0.0) 0.0 else round2(maxOf(minimum, gross * (settings.double("feeRate") ?: 0.0015)))
    val tax = if (instrument.bool("ipo") == true) 0.0 else round2(gross * taxRate(instrument.str("type")))
    return OrderCosts(currency, gross, brokerage, tax, operation == null || !operation.startsWith("SELL"))
}

/**
 * The order's price and quantity from the OrderDetails the app sends (quantity from the amount when absent; [unset]
 * when neither is given, else an error).
 */
private fun Call.pricedDetails(instrument: JsonObject, details: JsonObject, unset: Double? = null): Pair<Double, Double> {
    val price = details.double("limitPrice") ?: details.double("triggerPrice") ?: instrument.double("price") ?: 0.0
    val quantity = details.double("orderQuantity")
        ?: details.double("orderAmount")?.let { if (price > 0) Math.floor(it / price) else 0.0 }
        ?: unset ?: throw BackendError.badRequest("Field 'orderQuantity' is missing.")
    if (quantity < 0) throw BackendError.badRequest("The quantity must not be below zero.")
    return price to quantity
}

private fun config(required: Boolean, editable: Boolean, visible: Boolean, default: Any?) =
    mapOf("required" to required, "editable" to editable, "visible" to visible, "defaultValue" to default)

/** The order form of instrument for account; order (when modifying) fixes the operation and gives the defaults. */
private fun Call.orderForm(account: JsonObject, instrument: JsonObject, order: JsonObject?): JsonObject {
    val iw = instrument.str("iwNotation")
    val currency = instrument.str("currency") ?: "EUR"
    val price = instrument.double("price") ?: 0.0
    val ipo = instrument.bool("ipo") == true
    val user = state.find("users") { it.str("userId") == requireSession().userId }
    val held = state.all("positions") { it.str("clientAccount") == account.str("id") && it.str("iwNotation") == iw }
        .sumOf { it.double("quantity") ?: 0.0 }
    val mayInsert = (account["permissions"] as? JsonObject)?.str("ORDERS_ORDER_INSERT") == "FULL"
    val kid = state.find("instrumentDocuments") { it.str("iwNotation") == iw && it.str("title").orEmpty().startsWith("Key information") }
    val priips = instrument.str("type") == "ETF"
    val operations = when {
        order != null -> listOf(order.str("side") ?: "BUY")
        ipo -> listOf("SUBSCRIBE")
        held > 0 -> listOf("BUY", "SELL")
        else -> listOf("BUY")
    }
    val cash = state.all("cashAccounts") { it.str("clientAccount") == account.str("id") }
    val settlement = (listOf(currency) + cash.mapNotNull { it.str("currency") }).distinct()
    val available = cash.find { it.str("currency") == currency }
        ?.let { (it.double("balance") ?: 0.0) - state.blockedCash(account, currency) } ?: 0.0
    // A buy the account's available cash can't pay one unit of at the last price is warned of (not blocked).
    val shortOfCash = !ipo && price > 0 && available < price
    val operationCodes = operations.map { code ->
        jsonOf(
            "code" to code,
            "blockingMessage" to if (!(mayInsert || order != null)) "NO_PERMISSION" else if (code == "BUY" && shortOfCash) "INSUFFICIENT_CASH" else null,
            "isMessageBlocking" to !(mayInsert || order != null), "mifidDisclaimerBlocking" to false,
            "isPriipsRelevant" to (priips && code != "SELL"),
            "kidDocument" to kid?.let { mapOf("documentId" to it.str("id"), "language" to language, "mimeType" to "application/pdf") },
        )
    }
    val types = when {
        ipo -> listOf("LIMIT")
        else -> listOf("MARKET", "LIMIT", "STOP", "STOP_LIMIT")
    }
    val defaultType = order?.str("type") ?: types.first()
    val validities = if (ipo) listOf("DATE") else listOf("DAY", "DATE", "GTC")
    val defaultValidity = order?.str("validity") ?: validities.first()
    // A new order's form gives no default operation where the user may choose one: the operation the app asks for wins.
    val defaultOperation = if (order == null && operations.size > 1) null else operations.first()
    val now = state.now()
    val orderTypes = types.map { type ->
        val limit = type == "LIMIT" || type == "STOP_LIMIT"
        val trigger = type == "STOP" || type == "STOP_LIMIT"
        jsonOf(
            "type" to type, "typeDescription" to type.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() },
            "default" to (type == defaultType),
            "validities" to validities.map { validity ->
                jsonOf(
                    "default" to (validity == defaultValidity), "type" to validity,
                    "securityName" to instrument.str("name"), "symbol" to instrument.str("symbol"),
                    "limitPriceCurrency" to currency, "triggerPriceCurrency" to currency,
                    "operationCode" to config(true, order == null && operations.size > 1, true, defaultOperation),
                    "openClose" to config(false, false, false, null),
                    "orderQuantity" to config(true, true, true, order?.double("quantity")),
                    "orderAmount" to config(false, false, false, null),
                    "limitPrice" to config(limit, limit, limit, if (limit) order?.double("limit") ?: price else null),
                    "triggerPrice" to config(trigger, trigger, trigger, if (trigger) order?.double("trigger") ?: price else null),
                    "validityDate" to config(validity == "DATE", validity == "DATE" && !ipo, validity == "DATE",
                        if (validity != "DATE") null else if (ipo) instrument.long("end") else order?.long("validUntil") ?: now + 30 * DAY_MILLIS),
                    "currencySettlement" to config(true, settlement.size > 1, true, currency),
                    "comment" to config(false, false, false, null),
                )
            },
        )
    }
    // Saturdays and Sundays of the coming year: no trading, so no validity date there.
    val today = now - now % DAY_MILLIS
    val closingDays = (0 until 366).map { today + it * DAY_MILLIS }
        .filter { java.time.Instant.ofEpochMilli(it).atZone(java.time.ZoneOffset.UTC).dayOfWeek.value >= 6 }
    return jsonOf(
        "operationCodes" to operationCodes,
        "bestExecution" to listOf(mapOf("bestExecution" to false, "default" to true, "orderTypes" to orderTypes)),
        "currenciesSettlement" to settlement,
        "closingDays" to closingDays,
        "positionsByMarket" to mapOf((instrument.str("exchange") ?: "") to held),
        "quantityStep" to (instrument.str("coupure")?.toDoubleOrNull() ?: 1.0),
        "showAppropDisclaimer" to (user?.bool("appropriateness") == false && instrument.str("type") !in setOf("SHARE", "BOND")),
        "iwNotation" to iw,
        "orderFlowData" to "${account.str("id")}:$iw:${order?.str("id") ?: "new"}:$now",
        "maximumQuantityNoMargin" to if (price > 0) Math.floor(maxOf(available, 0.0) / price) else null,
        "maximumQuantityWithMargin" to if (price > 0) Math.floor(maxOf(available, 0.0) / price) else null,
        "lastPossibleTradeDate" to instrument.long("end"),
        "sqmFailed" to false,
        "sqmTopics" to emptyList<Any>(),
    )
}

/** The ex-ante cost overview (OrderMifidResponse) of an order. */
private fun mifidOverview(costs: OrderCosts, ongoingRate: Double): JsonObject {
    fun amount(value: Double) = mapOf("amount" to value, "percentage" to if (costs.gross == 0.0) 0.0 else round2(value / costs.gross * 100), "currency" to costs.currency)
    val ongoing = round2(costs.gross * ongoingRate)
    val sub = listOfNotNull(
        mapOf("code" to "SERVICE", "title" to "Brokerage fee", "amounts" to listOf(amount(costs.brokerage))),
        mapOf("code" to "TAX", "title" to "Stock exchange tax", "amounts" to listOf(amount(costs.tax))),
        if (ongoingRate > 0) mapOf("code" to "PRODUCT", "title" to "Ongoing product charges (one year)", "amounts" to listOf(amount(ongoing))) else null,
    )
    return jsonOf(
        "columns" to listOf(mapOf("code" to "ENTRY", "title" to "Costs of this order")),
        "costs" to mapOf("code" to "TOTAL", "title" to "Total costs", "amounts" to listOf(amount(round2(costs.fees + ongoing))), "subCosts" to sub),
        "orderInfo" to mapOf("grossAmountSettlement" to costs.gross, "netAmountSettlement" to costs.net, "currencySettlement" to costs.currency),
    )
}

private fun ongoingRate(instrument: JsonObject) = if (instrument.str("type") == "ETF") 0.002 else 0.0

/** The market depth of an instrument: five bid and five ask levels around its price, sizes derived from the level. */
private fun marketDepth(instrument: JsonObject): JsonObject {
    val price = instrument.double("price") ?: 0.0
    val tick = when {
        price >= 500 -> 0.2
        price >= 50 -> 0.02
        else -> 0.01
    }
    val seed = (instrument.str("iwNotation") ?: "").hashCode().let { if (it < 0) -it else it }
    val rows = (1..5).map { level ->
        val orders = 1 + (seed / level) % 7
        val size = (orders * (50 + (seed % 100)) * level).toDouble()
        jsonOf(
            "rowId" to level.toString(), "currency" to instrument.str("currency"),
            "bidOrders" to orders, "bidSize" to size, "bid" to round2(price - tick * level),
            "askOrders" to orders + level % 2, "askSize" to size + 10 * level, "ask" to round2(price + tick * level),
        )
    }
    return jsonOf("rows" to rows)
}

fun orderFormService(backend: BackendServer) = with(backend) {
    val m = Modules.ACCOUNT

    routes.get(m + "{acct}/orders/orderform") { call ->
        val account = call.clientAccount()
        Reply.json(call.orderForm(account, call.formInstrument(call.query["iwNotation"]), null))
    }

    routes.get(m + "{acct}/orders/{orderId}/orderform") { call ->
        val account = call.clientAccount()
        val order = call.state.find("orders") { it.str("id") == call.param("orderId") && it.str("clientAccount") == account.str("id") }
            ?: throw BackendError.notFound("Order ${call.param("orderId")} not found.")
        if (order.str("status") != "OPEN") throw BackendError.badRequest("This order can no longer be modified.")
        Reply.json(call.orderForm(account, call.formInstrument(call.query["iwNotation"] ?: order.str("iwNotation")), order))
    }

    routes.post(m + "{acct}/orders/orderformLight") { call ->
        call.clientAccount()
        val body = call.body()
        val instrument = call.formInstrument(body.str("iwNotation"))
        // The form asks for its estimate as soon as it has loaded, before a quantity is typed: an estimate of nothing.
        val (price, quantity) = call.pricedDetails(instrument, body, unset = 0.0)
        val costs = call.state.orderCosts(instrument, body.str("operationCode"), price, quantity)
        val settlement = body.str("currencySettlement")?.takeIf { it.isNotEmpty() } ?: costs.currency
        Reply.json(
            "netClient" to mapOf("value" to round2(call.state.convert(costs.net, costs.currency, settlement)), "currency" to settlement),
            "totalFeesPct" to costs.feesPct,
        )
    }

    routes.post(m + "{acct}/orders/exante") { call ->
        call.clientAccount()
        val body = call.body()
        val instrument = call.formInstrument(body.str("iwNotation"))
        val (price, quantity) = call.pricedDetails(instrument, body)
        Reply.json(mifidOverview(call.state.orderCosts(instrument, body.str("operationCode"), price, quantity), ongoingRate(instrument)))
    }

    routes.get(m + "{acct}/orders/exante/{registrationId}/pdf") { call ->
        val account = call.clientAccount()
        val registration = call.state.find("registrations") {
            it.str("registrationId") == call.param("registrationId") && it.str("type") == "ORDER" && it.str("clientAccount") == account.str("id")
        } ?: throw BackendError.notFound("Registration ${call.param("registrationId")} not found.")
        val instrument = call.formInstrument(registration.str("iwNotation"))
        val price = registration.double("limit") ?: registration.double("trigger") ?: instrument.double("price") ?: 0.0
        val costs = call.state.orderCosts(instrument, registration.str("side"), price, registration.double("quantity") ?: 0.0)
        val title = "Ex-ante costs ${registration.str("side")} ${registration.double("quantity")} ${instrument.str("name")}: " +
            "gross ${costs.gross} ${costs.currency}, fees ${costs.fees} ${costs.currency}, net ${costs.net} ${costs.currency}"
        Reply.json("pdfData" to Base64.getEncoder().encodeToString(pdf(title)))
    }

    streams.add("{acct}/orders/bidask/{iw}/subscribe") { call ->
        call.clientAccount()
        val instrument = call.state.formInstrument(call.param("iw")) ?: throw BackendError.notFound("Unknown instrument ${call.param("iw")}.")
        marketDepth(instrument)
    }
}
