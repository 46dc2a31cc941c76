/*
 * Serializable version-check payload with minimum and current version strings and a byPass flag.
 */
package com.elrodor.bolero.data.model.responses.version

import kotlinx.serialization.Serializable

@Serializable
data class VersionCheckResponse(
    val minVersion: String,
    val currentVersion: String,
    val byPass: Boolean,
)
