// Stand-in for the broker's backend (not available here): the help content. Calls (content-service module)
// help/info, header tags (the places in the app the help is asked for, comma-joined): the FAQ and lexicon entries
// of the table helpEntries that carry one of those tags (every entry when no tag is sent), in the app's language
// where there are entries in it, else in Dutch; each entry's text comes as one text page part.
package backend

import kotlinx.serialization.json.JsonObject

/** The entry's text as the page parts the app draws. */
private fun JsonObject.textPageParts(): List<JsonObject> =
    listOf(jsonOf("type" to "TextPublication", "attributes" to jsonOf("content" to str("text"))))

fun supportService(backend: BackendServer) = with(backend) {
    routes.get(Modules.CONTENT + "help/info") { call ->
        val tags = (call.headers["tags"] ?: call.query["tags"]).orEmpty()
            .split(",").map { it.trim() }.filter { it.isNotEmpty() }.toSet()
        val language = call.language.takeIf { wanted -> call.state.all("helpEntries").any { it.str("language") == wanted } } ?: "nl"
        val entries = call.state.all("helpEntries") { entry ->
            entry.str("language") == language && (tags.isEmpty() || entry.strings("tags").any { it in tags })
        }
        Reply.json(
            "faqs" to entries.filter { it.str("kind") == "faq" }.map {
                jsonOf(
                    "rowId" to it.str("id"), "title" to it.str("title"), "slug" to it.str("slug"),
                    "pageparts" to it.textPageParts(), "availableInBoleroAcademy" to (it.bool("academy") ?: false),
                )
            },
            "lexicon" to entries.filter { it.str("kind") == "lexicon" }.map {
                jsonOf(
                    "rowId" to it.str("id"), "name" to it.str("title"), "slug" to it.str("slug"),
                    "pageparts" to it.textPageParts(), "availableInBoleroAcademy" to (it.bool("academy") ?: false),
                )
            },
        )
    }
}
