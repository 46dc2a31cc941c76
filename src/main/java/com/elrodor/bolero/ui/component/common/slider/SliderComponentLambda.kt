/*
 * Wraps the arguments of one of two composables in a (Composer?, Int) -> Unit object and renders
 * that composable when invoked. The constructor used decides which one. The slider constructor
 * sets caseIndex 0 and leads to BoleroSlider. The tile constructor sets caseIndex 1 and leads to
 * insightTile. Both share the untyped slots callback and content, which invoke casts back to the
 * type the chosen constructor stored there.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.component.common.slider

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import app.compose.composeWith
import com.elrodor.bolero.ui.component.common.container.insightTile
import kotlin.ranges.ClosedFloatingPointRange

/**
 * The primary constructor is private, so caseIndex is only ever 0 or 1, and each slot always holds
 * the type invoke expects for that index.
 */
class SliderComponentLambda private constructor(
    val caseIndex: Int,
    val modifier: Modifier,
    val value: Float,
    val enabled: Boolean,
    val onAction: (() -> Unit)?,
    val callback: Any?,
    val primaryLabel: String,
    val secondaryLabel: String?,
    val content: Any?,
    val changedFlags: Int,
    val changedFlags2: Int
) : (Composer?, Int) -> Unit {
    /**
     * caseIndex 0 keeps onValueChange in callback and valueRange in content; secondaryLabel is a
     * non-null String here, so the String cast in the slider branch cannot fail.
     */
    constructor(
        primaryLabel: String,
        secondaryLabel: String,
        value: Float,
        onValueChange: (Float) -> Unit,
        modifier: Modifier,
        enabled: Boolean,
        valueRange: ClosedFloatingPointRange<Float>,
        changedFlags: Int,
        onAction: (() -> Unit)?,
        changedFlags2: Int,
    ) : this(
        caseIndex = 0,
        modifier = modifier,
        value = value,
        enabled = enabled,
        onAction = onAction,
        callback = onValueChange,
        primaryLabel = primaryLabel,
        secondaryLabel = secondaryLabel,
        content = valueRange,
        changedFlags = changedFlags,
        changedFlags2 = changedFlags2
    )

    /**
     * Slots shift by one here: the primaryLabel lambda goes into callback, secondaryLabel into the
     * primaryLabel field, thirdLabel into secondaryLabel and fourthLabel into content; invoke
     * undoes the same shift when calling insightTile.
     */
    constructor(
        modifier: Modifier,
        value: Float,
        enabled: Boolean,
        onClick: () -> Unit,
        primaryLabel: () -> Unit,
        secondaryLabel: String,
        thirdLabel: String?,
        fourthLabel: ComposableLambda,
        changedFlags: Int,
        changedFlags2: Int
    ) : this(
        caseIndex = 1,
        modifier = modifier,
        value = value,
        enabled = enabled,
        onAction = onClick,
        callback = primaryLabel,
        primaryLabel = secondaryLabel,
        secondaryLabel = thirdLabel,
        content = fourthLabel,
        changedFlags = changedFlags,
        changedFlags2 = changedFlags2
    )

    /**
     * Runs in the composition [composer] belongs to; changed is not read. changedFlags stands where
     * BoleroSlider takes its step count and reaches it as that.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer?, changed: Int) = composeWith(composer!!) {
        // A null composer fails at the !! before either branch runs.
        when (caseIndex) {
            0 -> BoleroSlider(
                primaryLabel = primaryLabel,
                secondaryLabel = secondaryLabel as String,
                value = value,
                onValueChange = callback as (Float) -> Unit,
                modifier = modifier,
                enabled = enabled,
                valueRange = content as ClosedFloatingPointRange<Float>,
                changedFlags = changedFlags,
                onAction = onAction
            )
            else -> insightTile(
                modifier = modifier,
                value = value,
                enabled = enabled,
                onClick = onAction,
                primaryLabel = callback as () -> Unit,
                secondaryLabel = primaryLabel,
                thirdLabel = secondaryLabel,
                trailingContent = content as ComposableLambdaImpl
            )
        }
    }
}
