// Stand-in for the broker's backend (not available here): the instrument pages ("hotspots"). Streams the
// summary, intraday chart, yearly returns, constituents, risers and fallers of an index, option chain and one option of a security, and serves its chart over a
// period, description, documents (and the document itself as a PDF), analysts' recommendations, asset
// allocation, earnings and dividends, technical analysis, valuation ratios and a position's transactions. All
// computed from the tables instruments (current price), instrumentDetails, instrumentDocuments, positions and
// transactions. The seed holds no price history: the closes before yesterday's (previousClose) are a random walk
// back from it, seeded by the security, so each run and each call sees the same past.
package backend

import java.time.LocalDate
import java.util.Random
import kotlin.math.max
import kotlin.math.sqrt
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

private const val HOTSPOT_DAY = 86_400_000L
private const val FIVE_MINUTES = 300_000L

private fun BackendState.security(iwNotation: String): JsonObject =
    find("instruments") { it.str("iwNotation") == iwNotation } ?: optionInstrument(iwNotation)
        ?: throw BackendError.notFound("Security $iwNotation not found.")

/**
 * The option an iwNotation names (a symbol of an underlying's option series, see OptionSeries.symbol) as an
 * instrument row: priced at its premium, with its contract size as multiplier; null when no series holds it.
 */
internal fun BackendState.optionInstrument(iwNotation: String): JsonObject? {
    for (details in all("instrumentDetails") { it.obj("options") != null }) {
        val underlying = find("instruments") { it.str("iwNotation") == details.str("iwNotation") } ?: continue
        val series = OptionSeries(underlying, details.obj("options")!!, now())
        val (callPut, strike, daysLeft) = series.all().firstOrNull { (c, k, d) -> series.symbol(c, k, d) == iwNotation } ?: continue
        val premium = series.premium(callPut, strike, daysLeft)
        return jsonOf(
            "iwNotation" to iwNotation,
            "underlyingIwNotation" to underlying.str("iwNotation"),
            "name" to "${underlying.str("name")} $callPut ${strike.toInt()}",
            "type" to "OPTION",
            "symbol" to underlying.str("symbol"),
            "currency" to underlying.str("currency"),
            "exchange" to series.markets.firstOrNull(),
            "price" to premium,
            "previousClose" to premium,
            "multiplier" to (series.config.double("multiplier") ?: 100.0),
        )
    }
    return null
}

private fun BackendState.details(iwNotation: String): JsonObject? = find("instrumentDetails") { it.str("iwNotation") == iwNotation }

private fun JsonObject.obj(key: String): JsonObject? = this[key] as? JsonObject

private fun JsonObject.array(key: String): List<JsonArray> = (this[key] as? JsonArray)?.mapNotNull { it as? JsonArray } ?: emptyList()

/** The client account of the subscribe parameter clientAccount, which must be the session user's. */
private fun StreamCall.subscribedAccount(): JsonObject {
    val id = option("clientAccount") ?: throw BackendError.badRequest("Parameter clientAccount missing.")
    return state.find("clientAccounts") { it.str("id") == id && session.userId in it.strings("holders") }
        ?: throw BackendError.notFound("Client account $id not found.")
}

/** Daily closes, index 0 = the current price, 1 = previousClose, k = the close k days ago. */
private fun closes(security: JsonObject, days: Int): DoubleArray {
    val price = security.double("price") ?: 0.0
    val result = DoubleArray(max(days, 2) + 1)
    result[0] = price
    result[1] = security.double("previousClose") ?: price
    val random = Random(security.str("iwNotation").hashCode().toLong())
    for (k in 2 until result.size) result[k] = result[k - 1] / (1 + random.nextGaussian() * 0.012)
    return result
}

private fun startOfToday(now: Long) = now - now % HOTSPOT_DAY

