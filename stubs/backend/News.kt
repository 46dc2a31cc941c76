// Stand-in for the broker's backend (not available here): news, inspiration and the idea centre. Calls
// (content-service module) news/categories/generalHeadlines and news/categories/instrumentHeadlines (a page of the
// headlines, page/perPage/source/clientAccount/isin sent as headers as the app sends them), news/article (header
// articleId), ideacenter/ideas (an idea of pageType download-pdf with its downloadUrl), ideacenter/ideas/{uuid}/pdf (that
// idea as a PDF), ideacenter/ideas/{uuid}/publications/{id}/pdf (a publication of an idea as a PDF),
// ideacenter/ideas/{uuid}/motivation and ideacenter/ideas/{uuid}/{iwNotation}/motivation; analysisinsights/topics/{type}/articles (a page
// of a topic feed) and .../articles/{topicId}, ideacenter/ideas/{uuid}/publications (headers page and perPage). Streams
// markets/subscribe (the market indexes), {location}/performanceTopics/subscribe (commodities and interest rates),
// ideacenter/ideas/{uuid}/subscribe (an idea's securities with their result since the idea) and mts/subscribe (the
// shares most traded by the clients, from the table transactions). All computed from the tables news, newsTopics,
// ideas, marketIndexes, performanceTopics, instruments, positions and transactions.
package backend

import kotlin.math.ceil
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

/** A header or query value of the request (the app sends the paging of these calls as headers). */
private fun Call.value(name: String): String? = headers[name] ?: query[name]

/** The language of the content: the app's where there is content in it, else the user's own language. */
private fun Call.contentLanguage(table: String): String {
    if (state.all(table).any { it.str("language") == language }) return language
    val user = session?.let { s -> state.find("users") { it.str("userId") == s.userId } }
    return user?.str("language") ?: "nl"
}

private fun Call.page(): Int = value("page")?.let { it.toIntOrNull()?.takeIf { p -> p > 0 } ?: throw BackendError.badRequest("Bad page.") } ?: 1

private fun Call.perPage(default: Int): Int =
    value("perPage")?.let { it.toIntOrNull()?.takeIf { p -> p > 0 } ?: throw BackendError.badRequest("Bad perPage.") } ?: default

/** One page of rows with the total and the number of pages. */
private fun paged(rows: List<JsonObject>, page: Int, perPage: Int): Reply = Reply.json(
    "rows" to rows.drop((page - 1) * perPage).take(perPage),
    "total" to rows.size,
    "pages" to ceil(rows.size / perPage.toDouble()).toLong(),
)

private fun JsonObject.millis(key: String): Long = dateMillis(str(key)) ?: 0L

private fun BackendState.instrument(iwNotation: String?): JsonObject? = find("instruments") { it.str("iwNotation") == iwNotation }

/** The change since the previous close, in percent. */
private fun dailyChangePct(security: JsonObject): Double? {
    val price = security.double("price") ?: return null
    val previous = security.double("previousClose")?.takeIf { it != 0.0 } ?: return null
    return round2((price - previous) / previous * 100)
}

private fun BackendState.newsInstruments(iwNotations: List<String>): List<JsonObject> = iwNotations.mapNotNull { instrument(it) }.map {
    jsonOf(
        "iwNotation" to it.str("iwNotation"), "isin" to it.str("isin"), "name" to it.str("name"), "symbol" to it.str("symbol"),
        "marketName" to it.str("exchange"), "securityType" to it.str("type"), "dailyChangePct" to dailyChangePct(it),
    )
}

private fun headline(row: JsonObject) = jsonOf(
    "articleId" to row.str("id"), "source" to row.str("source"), "date" to row.millis("date"), "title" to row.str("title"), "image" to null,
)

/** The text of an article or topic as page parts: its summary, then its content. */
private fun textParts(vararg texts: String?): List<JsonObject> = texts.filterNotNull().map {
    jsonOf("type" to "Text", "attributes" to jsonOf("content" to it))
}

/**
 * A topic or breakfast-news edition: an article (its text in pageParts, and as its one publication, the part a
 * breakfast-news edition shows under its title), so no reference the app would open as a PDF.
 */
