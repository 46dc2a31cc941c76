// Stand-in for the broker's backend (not available here): the portfolio of a client account. Streams
// {acct}/portfolio/summary, topHoldings, assets/pie and performanceBenchmarks, and the calls
// {acct}/portfolio/evolution, history, history/filterform and transactions/{id}; all computed from the tables
// positions, instruments (current price), cashAccounts, cashMovements, transactions and exchangeRates.
// A position's past value follows its price from averagePrice on the day it was opened (its first transaction,
// else a year back) to the current price, in a straight line; the seed holds no price history.
package backend

import java.time.LocalDate
import java.time.ZoneOffset
import kotlinx.serialization.json.JsonObject

private const val DAY = 86_400_000L

/** What one unit of currency is worth in EUR (table exchangeRates); an unknown currency is refused. */
fun BackendState.eurRate(currency: String?): Double =
    if (currency == null || currency == "EUR") 1.0
    else find("exchangeRates") { it.str("currency") == currency }?.double("eur")
        ?: throw BackendError.badRequest("No exchange rate for $currency.")

/** Converts amount from one currency into another through EUR. */
fun BackendState.convert(amount: Double, from: String?, to: String?): Double = amount * eurRate(from) / eurRate(to)

fun round2(value: Double) = Math.round(value * 100) / 100.0

/** A seed date ("2026-12-02" or an ISO instant) as milliseconds since the epoch. */
fun dateMillis(text: String?): Long? = when {
    text == null -> null
    text.length == 10 -> LocalDate.parse(text).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
    else -> java.time.Instant.parse(text).toEpochMilli()
}

/** A position of the account joined with its instrument and the figures the app shows. */
class Holding(val position: JsonObject, val instrument: JsonObject, val accountCurrency: String, state: BackendState) {
    val quantity = position.double("quantity") ?: 0.0
    val currency = instrument.str("currency") ?: accountCurrency
    val price = instrument.double("price") ?: 0.0
    val previousClose = instrument.double("previousClose") ?: price
    val averagePrice = position.double("averagePrice") ?: price
    // An option's price is for one underlying share: its contract size (multiplier) counts in its value.
    private val rate = state.convert(1.0, currency, accountCurrency) * (instrument.double("multiplier") ?: 1.0)
    val value = quantity * price * rate
    val dailyChangeValue = quantity * (price - previousClose) * rate
    val returnValue = quantity * (price - averagePrice) * rate
    val since: Long = state.all("transactions") {
        it.str("clientAccount") == position.str("clientAccount") && it.str("iwNotation") == position.str("iwNotation")
    }.mapNotNull { dateMillis(it.str("date")) }.minOrNull() ?: (state.now() - 365 * DAY)

    /** The value in the account's currency at time t (0 before the position was opened). */
    fun valueAt(t: Long, now: Long): Double {
        if (t < since) return 0.0
        if (t >= now) return value
        val share = (t - since).toDouble() / (now - since).coerceAtLeast(1)
        return quantity * (averagePrice + (price - averagePrice) * share) * rate
    }
}

fun BackendState.holdings(account: JsonObject): List<Holding> {
    val currency = account.str("defaultCurrency") ?: "EUR"
    return all("positions") { it.str("clientAccount") == account.str("id") }.mapNotNull { position ->
        val instrument = find("instruments") { it.str("iwNotation") == position.str("iwNotation") }
            ?: optionInstrument(position.str("iwNotation") ?: "") ?: return@mapNotNull null
        Holding(position, instrument, currency, this)
    }
}

/** The account's cash in its own currency. */
fun BackendState.cashValue(account: JsonObject): Double = all("cashAccounts") { it.str("clientAccount") == account.str("id") }
    .sumOf { convert(it.double("balance") ?: 0.0, it.str("currency"), account.str("defaultCurrency")) }

/** Securities plus cash at time t. Cash counts at today's balance less the movements made after t. */
fun BackendState.portfolioValueAt(account: JsonObject, t: Long): Double {
    val now = now()
    val cashIds = all("cashAccounts") { it.str("clientAccount") == account.str("id") }.associateBy { it.str("id") }
    val laterMovements = all("cashMovements") { it.str("cashAccount") in cashIds && (dateMillis(it.str("date")) ?: 0) > t }
        .sumOf { convert(it.double("amount") ?: 0.0, it.str("currency"), account.str("defaultCurrency")) }
    return holdings(account).sumOf { it.valueAt(t, now) } + cashValue(account) - laterMovements
}

