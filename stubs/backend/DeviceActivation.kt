// Stand-in for the broker's backend (not available here): registering a device for a user (the digipass
// activation) and unlinking it. Paths (no module prefix, open):
//   POST authorization/token/ucr/challenge                      a challenge for the card reader {number}
//   POST authorization/mobile/messageactivation1/ucr            card reader: the reader's response to that challenge
//   POST authorization/mobile/messageactivation1/hardwaredigipass
//        without a session: the code of the user's hardware digipass; with one: the response-only code of the
//        session's own device (enabling biometrics)
//   GET  authorization/bmid/appreg/new/redirect?user=           itsme: the URL the itsme app opens {redirectUrl}
//   GET  itsme/authorize?state=                                 the itsme host's part: the code itsme hands back
//   POST authorization/mobile/messageactivation1/bmid           itsme: the code and state of the callback
//   POST authorization/mobile/messageactivation2                completes the activation with the device code; a
//                                                                BIOMETRIC one also answers the registrationId the user
//                                                                signs (PROFILE) to confirm it
//   POST authorization/mobile/unlink                            removes the device's activation of the user
// Each messageactivation1 answers {licensePrefix, messageActivation1} and keeps a pending activation (key K and
// serial, table "pendingActivations"); messageactivation2 turns it into a row of "activations" holding K and the
// device code, so the login and signing responses of that device can be checked (stubs/digipass/SCHEME.md).
// Credentials the stand-in checks (tables of seed.json):
//   cards           {userId, cardNumber, secret, failedAttempts, blocked}: the reader's response to a challenge is
//                   truncate(HMAC(secret, challenge)); wrong answers count up to settings.maxPinAttempts, then the
//                   card is blocked (LAST_ATTEMPT_INCORRECT_PIN).
//   hardwareTokens  {userId, secret, counter}: the code is truncate(HMAC(secret, 8-byte big-endian counter)), any
//                   counter up to 10 ahead is accepted and the token resynchronises.
// truncate is the HOTP dynamic truncation to 8 digits of SCHEME.md.
package backend

import java.nio.ByteBuffer
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.json.JsonObject

private const val ACTIVATION = "authorization/mobile/"
private const val LOOK_AHEAD = 10
private const val LOGIN_INDEX = 1
private const val SIGN_INDEX = 2
private const val BIOMETRIC_INDEX = 4

fun deviceActivationService(backend: BackendServer) = with(backend) {
    // A signed BIOMETRICS registration confirms the biometric activation it was made for.
    registrationAppliers["BIOMETRICS"] = { state, registration ->
        state.update("activations", {
            it.str("userId") == registration.str("userId") && it.str("deviceFingerprint") == registration.str("deviceFingerprint") &&
                it.str("method") == "BIOMETRIC"
        }) { it.with("confirmed" to true) }
        state.update("registrations", { it.str("registrationId") == registration.str("registrationId") }) { it.with("status" to "SIGNED") }
    }
    // Activations made here hold what the device's answers follow from. A test may put its own check in place.
    if (loginResponseCheck == null) loginResponseCheck = LoginResponseCheck { _, activation, challenge, response ->
        // The login challenge is kept on the activation itself; a signing challenge on the registration.
        val index = if (activation.str("challenge") == challenge) LOGIN_INDEX else SIGN_INDEX
        val secret = instanceSecret(activation) ?: return@LoginResponseCheck false
        otp(secret, byteArrayOf(index.toByte()) + challenge.toByteArray()) == response
    }

    routes.post("authorization/token/ucr/challenge", Access.OPEN) { call ->
        val digits = (1..8).map { call.state.random.nextInt(10) }.joinToString("")
        val seconds = call.state.settings.long("challengeSeconds") ?: 120L
        call.state.insert("cardReaderChallenges", jsonOf("challenge" to digits, "expiresAt" to call.state.now() + seconds * 1000))
        Reply.json("number" to digits)
    }

    routes.post(ACTIVATION + "messageactivation1/ucr", Access.OPEN) { call -> cardReaderActivation(call) }
    routes.post(ACTIVATION + "messageactivation1/hardwaredigipass", Access.OPEN) { call -> digipassActivation(call) }
    routes.post(ACTIVATION + "messageactivation1/bmid", Access.OPEN) { call -> itsmeActivation(call) }
    routes.post(ACTIVATION + "messageactivation2", Access.OPEN) { call -> completeActivation(call) }
    routes.post(ACTIVATION + "unlink", Access.OPEN) { call -> unlink(call) }

    routes.get("authorization/bmid/appreg/new/redirect", Access.OPEN) { call ->
        val user = call.userNamed(call.query["user"])
        val request = call.state.insert(
            "itsmeRequests",
            jsonOf("state" to randomHex(call.state, 16), "code" to randomHex(call.state, 16), "userId" to user.str("userId"), "used" to false),
        )
        Reply.json("redirectUrl" to "${call.backend.url}itsme/authorize?state=${request.str("state")}")
    }

    // What the itsme app does once the user confirms: it hands the code and state back to the app's callback.
    routes.get("itsme/authorize", Access.OPEN) { call ->
        val request = call.state.find("itsmeRequests") { it.str("state") == call.query["state"] && it.bool("used") != true }
            ?: throw BackendError.notFound("No itsme request with this state.")
        Reply.json("code" to request.str("code"), "state" to request.str("state"))
    }
}

