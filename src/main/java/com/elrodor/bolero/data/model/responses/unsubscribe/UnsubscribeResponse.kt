/*
 * Serializable type with no properties, into which the unsubscribe streaming handler decodes.
 */
package com.elrodor.bolero.data.model.responses.unsubscribe

import kotlinx.serialization.Serializable

@Serializable
class UnsubscribeResponse
