/*
 * Base for subscription requests sent over the socket: a path, headers, an action that defaults to
 * subscribe, parameters, and a random id made per instance.
 */
package com.elrodor.bolero.data.network.request.streaming

import java.util.LinkedHashMap
import java.util.UUID

abstract class StreamingServiceRequest<T> {

    abstract val path: String

    open val headers = LinkedHashMap<String, Any?>()

    open val action = "subscribe"

    open val requestId: String = UUID.randomUUID().toString()

    open val params: Map<String, @JvmWildcard Any> = mapOf()
}