/** The user a request names (loginName), ignoring case. */
private fun Call.userNamed(loginName: String?): JsonObject =
    loginName?.takeIf { it.isNotBlank() }?.let { name -> state.find("users") { it.str("userId").equals(name.trim(), ignoreCase = true) } }
        ?: throw BackendError.forbidden("This user id is not known.")

private fun cardReaderActivation(call: Call): Reply {
    val state = call.state
    val body = call.body()
    val user = call.userNamed(body.str("loginName"))
    val challenge = call.required("challenge")
    val issued = state.find("cardReaderChallenges") { it.str("challenge") == challenge }
    // A challenge answers once.
    state.remove("cardReaderChallenges") { it.str("challenge") == challenge }
    if (issued == null || state.now() > (issued.long("expiresAt") ?: 0L)) throw BackendError.forbidden("The card reader challenge has expired.")
    val cardNumber = call.required("cardnumber").filter { it.isDigit() }
    val card = state.find("cards") { it.str("userId") == user.str("userId") && it.str("cardNumber") == cardNumber }
        ?: throw BackendError.forbidden("This card does not belong to this user.")
    val sameCard: (JsonObject) -> Boolean = { it.str("cardNumber") == cardNumber }
    if (card.bool("blocked") == true) throw BackendError.forbidden("This card is blocked.", "LAST_ATTEMPT_INCORRECT_PIN")
    val expected = otp(card.str("secret").orEmpty().toByteArray(), challenge.toByteArray())
    if (call.required("response").trim() != expected) {
        val failed = (card.long("failedAttempts") ?: 0L) + 1
        val left = (state.settings.long("maxPinAttempts") ?: 3L) - failed
        state.update("cards", sameCard) { it.with("failedAttempts" to failed, "blocked" to (left <= 0)) }
        throw if (left <= 0) {
            BackendError.forbidden("Wrong card reader response; this card is now blocked.", "LAST_ATTEMPT_INCORRECT_PIN")
        } else {
            BackendError(403, "Wrong card reader response.", "INCORRECT_PIN", "Attempts left: $left")
        }
    }
    state.update("cards", sameCard) { it.with("failedAttempts" to 0) }
    return pendingActivation(call, user, "PIN")
}

