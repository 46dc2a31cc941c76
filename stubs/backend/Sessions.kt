// Stand-in for the broker's backend (not available here): its sessions and tokens. A login opens a session;
// its two tokens are JWTs signed with HMAC-SHA256 under a local secret (claims sub, sid, typ, iat, exp, jti):
// "token" (the app's refresh token, whose exp - iat the app's logout timer reads) and "bolero3Token" (the access
// token). A session lives until logout, until its tokens expire (settings.sessionSeconds) or until it has been
// idle for settings.idleSeconds; every protected call counts as activity.
package backend

import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import okhttp3.Headers

class Session(
    val id: String,
    /** The user logged in; for an SSO session, null until the switch to one of its logins. */
    val userId: String?,
    /** The logins an SSO session may switch to. */
    val ssoLogins: List<String>,
    val deviceFingerprint: String?,
    val issuedAt: Long,
    val expiresAt: Long,
    var lastSeen: Long,
    var ended: Boolean = false,
)

class Sessions(private val state: BackendState) {

    private val sessions = LinkedHashMap<String, Session>()

    /** streamingId (from user/websocket/request-id) to session id. */
    private val streamingIds = HashMap<String, String>()

    private val secret: ByteArray = state.settings.str("tokenSecret")?.toByteArray()
        ?: ByteArray(32).also { SecureRandom().nextBytes(it) }

    private val sessionMillis get() = (state.settings.long("sessionSeconds") ?: 1800L) * 1000
    private val idleMillis get() = (state.settings.long("idleSeconds") ?: 900L) * 1000

    init {
        // Seeded sessions let tests call protected paths without a device login; their clock starts now.
        for (row in state.table("sessions")) {
            open(row.str("userId"), row.strings("ssoLogins"), row.str("deviceFingerprint"), row.str("id"))
        }
    }

    fun open(userId: String?, ssoLogins: List<String> = emptyList(), fingerprint: String? = null, id: String? = null): Session {
        val now = state.now()
        val session = Session(id ?: UUID.randomUUID().toString(), userId, ssoLogins, fingerprint, now, now + sessionMillis, now)
        sessions[session.id] = session
        return session
    }

    operator fun get(id: String): Session? = sessions[id]

    fun isLive(session: Session): Boolean {
        val now = state.now()
        return !session.ended && now < session.expiresAt && now - session.lastSeen < idleMillis
    }

    fun end(session: Session) {
        session.ended = true
        streamingIds.values.removeAll { it == session.id }
    }

    /** The refresh token ("token") of the session. */
    fun refreshToken(session: Session) = sign(session, "refresh")

    /** The access token ("bolero3Token") of the session. */
    fun accessToken(session: Session) = sign(session, "access")

    private fun sign(session: Session, type: String): String {
        val header = encode("""{"alg":"HS256","typ":"JWT"}""".toByteArray())
        val claims = jsonOf(
            "sub" to (session.userId ?: "sso"),
            "sid" to session.id,
            "typ" to type,
            "iat" to session.issuedAt / 1000,
            "exp" to session.expiresAt / 1000,
            "jti" to UUID.randomUUID().toString(),
        )
        val payload = encode(claims.toString().toByteArray())
        return "$header.$payload.${encode(mac("$header.$payload"))}"
    }

    /** The claims of a token signed here and not expired, else null. */
    fun verify(token: String): JsonObject? {
        val parts = token.removePrefix("Bearer ").trim().split('.')
        if (parts.size != 3) return null
        val expected = mac("${parts[0]}.${parts[1]}")
        val given = try {
            Base64.getUrlDecoder().decode(parts[2])
        } catch (e: IllegalArgumentException) {
            return null
        }
        if (!MessageDigest.isEqual(expected, given)) return null
        val claims = try {
            BackendState.json.parseToJsonElement(String(Base64.getUrlDecoder().decode(parts[1]))).jsonObject
        } catch (e: Exception) {
            return null
        }
        val exp = claims.long("exp") ?: return null
        return if (exp * 1000 > state.now()) claims else null
    }

    /** The live session a token belongs to, else null. */
    fun fromToken(token: String?): Session? {
        val claims = token?.let { verify(it) } ?: return null
        val session = sessions[claims.str("sid")] ?: return null
        return session.takeIf { isLive(it) }
    }

    /** The live session of a request: from its Authorization header, else its bol3session header. */
    fun authenticate(headers: Headers): Session? =
        (headers.values("Authorization") + headers.values("bol3session")).firstNotNullOfOrNull { fromToken(it) }

    /** Marks the session active now (its idle time starts again). */
    fun touch(session: Session) {
        session.lastSeen = state.now()
    }

    fun newStreamingId(session: Session): String {
        val id = UUID.randomUUID().toString()
        streamingIds[id] = session.id
        return id
    }

    fun fromStreamingId(id: String?): Session? = streamingIds[id]?.let { sessions[it] }?.takeIf { isLive(it) }

    private fun mac(text: String): ByteArray =
        Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret, "HmacSHA256")) }.doFinal(text.toByteArray())

    private fun encode(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
}
