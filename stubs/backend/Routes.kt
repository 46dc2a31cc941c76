// Stand-in for the broker's backend (not available here): its route table. A route is a method and a path
// pattern (relative to the server root, "{name}" matching one segment, e.g. "account-service/v1/bolero/{acct}/orders")
// with a handler that computes a Reply from the state and the Call. Errors are thrown as BackendError and sent
// in the shape the app reads (BoleroServiceError: message, extraMessage, status, errorCode).
package backend

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.Headers

/** The base paths of the backend's service modules, as the app's ServiceModule classes name them. */
object Modules {
    const val ACCOUNT = "account-service/v1/bolero/"
    const val CONTENT = "content-service/v1/bolero/"
    const val SECURITY_OPEN = "securityservice/v1/open/"
    const val SECURITY = "securityservice/v1/bolero/"
    const val INBOX = "inbox-service/v1/bolero/"
}

enum class Access {
    /** Served without a session. */
    OPEN,

    /** Needs a live session: a token of it in Authorization or bol3session. */
    PROTECTED,
}

class BackendError(
    val status: Int,
    override val message: String,
    val errorCode: String? = null,
    val extraMessage: String? = null,
) : Exception(message) {
    fun toJson(): JsonObject = jsonOf(
        "message" to message,
        "extraMessage" to extraMessage,
        "status" to status,
        "errorCode" to errorCode,
    ).let { body -> JsonObject(body.filterValues { it !is JsonNull }) }

    companion object {
        fun badRequest(message: String) = BackendError(400, message)
        fun notFound(message: String) = BackendError(404, message)
        fun forbidden(message: String, errorCode: String? = null) = BackendError(403, message, errorCode)

        /** The app treats IW_TINV (or status 401) as an expired session. */
        fun sessionExpired() = BackendError(401, "Your session has expired.", "IW_TINV")

        /** The app treats IW_MAINT as maintenance. */
        fun maintenance() = BackendError(503, "The service is under maintenance.", "IW_MAINT")
    }
}

class Call(
    val backend: BackendServer,
    val method: String,
    /** The path without the leading slash and without the query. */
    val path: String,
    val pathParams: Map<String, String>,
    val query: Map<String, String>,
    val headers: Headers,
    val bodyBytes: ByteArray,
    /** The live session of a PROTECTED route (null on OPEN routes unless a valid token came along). */
    val session: Session?,
) {
    val state: BackendState get() = backend.state

    val bodyText: String get() = bodyBytes.toString(Charsets.UTF_8)

    val json: JsonElement? by lazy {
        if (bodyText.isBlank()) null else try {
            BackendState.json.parseToJsonElement(bodyText)
        } catch (e: Exception) {
            throw BackendError.badRequest("The body is not JSON.")
        }
    }

    /** The JSON object body; a missing or other body is a bad request. */
    fun body(): JsonObject = json as? JsonObject ?: throw BackendError.badRequest("A JSON object body is expected.")

    /** A string field of the body that must be present. */
    fun required(key: String): String = body().str(key)?.takeIf { it.isNotEmpty() }
        ?: throw BackendError.badRequest("Field '$key' is missing.")

    fun param(name: String): String = pathParams[name] ?: throw BackendError.badRequest("Path parameter $name missing.")

    /** The app sends its locale language as the query parameter "language". */
    val language: String get() = query["language"] ?: "nl"

    /** The session, which a PROTECTED route always has. */
    fun requireSession(): Session = session ?: throw BackendError.sessionExpired()

    /** The user's client account named by the path parameter "acct"; another user's account is not found. */
    fun clientAccount(name: String = "acct"): JsonObject {
        val id = param(name)
        val session = requireSession()
        return state.find("clientAccounts") { it.str("id") == id && session.userId in it.strings("holders") }
            ?: throw BackendError.notFound("Client account $id not found.")
    }
}

class Reply(
    val status: Int = 200,
    val body: ByteArray = ByteArray(0),
    val contentType: String = "application/json; charset=utf-8",
    val headers: List<Pair<String, String>> = emptyList(),
) {
    fun withHeader(name: String, value: String) = Reply(status, body, contentType, headers + (name to value))

    companion object {
        fun json(body: JsonElement, status: Int = 200) = Reply(status, body.toString().toByteArray())

        fun json(vararg values: Pair<String, Any?>) = json(jsonOf(*values))

        /** A success without a body, as the app's Unit responses expect. */
        fun empty(status: Int = 200) = Reply(status)

        fun bytes(body: ByteArray, contentType: String) = Reply(200, body, contentType)

        fun error(error: BackendError) = json(error.toJson(), error.status)
    }
}

class Route(
    val method: String,
    val pattern: String,
    val access: Access,
    /** Served also while the backend is under maintenance. */
    val duringMaintenance: Boolean,
    val handler: (Call) -> Reply,
) {
    private val segments = pattern.trim('/').split('/')

    /** Literal segments count more than placeholders, so "watchlists/reset" wins over "watchlists/{id}". */
    val weight = segments.count { !it.startsWith("{") }

    fun match(path: List<String>): Map<String, String>? {
        if (path.size != segments.size) return null
        val params = LinkedHashMap<String, String>()
        for ((segment, value) in segments.zip(path)) {
            if (segment.startsWith("{") && segment.endsWith("}")) {
                if (value.isEmpty()) return null
                params[segment.substring(1, segment.length - 1)] = value
            } else if (segment != value) {
                return null
            }
        }
        return params
    }
}

class RouteTable {
    private val routes = mutableListOf<Route>()

    fun add(
        method: String,
        pattern: String,
        access: Access = Access.PROTECTED,
        duringMaintenance: Boolean = false,
        handler: (Call) -> Reply,
    ) {
        routes += Route(method.uppercase(), pattern, access, duringMaintenance, handler)
    }

    fun get(pattern: String, access: Access = Access.PROTECTED, handler: (Call) -> Reply) = add("GET", pattern, access, handler = handler)
    fun post(pattern: String, access: Access = Access.PROTECTED, handler: (Call) -> Reply) = add("POST", pattern, access, handler = handler)
    fun put(pattern: String, access: Access = Access.PROTECTED, handler: (Call) -> Reply) = add("PUT", pattern, access, handler = handler)
    fun delete(pattern: String, access: Access = Access.PROTECTED, handler: (Call) -> Reply) = add("DELETE", pattern, access, handler = handler)

    /** The best route for the path: the one of this method with most literal segments; else a 404 or 405 error. */
    fun find(method: String, path: String): Pair<Route, Map<String, String>> {
        val segments = path.trim('/').split('/')
        val matches = routes.mapNotNull { route -> route.match(segments)?.let { route to it } }
        if (matches.isEmpty()) throw BackendError.notFound("No service at $path.")
        return matches.filter { it.first.method == method.uppercase() }.maxByOrNull { it.first.weight }
            ?: throw BackendError(405, "$method is not allowed on $path.")
    }
}

fun JsonElement?.asText(): String? = (this as? JsonPrimitive)?.content
