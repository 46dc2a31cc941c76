// Stand-in for the broker's backend (not available here): the cash accounts of a client account. Streams
// {acct}/cashaccounts/balances, {acct}/cashaccounts/transferbalances and {acct}/portfolio/availableForTrading/summary;
// calls (account-service module) {acct}/cashaccounts/movements/{accountType}, movements/filterform, freeBrokerage,
// collateral, creatableCurrencies, availableCurrencies (open one), exchange/currencies, exchange/convert, exchange
// (submit a conversion), external, movements/external (submit a transfer) and outstandingCashTransfers. All computed
// from the tables cashAccounts, cashMovements, cashTransfers, externalAccounts, freeBrokerage, currencies,
// exchangeRates, orders (open buy orders block cash), instruments and transactions.
// A conversion or transfer is only registered (table registrations, type CASH_ACCOUNT) and answered with its
// registrationId; it is carried out by applyCashRegistration once the user has signed it.
package backend

import java.time.Instant
import kotlinx.serialization.json.JsonObject

private fun BackendState.cashAccountsOf(account: JsonObject) = all("cashAccounts") { it.str("clientAccount") == account.str("id") }

/** A new id for a row of table (under key) that no seeded row uses yet. */
private fun BackendState.freshId(table: String, key: String, prefix: String): String {
    var id = nextId(prefix)
    while (find(table) { it.str(key) == id } != null) id = nextId(prefix)
    return id
}

private fun BackendState.currencyName(currency: String?) = find("currencies") { it.str("currency") == currency }?.str("name") ?: currency

/** Cash that open buy orders hold back, in the order's currency. */
fun BackendState.blockedCash(account: JsonObject, currency: String?): Double =
    all("orders") { it.str("clientAccount") == account.str("id") && it.str("side") == "BUY" && it.str("status") == "OPEN" }
        .sumOf { order ->
            val instrument = find("instruments") { it.str("iwNotation") == order.str("iwNotation") }
            if (instrument?.str("currency") != currency) 0.0
            else ((order.double("quantity") ?: 0.0) - (order.double("executedQuantity") ?: 0.0)) *
                (order.double("limit") ?: instrument?.double("price") ?: 0.0)
        }

/** Transfers out that are registered and signed but not yet executed, in their currency. */
private fun BackendState.pendingTransfers(account: JsonObject, currency: String?): Double =
    all("cashTransfers") { it.str("clientAccount") == account.str("id") && it.str("status") == "PENDING" && it.str("currency") == currency }
        .sumOf { it.double("amount") ?: 0.0 }

/** What can still be transferred or converted out of one cash account. */
private fun BackendState.transferable(account: JsonObject, cash: JsonObject): Double =
    (cash.double("balance") ?: 0.0) - blockedCash(account, cash.str("currency"))

private fun Call.requirePermission(account: JsonObject, permission: String) {
    if ((account["permissions"] as? JsonObject)?.str(permission) != "FULL") {
        throw BackendError.forbidden("You may not do this on account ${account.str("id")}.", "NO_PERMISSION")
    }
}

private fun Call.amount(key: String): Double? = body()[key].asText()?.let { it.toDoubleOrNull() ?: throw BackendError.badRequest("Bad $key.") }

/** A movement row of a cash account, dated now. */
private fun BackendState.addMovement(cash: JsonObject, amount: Double, type: String, description: String) {
    insert("cashMovements", jsonOf(
        "id" to freshId("cashMovements", "id", "mv"), "cashAccount" to cash.str("id"), "date" to Instant.ofEpochMilli(now()).toString(),
        "amount" to round2(amount), "currency" to cash.str("currency"), "description" to description, "transactionType" to type,
    ))
}

private fun BackendState.changeBalance(cash: JsonObject, delta: Double) {
    update("cashAccounts", { it.str("id") == cash.str("id") }) { it.with("balance" to round2((it.double("balance") ?: 0.0) + delta)) }
}

/** Registers an action that the user still has to sign; the app gets its registrationId. */
private fun Call.register(account: JsonObject, action: String, vararg values: Pair<String, Any?>): Reply {
    val id = "7" + state.nextId("reg").substringAfterLast('-').padStart(6, '0')
    state.insert("registrations", jsonOf(
        "registrationId" to id, "type" to "CASH_ACCOUNT", "action" to action, "clientAccount" to account.str("id"),
        "userId" to requireSession().userId, "status" to "TO_SIGN", "createdAt" to state.now(), *values,
    ))
    return Reply.json("registrationId" to id)
}

