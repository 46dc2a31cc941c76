/*
 * Serializable envelope of an event name, a subscriber id and a BootstrapMessageData payload;
 * equality and hashing cascade into the payload's own equals and hashCode.
 */
package com.elrodor.bolero.data.model.local.sqm

import kotlinx.serialization.Serializable

@Serializable
class BootstrapMessage(
    val eventName: String,
    val subscriberId: String,
    val data: BootstrapMessageData
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BootstrapMessage) return false

        if (eventName != other.eventName) return false
        if (subscriberId != other.subscriberId) return false
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        var result = eventName.hashCode()
        result = 31 * result + subscriberId.hashCode()
        // Each step multiplies by 31 before adding the next field's hash, so swapping the
        // eventName and subscriberId values generally gives a different hash.
        result = 31 * result + data.hashCode()
        return result
    }

    override fun toString(): String {
        return "BootstrapMessage(eventName=$eventName, subscriberId=$subscriberId, data=$data)"
    }

}
