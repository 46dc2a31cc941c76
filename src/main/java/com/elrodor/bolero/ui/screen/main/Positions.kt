package com.elrodor.bolero.ui.screen.main

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name must stay unique among MainDestination subclasses so polymorphic decoding can
 * tell them apart.
 */
@Serializable
@SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.Settings.Personalize.Positions")
data object Positions : MainDestination()
