package com.elrodor.bolero.data.network.request.normal

/**
 * baseUrl holds a relative path segment, not a full URL. Each module is a singleton with a fixed
 * value; every protected module's toString is "Protected".
 */
sealed class ServiceModule(val baseUrl: String) {

    /** Yields "inbox-service/v1/bolero/". */
    data object Inbox : ServiceModule("inbox-service/v1".plus("/bolero/"))

    object Account {
        /** Yields "account-service/v1/bolero/". */
        data object Protected : ServiceModule("account-service/v1".plus("/bolero/"))
    }

    object Content {
        /** Yields "content-service/v1/bolero/". */
        data object Protected : ServiceModule("content-service/v1".plus("/bolero/"))
    }

    object Security {
        /**
         * A single literal, "securityservice/v1/open/", which sits beside the protected
         * "securityservice/v1/bolero/" base rather than under it.
         */
        data object Open : ServiceModule("securityservice/v1/open/")

        /** Yields "securityservice/v1/bolero/", the base WebSocketTokenRequest uses. */
        data object Protected : ServiceModule("securityservice/v1".plus("/bolero/"))
    }
}
