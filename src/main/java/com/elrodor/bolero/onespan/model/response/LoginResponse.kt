/*
 * Pairs a login challenge with the dynamic vector returned alongside it.
 */
package com.elrodor.bolero.onespan.model.response

data class LoginResponse(
    val challenge: String,
    val dynamicVector: String
)
