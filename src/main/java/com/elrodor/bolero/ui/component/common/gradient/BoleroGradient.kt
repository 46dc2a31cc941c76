@file:JvmName("BoleroGradientKt")

package com.elrodor.bolero.ui.component.common.gradient

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Two-color lists built once and shared by every gradient call.
 */
val primaryGradientColors: List<Color> = listOf(Color(0xFF760E9A), Color(0xFF9F477C))
val secondaryGradientColors: List<Color> = listOf(Color(0xFF6C0D8C), Color(0xFF8E3C74))

/**
 * A new gradient object is built on every call; only the color list is shared. Both gradients use
 * the same two stops and differ only in colors and angle, 31.3 here.
 */
@Composable
fun primaryGradient(): LinearGradient =
    LinearGradient(primaryGradientColors, listOf(0.1192f, 0.8674f), 31.3f)

/**
 * Same stops as primaryGradient, with secondaryGradientColors and 17.99.
 */
@Composable
fun secondaryGradient(): LinearGradient =
    LinearGradient(secondaryGradientColors, listOf(0.1192f, 0.8674f), 17.99f)
