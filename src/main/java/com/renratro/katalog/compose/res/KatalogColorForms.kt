@file:JvmName("KatalogColorForms")
package com.renratro.katalog.compose.res

import androidx.compose.material.Colors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color

/*
 * The Material colour palettes in the form the catalog's colour holder (ColorsKt) builds them, the
 * colours as packed values: Java can't call lightColors or the Colors constructor (their JVM names
 * are mangled for the Color parameters).
 */

/** A light palette with the given background and surface colours and their content colours; Material's defaults for the rest. */
fun lightColors(background: Long, surface: Long, onBackground: Long, onSurface: Long): Colors = lightColors(
    background = Color(background.toULong()),
    surface = Color(surface.toULong()),
    onBackground = Color(onBackground.toULong()),
    onSurface = Color(onSurface.toULong()),
)

/** A palette of every colour given, light or dark as [isLight] says. */
fun colors(
    primary: Long, primaryVariant: Long, secondary: Long, secondaryVariant: Long, background: Long, surface: Long,
    error: Long, onPrimary: Long, onSecondary: Long, onBackground: Long, onSurface: Long, onError: Long, isLight: Boolean,
): Colors = Colors(
    Color(primary.toULong()), Color(primaryVariant.toULong()), Color(secondary.toULong()), Color(secondaryVariant.toULong()),
    Color(background.toULong()), Color(surface.toULong()), Color(error.toULong()), Color(onPrimary.toULong()),
    Color(onSecondary.toULong()), Color(onBackground.toULong()), Color(onSurface.toULong()), Color(onError.toULong()), isLight,
)
