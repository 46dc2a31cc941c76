package com.elrodor.bolero.data.network.request

/**
 * Which token a request sends as its Authorization header: V3 (non-module) requests the access
 * token (the login's bolero3Token), V4 (module) requests the refresh token (the login's token),
 * V3_V4 the refresh token with the access token as bol3session.
 */
enum class AuthorizationHeaderStrategy {
    V3,
    V4,
    V3_V4,
}