private fun digipassActivation(call: Call): Reply {
    val state = call.state
    val body = call.body()
    val otp = call.required("otp").trim()
    val session = call.session
    if (session?.userId != null) {
        // Enabling biometrics: the code comes from the session's own device (response-only, its event counter).
        val user = call.userNamed(session.userId)
        val sameDevice: (JsonObject) -> Boolean = {
            it.str("userId") == session.userId && it.str("deviceFingerprint") == session.deviceFingerprint &&
                it.str("method").equals("PIN", ignoreCase = true)
        }
        val device = state.find("activations", sameDevice) ?: throw BackendError.forbidden("This device is not registered for this user.")
        // Application 4 is not password protected: its key is HMAC(S, "open") (SCHEME.md).
        val secret = instanceSecret(device)?.let { hmac(it, "open".toByteArray()) } ?: throw BackendError.forbidden("This device can't enable biometrics.")
        val counter = device.long("eventCounter") ?: 0L
        val match = (counter..counter + LOOK_AHEAD).firstOrNull { otp(secret, byteArrayOf(BIOMETRIC_INDEX.toByte()) + counterBytes(it)) == otp }
            ?: throw BackendError(403, "The code of this device is not correct.", "INCORRECT_PIN")
        state.update("activations", sameDevice) { it.with("eventCounter" to match + 1) }
        return pendingActivation(call, user, body.str("method") ?: "BIOMETRIC")
    }
    val user = call.userNamed(body.str("loginName"))
    val sameToken: (JsonObject) -> Boolean = { it.str("userId") == user.str("userId") }
    val token = state.find("hardwareTokens", sameToken) ?: throw BackendError.forbidden("This user has no digipass.")
    val counter = token.long("counter") ?: 0L
    val match = (counter..counter + LOOK_AHEAD).firstOrNull { otp(token.str("secret").orEmpty().toByteArray(), counterBytes(it)) == otp }
        ?: throw BackendError(403, "The code of your digipass is not correct.", "INCORRECT_PIN")
    state.update("hardwareTokens", sameToken) { it.with("counter" to match + 1) }
    return pendingActivation(call, user, body.str("method") ?: "PIN")
}

private fun itsmeActivation(call: Call): Reply {
    val state = call.state
    val body = call.body()
    val user = call.userNamed(body.str("loginName"))
    val code = call.required("userCode")
    val itsmeState = call.required("state")
    val matches: (JsonObject) -> Boolean = {
        it.str("state") == itsmeState && it.str("code") == code && it.str("userId") == user.str("userId") && it.bool("used") != true
    }
    state.find("itsmeRequests", matches) ?: throw BackendError.forbidden("The itsme confirmation is not valid.")
    state.update("itsmeRequests", matches) { it.with("used" to true) }
    return pendingActivation(call, user, body.str("method") ?: "PIN")
}

/** Keeps the activation to complete (key K, serial) and answers with messageActivation1 (SCHEME.md). */
private fun pendingActivation(call: Call, user: JsonObject, method: String): Reply {
    val state = call.state
    val fingerprint = call.required("deviceFingerprint")
    val key = randomHex(state, 32)
    val serial = "AND" + (1..7).map { state.random.nextInt(10) }.joinToString("")
    val mine: (JsonObject) -> Boolean = { it.str("userId") == user.str("userId") && it.str("deviceFingerprint") == fingerprint }
    state.remove("pendingActivations", mine)
    state.insert(
        "pendingActivations",
        jsonOf(
            "userId" to user.str("userId"), "deviceFingerprint" to fingerprint, "deviceName" to call.body().str("deviceName"),
            "method" to method.uppercase(), "activationKey" to key, "serial" to serial,
        ),
    )
    return Reply.json("licensePrefix" to serial.take(3), "messageActivation1" to message(1, serial, hex(key)))
}