fun portfolioService(backend: BackendServer) {
    val streams = backend.streams
    val routes = backend.routes

    streams.add("{acct}/portfolio/summary/subscribe", collections = emptySet()) { call ->
        val account = call.clientAccount()
        val holdings = call.state.holdings(account)
        val securities = holdings.sumOf { it.value }
        val cash = call.state.cashValue(account)
        val change = holdings.sumOf { it.dailyChangeValue }
        val before = securities - change
        jsonOf(
            "currency" to account.str("defaultCurrency"),
            "totalValue" to round2(securities + cash),
            "cashValue" to round2(cash),
            "securitiesValue" to round2(securities),
            "availableForTradingValue" to round2(cash),
            "dailyChange" to round2(change),
            "dailyChangePct" to if (before == 0.0) 0.0 else round2(change / before * 100),
        )
    }

    streams.add("{acct}/portfolio/topHoldings/subscribe") { call ->
        val account = call.clientAccount()
        val holdings = call.state.holdings(account)
        val total = holdings.sumOf { it.value }
        val rows = holdings.map { h ->
            val i = h.instrument
            jsonOf(
                "rowId" to h.position.str("id"),
                "iwNotation" to i.str("iwNotation"),
                "underlyingIwNotation" to i.str("underlyingIwNotation"),
                "name" to i.str("name"),
                "logo" to null,
                "positionId" to h.position.str("id"),
                "symbol" to i.str("symbol"),
                "securityType" to i.str("type"),
                "currency" to h.currency,
                "value" to round2(h.value),
                "actualUnitPrice" to h.price,
                "purchaseUnitPrice" to h.averagePrice,
                "quantity" to h.quantity,
                "returnValue" to round2(h.returnValue),
                "dailyChangeValue" to round2(h.dailyChangeValue),
                "returnPct" to if (h.averagePrice == 0.0) 0.0 else round2((h.price / h.averagePrice - 1) * 100),
                "sharePct" to if (total == 0.0) 0.0 else round2(h.value / total * 100),
                "dailyChangePct" to if (h.previousClose == 0.0) 0.0 else round2((h.price / h.previousClose - 1) * 100),
            )
        }
        val field = call.option("sortField") ?: "value"
        val absolute = call.option("sortMode") != "signum"
        val comparator: Comparator<JsonObject> = when (field) {
            "securityName", "name", "securityType" ->
                compareBy { (if (field == "securityType") it.str("securityType") else it.str("name"))?.lowercase() }
            else -> compareBy { row -> row.double(field)?.let { if (absolute) Math.abs(it) else it } ?: 0.0 }
        }
        val sorted = rows.sortedWith(comparator)
        jsonOf("rows" to if (call.option("sortOrder") == "asc") sorted else sorted.reversed())
    }

    streams.add("{acct}/portfolio/assets/pie/subscribe") { call ->
        val account = call.clientAccount()
        val currency = account.str("defaultCurrency")
        val maxTypes = call.option("maxDistinctTypes")?.toIntOrNull() ?: 4
        val minPct = call.option("minAssetValuePercentage")?.toDoubleOrNull() ?: 0.0
        val byType = call.state.holdings(account).groupBy { it.instrument.str("type") ?: "OTHER" }
            .mapValues { (_, list) -> list.sumOf { it.value } }.toList().sortedByDescending { it.second }
        val total = byType.sumOf { it.second }
        // Types under the minimum share, and those past the maximum count, are added up as OTHER.
        val (shown, rest) = byType.partition { total > 0 && it.second / total * 100 >= minPct }
        val kept = if (rest.isEmpty() && shown.size <= maxTypes) shown else shown.take(maxTypes - 1)
        val other = byType.filter { it !in kept }.sumOf { it.second }
        val rows = (kept + if (other > 0) listOf("OTHER" to other) else emptyList()).map { (type, value) ->
            jsonOf("rowId" to type, "type" to type, "actualValue" to round2(value), "currency" to currency)
        }
        jsonOf("total" to rows.size, "totalValue" to round2(total), "currency" to currency, "rows" to rows)
    }

    streams.add("{acct}/portfolio/performanceBenchmarks/subscribe", collections = emptySet()) { call ->
        val account = call.clientAccount()
        val state = call.state
        val now = state.now()
        val today = LocalDate.now(ZoneOffset.UTC)
        val holdings = state.holdings(account)
        val inception = holdings.minOfOrNull { it.since }
        // Money-weighted: each position counts from the period start, or from its opening at its purchase price,
        // so money put in during the period is no return.
        fun returnSince(start: Long?): Any? {
            if (start == null || inception == null || start < inception) return null
            val before = holdings.sumOf { it.valueAt(maxOf(start, it.since), now) }
            val gain = holdings.sumOf { it.value } - before
            return if (before == 0.0) null else jsonOf("returnPct" to round2(gain / before * 100))
        }
        fun monthsBack(months: Long) = today.minusMonths(months).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
        jsonOf(
            "month" to returnSince(monthsBack(1)),
            "quarter" to returnSince(monthsBack(3)),
            "months6" to returnSince(monthsBack(6)),
            "ytd" to returnSince(today.withDayOfYear(1).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()),
            "year" to returnSince(monthsBack(12)),
            "3years" to returnSince(monthsBack(36)),
            "5years" to returnSince(monthsBack(60)),
            "sinceInception" to returnSince(inception),
        )
    }

    routes.get("{acct}/portfolio/evolution") { call ->
        val account = call.clientAccount()
        val state = call.state
        val now = state.now()
        val start = call.query["startDate"]?.toLongOrNull() ?: throw BackendError.badRequest("startDate is missing.")
        val end = (call.query["endDate"]?.toLongOrNull() ?: now).coerceAtMost(now)
        if (start > end) throw BackendError.badRequest("startDate is after endDate.")
        // One point a day, or fewer for long ranges (at most about 400 points).
        val step = maxOf(DAY, (end - start) / 400)
        val points = generateSequence(start) { it + step }.takeWhile { it < end }.plus(end)
            .map { jsonOf("date" to it, "sum" to round2(state.portfolioValueAt(account, it))) }.toList()
        Reply.json(
            "beginningValueDate" to start,
            "endValueDate" to end,
            "currency" to account.str("defaultCurrency"),
            "portfolio" to points,
        )
    }

    routes.get("{acct}/portfolio/history") { call -> Reply.json(portfolioHistory(call)) }

    routes.get("{acct}/portfolio/history/filterform") { call ->
        val rows = historyRows(call.state, call.clientAccount())
        Reply.json(
            "currencies" to mapOf("rows" to rows.map { it.str("valueCurrency") }.distinct().map { mapOf("key" to it, "value" to it) }),
            "assetTypes" to mapOf("rows" to rows.map { it.str("assetType") }.distinct()),
            "transactionTypes" to mapOf("rows" to rows.mapNotNull { it.str("transactionType") }.distinct()),
        )
    }

    routes.get("{acct}/portfolio/transactions/{transactionId}") { call ->
        val account = call.clientAccount()
        val id = call.param("transactionId")
        val tx = call.state.find("transactions") { it.str("id") == id && it.str("clientAccount") == account.str("id") }
            ?: throw BackendError.notFound("Transaction $id not found.")
        val instrument = call.state.find("instruments") { it.str("iwNotation") == tx.str("iwNotation") }
            ?: call.state.optionInstrument(tx.str("iwNotation") ?: "")
        val currency = tx.str("currency")
        val quantity = tx.double("quantity") ?: 0.0
        val gross = quantity * (tx.double("price") ?: 0.0) * (instrument?.double("multiplier") ?: 1.0)
        val costs = (tx.double("fees") ?: 0.0) + (tx.double("taxes") ?: 0.0)
        val total = if (tx.str("type") == "SELL") gross - costs else gross + costs
        val settlement = account.str("defaultCurrency")
        Reply.json(
            "convertedTotal" to round2(call.state.convert(total, currency, settlement)),
            "currency" to currency,
            "currencySettlement" to settlement,
            "exchangeRate" to call.state.convert(1.0, currency, settlement),
            "fees" to listOf(
                mapOf("amount" to tx.double("fees"), "currency" to currency, "label" to "Fees"),
                mapOf("amount" to tx.double("taxes"), "currency" to currency, "label" to "Taxes"),
            ).filter { it["amount"] != null },
            "gross" to round2(gross),
            "marketCode" to instrument?.str("exchange"),
            "quantity" to quantity,
            "reference" to tx.str("id"),
            "securityName" to instrument?.str("name"),
            "totalValue" to round2(total),
            "transactionDate" to dateMillis(tx.str("date")),
            "type" to tx.str("type"),
            "unitPurchasePrice" to tx.double("price"),
            "valueDate" to dateMillis(tx.str("date"))?.plus(2 * DAY),
        )
    }
}

