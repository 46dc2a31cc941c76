/*
 * Holds the dynamic vector and one-time password returned by biometric activation.
 */
package com.elrodor.bolero.onespan.model.response

data class ActivateBiometricsResponse(
    val dynamicVector: String,
    val otp: String
)
