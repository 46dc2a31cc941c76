package com.elrodor.bolero.ui.screen.auth.authentication.methods

import com.elrodor.bolero.ui.screen.auth.AuthDestination

/**
 * The authentication methods screen as a place a flow sends the client to, with no title,
 * description or restriction of the methods offered (as the methods navigation action opens it).
 */
class AuthenticationMethodsNavigationItem {
    val destination: AuthDestination
        get() = AuthDestination.Authentication.Methods(null, null, null)
}
