// Stand-in for the broker's backend (not available here): the user's watchlists (normal service). GET watchlists
// (WatchlistsOverviewResponse), POST watchlists and PUT/DELETE watchlists/{id} (WatchlistRow), PUT watchlists/reset
// (start prices and dates set to now), POST/DELETE watchlists/{id}/items (add one, remove by the iwNotations header or query),
// PUT watchlists/{id}/items/{rowId}, POST watchlists/{id}/items/copy|move; stream watchlists/{id}/subscribe
// (params clientAccount, sortField, sortOrder: WatchlistItemsResponse). Computed from the tables watchlists
// (rows with their items), instruments and alerts.
package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

private fun JsonObject.items(): List<JsonObject> = (this["items"] as? JsonArray)?.map { it.jsonObject } ?: emptyList()

private fun BackendState.watchlistsOf(userId: String?) =
    all("watchlists") { it.str("userId") == userId }.withIndex().sortedBy { (i, w) -> w.long("sortOrder") ?: i.toLong() }.map { it.value }

private fun watchlistRow(watchlist: JsonObject, index: Int) = jsonOf(
    "rowId" to watchlist.str("id"), "name" to watchlist.str("name"), "description" to watchlist.str("description"),
    "sortOrder" to (watchlist.long("sortOrder") ?: index.toLong()), "instrumentCount" to watchlist.items().size,
)

private fun Call.watchlist(name: String = "id"): JsonObject {
    val id = param(name)
    return state.find("watchlists") { it.str("id") == id && it.str("userId") == requireSession().userId }
        ?: throw BackendError.notFound("Watchlist $id not found.")
}

private fun Call.watchlistRowOf(watchlist: JsonObject): JsonObject {
    val index = state.watchlistsOf(requireSession().userId).indexOfFirst { it.str("id") == watchlist.str("id") }
    return watchlistRow(watchlist, index)
}

private fun BackendState.changeItems(watchlist: JsonObject, change: (List<JsonObject>) -> List<JsonObject>) =
    update("watchlists", { it.str("id") == watchlist.str("id") }) { it.with("items" to change(it.items())) }!!

private fun Call.overview(): JsonObject {
    val rows = state.watchlistsOf(requireSession().userId).mapIndexed { i, w -> watchlistRow(w, i) }
    return jsonOf("total" to rows.size, "rows" to rows)
}

private fun Call.watchlistName(): String {
    val name = body().str("name")?.trim()?.takeIf { it.isNotEmpty() } ?: throw BackendError.badRequest("Field 'name' is missing.")
    return name
}

private fun BackendState.newItem(iwNotation: String, comment: String?): JsonObject {
    val instrument = find("instruments") { it.str("iwNotation") == iwNotation } ?: throw BackendError.notFound("Unknown instrument $iwNotation.")
    return jsonOf("rowId" to nextId("wli-n"), "iwNotation" to iwNotation, "startDate" to now(), "startPrice" to instrument.double("price"),
        "comment" to (comment ?: ""), "active" to true)
}

/** One item as a row of the stream (WatchlistItemsResponse.Row). */
private fun BackendState.itemRow(item: JsonObject, clientAccount: String?): JsonObject {
    val iw = item.str("iwNotation")
    val instrument = find("instruments") { it.str("iwNotation") == iw }
    val price = instrument?.double("price")
    val previous = instrument?.double("previousClose")
    val start = item.double("startPrice")
    val change = if (price != null && previous != null) round2(price - previous) else null
    val tick = if ((price ?: 0.0) >= 50) 0.02 else 0.01
    return jsonOf(
        "rowId" to item.str("rowId"), "iwNotation" to iw,
        "alerts" to (find("alerts") { it.str("clientAccount") == clientAccount && it.str("iwNotation") == iw && it.bool("active") == true } != null),
        "allowAlerts" to (instrument != null && instrument.str("type") != "INDEX"),
        "bid" to price?.let { round2(it - tick) }, "ask" to price?.let { round2(it + tick) }, "lastPrice" to price,
        "comment" to item.str("comment"), "currency" to instrument?.str("currency"),
        "dailyChange" to change, "dailyChangePct" to if (change != null && previous != 0.0) round2(change / previous!! * 100) else null,
        "market" to instrument?.str("exchange"), "offline" to (instrument == null),
        "profit" to if (price != null && start != null) round2(price - start) else null,
        "profitPct" to if (price != null && start != null && start != 0.0) round2((price - start) / start * 100) else null,
        "securityName" to (instrument?.str("name") ?: iw), "securityType" to instrument?.str("type"), "symbol" to instrument?.str("symbol"),
        "startDate" to (item.long("startDate") ?: dateMillis(item.str("startDate"))), "startPrice" to start,
        "volume" to instrument?.double("volume"),
    )
}

