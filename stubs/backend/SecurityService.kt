// Stand-in for the broker's backend (not available here): the app-version file and the security service, open
// (securityservice/v1/open/: login challenge and token, SSO token, logout) and protected (securityservice/v1/bolero/:
// SSO switch, the streaming request id). A login needs a device activation of the user (table "activations":
// userId, deviceFingerprint, method, ...) and the device's answer to the challenge, which
// BackendServer.loginResponseCheck checks; wrong answers count up to settings.maxPinAttempts, then the device is
// blocked; a right one stamps the activation's lastLoginAt.
package backend

import kotlinx.serialization.json.JsonObject

fun securityService(backend: BackendServer) {
    val routes = backend.routes
    val state = backend.state
    val sessions = backend.sessions

    // The app compares its version with these (VersionCheckResponse); served during maintenance too.
    routes.add("GET", "aphone.json", Access.OPEN, duringMaintenance = true) {
        Reply.json(
            "minVersion" to state.settings.str("minVersion"),
            "currentVersion" to state.settings.str("currentVersion"),
            "byPass" to (state.settings.bool("byPass") ?: false),
        )
    }

    routes.post(Modules.SECURITY_OPEN + "authentication/mobile/challenge/login", Access.OPEN) { call ->
        val (_, activation) = activationOf(call)
        val digits = (1..8).map { state.random.nextInt(10) }.joinToString("")
        val seconds = state.settings.long("challengeSeconds") ?: 120L
        state.update("activations", { sameActivation(it, activation) }) {
            it.with("challenge" to digits, "challengeExpiresAt" to state.now() + seconds * 1000)
        }
        Reply.json("number" to digits)
    }

    routes.post(Modules.SECURITY_OPEN + "authentication/mobile/token", Access.OPEN) { call ->
        val (user, activation) = activationOf(call)
        val response = call.body().str("response") ?: throw BackendError.badRequest("Field 'response' is missing.")
        val challenge = activation.str("challenge")
        val expiresAt = activation.long("challengeExpiresAt") ?: 0L
        // A challenge answers once.
        state.update("activations", { sameActivation(it, activation) }) { it.with("challenge" to null, "challengeExpiresAt" to null) }
        if (challenge == null || state.now() > expiresAt) throw BackendError.forbidden("The login challenge has expired.")
        val check = backend.loginResponseCheck ?: throw BackendError(501, "Login responses can't be checked.")
        if (!check.check(state, activation, challenge, response)) {
            val failed = (activation.long("failedAttempts") ?: 0L) + 1
            val left = (state.settings.long("maxPinAttempts") ?: 3L) - failed
            state.update("activations", { sameActivation(it, activation) }) {
                it.with("failedAttempts" to failed, "blocked" to (left <= 0))
            }
            throw if (left <= 0) {
                BackendError.forbidden("Wrong PIN code; this device is now blocked.", "LAST_ATTEMPT_INCORRECT_PIN")
            } else {
                BackendError(403, "Wrong PIN code.", "INCORRECT_PIN", "Attempts left: $left")
            }
        }
        state.update("activations", { sameActivation(it, activation) }) {
            it.with("failedAttempts" to 0, "lastLoginAt" to state.now())
        }
        loggedIn(sessions.open(user.str("userId"), fingerprint = activation.str("deviceFingerprint")), user, sessions)
    }

    routes.post(Modules.SECURITY_OPEN + "authentication/logout", Access.OPEN) { call ->
        val named = listOfNotNull(call.query["session"], call.headers["session"], cookie(call, "session"))
        val ended = (listOfNotNull(call.session) + named.mapNotNull { sessions[it] }).distinct()
        ended.forEach { sessions.end(it) }
        Reply.empty().withHeader("Set-Cookie", "session=; Path=/; Max-Age=0")
    }

    // An SSO link's token opens a session that may switch to the logins linked to it (SsoUsersResponse).
    routes.post(Modules.SECURITY_OPEN + "authentication/token/sso", Access.OPEN) { call ->
        val token = call.required("token")
        val sso = state.find("ssoTokens") { it.str("token") == token && it.bool("used") != true }
            ?.takeIf { (it.long("expiresAt") ?: Long.MAX_VALUE) > state.now() }
            ?: throw BackendError.forbidden("This link is no longer valid.")
        state.update("ssoTokens", { it === sso }) { it.with("used" to true) }
        val users = sso.strings("logins").mapNotNull { login -> state.find("users") { it.str("userId") == login } }
        val session = sessions.open(null, users.mapNotNull { it.str("userId") }, call.body().str("deviceFingerprint"))
        Reply.json(
            "token" to sessions.refreshToken(session),
            "bolero3Token" to sessions.accessToken(session),
            "profile" to sso.str("profile"),
            "userInfo" to users.firstOrNull()?.let { userInfo(it) },
            "logins" to users.map { mapOf("name" to it.str("name"), "login" to it.str("userId")) },
        ).withHeader("Set-Cookie", sessionCookie(session))
    }

    routes.post(Modules.SECURITY + "user/token/sso/switch") { call ->
        val current = call.requireSession()
        val userId = call.required("user")
        val fingerprint = call.required("deviceFingerprint")
        if (current.ssoLogins.none { it.equals(userId, ignoreCase = true) }) {
            throw BackendError.forbidden("This login is not linked to your session.")
        }
        val user = state.find("users") { it.str("userId").equals(userId, ignoreCase = true) }
            ?: throw BackendError.forbidden("This login is not linked to your session.")
        state.find("activations") { it.str("userId") == user.str("userId") && it.str("deviceFingerprint") == fingerprint && it.bool("blocked") != true }
            ?: throw BackendError.forbidden("This device is not registered for this user.")
        sessions.end(current)
        loggedIn(sessions.open(user.str("userId"), current.ssoLogins, fingerprint), user, sessions)
    }

    // The id the streaming socket is opened with (WebSocketTokenResponse).
    routes.get(Modules.SECURITY + "user/websocket/request-id") { call ->
        Reply.json("streamingId" to sessions.newStreamingId(call.requireSession()))
    }
}

