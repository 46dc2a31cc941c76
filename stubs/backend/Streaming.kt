// Stand-in for the broker's backend (not available here): its WebSocket stream. The app opens the socket with
// the cookies jwt (a token of its session), streamingid (from user/websocket/request-id) and session, then sends
// frames {action:"subscribe", path, params, requestId} and {action:"unsubscribe", ...}. Each subscription answers
// {uuid: requestId, type:"load", status, data: model}; when the state changes the model is computed again and
// the difference goes out as {uuid, type:"update", status, data:[...]} with the entries the app's
// StreamingUpdateHandler.applyDelta reads: update (changed fields), add_row, delete_row, move_row, update_row
// (rows of a collection are told apart by rowId). Errors go out as a load whose data is an error body.
package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

class StreamCall(
    val backend: BackendServer,
    val path: String,
    val pathParams: Map<String, String>,
    val params: JsonObject,
    val session: Session,
) {
    val state: BackendState get() = backend.state

    fun param(name: String): String = pathParams[name] ?: throw BackendError.badRequest("Path parameter $name missing.")

    /** A subscribe parameter (the frame's params), as text. */
    fun option(name: String): String? = params[name].asText()

    /** The user's client account named by the path parameter "acct". */
    fun clientAccount(name: String = "acct"): JsonObject {
        val id = param(name)
        return state.find("clientAccounts") { it.str("id") == id && session.userId in it.strings("holders") }
            ?: throw BackendError.notFound("Client account $id not found.")
    }
}

class StreamRoute(
    val pattern: String,
    /** Top-level arrays whose rows go out one by one (add_row, update_row, ...); other fields change whole. */
    val collections: Set<String>,
    val model: (StreamCall) -> JsonObject,
) {
    private val route = Route("SUBSCRIBE", pattern, Access.PROTECTED, false) { error("not an HTTP route") }
    val weight get() = route.weight
    fun match(path: String) = route.match(path.trim('/').split('/'))
}

class StreamTable {
    private val routes = mutableListOf<StreamRoute>()

    /** A stream at pattern (e.g. "{acct}/portfolio/summary/subscribe") whose model is computed from the state. */
    fun add(pattern: String, collections: Set<String> = setOf("rows"), model: (StreamCall) -> JsonObject) {
        routes += StreamRoute(pattern, collections, model)
    }

    fun find(path: String): Pair<StreamRoute, Map<String, String>>? =
        routes.mapNotNull { r -> r.match(path)?.let { r to it } }.maxByOrNull { it.first.weight }
}

class Subscription(
    val requestId: String,
    val path: String,
    val route: StreamRoute,
    val call: StreamCall,
    var last: JsonObject,
)

class Streaming(private val backend: BackendServer) {

    inner class Connection(val session: Session) : WebSocketListener() {
        var socket: WebSocket? = null
        val subscriptions = LinkedHashMap<String, Subscription>()

        override fun onOpen(webSocket: WebSocket, response: Response) {
            synchronized(backend.state) { socket = webSocket }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            synchronized(backend.state) { receive(this, text) }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(1000, null)
            synchronized(backend.state) { connections.remove(this) }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            synchronized(backend.state) { connections.remove(this) }
        }

        fun send(message: JsonObject) {
            socket?.send(message.toString())
        }
    }

    val connections = mutableListOf<Connection>()

    /**
     * Answers the socket's upgrade request: the session comes from the streamingid, else from the jwt, else from
     * the session cookie (cookies, else query parameters of the same names); without a live one the upgrade is
     * refused with 401.
     */
    fun upgrade(request: RecordedRequest): MockResponse {
        val cookies = request.headers.values("Cookie").flatMap { it.split(';') }.mapNotNull {
            val pair = it.trim().split('=', limit = 2)
            if (pair.size == 2) pair[0] to pair[1] else null
        }.toMap()
        val url = request.requestUrl
        fun value(name: String) = cookies[name] ?: url?.queryParameter(name)
        val sessions = backend.sessions
        val session = sessions.fromStreamingId(value("streamingid"))
            ?: sessions.fromToken(value("jwt"))
            ?: value("session")?.let { sessions[it] }?.takeIf { sessions.isLive(it) }
        if (session == null) {
            val error = BackendError.sessionExpired()
            return MockResponse().setResponseCode(401).setHeader("Content-Type", "application/json")
                .setBody(error.toJson().toString())
        }
        val connection = Connection(session)
        connections += connection
        return MockResponse().withWebSocketUpgrade(connection)
    }

    private fun receive(connection: Connection, text: String) {
        val frame = try {
            BackendState.json.parseToJsonElement(text).jsonObject
        } catch (e: Exception) {
            return
        }
        val requestId = frame["requestId"].asText() ?: frame["uuid"].asText() ?: return
        val path = frame["path"].asText()?.trim('/') ?: ""
        val params = frame["params"] as? JsonObject ?: JsonObject(emptyMap())
        when (frame["action"].asText()) {
            "subscribe" -> subscribe(connection, requestId, path, params)
            "unsubscribe" -> unsubscribe(connection, requestId, path, params)
            else -> connection.send(errorLoad(requestId, BackendError.badRequest("Unknown action.")))
        }
    }

