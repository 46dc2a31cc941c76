/*
 * Reports whether a pin was valid, together with the returned dynamic vector.
 */
package com.elrodor.bolero.onespan.model.response

data class ValidatePinResponse(
    val valid: Boolean,
    val dynamicVector: String
)
