package com.elrodor.bolero.ui.screen.main

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When startPath is absent from the input, it decodes as null.
 */
@Serializable
@SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Settings.Personalize.Hotspot")
data class Hotspot(val startPath: String? = null) : MainDestination()
