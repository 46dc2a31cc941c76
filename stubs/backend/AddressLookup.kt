// Stand-in for the broker's backend (not available here): the address lookups of the contact info form. Calls
// (account-service module) autocomplete/address/getCityAutoComp (the cities whose name or postal code starts with
// what was typed) and autocomplete/address/getStreetAutoComp (the streets of a postal code whose name contains what
// was typed). Computed from table addressDirectory: one row per postal code with its city name per language and its
// streets. At most "limit" answers, in the order of the table.
package backend

import java.text.Normalizer
import kotlinx.serialization.json.JsonObject

/** [text] in lower case without accents, so "Liège" and "liege" compare equal. */
private fun folded(text: String): String =
    Normalizer.normalize(text, Normalizer.Form.NFD).replace(Regex("\\p{M}+"), "").lowercase().trim()

/** The row's city name in [language], else in Dutch, else its first name. */
private fun JsonObject.cityName(language: String?): String? {
    val names = this["names"] as? JsonObject ?: return str("city")
    return language?.let { names.str(it) } ?: names.str("nl") ?: names.values.firstNotNullOfOrNull { (it as? kotlinx.serialization.json.JsonPrimitive)?.content }
}

/** All the names the row's city goes by. */
private fun JsonObject.cityNames(): List<String> =
    (this["names"] as? JsonObject)?.keys?.mapNotNull { (this["names"] as JsonObject).str(it) } ?: listOfNotNull(str("city"))

private fun Call.limit(): Int = body().str("limit")?.toIntOrNull()?.takeIf { it > 0 } ?: 10

fun addressLookupService(backend: BackendServer) = with(backend) {
    val m = Modules.ACCOUNT

    // A query of digits matches postal codes, any other matches the start of one of the city's names.
    routes.post(m + "autocomplete/address/getCityAutoComp") { call ->
        val query = folded(call.body().str("cityAutocomplete").orEmpty())
        val language = call.body().str("language")
        val cities = if (query.isEmpty()) emptyList() else call.state.all("addressDirectory") { row ->
            if (query.all { it.isDigit() }) row.str("postalCode").orEmpty().startsWith(query)
            else row.cityNames().any { folded(it).startsWith(query) }
        }
        Reply.json("cities" to cities.take(call.limit()).map { row ->
            mapOf("cityName" to row.cityName(language), "postalCode" to row.str("postalCode"))
        })
    }

    // Without a postal code the streets of every row are searched.
    routes.post(m + "autocomplete/address/getStreetAutoComp") { call ->
        val query = folded(call.body().str("streetName").orEmpty())
        val postalCode = call.body().str("postalCode")
        val streets = call.state.all("addressDirectory") { postalCode == null || it.str("postalCode") == postalCode }
            .flatMap { it.strings("streets") }
            .filter { query.isNotEmpty() && folded(it).contains(query) }
            .distinct()
        Reply.json("streets" to streets.take(call.limit()).map { mapOf("streetName" to it) })
    }
}
