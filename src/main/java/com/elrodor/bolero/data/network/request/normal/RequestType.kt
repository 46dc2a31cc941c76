package com.elrodor.bolero.data.network.request.normal

/**
 * The HTTP method of a [NormalServiceRequest].
 */
enum class RequestType {
    GET,
    POST,
    PUT,
    DELETE,
}
