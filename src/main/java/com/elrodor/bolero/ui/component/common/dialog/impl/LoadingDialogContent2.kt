/*
 * Composes the loading dialog's overlay: a translucent background, a centred loader, and a hint
 * area that animates in when the dialog has a hint override. It takes the raw Composer and changed
 * parameters and delegates to composeWith. The inverse flag selects both the background colour and
 * the loader type, so the two always match.
 */
package com.elrodor.bolero.ui.component.common.dialog.impl

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.semantics
import app.compose.composeWith
import com.elrodor.bolero.ui.component.common.states.BoleroLoaderType
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.theme.BoleroTheme

class LoadingDialogContent2(
    val dialog: BoleroComposeLoadingDialog
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = composeWith(composer) {
        // This state is seeded from hintOverride on the first composition and kept across
        // recompositions.
        val isHintOverridden = remember {
            mutableStateOf(dialog.hintOverride != null)
        }
        // The constant key makes this effect run once after the first composition. It re-reads
        // hintOverride in case it was set after the state was created.
        LaunchedEffect(true) {
            isHintOverridden.value = dialog.hintOverride != null
        }
        // The chosen colour is drawn at 0.9 alpha, so the screen behind shows faintly through the
        // overlay.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = (
                        if (dialog.isInverse()) {
                            BoleroTheme.colors.inverseBackground
                        } else {
                            BoleroTheme.colors.background
                        }
                    ).copy(alpha = 0.9f),
                    shape = RectangleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .navigationBarsPadding()
                    .semantics(mergeDescendants = true) { },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                loadingState(type = if (dialog.isInverse()) BoleroLoaderType.INVERSE else BoleroLoaderType.DEFAULT)
                // On entry, the fade starts after 500 ms and lasts 1000 ms, ending at 1500 ms. The
                // expansion from the vertical centre runs 0–1000 ms. Exit is a plain fade-out, and
                // LoadingDialogContent supplies the hint body.
                AnimatedVisibility(
                    visible = isHintOverridden.value,
                    modifier = Modifier.fillMaxSize(),
                    enter = fadeIn(
                        animationSpec = tween(durationMillis = 1000, delayMillis = 500)
                    ) + expandVertically(
                        animationSpec = tween(durationMillis = 1000),
                        expandFrom = Alignment.CenterVertically
                    ),
                    exit = fadeOut(),
                    content = LoadingDialogContent(dialog)
                )
            }
        }
    }
}