fun watchlistService(backend: BackendServer) = with(backend) {

    routes.get("watchlists") { call -> Reply.json(call.overview()) }

    routes.post("watchlists") { call ->
        val session = call.requireSession()
        val name = call.watchlistName()
        if (call.state.find("watchlists") { it.str("userId") == session.userId && it.str("name").equals(name, ignoreCase = true) } != null) {
            throw BackendError.badRequest("A watchlist named $name exists already.")
        }
        var id = call.state.nextId("wl-n")
        while (call.state.find("watchlists") { it.str("id") == id } != null) id = call.state.nextId("wl-n")
        val watchlist = call.state.insert("watchlists", jsonOf("id" to id, "userId" to session.userId, "name" to name,
            "description" to call.body().str("description"), "sortOrder" to call.body().long("sortOrder"), "items" to emptyList<Any>()))
        Reply.json(call.watchlistRowOf(watchlist))
    }

    routes.put("watchlists/reset") { call ->
        val ids = (call.json as? JsonArray)?.mapNotNull { it.asText() } ?: throw BackendError.badRequest("A JSON array of ids is expected.")
        for (id in ids) {
            val watchlist = call.state.find("watchlists") { it.str("id") == id && it.str("userId") == call.requireSession().userId }
                ?: throw BackendError.notFound("Watchlist $id not found.")
            call.state.changeItems(watchlist) { items ->
                items.map { item ->
                    item.with("startDate" to call.state.now(),
                        "startPrice" to call.state.find("instruments") { it.str("iwNotation") == item.str("iwNotation") }?.double("price"))
                }
            }
        }
        Reply.json(call.overview())
    }

    routes.put("watchlists/{id}") { call ->
        val watchlist = call.watchlist()
        val name = call.watchlistName()
        val changed = call.state.update("watchlists", { it.str("id") == watchlist.str("id") }) {
            it.with("name" to name, "description" to call.body().str("description"),
                "sortOrder" to (call.body().long("sortOrder") ?: it.long("sortOrder")))
        }!!
        Reply.json(call.watchlistRowOf(changed))
    }

    routes.delete("watchlists/{id}") { call ->
        val watchlist = call.watchlist()
        val row = call.watchlistRowOf(watchlist)
        call.state.remove("watchlists") { it.str("id") == watchlist.str("id") }
        Reply.json(row)
    }

    routes.post("watchlists/{id}/items") { call ->
        val watchlist = call.watchlist()
        val iw = call.required("iwNotation")
        if (watchlist.items().any { it.str("iwNotation") == iw }) throw BackendError.badRequest("This security is on the watchlist already.")
        val item = call.state.newItem(iw, call.body().str("comment"))
        call.state.changeItems(watchlist) { it + item }
        Reply.empty()
    }

    routes.delete("watchlists/{id}/items") { call ->
        val watchlist = call.watchlist()
        // The app sends the list in an "iwNotations" header (the detail screen fills it with the rows'
        // ids); a query parameter of that name is read too. An entry matches a row by id or notation.
        val iws = (call.headers["iwNotations"] ?: call.query["iwNotations"]).orEmpty()
            .split(',').map { it.trim() }.filter { it.isNotEmpty() }.toSet()
        if (iws.isEmpty()) throw BackendError.badRequest("Parameter 'iwNotations' is missing.")
        call.state.changeItems(watchlist) { items -> items.filter { it.str("iwNotation") !in iws && it.str("rowId") !in iws } }
        Reply.empty()
    }

    routes.put("watchlists/{id}/items/{rowId}") { call ->
        val watchlist = call.watchlist()
        val rowId = call.param("rowId")
        if (watchlist.items().none { it.str("rowId") == rowId }) throw BackendError.notFound("Item $rowId not found.")
        val body = call.body()
        call.state.changeItems(watchlist) { items ->
            items.map { item ->
                if (item.str("rowId") != rowId) item else item.with(
                    "startPrice" to (body.double("startPrice") ?: item.double("startPrice")),
                    "startDate" to (body.long("startDate") ?: item.long("startDate") ?: dateMillis(item.str("startDate"))),
                    "active" to (body.bool("active") ?: true),
                )
            }
        }
        Reply.empty()
    }

    for (type in listOf("copy", "move")) {
        routes.post("watchlists/{id}/items/$type") { call ->
            val source = call.watchlist()
            val targetId = call.required("targetId")
            val target = call.state.find("watchlists") { it.str("id") == targetId && it.str("userId") == call.requireSession().userId }
                ?: throw BackendError.notFound("Watchlist $targetId not found.")
            if (target.str("id") == source.str("id")) throw BackendError.badRequest("Source and target are the same watchlist.")
            val rowIds = (call.body()["rowIds"] as? JsonArray)?.mapNotNull { it.asText() }?.toSet().orEmpty()
            val picked = source.items().filter { it.str("rowId") in rowIds }
            if (picked.isEmpty()) throw BackendError.badRequest("No items selected.")
            val present = target.items().mapNotNull { it.str("iwNotation") }.toSet()
            call.state.changeItems(target) { items ->
                items + picked.filter { it.str("iwNotation") !in present }.map { it.with("rowId" to call.state.nextId("wli-n")) }
            }
            if (type == "move") call.state.changeItems(source) { items -> items.filter { it.str("rowId") !in rowIds } }
            Reply.empty()
        }
    }

    streams.add("watchlists/{id}/subscribe") { call ->
        val id = call.param("id")
        val watchlist = call.state.find("watchlists") { it.str("id") == id && it.str("userId") == call.session.userId }
            ?: throw BackendError.notFound("Watchlist $id not found.")
        val sortField = call.option("sortField") ?: "securityName"
        val sortOrder = call.option("sortOrder") ?: "ASC"
        val rows = watchlist.items().map { call.state.itemRow(it, call.option("clientAccount")) }
        val byField = compareBy<JsonObject>({ it.double(sortField) }, { it.str(sortField)?.lowercase() })
        val sorted = rows.sortedWith(if (sortOrder.startsWith("d", ignoreCase = true)) byField.reversed() else byField)
        jsonOf("rows" to sorted, "total" to sorted.size, "sortField" to sortField, "sortOrder" to sortOrder, "templateName" to "DEFAULT")
    }
}