private fun BackendState.topicRow(row: JsonObject) = jsonOf(
    "rowId" to row.str("id"), "publicationDate" to row.millis("date"), "title" to row.str("title"),
    "description" to row.str("description"), "content" to row.str("content"), "instruments" to newsInstruments(row.strings("iwNotations")),
    "pageParts" to textParts(row.str("description"), row.str("content")),
    "publication" to listOf(jsonOf("type" to null, "title" to row.str("title"), "parts" to textParts(row.str("description"), row.str("content")))),
    "reference" to null, "image" to null,
    "source" to row.str("source"), "youtubeId" to null,
)

private fun BackendState.idea(uuid: String): JsonObject = find("ideas") { it.str("uuid") == uuid } ?: throw BackendError.notFound("Idea $uuid not found.")

private fun JsonObject.objects(key: String): List<JsonObject> = (this[key] as? JsonArray)?.mapNotNull { it as? JsonObject } ?: emptyList()

/** A security of an idea: its price now against its price when the idea was published. */
private fun BackendState.ideaSecurity(idea: JsonObject, entry: JsonObject): JsonObject {
    val security = instrument(entry.str("iwNotation"))
    val startPrice = entry.double("startPrice")
    val lastPrice = security?.double("price")
    val targetPrice = entry.double("targetPrice")
    return jsonOf(
        "rowId" to "${idea.str("uuid")}-${entry.str("iwNotation")}", "iwNotation" to entry.str("iwNotation"),
        "securityName" to (security?.str("name") ?: entry.str("iwNotation")), "securityType" to security?.str("type"), "logo" to null,
        "marketName" to security?.str("exchange"), "currency" to security?.str("currency"), "startDate" to entry.millis("startDate"),
        "startPrice" to startPrice, "lastPrice" to lastPrice,
        "profit" to if (startPrice != null && lastPrice != null) round2(lastPrice - startPrice) else null,
        "profitPct" to if (startPrice != null && startPrice != 0.0 && lastPrice != null) round2((lastPrice - startPrice) / startPrice * 100) else null,
        "shortTerm" to entry.str("shortTerm"), "dailyChangePct" to security?.let(::dailyChangePct), "targetPrice" to targetPrice,
        "pricePotential" to if (targetPrice != null && lastPrice != null && lastPrice != 0.0) round2((targetPrice - lastPrice) / lastPrice * 100) else null,
    )
}

