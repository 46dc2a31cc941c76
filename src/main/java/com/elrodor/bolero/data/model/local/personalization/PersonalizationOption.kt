/*
 * Pairs a value with a starting selected flag and holds a Compose state, seeded from that flag,
 * for the UI to toggle.
 */
package com.elrodor.bolero.data.model.local.personalization

import androidx.compose.runtime.mutableStateOf

class PersonalizationOption<T>(
    val value: T,
    val initialState: Boolean,
) {
    /**
     * Not part of equals, hashCode or toString, so toggling it never changes an option's identity
     * in sets or maps.
     */
    val selectedState = mutableStateOf(initialState)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PersonalizationOption<*>) return false

        if (value != other.value) return false
        if (initialState != other.initialState) return false

        return true
    }

    override fun hashCode(): Int {
        var result = value?.hashCode() ?: 0
        result = 31 * result + initialState.hashCode()
        return result
    }

    override fun toString(): String {
        return "PersonalizationOption(value=$value, initialState=$initialState)"
    }

}
