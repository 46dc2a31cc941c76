/*
 * Holds the static and dynamic vectors produced when activating an instance.
 */
package com.elrodor.bolero.onespan.model.response

data class ActivateInstanceResponse(
    val staticVector: String,
    val dynamicVector: String
)
