// Stand-in for the broker's backend (not available here): the push registration of a device,
// POST {acct}/events/mobileToken (SetPushTokenRequest: token, fingerprint, channel). The token of a
// device (fingerprint) is kept per client account in table "pushTokens", replacing the one it had.
package backend

import kotlinx.serialization.json.JsonObject

fun pushTokenService(backend: BackendServer) {
    backend.routes.post("{acct}/events/mobileToken") { call ->
        val account = call.clientAccount()
        val body = call.json as? JsonObject ?: throw BackendError.badRequest("A JSON body is required.")
        val fingerprint = body.str("fingerprint") ?: throw BackendError.badRequest("fingerprint is required.")
        val accountId = account.str("id")
        call.state.remove("pushTokens") { it.str("clientAccount") == accountId && it.str("fingerprint") == fingerprint }
        // A null token unregisters the device: nothing is stored for it.
        body.str("token")?.let { token ->
            call.state.insert(
                "pushTokens",
                jsonOf("clientAccount" to accountId, "fingerprint" to fingerprint, "token" to token, "channel" to body.str("channel")),
            )
        }
        Reply.empty()
    }
}