fun newsService(backend: BackendServer) = with(backend) {
    val m = Modules.CONTENT

    // The market headlines in the user's language, of one source when asked, newest first.
    routes.get(m + "news/categories/generalHeadlines") { call ->
        val source = call.value("source")
        val language = call.contentLanguage("news")
        val rows = call.state.all("news") {
            it.str("category") == "generalHeadlines" && it.str("language") == language && (source == null || it.str("source") == source)
        }.sortedByDescending { it.millis("date") }
        paged(rows.map(::headline), call.page(), call.perPage(20))
    }

    // The headlines about one security (isin) or about the securities of a client account's positions.
    routes.get(m + "news/categories/instrumentHeadlines") { call ->
        val isin = call.value("isin")
        val accountId = call.value("clientAccount")
        val iwNotations = when {
            isin != null -> call.state.all("instruments") { it.str("isin") == isin }.mapNotNull { it.str("iwNotation") }
            accountId != null -> {
                val session = call.requireSession()
                call.state.find("clientAccounts") { it.str("id") == accountId && session.userId in it.strings("holders") }
                    ?: throw BackendError.notFound("Client account $accountId not found.")
                call.state.all("positions") { it.str("clientAccount") == accountId }.mapNotNull { it.str("iwNotation") }
            }
            else -> throw BackendError.badRequest("An isin or a clientAccount is expected.")
        }.toSet()
        val source = call.value("source")
        val language = call.contentLanguage("news")
        val rows = call.state.all("news") { row ->
            row.str("category") == "instrumentHeadlines" && row.str("language") == language &&
                (source == null || row.str("source") == source) && row.strings("iwNotations").any { it in iwNotations }
        }.sortedByDescending { it.millis("date") }
        paged(rows.map(::headline), call.page(), call.perPage(20))
    }

    routes.get(m + "news/article") { call ->
        val id = call.value("articleId") ?: throw BackendError.badRequest("Header articleId missing.")
        val row = call.state.find("news") { it.str("id") == id } ?: throw BackendError.notFound("Article $id not found.")
        Reply.json(
            "source" to row.str("source"), "createdAt" to row.millis("date"), "updatedAt" to null, "title" to row.str("title"),
            "image" to null, "instruments" to call.state.newsInstruments(row.strings("iwNotations")),
            "pageParts" to textParts(row.str("summary"), row.str("content")),
        )
    }

    // A topic feed (breakfast news, Bolero topics, ...) in the user's language, newest first.
    routes.get("analysisinsights/topics/{type}/articles") { call ->
        val type = call.param("type")
        val language = call.contentLanguage("newsTopics")
        val rows = call.state.all("newsTopics") { it.str("type") == type && it.str("language") == language }
            .sortedByDescending { it.millis("date") }
        paged(rows.map { call.state.topicRow(it) }, call.page(), call.perPage(20))
    }

    routes.get("analysisinsights/topics/{type}/articles/{topicId}") { call ->
        val id = call.param("topicId")
        val row = call.state.find("newsTopics") { it.str("id") == id && it.str("type") == call.param("type") }
            ?: throw BackendError.notFound("Topic $id not found.")
        Reply.json(call.state.topicRow(row))
    }

    routes.get(m + "ideacenter/ideas") { call ->
        val language = call.contentLanguage("ideas")
        val rows = call.state.all("ideas") { it.str("language") == language }.sortedByDescending { it.millis("date") }.map {
            jsonOf(
                "uuid" to it.str("uuid"), "title" to it.str("title"), "description" to it.str("description"), "image" to null,
                "detailDescription" to it.str("detailDescription"), "detailImage" to null, "pageType" to it.str("pageType"),
                "date" to it.millis("date"), "creationDate" to it.millis("creationDate"),
                "hasPublications" to it.objects("publications").isNotEmpty(),
                // An idea published as a PDF (pageType download-pdf) is downloaded from ideacenter/ideas/{uuid}/pdf.
                "downloadUrl" to if (it.str("pageType") == "download-pdf") url + "ideacenter/ideas/${it.str("uuid")}/pdf" else null,
            )
        }
        Reply.json("rows" to rows)
    }

    // An idea published as a PDF: the document, titled with the idea's title.
    routes.get("ideacenter/ideas/{uuid}/pdf") { call ->
        val idea = call.state.idea(call.param("uuid"))
        if (idea.str("pageType") != "download-pdf") throw BackendError.notFound("Idea ${idea.str("uuid")} has no PDF.")
        Reply.bytes(pdf(idea.str("title").orEmpty()), "application/pdf")
    }

    // A publication of an idea: its document, titled with the publication's title.
    routes.get("ideacenter/ideas/{uuid}/publications/{id}/pdf") { call ->
        val publication = call.state.idea(call.param("uuid")).objects("publications").firstOrNull { it.str("id") == call.param("id") }
            ?: throw BackendError.notFound("Publication ${call.param("id")} not found.")
        Reply.bytes(pdf(publication.str("title").orEmpty()), "application/pdf")
    }

    // The publications of an idea, newest first (each with the URL of its document): one page of perPage.
    routes.get("ideacenter/ideas/{uuid}/publications") { call ->
        val idea = call.state.idea(call.param("uuid"))
        val rows = idea.objects("publications").sortedByDescending { it.millis("date") }.map {
            jsonOf(
                "logo" to null, "title" to it.str("title"), "text" to it.str("text"),
                "downloadUrl" to url + "ideacenter/ideas/${idea.str("uuid")}/publications/${it.str("id")}/pdf", "filesize" to null,
                "publicationDate" to it.millis("date"), "pageParts" to textParts(it.str("text")),
            )
        }
        paged(rows, call.page(), call.perPage(10))
    }

    // The securities the idea's motivation is about, and when it was last updated.
    routes.get(m + "ideacenter/ideas/{uuid}/motivation") { call ->
        val idea = call.state.idea(call.param("uuid"))
        val rows = idea.objects("securities").map {
            jsonOf("iwNotation" to it.str("iwNotation"), "name" to (call.state.instrument(it.str("iwNotation"))?.str("name") ?: it.str("iwNotation")), "logo" to null)
        }
        Reply.json("rows" to rows, "lastUpdateDate" to idea.millis("motivationDate"))
    }

    // Why one security is part of the idea.
    routes.get(m + "ideacenter/ideas/{uuid}/{iwNotation}/motivation") { call ->
        val iwNotation = call.param("iwNotation")
        val entry = call.state.idea(call.param("uuid")).objects("securities").firstOrNull { it.str("iwNotation") == iwNotation }
            ?: throw BackendError.notFound("Security $iwNotation is not part of this idea.")
        Reply.json(
            "iwNotation" to iwNotation, "name" to (call.state.instrument(iwNotation)?.str("name") ?: iwNotation),
            "motivationText" to entry.str("motivation").orEmpty(),
        )
    }

    streams.add("ideacenter/ideas/{uuid}/subscribe") { call ->
        val idea = call.state.idea(call.param("uuid"))
        jsonOf(
            "title" to idea.str("title"), "date" to idea.millis("date"), "description" to idea.str("detailDescription"),
            "rows" to idea.objects("securities").map { call.state.ideaSecurity(idea, it) },
        )
    }

    // The shares the clients bought and sold most (amount bought and sold together), largest first.
    streams.add("mts/subscribe") { call ->
        val byShare = call.state.all("transactions").groupBy { it.str("iwNotation") }
        val rows = byShare.mapNotNull { (iwNotation, transactions) ->
            val security = call.state.instrument(iwNotation)?.takeIf { it.str("type") == "SHARE" } ?: return@mapNotNull null
            val amount = { type: String -> transactions.filter { it.str("type") == type }.sumOf { (it.double("quantity") ?: 0.0) * (it.double("price") ?: 0.0) } }
            val count = { type: String -> transactions.count { it.str("type") == type }.toDouble() }
            val price = security.double("price")
            val previous = security.double("previousClose")
            jsonOf(
                "rowId" to iwNotation, "currency" to security.str("currency"),
                "dailyChange" to if (price != null && previous != null) round2(price - previous) else null,
                "dailyChangePct" to dailyChangePct(security), "isin" to security.str("isin"), "iwNotation" to iwNotation,
                "lastPrice" to price, "marketCode" to security.str("exchange"), "marketName" to security.str("exchange"),
                "name" to security.str("name"), "offline" to false,
                "volumeBuyAmount" to round2(amount("BUY")), "volumeBuyTransactions" to count("BUY"),
                "volumeSellAmount" to round2(amount("SELL")), "volumeSellTransactions" to count("SELL"),
            )
        }.sortedByDescending { (it.double("volumeBuyAmount") ?: 0.0) + (it.double("volumeSellAmount") ?: 0.0) }
        jsonOf("rows" to rows)
    }

    // The market indexes of the location asked (all when none), with their price now.
    streams.add("markets/subscribe") { call ->
        val location = call.option("location")
        val rows = call.state.all("marketIndexes") { location == null || it.str("location") == location }.mapNotNull { index ->
            val security = call.state.instrument(index.str("iwNotation")) ?: return@mapNotNull null
            jsonOf(
                "rowId" to security.str("iwNotation"), "iwNotation" to security.str("iwNotation"), "securityName" to security.str("name"),
                "symbol" to security.str("symbol"), "indexRic" to index.str("indexRic"), "lastPrice" to security.double("price"),
                "marketCap" to index.double("marketCap"), "dailyChangePct" to dailyChangePct(security),
            )
        }
        jsonOf("rows" to rows)
    }

    streams.add("{location}/performanceTopics/subscribe", setOf()) { call ->
        fun group(name: String) = jsonOf(
            "rows" to call.state.all("performanceTopics") { it.str("group") == name }.map {
                val price = it.double("lastPrice")
                val previous = it.double("previousClose")
                jsonOf(
                    "rowId" to it.str("id"), "name" to it.str("name"), "value" to it.double("value"), "lastPrice" to price,
                    "dailyChangePct" to if (price != null && previous != null && previous != 0.0) round2((price - previous) / previous * 100) else null,
                )
            },
        )
        jsonOf("commodities" to group("commodities"), "interestRates" to group("interestRates"))
    }
}