/** Today's quotes every five minutes from 08:00 UTC (a walk from previousClose), then the current price now. */
private fun intraday(security: JsonObject, now: Long): List<Pair<Long, Double>> {
    val open = startOfToday(now) + 8 * 3_600_000L
    val start = if (now > open) open else now - 8 * 3_600_000L
    val random = Random(security.str("iwNotation").hashCode().toLong() * 31 + start / HOTSPOT_DAY)
    val points = mutableListOf<Pair<Long, Double>>()
    var value = security.double("previousClose") ?: security.double("price") ?: 0.0
    var t = start
    while (t < now) {
        points += t to round2(value)
        value *= 1 + random.nextGaussian() * 0.0015
        t += FIVE_MINUTES
    }
    points += now to (security.double("price") ?: value)
    return points
}

private fun chartRow(t: Long, price: Double) = jsonOf("rowId" to t.toString(), "datetime" to t, "price" to price)

private fun chartModel(security: JsonObject, points: List<Pair<Long, Double>>, now: Long): JsonObject {
    val first = points.firstOrNull()?.second ?: 0.0
    val last = points.lastOrNull()?.second ?: 0.0
    val open = startOfToday(now) + 8 * 3_600_000L
    val close = startOfToday(now) + 17 * 3_600_000L + 1_800_000L
    val isOpen = now in open until close
    return jsonOf(
        "securityName" to security.str("name"),
        "currency" to security.str("currency"),
        "change" to round2(last - first),
        "changePct" to if (first == 0.0) 0.0 else round2((last - first) / first * 100),
        "stockMarket" to jsonOf("status" to isOpen, "nextAdjustedClose" to if (isOpen) close else null),
        "rows" to points.map { (t, price) -> chartRow(t, price) },
    )
}

/** A resolution such as "15m", "1D", "1W" or "1M" in milliseconds; anything else counts as a day. */
private fun resolutionMillis(resolution: String?): Long {
    val count = resolution?.takeWhile { it.isDigit() }?.toLongOrNull()?.coerceAtLeast(1) ?: 1
    return count * when (resolution?.dropWhile { it.isDigit() }) {
        "m" -> 60_000L
        "W" -> 7 * HOTSPOT_DAY
        "M" -> 30 * HOTSPOT_DAY
        else -> HOTSPOT_DAY
    }
}

private fun summaryModel(state: BackendState, security: JsonObject): JsonObject {
    val now = state.now()
    val price = security.double("price") ?: 0.0
    val previousClose = security.double("previousClose") ?: price
    val day = intraday(security, now).map { it.second }
    val change = price - previousClose
    return jsonOf(
        "isClientAccountSpecific" to false,
        "iwNotation" to security.str("iwNotation"),
        "name" to security.str("name"),
        "securityType" to security.str("type"),
        "currency" to security.str("currency"),
        "symbol" to security.str("symbol"),
        "isin" to security.str("isin"),
        "marketChoices" to jsonOf(
            "rows" to listOf(
                jsonOf(
                    "iwNotation" to security.str("iwNotation"),
                    "active" to true,
                    "market" to jsonOf("code" to security.str("symbol"), "name" to security.str("exchange")),
                    "isHomeMarket" to true,
                ),
            ),
        ),
        "offline" to false,
        "hasOptions" to (state.details(security.str("iwNotation") ?: "")?.obj("options") != null),
        "price" to price,
        "dailyChange" to round2(change),
        "dailyChangePct" to if (previousClose == 0.0) 0.0 else round2(change / previousClose * 100),
        "bid" to round2(price * 0.999),
        "ask" to round2(price * 1.001),
        "high" to (day.maxOrNull() ?: price),
        "low" to (day.minOrNull() ?: price),
        "open" to (day.firstOrNull() ?: previousClose),
        "close" to previousClose,
        "volume" to (day.size * 250).toDouble(),
        "datetime" to (security.long("priceTime") ?: now).toDouble(),
    )
}

