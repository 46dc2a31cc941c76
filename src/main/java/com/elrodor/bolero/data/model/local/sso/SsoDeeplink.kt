/*
 * Pairs a deeplink token with a destination that may be null.
 */
package com.elrodor.bolero.data.model.local.sso

data class SsoDeeplink(val token: String, val destination: String?)
