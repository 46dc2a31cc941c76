// Stand-in for the broker's backend (not available here): instrument search. Suggests securities of the table
// instruments by name, symbol or ISIN (paged, filtered by type and market), counts them per type and market
// (facets), and answers the ETF and turbo advanced filters with the counts of the matching instruments; the ETF
// and turbo streams list the instruments the posted filter counts.
package backend

import kotlinx.serialization.json.JsonObject

/** The instruments whose name, symbol or ISIN contains text (all when empty), of the given types and markets. */
private fun BackendState.searchMatches(text: String?, types: List<String>, markets: List<String>): List<JsonObject> =
    all("instruments") { row ->
        val words = listOfNotNull(row.str("name"), row.str("symbol"), row.str("isin"))
        (text.isNullOrEmpty() || words.any { it.contains(text, ignoreCase = true) }) &&
            (types.isEmpty() || row.str("type") in types) &&
            (markets.isEmpty() || row.str("exchange") in markets)
    }

private fun Map<String, String>.list(key: String): List<String> =
    this[key]?.split(",")?.filter { it.isNotEmpty() } ?: emptyList()

private fun searchRow(row: JsonObject) = jsonOf(
    "rowId" to row.str("iwNotation"),
    "iwNotation" to row.str("iwNotation"),
    "marketCode" to row.str("exchange"),
    "marketName" to row.str("exchange"),
    "name" to row.str("name"),
    "offline" to false,
    "securityType" to row.str("type"),
    "symbol" to row.str("symbol"),
)

/** A filter of entries (one per distinct value of key among rows, with its count), the chosen ones selected. */
private fun entriesFilter(rows: List<JsonObject>, key: String, chosen: Set<String> = emptySet()) = jsonOf(
    "visible" to true,
    "multiSelect" to true,
    "entries" to rows.groupBy { it.str(key) ?: "" }.map { (name, group) ->
        jsonOf("name" to name, "count" to group.size, "selected" to (name in chosen))
    },
    "active" to chosen.isNotEmpty(),
)

/** The ETF filters the stand-in answers, each with the instrument field it counts. */
private val etfFilterKeys = listOf("sector" to "sector", "currency" to "currency", "marketName" to "exchange")

/** The turbo filters the stand-in answers, each with the instrument field it counts. */
private val turboFilterKeys = listOf("issuerName" to "issuer", "underlyingDescription" to "underlying")

/** The names of the selected entries of one filter of a posted filter body, null when none is selected. */
private fun chosenNames(body: kotlinx.serialization.json.JsonElement?, filter: String): Set<String>? =
    ((body as? JsonObject)?.get(filter) as? JsonObject)?.get("entries")
        .let { it as? kotlinx.serialization.json.JsonArray }
        ?.mapNotNull { it as? JsonObject }
        ?.filter { it.str("selected") == "true" }
        ?.mapNotNull { it.str("name") }
        ?.toSet()
        ?.takeIf { it.isNotEmpty() }

/** The rows that match every filter (of keys) with chosen entries in the posted filter body. */
private fun List<JsonObject>.chosenIn(body: kotlinx.serialization.json.JsonElement?, keys: List<Pair<String, String>> = etfFilterKeys): List<JsonObject> {
    val chosen = keys.mapNotNull { (filter, key) -> chosenNames(body, filter)?.let { key to it } }
    return filter { row -> chosen.all { (key, names) -> row.str(key) in names } }
}

fun searchService(backend: BackendServer) = with(backend) {
    val m = Modules.CONTENT

    routes.get(m + "search/securities/suggest") { call ->
        val perPage = call.query["perPage"]?.toIntOrNull() ?: 20
        // Pages count from 1, as the app's pagination does.
        val page = call.query["page"]?.toIntOrNull() ?: 1
        val found = call.state.searchMatches(call.query["text"], call.query.list("assetType"), call.query.list("marketNames"))
        Reply.json("rows" to found.drop((page - 1).coerceAtLeast(0) * perPage).take(perPage).map(::searchRow))
    }

    routes.get(m + "search/securities/facets") { call ->
        val found = call.state.searchMatches(call.query["text"], call.query.list("assetType"), call.query.list("marketNames"))
        Reply.json(
            "total" to found.size,
            "typeFacets" to found.groupBy { it.str("type") }.map { (type, rows) ->
                jsonOf("type" to type, "count" to rows.size, "allowAlerts" to true)
            },
            "marketFacets" to call.state.all("instruments").groupBy { it.str("exchange") }.map { (market, rows) ->
                jsonOf("marketName" to market, "count" to found.count { it.str("exchange") == market }, "isOpen" to true, "region" to rows.first().str("currency"))
            },
        )
    }

    routes.post(m + "search/advanced/etfs/{etfType}/filter") { call ->
        val named = call.state.searchMatches(call.query["etfName"] ?: call.headers["etfName"], listOf("ETF"), emptyList())
        // The total counts the ETFs that also match every filter with chosen entries in the posted filter; the
        // entries of each filter are counted over the named ETFs, so a choice can be changed.
        val found = named.chosenIn(call.json)
        Reply.json(
            "total" to found.size,
            *etfFilterKeys.map { (filter, key) -> filter to entriesFilter(named, key, chosenNames(call.json, filter).orEmpty()) }.toTypedArray(),
        )
    }

    routes.post(m + "search/advanced/turbo/filter") { call ->
        val named = call.state.searchMatches(call.headers["turboName"], listOf("TURBO"), emptyList())
        // As the ETF filter: the total counts the named turbos of the chosen issuers and underlyings, the entries
        // are counted over the named turbos.
        Reply.json(
            "total" to named.chosenIn(call.json, turboFilterKeys).size,
            *turboFilterKeys.map { (filter, key) -> filter to entriesFilter(named, key, chosenNames(call.json, filter).orEmpty()) }.toTypedArray(),
        )
    }

    fun streamPage(call: StreamCall, found: List<JsonObject>): JsonObject {
        val perPage = call.option("perPage")?.toIntOrNull() ?: 20
        val page = call.option("page")?.toIntOrNull() ?: 1
        return jsonOf("rows" to found.drop((page - 1).coerceAtLeast(0) * perPage).take(perPage).map(::searchRow))
    }

    // The named ETFs that match the filter posted in the subscription's body, as the filter's total counts them.
    streams.add("search/etfs/{etfType}/subscribe") { call ->
        streamPage(call, call.state.searchMatches(call.option("etfName"), listOf("ETF"), emptyList()).chosenIn(call.params["body"]))
    }

    // The named turbos that match the filter posted in the subscription's body, as the filter's total counts them.
    streams.add("search/advanced/turbo/subscribe") { call ->
        streamPage(call, call.state.searchMatches(call.option("name"), listOf("TURBO"), emptyList()).chosenIn(call.params["body"], turboFilterKeys))
    }
}
