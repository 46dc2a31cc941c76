// Stand-in for the broker's backend (not available here): signing a registration. The services that change
// something the user must sign (orders, cash accounts, ...) only register it (table registrations: registrationId,
// type, action, clientAccount, userId, status TO_SIGN) and answer with its registrationId. The app then asks the
// authorization methods of the registration (GET .../authorization/methods, query registrationId and clientAccount):
// one row per device activation of the user, each with a fresh challenge; it answers the challenge with its device
// and posts {device, challengeResponse, method, clientAccount} to .../authorization. When the device's answer
// checks out (BackendServer.loginResponseCheck, the digipass stand-in's math) the registration is carried out by
// the applier of its type (registrationAppliers) and marked SIGNED, and the challenge is used up. A wrong answer keeps
// the challenge open (the sign screen lets the user try the PIN again on it); wrong answers count up to
// settings.maxPinAttempts, then the device is blocked, as at login. Paths by AuthorizationType: orders, cash accounts
// and contact info under securityservice/v1/bolero/authorization/{acct}/authorization, contracts under account-service
// accounts/contracts/authorization, profile under profile/authorization, corporate actions under {acct}/custody/authorization.
package backend

import kotlinx.serialization.json.JsonObject

/** What carries out a signed registration, by its type; a service whose registrations need signing adds its own. */
val registrationAppliers: MutableMap<String, (BackendState, JsonObject) -> Unit> = mutableMapOf(
    "ORDER" to ::applyOrderRegistration,
    "CASH_ACCOUNT" to ::applyCashRegistration,
)

private fun Call.signParam(name: String): String? =
    query[name]?.takeIf { it.isNotEmpty() } ?: headers[name]?.takeIf { it.isNotEmpty() }

/** The registration to sign: the user's own, still to sign. */
private fun Call.registrationToSign(): JsonObject {
    val id = signParam("registrationId") ?: throw BackendError.badRequest("Parameter 'registrationId' is missing.")
    val session = requireSession()
    val registration = state.find("registrations") { it.str("registrationId") == id && it.str("userId") == session.userId }
        ?: throw BackendError.notFound("Registration $id not found.")
    signParam("clientAccount")?.let { acct ->
        if (registration.str("clientAccount") != null && registration.str("clientAccount") != acct) {
            throw BackendError.notFound("Registration $id not found.")
        }
    }
    if (registration.str("status") != "TO_SIGN") throw BackendError.badRequest("This registration was already handled.")
    return registration
}

/** The device activations of the session's user on the session's device (any device for a session without one). */
private fun Call.signingActivations(): List<JsonObject> {
    val session = requireSession()
    return state.all("activations") {
        it.str("userId") == session.userId && (session.deviceFingerprint == null || it.str("deviceFingerprint") == session.deviceFingerprint)
    }
}

private fun sameDevice(a: JsonObject, b: JsonObject) = a.str("userId") == b.str("userId") &&
    a.str("deviceFingerprint") == b.str("deviceFingerprint") && a.str("method").equals(b.str("method"), ignoreCase = true)

private fun authorizationMethods(call: Call): Reply {
    val registration = call.registrationToSign()
    val seconds = call.state.settings.long("challengeSeconds") ?: 120L
    val rows = call.signingActivations().map { activation ->
        val blocked = activation.bool("blocked") == true
        val challenge = if (blocked) null else (1..8).map { call.state.random.nextInt(10) }.joinToString("")
        val key = "challenge" + activation.str("method").orEmpty().uppercase() + ":" + activation.str("deviceFingerprint")
        call.state.update("registrations", { it.str("registrationId") == registration.str("registrationId") }) {
            it.with(key to challenge, "challengeExpiresAt" to call.state.now() + seconds * 1000)
        }
        jsonOf("challenge" to challenge, "method" to activation.str("method")?.uppercase(),
            "errorCode" to if (blocked) "LAST_ATTEMPT_INCORRECT_PIN" else null)
    }
    return Reply.json("rows" to rows)
}

private fun authorize(call: Call): Reply {
    val state = call.state
    val registration = call.registrationToSign()
    val body = call.body()
    val method = call.required("method")
    val response = call.required("challengeResponse")
    val activation = call.signingActivations().firstOrNull { it.str("method").equals(method, ignoreCase = true) }
        ?: throw BackendError.forbidden("This device can't sign with $method.")
    if (activation.bool("blocked") == true) throw BackendError.forbidden("This device is blocked.", "LAST_ATTEMPT_INCORRECT_PIN")
    val key = "challenge" + method.uppercase() + ":" + activation.str("deviceFingerprint")
    val challenge = registration.str(key)
    val expiresAt = registration.long("challengeExpiresAt") ?: 0L
    if (challenge == null || state.now() > expiresAt) throw BackendError.forbidden("The signing challenge has expired.")
    val check = call.backend.loginResponseCheck ?: throw BackendError(501, "Signing responses can't be checked.")
    if (!check.check(state, activation, challenge, response)) {
        val failed = (activation.long("failedAttempts") ?: 0L) + 1
        val left = (state.settings.long("maxPinAttempts") ?: 3L) - failed
        state.update("activations", { sameDevice(it, activation) }) { it.with("failedAttempts" to failed, "blocked" to (left <= 0)) }
        throw if (left <= 0) {
            BackendError.forbidden("Wrong PIN code; this device is now blocked.", "LAST_ATTEMPT_INCORRECT_PIN")
        } else {
            BackendError(403, "Wrong PIN code.", "INCORRECT_PIN", "Attempts left: $left")
        }
    }
    state.update("activations", { sameDevice(it, activation) }) { it.with("failedAttempts" to 0) }
    // The right answer uses the challenge up; after a wrong one the sign screen answers the same challenge again.
    state.update("registrations", { it.str("registrationId") == registration.str("registrationId") }) { it.with(key to null) }
    val apply = registrationAppliers[registration.str("type")]
        ?: throw BackendError(501, "Registrations of type ${registration.str("type")} can't be carried out.")
    apply(state, registration.with("device" to body.str("device")))
    return Reply.empty()
}

fun signingService(backend: BackendServer) = with(backend) {
    val prefixes = listOf(
        Modules.SECURITY + "authorization/{acct}/authorization",
        Modules.ACCOUNT + "accounts/contracts/authorization",
        "profile/authorization",
        "{acct}/custody/authorization",
    )
    for (prefix in prefixes) {
        routes.get("$prefix/methods") { call -> authorizationMethods(call) }
        routes.post(prefix) { call -> authorize(call) }
    }
}
