/*
 * Carries only the dynamic vector returned after changing the pincode.
 */
package com.elrodor.bolero.onespan.model.response

data class ChangePincodeResponse(
    val dynamicVector: String
)
