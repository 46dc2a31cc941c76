package com.elrodor.bolero.ui.screen.main

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This fixed serial name identifies the object when encoded, even if the Kotlin class moves.
 */
@Serializable
@SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Settings.Personalize.Portfolio")
data object Portfolio : MainDestination()