/** The account's history rows, newest first: its security transactions and the cash movements not tied to one. */
fun historyRows(state: BackendState, account: JsonObject): List<JsonObject> {
    val transactions = state.all("transactions") { it.str("clientAccount") == account.str("id") }.map { tx ->
        val instrument = state.find("instruments") { it.str("iwNotation") == tx.str("iwNotation") }
            ?: state.optionInstrument(tx.str("iwNotation") ?: "")
        val quantity = tx.double("quantity") ?: 0.0
        val sign = if (tx.str("type") == "SELL") 1 else -1
        jsonOf(
            "rowId" to tx.str("id"),
            "assetType" to (instrument?.str("type") ?: "SHARE"),
            "date" to dateMillis(tx.str("date")),
            "details" to "${quantity.toLong()} ${instrument?.str("name") ?: tx.str("iwNotation")}",
            "transactionId" to tx.str("id"),
            "transactionType" to tx.str("type"),
            "value" to round2(sign * quantity * (tx.double("price") ?: 0.0) * (instrument?.double("multiplier") ?: 1.0)),
            "valueCurrency" to tx.str("currency"),
        )
    }
    val cashIds = state.all("cashAccounts") { it.str("clientAccount") == account.str("id") }.mapNotNull { it.str("id") }
    val cash = state.all("cashMovements") { it.str("cashAccount") in cashIds && it.str("transactionId") == null }.map { mv ->
        val amount = mv.double("amount") ?: 0.0
        jsonOf(
            "rowId" to mv.str("id"),
            "assetType" to "CASH",
            "date" to dateMillis(mv.str("date")),
            "details" to mv.str("description"),
            "transactionId" to null,
            "transactionType" to if (amount >= 0) "DEPOSIT" else "WITHDRAWAL",
            "value" to amount,
            "valueCurrency" to mv.str("currency"),
        )
    }
    return (transactions + cash).sortedByDescending { it.long("date") ?: 0 }
}

