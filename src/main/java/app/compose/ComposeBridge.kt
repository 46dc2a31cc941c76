@file:JvmName("ComposeBridge")
package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

/*
 * The way between the dispatch lambdas, which the compiled code calls with an explicit composer
 * and changed flags, and composable code. A composable lambda is compiled to a function of the
 * composer and the changed flags, so it can be called with the composer the lambda was given.
 */

/**
 * Runs [content] in the composition [composer] is composing, at the place the caller has reached.
 * The content always runs (changed = 1): the dispatch lambdas have made their own skip check.
 */
fun composeWith(composer: Composer, content: @Composable () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer, 1)
}

/** The value [content] computes in the composition [composer] is composing, such as a string resource. */
fun <T> composeValue(composer: Composer, content: @Composable () -> T): T {
    @Suppress("UNCHECKED_CAST")
    return (content as (Composer, Int) -> T).invoke(composer, 1)
}

/** Calls a compiled composable lambda without parameters (a function of composer and changed flags). */
@Composable
fun ComposeCompiled(block: Any) {
    @Suppress("UNCHECKED_CAST")
    (block as (Composer, Int) -> Unit).invoke(currentComposer, 1)
}

/** Calls a compiled composable lambda with one parameter [p1] (a function of p1, composer and changed flags). */
@Composable
fun <P> ComposeCompiled(block: Any, p1: P) {
    @Suppress("UNCHECKED_CAST")
    (block as (P, Composer, Int) -> Unit).invoke(p1, currentComposer, 1)
}

/** Calls a compiled composable lambda with two parameters (a function of p1, p2, composer and changed flags). */
@Composable
fun <P1, P2> ComposeCompiled(block: Any, p1: P1, p2: P2) {
    @Suppress("UNCHECKED_CAST")
    (block as (P1, P2, Composer, Int) -> Unit).invoke(p1, p2, currentComposer, 1)
}

/** The value of a compiled composable lambda with one parameter, such as a label provider. */
@Composable
fun <P, R> composeCompiledValue(block: Any, p1: P): R {
    @Suppress("UNCHECKED_CAST")
    return (block as (P, Composer, Int) -> R).invoke(p1, currentComposer, 0)
}

/** The exhausted branch of a when inside a compiled composable: closes the branch's group and gives the exception to throw. */
fun noWhenBranchException(key: Int, composer: Composer, isNode: Boolean): NoWhenBranchMatchedException =
    endGroupForMissingBranch(key, composer, isNode)

/** The string [id] in the configuration of the composition [composer] is composing. */
fun stringResource(id: Int, composer: Composer): String =
    composeValue(composer) { androidx.compose.ui.res.stringResource(id) }
