/*
 * Holds the in-memory state of a login session as read-only StateFlows backed by private mutable
 * ones, so only this class writes them while observers see each change. storeSession fills the
 * three tokens and the user id, setClientAccountId sets the session value on its own, and
 * clearSession resets all five to null.
 */
package com.elrodor.bolero.data.provider.authentication

import android.content.Context
import com.elrodor.bolero.data.model.responses.authentication.login.LoginTokenResponse
import com.elrodor.bolero.onespan.model.DeviceUser
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class SessionProvider(context: Context) {

    /**
     * Generated once per instance and not reset by clearSession, so it changes only when a new
     * SessionProvider is created.
     */
    val accountsSessionId = UUID.randomUUID().toString()

    private val sessionStateFlow = MutableStateFlow<String?>(null)
    val session = sessionStateFlow.asStateFlow()

    private val userStateFlow = MutableStateFlow<String?>(null)
    val user = userStateFlow.asStateFlow()

    private val accessTokenStateFlow = MutableStateFlow<String?>(null)
    val accessToken = accessTokenStateFlow.asStateFlow()

    private val refreshTokenStateFlow = MutableStateFlow<String?>(null)
    val refreshToken = refreshTokenStateFlow.asStateFlow()

    private val idTokenStateFlow = MutableStateFlow<String?>(null)
    val idToken = idTokenStateFlow.asStateFlow()

    fun clearSession() {

        accessTokenStateFlow.value = null
        refreshTokenStateFlow.value = null
        idTokenStateFlow.value = null

        userStateFlow.value = null
        sessionStateFlow.value = null
    }

    /**
     * Sets the client account of the session; the current account follows it.
     */
    fun setClientAccountId(clientAccountId: String) {
        sessionStateFlow.value = clientAccountId
    }

    /**
     * Leaves the session value untouched, so a client account id set earlier stays until
     * clearSession.
     */
    internal fun storeSession(response: LoginTokenResponse, user: DeviceUser) {
        // bolero3Token maps to the access token, token to the refresh token and profile to the id
        // token.
        accessTokenStateFlow.value = response.bolero3Token
        refreshTokenStateFlow.value = response.token
        idTokenStateFlow.value = response.profile

        userStateFlow.value = user.userId
    }
}