private fun completeActivation(call: Call): Reply {
    val state = call.state
    val user = call.userNamed(call.body().str("loginName"))
    val fingerprint = call.required("deviceFingerprint")
    val deviceCode = call.required("devicecode")
    val method = (call.body().str("method") ?: "PIN").uppercase()
    val mine: (JsonObject) -> Boolean = { it.str("userId") == user.str("userId") && it.str("deviceFingerprint") == fingerprint }
    val pending = state.find("pendingActivations", mine) ?: throw BackendError.forbidden("No activation of this device was started.")
    state.remove("pendingActivations", mine)
    val key = hex(pending.str("activationKey")!!)
    val serial = pending.str("serial")!!
    // The device code is what the device derives from K and its fingerprint (SCHEME.md).
    val expectedCode = hex(hmac(key, "device".toByteArray() + fingerprint.toByteArray()).copyOf(8))
    if (!deviceCode.equals(expectedCode, ignoreCase = true)) throw BackendError.forbidden("The device code does not match this activation.")
    // One activation per user, device and method: a new one replaces the old.
    state.remove("activations") { mine(it) && it.str("method").equals(method, ignoreCase = true) }
    state.insert(
        "activations",
        jsonOf(
            "userId" to user.str("userId"), "deviceFingerprint" to fingerprint, "method" to method,
            "deviceName" to pending.str("deviceName"), "serial" to serial, "activationKey" to pending.str("activationKey"),
            "deviceCode" to deviceCode, "activatedAt" to state.now(), "failedAttempts" to 0, "blocked" to false, "eventCounter" to 0,
            // Biometrics count once the user has signed their activation (a PROFILE signing, registration type BIOMETRICS).
            "confirmed" to (method != "BIOMETRIC"),
        ),
    )
    val registrationId = if (method != "BIOMETRIC") null else {
        val id = "7" + state.nextId("reg").substringAfterLast('-').padStart(6, '0')
        state.insert("registrations", jsonOf(
            "registrationId" to id, "type" to "BIOMETRICS", "action" to "biometrics", "userId" to user.str("userId"),
            "deviceFingerprint" to fingerprint, "status" to "TO_SIGN", "createdAt" to state.now(),
        ))
        id
    }
    val messageActivation2 = message(2, serial, hmac(key, "instance".toByteArray() + deviceCode.toByteArray()))
    return if (registrationId == null) Reply.json("messageActivation2" to messageActivation2)
    else Reply.json("messageActivation2" to messageActivation2, "registrationId" to registrationId)
}

private fun unlink(call: Call): Reply {
    val user = call.userNamed(call.body().str("loginName"))
    val fingerprint = call.required("deviceFingerPrint")
    val deviceCode = call.body().str("digipassSerial")
    val removed = call.state.remove("activations") {
        it.str("userId") == user.str("userId") && it.str("deviceFingerprint") == fingerprint &&
            (deviceCode == null || it.str("deviceCode") == null || it.str("deviceCode") == deviceCode)
    }
    if (removed == 0) throw BackendError.notFound("This device is not registered for this user.")
    return Reply.empty()
}

/** The instance secret S = HMAC(K, "secret" + deviceCode) of an activation made here; null for others. */
private fun instanceSecret(activation: JsonObject): ByteArray? {
    val key = activation.str("activationKey") ?: return null
    val deviceCode = activation.str("deviceCode") ?: return null
    return hmac(hex(key), "secret".toByteArray() + deviceCode.toByteArray())
}

/** A secure-channel message: type, 10-character serial, 32-byte payload, as upper-case hex. */
private fun message(type: Int, serial: String, payload: ByteArray): String =
    hex(byteArrayOf(type.toByte()) + serial.padEnd(10, '0').take(10).toByteArray() + payload)

/** HOTP dynamic truncation of HMAC(key, data) to 8 digits. */
private fun otp(key: ByteArray, data: ByteArray): String {
    val mac = hmac(key, data)
    val o = mac[31].toInt() and 0x0f
    val v = (mac[o].toInt() and 0x7f shl 24) or (mac[o + 1].toInt() and 0xff shl 16) or
        (mac[o + 2].toInt() and 0xff shl 8) or (mac[o + 3].toInt() and 0xff)
    return (v % 100_000_000).toString().padStart(8, '0')
}

private fun hmac(key: ByteArray, data: ByteArray): ByteArray =
    Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")) }.doFinal(data)

private fun counterBytes(counter: Long): ByteArray = ByteBuffer.allocate(8).putLong(counter).array()

private fun randomHex(state: BackendState, bytes: Int): String = hex(ByteArray(bytes) { state.random.nextInt(256).toByte() })

private fun hex(bytes: ByteArray): String = bytes.joinToString("") { "%02X".format(it) }

private fun hex(text: String): ByteArray = text.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
