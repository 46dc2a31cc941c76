/*
 * Holds the static vector, dynamic vector and device code from license activation.
 */
package com.elrodor.bolero.onespan.model.response

data class ActivateLicenseResponse(
    val staticVector: String,
    val dynamicVector: String,
    val deviceCode: String
)