    private fun subscribe(connection: Connection, requestId: String, path: String, params: JsonObject) {
        if (!backend.sessions.isLive(connection.session)) {
            connection.send(errorLoad(requestId, BackendError.sessionExpired()))
            close(connection, "Session expired")
            return
        }
        if (backend.state.maintenance) {
            connection.send(errorLoad(requestId, BackendError.maintenance()))
            return
        }
        backend.sessions.touch(connection.session)
        val (route, pathParams) = backend.streams.find(path) ?: run {
            connection.send(errorLoad(requestId, BackendError.notFound("No stream at $path.")))
            return
        }
        val call = StreamCall(backend, path, pathParams, params, connection.session)
        val model = try {
            route.model(call)
        } catch (e: BackendError) {
            connection.send(errorLoad(requestId, e))
            return
        } catch (e: Exception) {
            connection.send(errorLoad(requestId, BackendError(500, e.toString())))
            return
        }
        connection.subscriptions[requestId] = Subscription(requestId, path, route, call, model)
        connection.send(jsonOf("uuid" to requestId, "type" to "load", "status" to 200, "data" to model))
    }

    /**
     * Ends the subscription the frame names: by a request id in its params (requestId, uuid or subscriptionId),
     * else by its own requestId, else by its path (…/unsubscribe or the subscribed path itself).
     */
    private fun unsubscribe(connection: Connection, requestId: String, path: String, params: JsonObject) {
        val subscriptions = connection.subscriptions
        val named = listOf("requestId", "uuid", "subscriptionId").mapNotNull { params[it].asText() } + requestId
        val key = named.firstOrNull { it in subscriptions }
            ?: subscriptions.values.firstOrNull { it.path == path || it.path == path.removeSuffix("unsubscribe") + "subscribe" }?.requestId
        if (key == null) {
            connection.send(errorLoad(requestId, BackendError.notFound("No subscription to end.")))
            return
        }
        subscriptions.remove(key)
        connection.send(jsonOf("uuid" to requestId, "type" to "load", "status" to 200, "data" to JsonObject(emptyMap())))
    }

    /** Computes every subscribed model again and sends what changed; sockets of ended sessions are closed. */
    fun publish() {
        for (connection in connections.toList()) {
            if (!backend.sessions.isLive(connection.session)) {
                close(connection, "Session expired")
                continue
            }
            for (subscription in connection.subscriptions.values) {
                val model = try {
                    subscription.route.model(subscription.call)
                } catch (e: Exception) {
                    continue
                }
                val delta = diff(subscription.last, model, subscription.route.collections)
                subscription.last = model
                if (delta.isNotEmpty()) {
                    connection.send(
                        jsonOf("uuid" to subscription.requestId, "type" to "update", "status" to 200, "data" to JsonArray(delta))
                    )
                }
            }
        }
    }

    fun close(connection: Connection, reason: String) {
        connection.socket?.close(1008, reason)
        connections.remove(connection)
    }

    fun closeAll() {
        for (connection in connections.toList()) {
            connection.socket?.close(1001, "Server stopped")
        }
        connections.clear()
    }

    private fun errorLoad(requestId: String, error: BackendError) =
        jsonOf("uuid" to requestId, "type" to "load", "status" to error.status, "data" to error.toJson())

    companion object {
        /** The delta entries that turn old into new, in the order applyDelta applies them. */
        fun diff(old: JsonObject, new: JsonObject, collections: Set<String>): List<JsonObject> {
            val entries = mutableListOf<JsonObject>()
            val changed = LinkedHashMap<String, JsonElement>()
            for ((key, value) in new) {
                val before = old[key]
                if (before == value) continue
                if (key in collections && before is JsonArray && value is JsonArray && isRows(before) && isRows(value)) {
                    entries += rowDiff(key, before, value)
                } else {
                    changed[key] = value
                }
            }
            for (key in old.keys - new.keys) changed[key] = JsonNull
            if (changed.isNotEmpty()) entries.add(0, jsonOf("action" to "update", "data" to JsonObject(changed)))
            return entries
        }

        private fun isRows(rows: JsonArray) = rows.all { it is JsonObject && it.str("rowId") != null }

        private fun rowDiff(collection: String, old: JsonArray, new: JsonArray): List<JsonObject> {
            val entries = mutableListOf<JsonObject>()
            val oldRows = old.map { it.jsonObject }.associateBy { it.str("rowId")!! }
            val newIds = new.map { it.jsonObject.str("rowId")!! }.toSet()
            // The client's list, kept in step with the entries sent so far.
            val current = old.map { it.jsonObject.str("rowId")!! }.toMutableList()
            for (id in current.toList()) {
                if (id !in newIds) {
                    entries += jsonOf("action" to "delete_row", "collection" to collection, "rowId" to id)
                    current.remove(id)
                }
            }
            for ((position, element) in new.withIndex()) {
                val row = element.jsonObject
                val id = row.str("rowId")!!
                val at = current.indexOf(id)
                if (at < 0) {
                    entries += jsonOf("action" to "add_row", "collection" to collection, "position" to position, "data" to row)
                    current.add(position, id)
                    continue
                }
                if (at != position) {
                    entries += jsonOf("action" to "move_row", "collection" to collection, "rowId" to id, "position" to position)
                    current.removeAt(at)
                    current.add(position, id)
                }
                val before = oldRows.getValue(id)
                val fields = LinkedHashMap<String, JsonElement>()
                for ((key, value) in row) if (before[key] != value) fields[key] = value
                for (key in before.keys - row.keys) fields[key] = JsonNull
                if (fields.isNotEmpty()) {
                    entries += jsonOf("action" to "update_row", "collection" to collection, "rowId" to id, "data" to JsonObject(fields))
                }
            }
            return entries
        }
    }
}