/** One page of the history after the request's filters; pageId is the index of the page's first row. */
fun portfolioHistory(call: Call): JsonObject {
    val q = call.query
    val perPage = q["perPage"]?.toIntOrNull()?.takeIf { it > 0 } ?: throw BackendError.badRequest("perPage is missing.")
    val from = q["pageId"]?.takeIf { it.isNotEmpty() }?.let { it.toIntOrNull() ?: throw BackendError.badRequest("Bad pageId.") } ?: 0
    val rows = historyRows(call.state, call.clientAccount()).filter { row ->
        val value = row.double("value") ?: 0.0
        val date = row.long("date") ?: 0
        (q["transactionType"] == null || row.str("transactionType") == q["transactionType"]) &&
            (q["assetType"] == null || row.str("assetType") == q["assetType"]) &&
            (q["currency"] == null || row.str("valueCurrency") == q["currency"]) &&
            (q["keyword"] == null || row.str("details")?.contains(q["keyword"]!!, ignoreCase = true) == true) &&
            (q["amountFrom"]?.toDoubleOrNull()?.let { Math.abs(value) >= it } ?: true) &&
            (q["amountTo"]?.toDoubleOrNull()?.let { Math.abs(value) <= it } ?: true) &&
            (q["transactionFrom"]?.toLongOrNull()?.let { date >= it } ?: true) &&
            (q["transactionTo"]?.toLongOrNull()?.let { date <= it } ?: true)
    }
    val page = rows.drop(from).take(perPage)
    return jsonOf("nextPageId" to if (from + perPage < rows.size) "${from + perPage}" else null, "rows" to page)
}
