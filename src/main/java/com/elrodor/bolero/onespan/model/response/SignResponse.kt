/*
 * Pairs a signing challenge with the dynamic vector returned alongside it.
 */
package com.elrodor.bolero.onespan.model.response

data class SignResponse(
    val challenge: String,
    val dynamicVector: String
)
