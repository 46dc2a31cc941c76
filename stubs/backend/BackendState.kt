// Stand-in for the broker's backend (not available here): its data. All state of the stand-in lives here,
// loaded from the seed file it ships (stubs/backend/seed.json): settings, users and their device activations,
// seeded sessions, client accounts, instruments and prices, positions, cash accounts, orders, watchlists,
// alerts, documents, news. Each top-level array of the seed is a table of JSON rows; writes replace rows.
package backend

import java.io.File
import java.util.Random
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.longOrNull

class BackendState(seed: JsonObject) {

    /** Milliseconds since the epoch; tests may move it to expire sessions or challenges. */
    var now: () -> Long = System::currentTimeMillis

    var settings: JsonObject = seed["settings"]?.jsonObject ?: JsonObject(emptyMap())

    private val tables = LinkedHashMap<String, MutableList<JsonObject>>()

    val random = Random(settings.long("randomSeed") ?: 1L)

    private var lastId = 0L

    init {
        for ((name, value) in seed) {
            if (value is JsonArray) tables[name] = value.map { it.jsonObject }.toMutableList()
        }
    }

    fun table(name: String): MutableList<JsonObject> = tables.getOrPut(name) { mutableListOf() }

    fun find(name: String, predicate: (JsonObject) -> Boolean): JsonObject? = table(name).firstOrNull(predicate)

    fun all(name: String, predicate: (JsonObject) -> Boolean = { true }): List<JsonObject> = table(name).filter(predicate)

    fun insert(name: String, row: JsonObject): JsonObject {
        table(name).add(row)
        return row
    }

    /** Replaces the first row that matches with change(row) and returns the new row, or null if none matched. */
    fun update(name: String, predicate: (JsonObject) -> Boolean, change: (JsonObject) -> JsonObject): JsonObject? {
        val rows = table(name)
        val index = rows.indexOfFirst(predicate)
        if (index < 0) return null
        rows[index] = change(rows[index])
        return rows[index]
    }

    fun remove(name: String, predicate: (JsonObject) -> Boolean): Int {
        val rows = table(name)
        val before = rows.size
        rows.removeAll(predicate)
        return before - rows.size
    }

    fun setting(key: String): JsonElement? = settings[key]

    fun changeSettings(vararg values: Pair<String, Any?>) {
        settings = settings.with(*values)
    }

    var maintenance: Boolean
        get() = settings.bool("maintenance") == true
        set(value) = changeSettings("maintenance" to value)

    /** A new id, unique within this run, e.g. "ord-17". */
    fun nextId(prefix: String): String = "$prefix-${++lastId}"

    /** Moves every instrument's price a small random step, as a market would between two quotes. */
    fun tickPrices() {
        val step = settings.double("priceStep") ?: 0.002
        for (i in table("instruments").indices) {
            val row = table("instruments")[i]
            val price = row.double("price") ?: continue
            val next = Math.round(price * (1 + random.nextGaussian() * step) * 100) / 100.0
            table("instruments")[i] = row.with("price" to next, "priceTime" to now())
        }
    }

    companion object {
        val json = Json { ignoreUnknownKeys = true; explicitNulls = false }

        fun fromSeed(text: String) = BackendState(json.parseToJsonElement(text).jsonObject)

        /**
         * The seed text: the file named by the system property backend.seed, else the class path resource
         * backend/seed.json, else stubs/backend/seed.json found from the working directory upwards.
         */
        fun readSeed(): String {
            System.getProperty("backend.seed")?.let { return File(it).readText() }
            BackendState::class.java.getResource("/backend/seed.json")?.let { return it.readText() }
            var dir: File? = File(System.getProperty("user.dir")).absoluteFile
            while (dir != null) {
                val file = File(dir, "stubs/backend/seed.json")
                if (file.isFile) return file.readText()
                dir = dir.parentFile
            }
            error("seed.json not found: set -Dbackend.seed=<path>")
        }
    }
}

fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content

fun JsonObject.long(key: String): Long? = (this[key] as? JsonPrimitive)?.longOrNull

fun JsonObject.double(key: String): Double? = (this[key] as? JsonPrimitive)?.doubleOrNull

fun JsonObject.bool(key: String): Boolean? = (this[key] as? JsonPrimitive)?.booleanOrNull

fun JsonObject.strings(key: String): List<String> =
    (this[key] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.content } ?: emptyList()

/** A copy with the given keys set (a null value sets JSON null). */
fun JsonObject.with(vararg values: Pair<String, Any?>): JsonObject =
    JsonObject(LinkedHashMap(this).apply { for ((key, value) in values) put(key, toJson(value)) })

fun jsonOf(vararg values: Pair<String, Any?>): JsonObject = JsonObject(emptyMap()).with(*values)

/** Kotlin values to JSON: null, strings, numbers, booleans, maps, lists and JSON elements. */
fun toJson(value: Any?): JsonElement = when (value) {
    null -> JsonNull
    is JsonElement -> value
    is String -> JsonPrimitive(value)
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is Map<*, *> -> JsonObject(value.entries.associate { it.key.toString() to toJson(it.value) })
    is Iterable<*> -> JsonArray(value.map { toJson(it) })
    else -> JsonPrimitive(value.toString())
}
