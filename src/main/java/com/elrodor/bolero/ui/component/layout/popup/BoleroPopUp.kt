/*
 * Shows caller content as a pop-up card that grows from its horizontal centre and fades in when
 * first composed. A flag that starts hidden is flipped by a launched effect, and that change
 * drives AnimatedVisibility, which renders PopUpContent with a shared rounded shape.
 */
package com.elrodor.bolero.ui.component.layout.popup

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

@Composable
/**
 * Base Bolero popUp composable
 */
fun BoleroPopUp(
    content: @Composable ColumnScope.() -> Unit,
) {
    val animIn = remember { mutableStateOf(false) }
    val shape = remember { RoundedCornerShape(12.dp) }
    // The key is true at first, so the effect runs once and sets the flag; the key then turns
    // false and the effect reruns, setting the same value again.
    LaunchedEffect(key1 = animIn.value.not()) {
        animIn.value = true
    }
    val modifier = Modifier.semantics(
        mergeDescendants = true
    ) {
    }
    AnimatedVisibility(
        visible = animIn.value,
        modifier = modifier,
        enter = expandHorizontally(expandFrom = Alignment.CenterHorizontally, initialWidth = { 0 }) + fadeIn(),
        exit = shrinkHorizontally(shrinkTowards = Alignment.CenterHorizontally, targetWidth = { 0 }) + fadeOut(),
        content = {
            PopUpContent(shape, content).apply { Content() }
        })
}
