/*
 * Stores every argument of one BoleroLabelValue call, so invoking the object later reruns that
 * call with the same values on the given composer. The file-level suppression lets it reach
 * runtime members it could not otherwise see, such as updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.component.common.text

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Restarts BoleroLabelValue with the arguments of its last composition
class BoleroLabelValueContent(
    val modifier: Modifier,
    val label: String,
    val text: String?,
    val textSize: Int,
    val value: @Composable () -> Unit,
    val flags: Int,
    val orientation: Orientation?,
    val changed: Int,
    val default: Int,
) : (Composer, Int) -> Unit {

    /**
     * The incoming Int is ignored; the stored changed flags, with their lowest bit set, are passed
     * instead.
     */
    override fun invoke(composer: Composer, ignoredChanged: Int) {
        BoleroLabelValue(
            modifier,
            label,
            text,
            textSize,
            value,
            flags,
            orientation,
            composer,
            updateChangedFlags(changed or 1),
            default,
        )
    }
}