/** The user and device activation a login request names (user, deviceFingerprint, method); a blocked one is refused. */
private fun activationOf(call: Call): Pair<JsonObject, JsonObject> {
    val state = call.state
    val userId = call.required("user")
    val fingerprint = call.required("deviceFingerprint")
    val method = call.required("method")
    val user = state.find("users") { it.str("userId").equals(userId, ignoreCase = true) }
        ?: throw BackendError.forbidden("This device is not registered for this user.")
    val activation = state.find("activations") {
        it.str("userId") == user.str("userId") && it.str("deviceFingerprint") == fingerprint &&
            it.str("method").equals(method, ignoreCase = true)
    } ?: throw BackendError.forbidden("This device is not registered for this user.")
    if (activation.bool("blocked") == true) throw BackendError.forbidden("This device is blocked.", "LAST_ATTEMPT_INCORRECT_PIN")
    if (activation.bool("confirmed") == false) throw BackendError.forbidden("Biometrics on this device are not confirmed yet.")
    return user to activation
}

/** One activation: a user's device and method. */
private fun sameActivation(a: JsonObject, b: JsonObject) = a.str("userId") == b.str("userId") &&
    a.str("deviceFingerprint") == b.str("deviceFingerprint") && a.str("method").equals(b.str("method"), ignoreCase = true)

private fun loggedIn(session: Session, user: JsonObject, sessions: Sessions) = Reply.json(
    "token" to sessions.refreshToken(session),
    "bolero3Token" to sessions.accessToken(session),
    "profile" to user.str("profile"),
    "userInfo" to userInfo(user),
).withHeader("Set-Cookie", sessionCookie(session))

private fun userInfo(user: JsonObject) = mapOf(
    "appropriateness" to (user.bool("appropriateness") ?: false),
    "segment" to user.str("segment"),
)

private fun sessionCookie(session: Session) = "session=${session.id}; Path=/; HttpOnly"

private fun cookie(call: Call, name: String): String? = call.headers.values("Cookie").flatMap { it.split(';') }
    .map { it.trim().split('=', limit = 2) }.firstOrNull { it.size == 2 && it[0] == name }?.get(1)