/** "BUY" when the price is more than 1% above the average close of the last days, "SELL" when 1% below, else "HOLD". */
private fun trend(closes: DoubleArray, days: Int): String {
    val average = closes.copyOfRange(1, days + 1).average()
    val ratio = closes[0] / average
    return when {
        ratio > 1.01 -> "BUY"
        ratio < 0.99 -> "SELL"
        else -> "HOLD"
    }
}

private class OptionSeries(val underlying: JsonObject, val config: JsonObject, val now: Long) {
    val price = underlying.double("price") ?: 0.0
    val step = config.double("strikeStep") ?: 1.0
    val markets = config.strings("markets")
    val expiryDays = (config["expiryDays"] as? JsonArray)?.mapNotNull { it.asText()?.toLongOrNull() } ?: emptyList()

    fun expiry(daysLeft: Long) = startOfToday(now) + daysLeft * HOTSPOT_DAY

    /** Named by the days to expiry, as the series' expiries are counted from today: the seed can hold positions in them. */
    fun symbol(callPut: String, strike: Double, daysLeft: Long) =
        "${underlying.str("symbol")}${callPut.first()}${strike.toInt()}-$daysLeft"

    fun strikes(): List<Double> {
        val middle = Math.round(price / step) * step
        val each = config.long("strikesEachSide")?.toInt() ?: 3
        return (-each..each).map { middle + it * step }.filter { it > 0 }
    }

    /** Intrinsic value plus a time value that shrinks with the square root of the days left. */
    fun premium(callPut: String, strike: Double, daysLeft: Long): Double {
        val intrinsic = if (callPut == "CALL") max(price - strike, 0.0) else max(strike - price, 0.0)
        return round2(intrinsic + price * 0.1 * sqrt(daysLeft / 365.0))
    }

    fun all(): List<Triple<String, Double, Long>> =
        expiryDays.flatMap { days -> strikes().flatMap { strike -> listOf("CALL", "PUT").map { Triple(it, strike, days) } } }

    fun row(state: BackendState, account: JsonObject, callPut: String, strike: Double, daysLeft: Long): JsonObject {
        val symbol = symbol(callPut, strike, daysLeft)
        val premium = premium(callPut, strike, daysLeft)
        val multiplier = config.double("multiplier") ?: 100.0
        val position = state.find("positions") { it.str("clientAccount") == account.str("id") && it.str("iwNotation") == symbol }
        val quantity = position?.double("quantity") ?: 0.0
        val purchase = position?.double("averagePrice") ?: premium
        return jsonOf(
            "rowId" to symbol,
            "iwNotation" to symbol,
            "currency" to underlying.str("currency"),
            // The symbol of the option class, shared by the call and the put of a strike (the app pairs them by it).
            "symbol" to underlying.str("symbol"),
            "callPut" to callPut,
            "strike" to strike,
            "underlyingDescription" to underlying.str("name"),
            "description" to "${underlying.str("name")} $callPut ${strike.toInt()}",
            "exchangeDescription" to markets.firstOrNull(),
            "offline" to false,
            "lastPrice" to premium,
            "actualUnitPrice" to premium,
            "purchaseUnitPrice" to purchase,
            "quantity" to quantity,
            "value" to round2(quantity * premium * multiplier),
            "returnValue" to round2(quantity * (premium - purchase) * multiplier),
            "returnPct" to if (purchase == 0.0) 0.0 else round2((premium - purchase) / purchase * 100),
            "bid" to round2(premium * 0.98),
            "ask" to round2(premium * 1.02),
            "expiryDate" to expiry(daysLeft).toDouble(),
            "dateLastPrice" to now,
            "multiplier" to multiplier,
            "exerciseStyle" to "AMERICAN",
            "roundLotSize" to 1.0,
        )
    }
}

private fun BackendState.optionSeries(iwNotation: String): OptionSeries {
    val config = details(iwNotation)?.obj("options") ?: throw BackendError.notFound("Security $iwNotation has no options.")
    return OptionSeries(security(iwNotation), config, now())
}

