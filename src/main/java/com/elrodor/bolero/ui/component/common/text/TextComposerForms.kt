@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.component.common.text

import androidx.annotation.StringRes
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.internal.invokeComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

/*
 * The compiled forms of the composables that the text lambdas of this package call with an
 * explicit composer: the changed flags and the mask of defaulted parameters come last.
 */

/** The string [id] in the resources of the composition [composer] is composing. */
@OptIn(InternalComposeApi::class)
fun stringResource(@StringRes id: Int, composer: Composer): String =
    composer.consume(LocalContext).resources.getString(id)

/** A composable lambda over [block], kept in the composition under [key]. */
fun rememberComposableLambda(key: Int, block: Any, composer: Composer): ComposableLambda =
    composableLambda(composer, key, true, block)

/** A selection container around [content]; a null [modifier] (mask bit 0) takes the default. */
fun SelectionContainer(modifier: Modifier?, content: (Composer, Int) -> Any?, composer: Composer, changed: Int, defaults: Int) =
    invokeComposable(composer) {
        androidx.compose.foundation.text.selection.SelectionContainer(modifier ?: Modifier) { content(currentComposer, 0) }
    }
