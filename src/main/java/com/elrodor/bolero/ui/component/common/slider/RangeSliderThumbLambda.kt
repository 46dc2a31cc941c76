/*
 * Supplies the thumb lambdas for Material 3 range and single sliders. Each one ignores the slider
 * state it receives and draws the same BoleroSliderThumb, so the thumbs never vary with value.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.elrodor.bolero.ui.component.common.slider

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.RangeSliderState
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable

internal val rangeStartThumb: @Composable (RangeSliderState) -> Unit = { BoleroSliderThumb() }

internal val rangeEndThumb: @Composable (RangeSliderState) -> Unit = { BoleroSliderThumb() }

internal val singleSliderThumb: @Composable (SliderState) -> Unit = { BoleroSliderThumb() }