/**
 * Carries out a signed CASH_ACCOUNT registration (the sign service calls it once the signature checks out): a
 * conversion moves money between two cash accounts at the current rate, a transfer out takes the amount off the
 * cash account and queues it as a pending transfer. Refused when the money is no longer there.
 */
fun applyCashRegistration(state: BackendState, registration: JsonObject) {
    if (registration.str("status") != "TO_SIGN") throw BackendError.badRequest("This registration was already handled.")
    val account = state.find("clientAccounts") { it.str("id") == registration.str("clientAccount") }
        ?: throw BackendError.notFound("Client account not found.")
    fun cash(currency: String?) = state.find("cashAccounts") { it.str("clientAccount") == account.str("id") && it.str("currency") == currency }
        ?: throw BackendError.badRequest("No $currency cash account.")
    when (registration.str("action")) {
        "exchange" -> {
            val from = cash(registration.str("fromCurrency"))
            val to = cash(registration.str("toCurrency"))
            val fromValue = registration.double("fromCurrencyValue")
                ?: state.convert(registration.double("toCurrencyValue") ?: 0.0, to.str("currency"), from.str("currency"))
            val toValue = round2(state.convert(fromValue, from.str("currency"), to.str("currency")))
            if (fromValue > state.transferable(account, from) + 0.005) throw BackendError.badRequest("Insufficient balance.")
            state.changeBalance(from, -fromValue)
            state.changeBalance(to, toValue)
            val text = registration.str("communication")?.takeIf { it.isNotEmpty() } ?: "Exchange ${from.str("currency")}/${to.str("currency")}"
            state.addMovement(from, -fromValue, "EXCHANGE", text)
            state.addMovement(to, toValue, "EXCHANGE", text)
        }
        "transfer" -> {
            val from = cash(registration.str("currency"))
            val amount = registration.double("amount") ?: 0.0
            if (amount > state.transferable(account, from) + 0.005) throw BackendError.badRequest("Insufficient balance.")
            val external = state.find("externalAccounts") { it.str("clientAccount") == account.str("id") && it.str("iban") == registration.str("externalAccount") }
            state.changeBalance(from, -amount)
            state.addMovement(from, -amount, "TRANSFER", "Transfer to ${registration.str("externalAccount")}")
            state.insert("cashTransfers", jsonOf(
                "rowId" to state.freshId("cashTransfers", "rowId", "tr"), "clientAccount" to account.str("id"), "status" to "PENDING",
                "accountName" to account.str("name"), "beneficiary" to registration.str("externalAccount"),
                "beneficiaryName" to external?.str("holder"), "bic" to external?.str("bic"), "currency" to from.str("currency"),
                "amount" to amount, "date" to state.now(), "comment" to registration.str("comment"),
            ))
        }
        else -> throw BackendError.badRequest("Unknown cash account action.")
    }
    state.update("registrations", { it.str("registrationId") == registration.str("registrationId") }) { it.with("status" to "SIGNED") }
}

/** The account's cash movements as history rows, newest first. */
private fun cashHistoryRows(state: BackendState, account: JsonObject): List<JsonObject> {
    val cash = state.cashAccountsOf(account).associateBy { it.str("id") }
    return state.all("cashMovements") { it.str("cashAccount") in cash }.map { mv ->
        val amount = mv.double("amount") ?: 0.0
        val tx = mv.str("transactionId")?.let { id -> state.find("transactions") { it.str("id") == id } }
        val date = dateMillis(mv.str("date"))
        jsonOf(
            "accountType" to (cash[mv.str("cashAccount")]?.str("accountType") ?: "CURRENT"),
            "amount" to mapOf("value" to amount, "currency" to mv.str("currency")),
            "movementId" to mv.str("id"),
            "transactionDate" to date,
            "transactionId" to tx?.str("id"),
            "transactionType" to (mv.str("transactionType") ?: tx?.str("type") ?: if (amount >= 0) "DEPOSIT" else "WITHDRAWAL"),
            "valueDate" to date,
            // Not sent; used by the filters below.
            "securityType" to tx?.let { t -> state.find("instruments") { it.str("iwNotation") == t.str("iwNotation") }?.str("type") },
            "communication" to mv.str("description"),
        )
    }.sortedByDescending { it.long("transactionDate") ?: 0 }
}

