// Stand-in for the broker's backend (not available here): the client's inbox and corporate actions. Calls
// (inbox-service module) {acct}/archive/documents (a page of the documents; with perPage 0 the number of unread ones),
// {acct}/archive/{documentId}/read (PUT, query isRead), {acct}/archive/{documentId} (DELETE) and
// {acct}/archive/{documentId}/download (the PDF, also of a corporate action's document);
// {acct}/custody/overview (POST, one page of the corporate actions with the body's statuses and filters, or the
// unread count when countCA is set). All computed from the tables documents and corporateActions.
package backend

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

private fun Call.document(account: JsonObject): JsonObject {
    val id = param("documentId")
    return state.find("documents") { it.str("id") == id && it.str("clientAccount") == account.str("id") }
        ?: state.all("corporateActions") { it.str("clientAccount") == account.str("id") }
            .flatMap { (it["documents"] as? JsonArray).orEmpty() }.mapNotNull { it as? JsonObject }.firstOrNull { it.str("id") == id }
        ?: throw BackendError.notFound("Document $id not found.")
}

/** A document's date (an ISO day or instant) as epoch milliseconds. */
private fun millis(date: String?): Long? = date?.let {
    if (it.length == 10) LocalDate.parse(it).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli() else Instant.parse(it).toEpochMilli()
}

private fun JsonObject.long(key: String, body: JsonObject): Long? = body.str(key)?.toLongOrNull() ?: long(key)

fun communicationService(backend: BackendServer) = with(backend) {
    val inbox = Modules.INBOX

    routes.get("$inbox{acct}/archive/documents") { call ->
        val account = call.clientAccount()
        val perPage = call.query["perPage"]?.toIntOrNull()?.takeIf { it >= 0 } ?: throw BackendError.badRequest("Bad perPage.")
        val page = call.query["page"]?.toIntOrNull()?.takeIf { it > 0 } ?: throw BackendError.badRequest("Bad page.")
        val documents = call.state.all("documents") { it.str("clientAccount") == account.str("id") }
            .sortedByDescending { millis(it.str("date")) ?: 0L }
        // perPage 0 asks for the count alone (the app's unread badge): no items, the unread documents as total.
        if (perPage == 0) return@get Reply.json("items" to JsonArray(emptyList()), "total" to documents.count { it.bool("read") != true })
        val items = documents.drop((page - 1) * perPage).take(perPage).map {
            jsonOf(
                "id" to it.str("id"), "read" to (it.bool("read") ?: false), "description" to it.str("title"),
                "fileName" to "${it.str("id")}.pdf", "date" to millis(it.str("date")),
            )
        }
        Reply.json("items" to JsonArray(items), "total" to documents.size)
    }

    routes.put("$inbox{acct}/archive/{documentId}/read") { call ->
        val document = call.document(call.clientAccount())
        val read = call.query["isRead"]?.toBooleanStrictOrNull() ?: throw BackendError.badRequest("Bad isRead.")
        call.state.update("documents", { it.str("id") == document.str("id") }) { it.with("read" to read) }
        Reply.json("documentId" to document.str("id"), "read" to read)
    }

    routes.delete("$inbox{acct}/archive/{documentId}") { call ->
        val document = call.document(call.clientAccount())
        call.state.remove("documents") { it.str("id") == document.str("id") }
        Reply.json("documentId" to document.str("id"))
    }

    routes.get("$inbox{acct}/archive/{documentId}/download") { call ->
        val document = call.document(call.clientAccount())
        Reply.bytes(pdf(document.str("title") ?: document.str("id").orEmpty()), "application/pdf")
    }

    routes.post("{acct}/custody/overview") { call ->
        val account = call.clientAccount()
        val body = call.body()
        val statuses = (body["status"] as? JsonArray)?.mapNotNull { it.asText() }.orEmpty()
        val mine = call.state.all("corporateActions") { it.str("clientAccount") == account.str("id") }
        if (body.bool("countCA") == true) {
            return@post Reply.json("corporateActionsList" to JsonArray(emptyList()), "loadMore" to false,
                "totalUnread" to mine.count { it.bool("read") != true })
        }
        val name = body.str("filterSecurityName").orEmpty()
        val isin = body.str("filterISIN").orEmpty()
        val start = body.long("filterStartDate")
        val end = body.long("filterEndDate")
        val matching = mine.filter { row ->
            row.str("status") in statuses &&
                row.str("securityName").orEmpty().contains(name, ignoreCase = true) &&
                row.str("isin").orEmpty().contains(isin, ignoreCase = true) &&
                (start == null || (row.long("datetime") ?: 0L) >= start) &&
                (end == null || (row.long("datetime") ?: 0L) <= end)
        }.sortedWith(compareByDescending<JsonObject> { it.long("datetime") ?: 0L }.thenBy { it.long("itemId") ?: 0L })
        // A next page starts after the item the app names as the last one it holds.
        val lastId = body.long("lastItemId")
        val from = if (lastId == null) 0 else matching.indexOfFirst { it.long("itemId") == lastId } + 1
        val count = body.long("numberOfResults")?.toInt()?.takeIf { it > 0 } ?: throw BackendError.badRequest("Bad numberOfResults.")
        val page = matching.drop(from).take(count)
        Reply.json(
            "corporateActionsList" to JsonArray(page.map { JsonObject(it.filterKeys { key -> key != "clientAccount" }) }),
            "loadMore" to (from + page.size < matching.size),
            "totalUnread" to mine.count { it.bool("read") != true },
        )
    }
}