/** A one-page PDF whose text is the given title. */
internal fun pdf(title: String): ByteArray {
    val text = title.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
    val stream = "BT /F1 18 Tf 72 720 Td ($text) Tj ET"
    val objects = listOf(
        "<< /Type /Catalog /Pages 2 0 R >>",
        "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
        "<< /Length ${stream.length} >>\nstream\n$stream\nendstream",
        "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
    )
    val out = StringBuilder("%PDF-1.4\n")
    val offsets = objects.mapIndexed { index, body ->
        val offset = out.length
        out.append("${index + 1} 0 obj\n$body\nendobj\n")
        offset
    }
    val xref = out.length
    out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
    offsets.forEach { out.append(String.format("%010d 00000 n \n", it)) }
    out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
    return out.toString().toByteArray(Charsets.ISO_8859_1)
}

fun hotspotService(backend: BackendServer) {
    val routes = backend.routes
    val streams = backend.streams

    streams.add("hotspots/{iw}/summary/subscribe", collections = emptySet()) { call ->
        call.subscribedAccount()
        summaryModel(call.state, call.state.security(call.param("iw")))
    }

    streams.add("hotspots/{iw}/chart/subscribe") { call ->
        val security = call.state.security(call.param("iw"))
        chartModel(security, intraday(security, call.state.now()), call.state.now())
    }

    routes.get("hotspots/{iw}/chart") { call ->
        val security = call.state.security(call.param("iw"))
        val now = call.state.now()
        val start = call.query["startDate"]?.toLongOrNull() ?: throw BackendError.badRequest("startDate missing.")
        val step = resolutionMillis(call.query["resolution"])
        val points = if (step < HOTSPOT_DAY) {
            intraday(security, now).filter { it.first >= start }
        } else {
            val days = ((now - start) / HOTSPOT_DAY).toInt().coerceIn(1, 365 * 40)
            val closes = closes(security, days)
            val stepDays = (step / HOTSPOT_DAY).toInt()
            (days downTo 1 step stepDays).map { k -> (startOfToday(now) - k * HOTSPOT_DAY) to round2(closes[k]) } + (now to closes[0])
        }
        Reply.json(chartModel(security, points, now))
    }

    routes.get("hotspots/{iw}/description") { call ->
        val iw = call.param("iw")
        call.state.security(iw)
        Reply.json("description" to call.state.details(iw)?.str("description"))
    }

    routes.get("hotspots/{iw}/documents") { call ->
        val iw = call.param("iw")
        call.state.security(iw)
        Reply.json(call.state.details(iw)?.obj("documents") ?: JsonObject(emptyMap()))
    }

    routes.get("hotspots/{iw}/document") { call ->
        val iw = call.param("iw")
        val id = call.query["documentId"] ?: throw BackendError.badRequest("documentId missing.")
        val document = call.state.find("instrumentDocuments") { it.str("id") == id && it.str("iwNotation") == iw }
            ?: throw BackendError.notFound("Document $id not found.")
        val security = call.state.security(iw)
        Reply.bytes(pdf("${security.str("name")}: ${document.str("title")}"), "application/pdf")
    }

    routes.get("hotspots/{iw}/analysts/recommendations") { call ->
        val iw = call.param("iw")
        val security = call.state.security(iw)
        val analysts = call.state.details(iw)?.obj("analysts") ?: throw BackendError.notFound("No analysts follow $iw.")
        val counts = listOf("buy", "outperform", "hold", "underperform", "sell").associateWith { analysts.long(it) ?: 0L }
        Reply.json(
            JsonObject(
                analysts + jsonOf(
                    "nbAnalysts" to counts.values.sum(),
                    "currency" to security.str("currency"),
                    "kbcCurrency" to security.str("currency"),
                ),
            ),
        )
    }

    routes.get("hotspots/{iw}/assetAllocation") { call ->
        val iw = call.param("iw")
        call.state.security(iw)
        val allocation = call.state.details(iw)?.obj("allocation") ?: throw BackendError.notFound("No allocation for $iw.")
        fun distribution(rows: List<JsonArray>) = jsonOf(
            "categories" to rows.map { jsonOf("name" to it[0].asText(), "value" to it[1].asText()?.toDouble()) },
            "total" to rows.sumOf { it[1].asText()?.toDouble() ?: 0.0 },
        )
        val sectors = allocation.obj("sectors")
        val top10 = allocation.array("top10")
        Reply.json(
            "sectorAllocation" to sectors?.let {
                jsonOf(
                    "cyclical" to distribution(it.array("cyclical")),
                    "lightCyclical" to distribution(it.array("lightCyclical")),
                    "defensive" to distribution(it.array("defensive")),
                )
            },
            "assetDistribution" to distribution(allocation.array("assetDistribution")),
            "top10TotalPercentage" to round2(top10.sumOf { it[2].asText()?.toDouble() ?: 0.0 }),
            "top10Ranking" to top10.map { jsonOf("name" to it[0].asText(), "country" to it[1].asText(), "percentage" to it[2].asText()?.toDouble()) },
        )
    }

    routes.get("hotspots/{iw}/earningsDividends") { call ->
        val iw = call.param("iw")
        val security = call.state.security(iw)
        val rows = (call.state.details(iw)?.get("earningsDividends") as? JsonArray)?.map { it.jsonObject } ?: emptyList()
        Reply.json(
            "rows" to rows.map {
                jsonOf(
                    "year" to it.long("year"),
                    "currency" to security.str("currency"),
                    "earnings" to it.double("earnings"),
                    "dividend" to it.double("dividend"),
                    "earningsEstimate" to (it.bool("estimate") ?: false),
                    "dividendEstimate" to (it.bool("estimate") ?: false),
                )
            },
        )
    }

    routes.get("hotspots/{iw}/technicalAnalysis") { call ->
        val closes = closes(call.state.security(call.param("iw")), 200)
        Reply.json("shortTerm" to trend(closes, 5), "midTerm" to trend(closes, 50), "longTerm" to trend(closes, 200))
    }

    routes.get("hotspots/{iw}/valuation/{type}") { call ->
        val iw = call.param("iw")
        val security = call.state.security(iw)
        val details = call.state.details(iw) ?: throw BackendError.notFound("No valuation for $iw.")
        val (perShare, reference) = when (call.param("type")) {
            "priceEarnings" -> details.double("earningsPerShare") to details.double("sectorPriceEarnings")
            "priceBookValue" -> details.double("bookValuePerShare") to details.double("sectorPriceBookValue")
            else -> throw BackendError.notFound("No valuation ${call.param("type")}.")
        }
        if (perShare == null || perShare == 0.0) throw BackendError.notFound("No valuation for $iw.")
        val ratios = closes(security, 365).map { it / perShare }
        Reply.json(
            "iwNotation" to iw,
            "value" to round2(ratios[0]),
            "min" to round2(ratios.min()),
            "max" to round2(ratios.max()),
            "ref" to (reference ?: round2(ratios.average())),
        )
    }

    routes.get("hotspots/{iw}/tracerCoverage") { call ->
        val security = call.state.security(call.param("iw"))
        Reply.json("tRacersCoverage" to mapOf("name" to security.str("name"), "isin" to security.str("isin"), "currency" to security.str("currency")))
    }

    streams.add("hotspots/{iw}/yield/subscribe") { call ->
        val security = call.state.security(call.param("iw"))
        val progressive = call.option("progressive") == "true"
        val today = LocalDate.ofEpochDay(call.state.now() / HOTSPOT_DAY)
        val closes = closes(security, 365 * 6)
        fun closeOn(date: LocalDate) = closes[(today.toEpochDay() - date.toEpochDay()).toInt().coerceIn(0, closes.size - 1)]
        val returns = if (progressive) {
            listOf(1, 3, 5).map { years -> "${years}Y" to (closes[0] / closeOn(today.minusYears(years.toLong())) - 1) * 100 }
        } else {
            (today.year - 5 until today.year).map { year ->
                year.toString() to (closeOn(LocalDate.of(year, 12, 31)) / closeOn(LocalDate.of(year - 1, 12, 31)) - 1) * 100
            }
        }
        jsonOf("rows" to listOf(jsonOf("rowId" to security.str("iwNotation"), "returns" to returns.map { (label, value) -> jsonOf("label" to label, "value" to round2(value)) })))
    }

    streams.add("hotspots/{iw}/constituents/subscribe") { call ->
        val iw = call.param("iw")
        call.state.security(iw)
        val members = call.state.details(iw)?.strings("constituents") ?: emptyList()
        jsonOf(
            "rows" to members.mapNotNull { call.state.find("instruments") { row -> row.str("iwNotation") == it } }.map { member ->
                val price = member.double("price") ?: 0.0
                val previousClose = member.double("previousClose") ?: price
                jsonOf(
                    "rowId" to member.str("iwNotation"),
                    "iwNotation" to member.str("iwNotation"),
                    "securityName" to member.str("name"),
                    "logo" to null,
                    "marketCap" to round2(price * (call.state.details(member.str("iwNotation") ?: "")?.double("sharesOutstanding") ?: 0.0)),
                    "marketCapCurrency" to member.str("currency"),
                    "lastPrice" to price,
                    "currency" to member.str("currency"),
                    "dailyChangePct" to if (previousClose == 0.0) 0.0 else round2((price - previousClose) / previousClose * 100),
                    "volume" to intraday(member, call.state.now()).size * 250.0,
                )
            },
        )
    }

    // The risers and fallers among an index's constituents: today's (winners, losers) and since the year's start
    // (topPerformers, worstPerformers), at most limit of each, from their prices and past closes.
    streams.add("markets/{iw}/subscribe", collections = emptySet()) { call ->
        val iw = call.param("iw")
        call.state.security(iw)
        val limit = call.option("limit")?.toIntOrNull() ?: 5
        val today = LocalDate.ofEpochDay(call.state.now() / HOTSPOT_DAY)
        val yearStart = (today.toEpochDay() - LocalDate.of(today.year - 1, 12, 31).toEpochDay()).toInt()
        val members = (call.state.details(iw)?.strings("constituents") ?: emptyList()).mapNotNull { call.state.find("instruments") { row -> row.str("iwNotation") == it } }
        val rows = members.map { member ->
            val closes = closes(member, yearStart)
            jsonOf(
                "rowId" to member.str("iwNotation"), "iwNotation" to member.str("iwNotation"), "name" to member.str("name"),
                "logo" to null, "currency" to member.str("currency"), "lastPrice" to closes[0],
                "dailyChangePct" to if (closes[1] == 0.0) 0.0 else round2((closes[0] / closes[1] - 1) * 100),
                "performanceYTDPct" to if (closes[yearStart] == 0.0) 0.0 else round2((closes[0] / closes[yearStart] - 1) * 100),
            )
        }
        fun section(key: String, rising: Boolean) = rows.filter { (it.double(key) ?: 0.0).let { v -> if (rising) v > 0 else v < 0 } }
            .sortedBy { (it.double(key) ?: 0.0) * if (rising) -1 else 1 }
            .let { jsonOf("total" to it.size, "rows" to it.take(limit)) }
        jsonOf(
            "iwNotation" to iw,
            "winners" to section("dailyChangePct", true), "losers" to section("dailyChangePct", false),
            "topPerformers" to section("performanceYTDPct", true), "worstPerformers" to section("performanceYTDPct", false),
        )
    }

    streams.add("hotspots/{iw}/options/subscribe") { call ->
        val account = call.subscribedAccount()
        val series = call.state.optionSeries(call.param("iw"))
        // The app sends the expiry date chosen in its sheet under daysLeft; the days left are taken too.
        val asked = call.option("daysLeft")?.toDoubleOrNull()?.toLong()
        val daysLeft = series.expiryDays.firstOrNull { it == asked || series.expiry(it) == asked } ?: series.expiryDays.firstOrNull()
            ?: throw BackendError.notFound("No expiry dates.")
        val market = call.option("market")?.takeIf { it in series.markets } ?: series.markets.firstOrNull() ?: ""
        val rows = series.strikes().flatMap { strike -> listOf("CALL", "PUT").map { series.row(call.state, account, it, strike, daysLeft) } }
        jsonOf(
            "iwNotation" to call.param("iw"),
            "currency" to series.underlying.str("currency"),
            "showStrike" to true,
            "selectedMarket" to market,
            "selectedExpiryDate" to series.expiry(daysLeft),
            "daysLeft" to daysLeft,
            "lastPrice" to series.price,
            "total" to rows.size,
            "markets" to series.markets,
            "expiryDates" to series.expiryDays.map { series.expiry(it) },
            "rows" to rows,
        )
    }

    streams.add("hotspots/{iw}/options/{symbol}/subscribe", collections = emptySet()) { call ->
        val account = call.subscribedAccount()
        val series = call.state.optionSeries(call.param("iw"))
        val (callPut, strike, daysLeft) = series.all().firstOrNull { (callPut, strike, days) -> series.symbol(callPut, strike, days) == call.param("symbol") }
            ?: throw BackendError.notFound("Option ${call.param("symbol")} not found.")
        val row = series.row(call.state, account, callPut, strike, daysLeft)
        JsonObject(row - "rowId" + jsonOf("isin" to null, "delta" to round2(if (callPut == "CALL") 0.5 else -0.5)))
    }

    routes.get("{acct}/portfolio/positions/{positionId}/transactions") { call ->
        val account = call.clientAccount()
        val position = call.state.find("positions") { it.str("id") == call.param("positionId") && it.str("clientAccount") == account.str("id") }
            ?: throw BackendError.notFound("Position ${call.param("positionId")} not found.")
        val security = call.state.security(position.str("iwNotation") ?: "")
        val all = call.state.all("transactions") { it.str("clientAccount") == account.str("id") && it.str("iwNotation") == position.str("iwNotation") }
            .sortedByDescending { dateMillis(it.str("date")) ?: 0L }
        val perPage = call.query["perPage"]?.toIntOrNull()?.coerceAtLeast(1) ?: 20
        val from = call.query["pageId"]?.let { id -> all.indexOfFirst { it.str("id") == id }.takeIf { it >= 0 } ?: throw BackendError.badRequest("Bad pageId.") } ?: 0
        val page = all.drop(from).take(perPage)
        Reply.json(
            "nextPageId" to all.getOrNull(from + perPage)?.str("id"),
            "rows" to page.map {
                val quantity = it.double("quantity") ?: 0.0
                val price = it.double("price") ?: 0.0
                jsonOf(
                    "transactionId" to it.str("id"),
                    "action" to it.str("type"),
                    "transactionDate" to dateMillis(it.str("date")),
                    "totalValue" to round2(quantity * price * (security.double("multiplier") ?: 1.0) + (it.double("fees") ?: 0.0) + (it.double("taxes") ?: 0.0)),
                    "unitPurchasePrice" to price,
                    "quantity" to quantity,
                    "currency" to it.str("currency"),
                    "currencySettlement" to it.str("currency"),
                    "marketCode" to security.str("symbol"),
                    "marketName" to security.str("exchange"),
                )
            },
        )
    }
}