fun cashAccountService(backend: BackendServer) {
    val streams = backend.streams
    val routes = backend.routes
    val m = Modules.ACCOUNT

    streams.add("{acct}/cashaccounts/balances/subscribe") { call ->
        val state = call.state
        val account = call.clientAccount()
        val currency = account.str("defaultCurrency")
        val rows = state.cashAccountsOf(account).map { cash ->
            val balance = cash.double("balance") ?: 0.0
            val blocked = round2(state.blockedCash(account, cash.str("currency")))
            jsonOf(
                "rowId" to cash.str("id"), "currency" to cash.str("currency"), "currencyName" to state.currencyName(cash.str("currency")),
                "balance" to balance, "amountsToBeSettled" to 0.0, "value" to balance,
                "valueInDefaultClientCurrency" to round2(state.convert(balance, cash.str("currency"), currency)),
                "collateralAmount" to blocked, "termAmount" to 0.0, "termCollateralAmount" to 0.0, "blockedAmount" to blocked,
                "fxAmount" to 0.0, "plusAmount" to 0.0,
            )
        }
        jsonOf("rows" to rows, "defaultClientCurrency" to currency, "totalAmount" to round2(rows.sumOf { it.double("valueInDefaultClientCurrency") ?: 0.0 }))
    }

    streams.add("{acct}/cashaccounts/transferbalances/subscribe") { call ->
        val state = call.state
        val account = call.clientAccount()
        val currency = account.str("defaultCurrency")
        val rows = state.cashAccountsOf(account).map { cash ->
            val value = round2(state.transferable(account, cash))
            jsonOf(
                "rowId" to cash.str("id"), "currency" to cash.str("currency"), "currencyName" to state.currencyName(cash.str("currency")),
                "balance" to cash.double("balance"), "amountsToBeSettled" to 0.0, "value" to value,
                "valueInDefaultClientCurrency" to round2(state.convert(value, cash.str("currency"), currency)),
            )
        }
        jsonOf(
            "rows" to rows, "defaultClientCurrency" to currency,
            "pendingTransfers" to round2(state.cashAccountsOf(account).sumOf { state.convert(state.pendingTransfers(account, it.str("currency")), it.str("currency"), currency) }),
            "totalAmount" to round2(rows.sumOf { it.double("valueInDefaultClientCurrency") ?: 0.0 }), "total" to rows.size,
        )
    }

    streams.add("{acct}/portfolio/availableForTrading/summary/subscribe", collections = emptySet()) { call ->
        val state = call.state
        val account = call.clientAccount()
        val currency = account.str("defaultCurrency")
        val cash = state.cashValue(account)
        val securities = state.holdings(account).sumOf { it.value }
        val openBuys = state.cashAccountsOf(account).sumOf { state.convert(state.blockedCash(account, it.str("currency")), it.str("currency"), currency) }
        jsonOf(
            "currency" to currency, "totalValue" to round2(cash - openBuys), "cashValue" to round2(cash), "securities" to round2(securities),
            "tradingMargin" to 0.0, "tradingMarginPercentage" to 0.0, "openBuyOrdersValue" to round2(openBuys),
        )
    }

    routes.get(m + "{acct}/cashaccounts/movements/filterform") { call ->
        val account = call.clientAccount()
        val rows = cashHistoryRows(call.state, account)
        Reply.json(
            "accountTypes" to mapOf("rows" to listOf("CURRENT", "SAVINGS")),
            "currencies" to mapOf("rows" to call.state.cashAccountsOf(account).mapNotNull { it.str("currency") }.distinct()),
            "securityTypes" to mapOf("rows" to rows.mapNotNull { it.str("securityType") }.distinct()),
            "transactionTypes" to mapOf("rows" to rows.mapNotNull { it.str("transactionType") }.distinct()),
        )
    }

    // One page of the movements after the request's filters; pageId is the index of the page's first row.
    routes.get(m + "{acct}/cashaccounts/movements/{accountType}") { call ->
        val q = call.query
        val perPage = q["perPage"]?.toIntOrNull()?.takeIf { it > 0 } ?: throw BackendError.badRequest("perPage is missing.")
        val from = q["pageId"]?.takeIf { it.isNotEmpty() }?.let { it.toIntOrNull() ?: throw BackendError.badRequest("Bad pageId.") } ?: 0
        val type = call.param("accountType")
        val rows = cashHistoryRows(call.state, call.clientAccount()).filter { row ->
            val value = (row["amount"] as JsonObject).double("value") ?: 0.0
            val date = row.long("transactionDate") ?: 0
            row.str("accountType") == type &&
                (q["currency"] == null || (row["amount"] as JsonObject).str("currency") == q["currency"]) &&
                (q["transactionType"] == null || row.str("transactionType") == q["transactionType"]) &&
                (q["securityType"] == null || row.str("securityType") == q["securityType"]) &&
                (q["communication"] == null || row.str("communication")?.contains(q["communication"]!!, ignoreCase = true) == true) &&
                (q["amountFrom"]?.toDoubleOrNull()?.let { Math.abs(value) >= it } ?: true) &&
                (q["amountTo"]?.toDoubleOrNull()?.let { Math.abs(value) <= it } ?: true) &&
                (q["transactionFrom"]?.toLongOrNull()?.let { date >= it } ?: true) &&
                (q["transactionTo"]?.toLongOrNull()?.let { date <= it } ?: true)
        }
        val page = rows.drop(from).take(perPage).map { JsonObject(it - "securityType" - "communication") }
        Reply.json("nextPageId" to if (from + perPage < rows.size) "${from + perPage}" else null, "rows" to page)
    }

    routes.get(m + "{acct}/cashaccounts/freeBrokerage") { call ->
        val account = call.clientAccount()
        val now = call.state.now()
        val rows = call.state.all("freeBrokerage") {
            it.str("clientAccount") == account.str("id") && (it.double("remainingAmount") ?: 0.0) > 0 && (it.long("validUntil") ?: 0) >= now
        }.map { JsonObject(it - "clientAccount") }
        val currency = account.str("defaultCurrency")
        Reply.json(
            "rows" to rows, "total" to rows.size,
            "totalAmount" to round2(rows.sumOf { call.state.convert(it.double("remainingAmount") ?: 0.0, it.str("currency"), currency) }),
            "defaultClientCurrency" to currency,
        )
    }

    routes.get(m + "{acct}/cashaccounts/collateral") { call ->
        val state = call.state
        val account = call.clientAccount()
        val currency = account.str("defaultCurrency")
        val rows = state.cashAccountsOf(account).mapNotNull { cash ->
            val blocked = round2(state.blockedCash(account, cash.str("currency")))
            if (blocked <= 0.0) null
            else jsonOf("amount" to blocked, "currency" to cash.str("currency"), "currencyName" to state.currencyName(cash.str("currency")))
        }
        Reply.json(
            "defaultClientCurrency" to currency,
            "totalBlockedCash" to round2(rows.sumOf { state.convert(it.double("amount") ?: 0.0, it.str("currency"), currency) }),
            "totalCash" to round2(state.cashValue(account)),
            "rows" to rows,
        )
    }

    routes.get(m + "{acct}/cashaccounts/creatableCurrencies") { call ->
        val account = call.clientAccount()
        val held = call.state.cashAccountsOf(account).mapNotNull { it.str("currency") }.toSet()
        Reply.json("rows" to call.state.all("currencies") { it.str("currency") !in held }.map {
            mapOf("currency" to it.str("currency"), "currencyName" to it.str("name"))
        })
    }

    routes.post(m + "{acct}/cashaccounts/availableCurrencies") { call ->
        val account = call.clientAccount()
        call.requirePermission(account, "CASH_ACCOUNT_CREATION")
        val currency = call.required("currency")
        val held = call.state.cashAccountsOf(account)
        if (call.state.find("currencies") { it.str("currency") == currency } == null || held.any { it.str("currency") == currency }) {
            throw BackendError.badRequest("A $currency cash account can't be opened.")
        }
        call.state.insert("cashAccounts", jsonOf(
            "id" to call.state.freshId("cashAccounts", "id", "ca"), "clientAccount" to account.str("id"), "currency" to currency, "balance" to 0.0,
            "iban" to held.firstOrNull()?.str("iban"),
        ))
        Reply.empty()
    }

    // FROM: the currencies with money to convert; TO: every currency the account holds.
    routes.get(m + "{acct}/cashaccounts/exchange/currencies") { call ->
        val state = call.state
        val account = call.clientAccount()
        val type = call.query["type"] ?: throw BackendError.badRequest("type is missing.")
        val rows = state.cashAccountsOf(account).filter { type == "TO" || (type == "FROM" && state.transferable(account, it) > 0) }
        Reply.json("rows" to rows.map { mapOf("currency" to it.str("currency"), "currencyName" to state.currencyName(it.str("currency"))) })
    }

    routes.get(m + "{acct}/cashaccounts/exchange/convert") { call ->
        call.clientAccount()
        val from = call.query["fromCurrency"] ?: throw BackendError.badRequest("fromCurrency is missing.")
        val to = call.query["toCurrency"] ?: throw BackendError.badRequest("toCurrency is missing.")
        if (from == to) throw BackendError.badRequest("Choose two different currencies.")
        val rate = call.state.convert(1.0, from, to)
        val fromValue = call.query["fromCurrencyValue"]?.toDoubleOrNull()
        val toValue = call.query["toCurrencyValue"]?.toDoubleOrNull()
        val fromAmount = fromValue ?: toValue?.let { it / rate } ?: 0.0
        val toAmount = if (fromValue == null && toValue != null) toValue else fromAmount * rate
        Reply.json(
            "exchangeRate" to Math.round(rate * 1_000_000) / 1_000_000.0,
            "invertedExchangeRate" to Math.round(1 / rate * 1_000_000) / 1_000_000.0,
            "fromCurrency" to mapOf("value" to round2(fromAmount), "currency" to from),
            "toCurrency" to mapOf("value" to round2(toAmount), "currency" to to),
        )
    }

    routes.post(m + "{acct}/cashaccounts/exchange") { call ->
        val state = call.state
        val account = call.clientAccount()
        call.requirePermission(account, "CASH_CURRENCY_EXCHANGE")
        val from = call.required("fromCurrency")
        val to = call.required("toCurrency")
        if (from == to) throw BackendError.badRequest("Choose two different currencies.")
        val fromValue = call.amount("fromCurrencyValue")
        val toValue = call.amount("toCurrencyValue")
        val source = state.cashAccountsOf(account).find { it.str("currency") == from } ?: throw BackendError.badRequest("No $from cash account.")
        state.cashAccountsOf(account).find { it.str("currency") == to } ?: throw BackendError.badRequest("No $to cash account.")
        val amount = fromValue ?: toValue?.let { state.convert(it, to, from) } ?: throw BackendError.badRequest("Enter an amount.")
        if (amount <= 0) throw BackendError.badRequest("Enter an amount above zero.")
        if (amount > state.transferable(account, source) + 0.005) throw BackendError.badRequest("Insufficient balance.")
        call.register(account, "exchange", "fromCurrency" to from, "toCurrency" to to, "fromCurrencyValue" to fromValue,
            "toCurrencyValue" to toValue, "communication" to call.body().str("communication"))
    }

    routes.get(m + "{acct}/cashaccounts/external") { call ->
        val account = call.clientAccount()
        Reply.json(
            "rows" to call.state.all("externalAccounts") { it.str("clientAccount") == account.str("id") }.map { mapOf("account" to it.str("iban")) },
            "incomingOGM" to incomingOgm(account.str("id") ?: ""),
        )
    }

    routes.post(m + "{acct}/cashaccounts/movements/external") { call ->
        val state = call.state
        val account = call.clientAccount()
        call.requirePermission(account, "CASH_EXTERNAL_ACCOUNT_TRANSFER")
        val iban = call.required("externalAccount").replace(" ", "")
        if (state.find("externalAccounts") { it.str("clientAccount") == account.str("id") && it.str("iban") == iban } == null) {
            throw BackendError.badRequest("Money can only go to your own linked account.")
        }
        val currency = call.required("currency")
        val amount = call.amount("amount") ?: throw BackendError.badRequest("Enter an amount.")
        if (amount <= 0) throw BackendError.badRequest("Enter an amount above zero.")
        val source = state.cashAccountsOf(account).find { it.str("currency") == currency } ?: throw BackendError.badRequest("No $currency cash account.")
        if (amount > state.transferable(account, source) + 0.005) throw BackendError.badRequest("Insufficient balance.")
        call.register(account, "transfer", "externalAccount" to iban, "amount" to amount, "currency" to currency,
            "comment" to call.body().str("comment"))
    }

    routes.get(m + "{acct}/cashaccounts/outstandingCashTransfers") { call ->
        val account = call.clientAccount()
        val rows = call.state.all("cashTransfers") { it.str("clientAccount") == account.str("id") && it.str("status") == "PENDING" }
            .map { JsonObject(it - "comment") }
        Reply.json("rows" to rows, "total" to rows.size)
    }
}

/** The structured communication (OGM) for money coming in: ten digits of the client account and their check (mod 97). */
fun incomingOgm(clientAccountId: String): String {
    val base = clientAccountId.filter { it.isDigit() }.takeLast(10).padStart(10, '0')
    val check = (base.toLong() % 97).let { if (it == 0L) 97L else it }
    return base + check.toString().padStart(2, '0')
}
