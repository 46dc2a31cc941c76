// Stand-in for the broker's backend (not available here): the server program. It serves the calls the app makes,
// over plain HTTP on 127.0.0.1 (port 18080 from its own command; any port in-process for tests), with the
// HTTP and WebSocket framing of okhttp's MockWebServer. Each request is routed by method and path (RouteTable),
// stream subscriptions by path (StreamTable); answers are computed from BackendState and the request, and after
// every write the subscribed streams get what changed.
//
// Adding paths: write a function `fun xyzService(backend: BackendServer)` in its own file of this folder that
// calls backend.routes.get/post/put/delete and backend.streams.add, and list it in BackendServer.services.
//
// Command: main() below (class backend.BackendMain), arguments: [port] (default 18080).
@file:JvmName("BackendMain")

package backend

import java.net.InetAddress
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.JsonObject
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

class BackendServer(val state: BackendState = BackendState.fromSeed(BackendState.readSeed())) {

    val routes = RouteTable()
    val streams = StreamTable()
    val sessions = Sessions(state)
    val streaming = Streaming(this)

    /**
     * Checks a device's answer to a login challenge (the digipass stand-in's math): true when response is what
     * the activated device gives for challenge. Without it no login token is issued.
     */
    var loginResponseCheck: LoginResponseCheck? = null

    private val server = MockWebServer()

    init {
        services.forEach { it(this) }
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = synchronized(state) { handle(request) }
        }
    }

    fun start(port: Int = 0): BackendServer {
        server.start(InetAddress.getByName("127.0.0.1"), port)
        return this
    }

    val port: Int get() = server.port

    /** The base URL of the normal and the module services, e.g. http://127.0.0.1:18080/ */
    val url: String get() = "http://127.0.0.1:$port/"

    /** The streaming socket's URL. */
    val socketUrl: String get() = "ws://127.0.0.1:$port/streaming"

    fun stop() {
        synchronized(state) { streaming.closeAll() }
        server.shutdown()
    }

    /** Moves the prices one step, executes the open orders whose price is reached and sends the changes to the subscribed streams. */
    fun tick() = synchronized(state) {
        state.tickPrices()
        state.all("orders") { it.str("status") == "OPEN" }.forEach { executeIfReached(state, it.str("id")!!) }
        streaming.publish()
    }

    /** Sends the changes of the state made outside a request (e.g. by a test) to the subscribed streams. */
    fun publish() = synchronized(state) { streaming.publish() }

    private fun handle(request: RecordedRequest): MockResponse {
        if (request.getHeader("Upgrade").equals("websocket", ignoreCase = true)) return streaming.upgrade(request)
        val url = request.requestUrl ?: return toResponse(Reply.error(BackendError.badRequest("No URL.")))
        val method = request.method ?: "GET"
        val path = url.pathSegments.joinToString("/")
        val reply = try {
            val (route, pathParams) = routes.find(method, path)
            if (state.maintenance && !route.duringMaintenance) throw BackendError.maintenance()
            var session = sessions.authenticate(request.headers)
            if (route.access == Access.PROTECTED) {
                session ?: throw BackendError.sessionExpired()
                sessions.touch(session)
            }
            val query = url.queryParameterNames.associateWith { url.queryParameter(it) ?: "" }
            val call = Call(this, method, path, pathParams, query, request.headers, request.body.readByteArray(), session)
            route.handler(call).also { if (method != "GET") streaming.publish() }
        } catch (e: BackendError) {
            Reply.error(e)
        } catch (e: Exception) {
            Reply.error(BackendError(500, e.toString()))
        }
        return toResponse(reply)
    }

    private fun toResponse(reply: Reply): MockResponse {
        val response = MockResponse().setResponseCode(reply.status).setBody(Buffer().write(reply.body))
        if (reply.body.isNotEmpty()) response.setHeader("Content-Type", reply.contentType)
        for ((name, value) in reply.headers) response.addHeader(name, value)
        return response
    }

    companion object {
        /** The functions that add each service's paths and streams. */
        val services: List<(BackendServer) -> Unit> = listOf(
            ::securityService,
            ::clientAccountStreams,
            ::portfolioService,
            ::cashAccountService,
            ::hotspotService,
            ::hotspotCardService,
            ::ordersService,
            ::communicationService,
            ::searchService,
            ::orderFormService,
            ::signingService,
            ::watchlistService,
            ::alertService,
            ::settingsService,
            ::newsService,
            ::contactInfoService,
            ::addressLookupService,
            ::corporateActionService,
            ::profileSettingsService,
            ::contactMessageService,
            ::deviceActivationService,
            ::pushTokenService,
            ::supportService,
            ::contractService,
            ::koerstContractService,
            ::announcementService,
        )
    }
}

/** The digipass stand-in's check of a login response; activation is the row of table "activations" the login names. */
fun interface LoginResponseCheck {
    fun check(state: BackendState, activation: JsonObject, challenge: String, response: String): Boolean
}

fun main(args: Array<String>) {
    val backend = BackendServer().start(args.firstOrNull()?.toInt() ?: 18080)
    println("Backend stand-in on ${backend.url} (stream ${backend.socketUrl})")
    val seconds = backend.state.settings.long("priceTickSeconds") ?: 5L
    Executors.newSingleThreadScheduledExecutor().scheduleAtFixedRate({ backend.tick() }, seconds, seconds, TimeUnit.SECONDS)
    Runtime.getRuntime().addShutdownHook(Thread { backend.stop() })
}
