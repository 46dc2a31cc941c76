package com.elrodor.bolero.ui.component.common.slider

import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import app.compose.composeValue

// The Material slider colors in the form [BoleroSliderColors] (compiled Java) reads and builds them:
// each slot as its packed color value, in the order of SliderColors' constructor.

/** Material's default slider colors of the current theme. */
fun defaultSliderColors(composer: Composer): SliderColors = composeValue(composer) { SliderDefaults.colors() }

fun thumbColor(colors: SliderColors): Long = colors.thumbColor.value.toLong()
fun activeTrackColor(colors: SliderColors): Long = colors.activeTrackColor.value.toLong()
fun activeTickColor(colors: SliderColors): Long = colors.activeTickColor.value.toLong()
fun inactiveTrackColor(colors: SliderColors): Long = colors.inactiveTrackColor.value.toLong()
fun inactiveTickColor(colors: SliderColors): Long = colors.inactiveTickColor.value.toLong()
fun disabledThumbColor(colors: SliderColors): Long = colors.disabledThumbColor.value.toLong()
fun disabledActiveTrackColor(colors: SliderColors): Long = colors.disabledActiveTrackColor.value.toLong()
fun disabledActiveTickColor(colors: SliderColors): Long = colors.disabledActiveTickColor.value.toLong()
fun disabledInactiveTrackColor(colors: SliderColors): Long = colors.disabledInactiveTrackColor.value.toLong()
fun disabledInactiveTickColor(colors: SliderColors): Long = colors.disabledInactiveTickColor.value.toLong()

/** SliderColors from ten packed colors, in the constructor's slot order. */
fun sliderColorsOf(
    thumb: Long,
    activeTrack: Long,
    activeTick: Long,
    inactiveTrack: Long,
    inactiveTick: Long,
    disabledThumb: Long,
    disabledActiveTrack: Long,
    disabledActiveTick: Long,
    disabledInactiveTrack: Long,
    disabledInactiveTick: Long,
): SliderColors = SliderColors(
    Color(thumb.toULong()),
    Color(activeTrack.toULong()),
    Color(activeTick.toULong()),
    Color(inactiveTrack.toULong()),
    Color(inactiveTick.toULong()),
    Color(disabledThumb.toULong()),
    Color(disabledActiveTrack.toULong()),
    Color(disabledActiveTick.toULong()),
    Color(disabledInactiveTrack.toULong()),
    Color(disabledInactiveTick.toULong()),
)
